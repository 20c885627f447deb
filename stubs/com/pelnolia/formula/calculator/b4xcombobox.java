// Stand-in for the XUI Views library's B4XComboBox: a Spinner on the placeholder panel. SelectedIndexChanged(index)
// is raised when the user picks an item, not when code sets the index.
package com.pelnolia.formula.calculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.DesignerCustomView;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xcombobox extends B4AClass.ImplB4AClass implements DesignerCustomView {
    public SpinnerWrapper _cmbbox;
    private String eventName;
    private int selected;

    /**
     * The callback argument is ignored in this stub, so SelectedIndexChanged goes to the object
     * that owns ba, while B4XComboBox calls the event sub on the callback it was initialized with.
     */
    public Object _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        return this;
    }

    public void _designercreateview(Object base, LabelWrapper label, Map props) {
        Spinner spinner = new Spinner(((View) base).getContext());
        ((ViewGroup) base).addView(spinner, new android.widget.AbsoluteLayout.LayoutParams(
                ((View) base).getLayoutParams().width, ((View) base).getLayoutParams().height, 0, 0));
        _cmbbox = AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == selected) return;
                selected = position;
                ba.raiseEvent(b4xcombobox.this, eventName + "_selectedindexchanged", position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public int _getselectedindex() {
        return _cmbbox.getObject().getSelectedItemPosition();
    }

    public void _setselectedindex(int index) {
        selected = index;
        _cmbbox.getObject().setSelection(index);
    }
}
