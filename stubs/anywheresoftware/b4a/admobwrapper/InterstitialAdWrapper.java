// Stand-in for B4A's AdMob interstitial ad: no ad is ever ready unless a test's own call makes one ready.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class InterstitialAdWrapper {
    protected BA ba;
    protected String eventName;
    private boolean ready;

    public void Initialize(BA ba, String eventName, String adUnitId) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
    }

    public void LoadAd() {
        ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", "no ad");
    }

    // a test's own call: an ad has been received
    public void LoadAdForTest() {
        ready = true;
    }

    public boolean getReady() {
        return ready;
    }

    public void Show(BA ba) {
        ready = false;
        this.ba.raiseEventFromUI(this, eventName + "_adclosed");
    }
}
