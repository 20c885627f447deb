// Stand-in for the app's AdMob adaptive banner helper: the banner's size for the screen's width.
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class adshelper extends B4AClass.ImplB4AClass {
    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    // native: {width, height} for the banner stand-in; width: the screen's; height: a standard banner's
    public Map _getadaptiveadsize() {
        int width = Common.PerXToCurrent(100, ba), height = Common.DipToCurrent(50);
        Map size = new Map();
        size.Initialize();
        size.Put("native", new int[]{width, height});
        size.Put("width", width);
        size.Put("height", height);
        return size;
    }
}
