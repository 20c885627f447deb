// Stand-in for B4A's AdMob banner: a blank view of the requested size; no ad is ever received.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    private BA ba;
    private String eventName;

    // size: the native size of the ads helper, {width, height} in pixels
    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        int[] wh = (int[]) size;
        setObject(new View(ba.activity));
        getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(wh[0], wh[1], 0, 0));
    }

    public void LoadAd() {
        ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", "no ad");
    }
}
