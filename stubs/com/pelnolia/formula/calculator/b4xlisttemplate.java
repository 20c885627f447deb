// Stand-in for the B4X Dialogs library's B4XListTemplate: the options in a list; a chosen one closes the dialog.
package com.pelnolia.formula.calculator;

import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example3.customlistview;

public class b4xlisttemplate extends B4AClass.ImplB4AClass {
    public List _options;
    public String _selecteditem = "";
    public customlistview _customlistview1 = new customlistview();
    protected b4xdialog dialog;
    protected B4XViewWrapper panel;

    public String _initialize(BA parent) throws Exception {
        ba = new BA(parent, this, null, getClass().getName());
        ba.loadHtSubs(getClass());
        panel = new B4XViewWrapper.XUI().CreatePanel(ba, "");
        panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(80, ba), Common.PerYToCurrent(60, ba));
        B4XViewWrapper list = new B4XViewWrapper.XUI().CreatePanel(ba, "");
        panel.AddView(list.getObject(), 0, 0, panel.getWidth(), panel.getHeight());
        _customlistview1._initialize(ba, this, "clv");
        _customlistview1._designercreateview(list.getObject(), null, null);
        return "";
    }

    public B4XViewWrapper _getpanel(b4xdialog dialog) {
        this.dialog = dialog;
        _selecteditem = "";
        fill(_options);
        return panel;
    }

    protected void fill(List items) {
        _customlistview1._clear();
        B4XViewWrapper style = _customlistview1._designerlabel;
        for (Object item : items.getObject()) {
            B4XViewWrapper row = new B4XViewWrapper.XUI().CreatePanel(ba, "");
            row.SetLayoutAnimated(0, 0, 0, panel.getWidth(), Common.DipToCurrent(40));
            TextView label = new TextView(ba.activity);
            label.setText(String.valueOf(item));
            label.setTextSize(0, ((TextView) style.getObject()).getTextSize());
            label.setGravity(((TextView) style.getObject()).getGravity());
            row.AddView(label, Common.DipToCurrent(10), 0, panel.getWidth() - Common.DipToCurrent(20), row.getHeight());
            _customlistview1._add(row, item);
        }
    }

    public String _clv_itemclick(int index, Object value) {
        _selecteditem = String.valueOf(value);
        dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
        return "";
    }
}
