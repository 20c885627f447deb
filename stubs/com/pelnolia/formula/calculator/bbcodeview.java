// Stand-in for the BCTextEngine library's BBCodeView: the text shown in a label inside a ScrollView.
package com.pelnolia.formula.calculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.DesignerCustomView;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class bbcodeview extends B4AClass.ImplB4AClass implements DesignerCustomView {
    public B4XViewWrapper _mbase;
    public B4XViewWrapper _sv;
    private TextView label;

    public Object _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        return this;
    }

    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        _mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        ScrollView sv = new ScrollView(((View) base).getContext());
        label = new TextView(sv.getContext());
        sv.addView(label);
        ((ViewGroup) base).addView(sv, new android.widget.AbsoluteLayout.LayoutParams(_mbase.getWidth(), _mbase.getHeight(), 0, 0));
        _sv = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
    }

    public String _gettext() {
        return label.getText().toString();
    }

    public void _settext(String text) {
        // The text is shown as it is, tags included, where the library parses its BBCode tags into
        // styled text.
        label.setText(text);
    }
}
