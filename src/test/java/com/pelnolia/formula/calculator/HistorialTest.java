/*
 * Robolectric tests of the History page. Rows are inserted at chosen times, and the period
 * spinner's seven choices are checked against the same [start, end) bounds queried directly. Item
 * texts, the empty message, reuse of a formula or result, the delete options with their
 * confirmation and sharing through a content provider file are each checked too. Each test starts
 * a fresh app, so tabla_historial holds only what the test adds.
 */
package com.pelnolia.formula.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistorialTest {
    App app;
    pagehistorial_c hist;

    /**
     * Local midnight daysBack days before today; 0 gives the start of today.
     */
    static long dayStart(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return c.getTimeInMillis();
    }

    /**
     * Inserts a row with NULL variables and result 1; the formula goes into the SQL unquoted, so
     * it must contain no "'".
     */
    static void row(String formula, long fecha) {
        connection._mysql.ExecNonQuery("INSERT INTO tabla_historial(fecha,variables,formula,resultado) VALUES(" + fecha + ",NULL,'" + formula + "',1)");
    }

    void open() throws Exception {
        app.openMenu("History");
        hist = app.page()._pagehistorial;
    }

    /**
     * Selects the spinner position, then idles twice, each run moving the looper clock on by 150
     * ms.
     */
    void choose(int period) throws Exception {
        hist._spnfilaspagina._cmbbox.getObject().setSelection(period);
        App.idle();
        App.idle();
    }

    // the formulas listed, newest first
    String listed() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < hist._listviewhistorial._getsize(); i++)
            s.append(String.valueOf(hist._listviewhistorial._getpanel(i).getTag()).split("\u00b1")[1]).append(",");
        return s.toString();
    }

    @Test
    public void periodsListTheirRows() throws Exception {
        app = new App();
        Calendar c = Calendar.getInstance();
        // Days since the last Sunday: Sunday (1) gives 0, Wednesday (4) gives 3, Saturday (7)
        // gives 6.
        int toSunday = (c.get(Calendar.DAY_OF_WEEK) + 6) % 7;
        c.setTimeInMillis(dayStart(0));
        // monthStart is midnight on the first of this month; lastMonthStart is one month earlier.
        c.set(Calendar.DAY_OF_MONTH, 1);
        long monthStart = c.getTimeInMillis();
        c.add(Calendar.MONTH, -1);
        long lastMonthStart = c.getTimeInMillis();
        // Rows placed at a bound and one millisecond before it check that each period includes its
        // start and excludes its end.
        row("lastMonthStart", lastMonthStart);
        row("beforeLastMonth", lastMonthStart - 1);
        row("monthStart", monthStart);
        row("lastWeekStart", dayStart(toSunday + 7));
        row("beforeLastWeek", dayStart(toSunday + 7) - 1);
        row("weekStart", dayStart(toSunday));
        row("yesterday", dayStart(1));
        row("today", dayStart(0));
        row("aYearAgo", dayStart(366));
        open();
        // the bottom bar with the period spinner lies whole inside the page as laid out
        assertTrue(hist._pnlbarrainferior.getObject().getBottom() <= hist._root.getObject().getHeight());
        // The page opens on Today, which holds only the row at today's midnight.
        assertEquals("today,", listed());
        assertEquals("(1 rows)", hist._lblnumfilas.getText());
        String[] periods = {"Today", "Yesterday", "This week", "Last week", "This month", "Last month", "All records"};
        for (int i = 0; i < 7; i++) {
            choose(i);
            assertEquals(periods[i], hist._spnfilaspagina._cmbbox.getObject().getItemAtPosition(i));
            // Start and end for period i sit at 2i and 2i+1; "All records" spans 0 to
            // Long.MAX_VALUE.
            long[] bounds = {dayStart(0), Long.MAX_VALUE, dayStart(1), dayStart(0), dayStart(toSunday), Long.MAX_VALUE,
                    dayStart(toSunday + 7), dayStart(toSunday), monthStart, Long.MAX_VALUE, lastMonthStart, monthStart, 0, Long.MAX_VALUE};
            String expected = "";
            try (android.database.Cursor r = connection._mysql.ExecQuery("SELECT formula FROM tabla_historial WHERE fecha>=" + bounds[2 * i]
                    + " AND fecha<" + bounds[2 * i + 1] + " ORDER BY id DESC")) {
                while (r.moveToNext()) expected += r.getString(0) + ",";
            }
            assertEquals(periods[i], expected, listed());
            // Every period holds at least one inserted row, so splitting expected on "," counts
            // the rows.
            assertEquals("(" + expected.split(",").length + " rows)", hist._lblnumfilas.getText());
        }
        // The row from over a year ago shows only under All records, the last period chosen.
        assertTrue(listed().contains("aYearAgo,"));
    }

    @Test
    public void itemsShowVariablesFormulaAndResult() throws Exception {
        app = new App();
        app.calculate("r=2; pi*r^2");
        app.calculate("2+3*4");
        open();
        View first = hist._listviewhistorial._getpanel(0).getObject(), second = hist._listviewhistorial._getpanel(1).getObject();
        // The newest row is first; the formula label ends with "=", and any assignments come on
        // the line above it.
        assertEquals("2+3*4=", ((TextView) first.findViewById(R.id.lblHistorialFormula)).getText().toString());
        assertEquals("14", ((TextView) first.findViewById(R.id.lblHistorialResultado)).getText().toString());
        assertEquals("r=2\npi*r^2=", ((TextView) second.findViewById(R.id.lblHistorialFormula)).getText().toString());
    }

    @Test
    public void emptyHistorySaysSo() throws Exception {
        app = new App();
        open();
        assertNotNull(App.findText(App.dialog().getWindow().getDecorView(), "History of calculations is empty"));
    }

    @Test
    public void tapReusesFormulaOrResult() throws Exception {
        app = new App();
        app.calculate("2+3*4");
        open();
        // Tapping the formula replaces the input; tapping the result below appends "14" to "1+".
        hist._listviewhistorial._getpanel(0).getObject().findViewById(R.id.lblHistorialFormula).performClick();
        assertTrue(App.showing(app.page()));
        assertEquals("2+3*4", app.page()._txtfuncion.getText());
        app.page()._txtfuncion.setText("1+");
        open();
        hist._listviewhistorial._getpanel(0).getObject().findViewById(R.id.lblHistorialResultado).performClick();
        assertEquals("1+14", app.page()._txtfuncion.getText());
    }

    // chooses a delete option, then answers the confirmation
    void delete(String option, int answer) throws Exception {
        open();
        hist._btnmenuborrar.getObject().performClick();
        ((View) App.findText(App.dialog().getWindow().getDecorView(), option).getParent()).performClick();
        App.idle();
        App.press(answer);
    }

    @Test
    public void deleteOptions() throws Exception {
        app = new App();
        row("old", dayStart(200));
        row("month", dayStart(100));
        row("week", dayStart(10));
        row("today", dayStart(0) + 1000);
        open();
        hist._btnmenuborrar.getObject().performClick();
        // The neutral button leaves the option list without deleting anything.
        App.press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("4", App.single("SELECT COUNT(*) FROM tabla_historial"));
        delete("Delete records today", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("4", App.single("SELECT COUNT(*) FROM tabla_historial"));
        delete("Delete records today", AlertDialog.BUTTON_POSITIVE);
        assertNull(App.single("SELECT id FROM tabla_historial WHERE formula='today'"));
        assertEquals("History of calculations deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(App.showing(app.page()));
        // The 180-day cutoff removes only "old" (200 days); the 30-day cutoff then removes "month"
        // (100 days).
        delete("Delete records older than 180 days", AlertDialog.BUTTON_POSITIVE);
        assertEquals("month,week,", rows());
        delete("Delete records older than 30 days", AlertDialog.BUTTON_POSITIVE);
        assertEquals("week,", rows());
        delete("Delete all records", AlertDialog.BUTTON_POSITIVE);
        assertEquals("", rows());
    }

    static String rows() {
        String s = "";
        try (android.database.Cursor r = connection._mysql.ExecQuery("SELECT formula FROM tabla_historial ORDER BY id")) {
            while (r.moveToNext()) s += r.getString(0) + ",";
        }
        return s;
    }

    // opens the share dialog and chooses a period
    void share(String period) throws Exception {
        // The period is chosen by clicking the parent row of its text in the dialog.
        hist._btnmenucompartir.getObject().performClick();
        ((View) App.findText(App.dialog().getWindow().getDecorView(), period).getParent()).performClick();
        App.idle();
    }

    @Test
    public void shareWritesTheFileAndSendsIt() throws Exception {
        app = new App();
        open();
        hist._btnmenucompartir.getObject().performClick();
        // With an empty history, a message shows instead of the period list.
        assertNotNull(App.findText(App.dialog().getWindow().getDecorView(), "Calculation history is empty"));
        App.press(AlertDialog.BUTTON_POSITIVE);
        hist._btnmenuatras.getObject().performClick();
        app.calculate("r=2; pi*r^2");
        open();
        // The only row is today's, so Yesterday has nothing to share.
        share("Yesterday");
        assertNotNull(App.findText(App.dialog().getWindow().getDecorView(), "No results to share"));
        App.press(AlertDialog.BUTTON_POSITIVE);
        share("Today");
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is named with today's date as yyyy-MM-dd and is read back from the provider's
        // shared folder.
        String name = "historyformulaCalculator_" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + ".txt";
        assertEquals("content://com.pelnolia.formula.calculator.provider/shared/" + name, uri.toString());
        String text = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(hist._provider._sharedfolder, name)), StandardCharsets.UTF_8);
        // Header lines, then a bracketed part, then each entry's assignments, formula, result and
        // a blank line.
        assertTrue(text, text.startsWith("Formula Calculator\nFCalc - Formula Calculator\nNumber of decimals = 4\n\n\n["));
        assertTrue(text, text.endsWith("]\n\nr=2\npi*r^2 = \n12.5664\n\n"));
    }

    @Test
    public void backClosesThePage() throws Exception {
        app = new App();
        app.calculate("1+1");
        open();
        android.view.Menu menu = app.menu();
        // While this page is shown, the options menu is Share then Delete, with an icon on Delete.
        assertEquals("Share", menu.getItem(0).getTitle());
        assertEquals("Delete", menu.getItem(1).getTitle());
        assertNotNull(menu.getItem(1).getIcon());
        hist._btnmenuatras.getObject().performClick();
        assertTrue(App.showing(app.page()));
        // Closing the page empties its list.
        assertEquals(0, hist._listviewhistorial._getsize());
    }
}
