// Stand-in for the B4X Dialogs library's B4XLongTextTemplate: the text in a scrollable label.
package com.pelnolia.formula.calculator;

import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xlongtexttemplate extends B4AClass.ImplB4AClass {
    public String _text = "";

    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    public B4XViewWrapper _getpanel(b4xdialog dialog) {
        ScrollView sv = new ScrollView(ba.activity);
        TextView label = new TextView(ba.activity);
        label.setText(_text);
        sv.addView(label);
        B4XViewWrapper panel = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
        panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(80, ba), Common.PerYToCurrent(60, ba));
        return panel;
    }
}
