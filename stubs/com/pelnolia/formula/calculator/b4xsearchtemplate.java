// Stand-in for the B4X Dialogs library's B4XSearchTemplate: a search field over the items' list; the list shows the
// items that hold the typed text.
package com.pelnolia.formula.calculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class b4xsearchtemplate extends b4xlisttemplate {
    private EditText search;

    @Override
    public String _initialize(BA parent) throws Exception {
        super._initialize(parent);
        search = new EditText(ba.activity);
        panel.AddView(search, 0, 0, panel.getWidth(), Common.DipToCurrent(50));
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                List found = new List();
                found.Initialize();
                for (Object item : _options.getObject())
                    if (String.valueOf(item).toLowerCase().contains(s.toString().toLowerCase())) found.Add(item);
                fill(found);
            }
        });
        _resize(panel.getWidth(), panel.getHeight());
        return "";
    }

    public void _setitems(List items) {
        _options = items;
    }

    // the list sits below the search field
    public void _resize(int width, int height) {
        panel.SetLayoutAnimated(0, 0, 0, width, height);
        search.getLayoutParams().width = width;
        _customlistview1._getbase().SetLayoutAnimated(0, 0, Common.DipToCurrent(50), width, height - Common.DipToCurrent(50));
        _customlistview1._sv.SetLayoutAnimated(0, 0, 0, width, height - Common.DipToCurrent(50));
    }
}
