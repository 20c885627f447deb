// Stand-in for B4A's Panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        loadLayout(getObject(), layout, ba);
    }
}
