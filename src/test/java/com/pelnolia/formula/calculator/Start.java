package com.pelnolia.formula.calculator;

import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start (README): runs main under Robolectric with the formula server stand-in on a free local port, and prints
// what the main page shows. Not a test: surefire runs it only when asked for by name.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        App app = new App();
        b4xmainpage page = app.page();
        System.out.println("Formula Calculator " + anywheresoftware.b4a.keywords.B4AApplication.getVersionName()
                + ", formula server " + main._servidor);
        System.out.println("Formula field: [" + page._txtfuncion.getText() + "] hint: "
                + ((TextView) page._txtfuncion.getObject()).getHint());
        System.out.println("Result: [" + page._lblresultado.getText() + "]");
        System.out.println("Buttons: " + page._btnclearall.getText() + " | " + page._btninfo.getText() + " | " + page._btnigual.getText());
        Menu menu = app.menu();
        // These titles are the names the tests pass to App.openMenu.
        for (int i = 0; i < menu.size(); i++) System.out.println("Menu: " + menu.getItem(i).getTitle());
    }
}
