// Stand-in for the Localizator library: texts from assets/strings_<language>.txt (key=value lines, \n for a line break),
// English where the language has none; a key without a text is its own text.
package com.pelnolia.formula.calculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class localizator extends B4AClass.ImplB4AClass {
    private final HashMap<String, String> texts = new HashMap<>();

    public String _initialize(BA ba) throws IOException {
        this.ba = ba;
        // the English texts, then the device language's over them: a language without texts shows the English ones
        for (String language : new LinkedHashSet<>(Arrays.asList("en", _getlanguage()))) {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                    BA.applicationContext.getAssets().open("strings_" + language + ".txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; )
                    if (line.contains("=")) texts.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1).replace("\\n", "\n"));
            } catch (FileNotFoundException e) {
                Common.LogImpl("", "no texts for " + language, 0);
            }
        }
        return "";
    }

    public String _localize(String key) {
        return texts.getOrDefault(key, key);
    }

    public String _localizelayout(PanelWrapper panel) {
        localize(panel.getObject());
        return "";
    }

    private void localize(View v) {
        if (v instanceof TextView && !(v instanceof EditText)) ((TextView) v).setText(_localize(((TextView) v).getText().toString()));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) localize(((ViewGroup) v).getChildAt(i));
    }

    public String _getlanguage() {
        return Locale.getDefault().getLanguage();
    }
}
