/*
 * Robolectric tests of the calculator page: button labels and menu titles at start, a result and
 * its tabla_historial row, assignments, a leading description, errors, clearing and reuse of
 * formulas and results.
 */
package com.pelnolia.formula.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    @Test
    public void startShowsTheCalculatorWithItsMenu() throws Exception {
        App app = new App();
        assertEquals("=", app.page()._btnigual.getText());
        assertEquals("C", app.page()._btnclearall.getText());
        assertEquals("i", app.page()._btninfo.getText());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < app.menu().size(); i++) titles.append(app.menu().getItem(i).getTitle()).append(";");
        // The titles come in the same order in which B4XPage_Created adds the menu items.
        assertEquals("Formula database;Favorites;History;Help;About;Premium;", titles.toString());
    }

    @Test
    public void calculationShowsTheResultAndAddsItToTheHistory() throws Exception {
        App app = new App();
        long before = System.currentTimeMillis();
        app.calculate("2+3*4");
        assertEquals("14", app.page()._lblresultado.getText());
        // A fresh app starts with an empty history, so this calculation adds the only row.
        try (Cursor c = connection._mysql.ExecQuery("SELECT * FROM tabla_historial")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // A formula without assignments stores NULL, not an empty string.
            assertTrue(c.isNull(c.getColumnIndex("variables")));
            assertEquals("2+3*4", c.getString(c.getColumnIndex("formula")));
            assertEquals(14.0, c.getDouble(c.getColumnIndex("resultado")), 0);
            long fecha = c.getLong(c.getColumnIndex("fecha"));
            // fecha is the time of the click in milliseconds, so it falls between the two clock
            // readings.
            assertTrue(fecha >= before && fecha <= System.currentTimeMillis());
        }
    }

    @Test
    public void variablesDescriptionAndErrors() throws Exception {
        App app = new App();
        app.calculate("r=2; pi*r^2");
        // pi*2^2 is 12.566370…, cut to the default four decimals.
        assertEquals("12.5664", app.page()._lblresultado.getText());
        assertEquals("r=2", App.single("SELECT variables FROM tabla_historial WHERE formula='pi*r^2'"));
        app.calculate("[Area of a circle]:r=3;pi*r^2");
        assertEquals("28.2743", app.page()._lblresultado.getText());
        // The second stored row keeps only "r=3"; the bracketed description is not stored.
        assertEquals("r=3", App.single("SELECT variables FROM tabla_historial WHERE id=2"));
        // The newline works as a separator too: a=2, b=6, and 6-2 gives 4.
        app.calculate("a = 2\nb = a*3\nb-a");
        assertEquals("4", app.page()._lblresultado.getText());
        app.calculate("2*");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error in the formula"));
        assertEquals("", app.page()._lblresultado.getText());
        // a result that is not a number is an error too, and is not stored
        app.calculate("sqrt(-1)");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error in the formula"));
        // Only the three successful calculations were stored; "2*" and sqrt(-1) added nothing.
        assertEquals("3", App.single("SELECT COUNT(*) FROM tabla_historial"));
    }

    @Test
    public void clearAllAndReuse() throws Exception {
        App app = new App();
        app.calculate("2+2");
        // A tag as if database formula 4 were loaded; clearing must empty it as well.
        app.page()._txtfuncion.setTag("0-4");
        app.page()._btnclearall.getObject().performClick();
        assertEquals("", app.page()._txtfuncion.getText());
        assertEquals("", app.page()._txtfuncion.getTag());
        assertEquals("", app.page()._lblresultado.getText());
        app.page()._recuperarformula("a*b");
        assertEquals("a*b", app.page()._txtfuncion.getText());
        // A recovered result is appended to the current text.
        app.page()._recuperarresultado("14");
        assertEquals("a*b14", app.page()._txtfuncion.getText());
    }
}
