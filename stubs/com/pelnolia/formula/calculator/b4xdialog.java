// Stand-in for the B4X Dialogs library's B4XDialog, shown as an Android AlertDialog. A pressed button closes it and
// raises complete, with the button's result (XUI.DialogResponse_*), to the sub waiting for the returned wrapper.
package com.pelnolia.formula.calculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog extends B4AClass.ImplB4AClass {
    public String _title = "";
    public int _backgroundcolor = B4XViewWrapper.XUI.Color_White;
    private AlertDialog shown;
    private Common.ResumableSubWrapper pending;

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        return "";
    }

    // the template gives its panel: _getpanel(dialog)
    public Common.ResumableSubWrapper _showtemplate(Object template, String yes, String no, String cancel) throws Exception {
        B4XViewWrapper panel = (B4XViewWrapper) template.getClass().getMethod("_getpanel", b4xdialog.class).invoke(template, this);
        return _showcustom(panel, yes, no, cancel);
    }

    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
        // one dialog at a time: a dialog still open is cancelled, so the sub waiting for it goes on
        if (shown != null && shown.isShowing()) _close(B4XViewWrapper.XUI.DialogResponse_Cancel);
        View v = content.getObject();
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        v.setBackgroundColor(_backgroundcolor);
        DialogInterface.OnClickListener click = (d, which) -> _close(which);
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setView(v).setOnCancelListener(d -> _close(B4XViewWrapper.XUI.DialogResponse_Cancel));
        if (!_title.isEmpty()) b.setTitle(_title);
        if (!yes.isEmpty()) b.setPositiveButton(yes, click);
        if (!no.isEmpty()) b.setNegativeButton(no, click);
        if (!cancel.isEmpty()) b.setNeutralButton(cancel, click);
        pending = new Common.ResumableSubWrapper();
        shown = b.show();
        return pending;
    }

    public void _close(int result) {
        shown.dismiss();
        ba.raiseEventFromUI(pending, "complete", result);
    }
}
