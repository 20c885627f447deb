// Stand-in for B4A's AdMob rewarded video ad: never ready unless a test's own call makes one ready; once shown, it rewards.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class RewardedVideoAdWrapper extends InterstitialAdWrapper {
    @Override
    public void Show(BA ba) {
        super.Show(ba);
        // Rewards as soon as the ad is shown, with a null item, unlike AdMob, which rewards only
        // when the user has earned the reward.
        this.ba.raiseEventFromUI(this, eventName + "_rewarded", (Object) null);
    }
}
