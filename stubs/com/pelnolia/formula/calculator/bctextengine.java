// Stand-in for the BCTextEngine library's engine: the bbcodeview stand-in draws its text itself, so the engine only
// belongs to its page.
package com.pelnolia.formula.calculator;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctextengine extends B4AClass.ImplB4AClass {
    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        return "";
    }
}
