package com.pelnolia.formula.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MenuItem;

import formulaserver.FormulaServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

// Test helper: the app started as a user starts it, with the formula server stand-in, and the user's gestures.
public class App {
    /**
     * Shared by every test in the JVM and started only once. The port it returns goes into
     * _servidor before any activity starts.
     */
    public static FormulaServer server;
    public final ActivityController<main> controller;
    public final main activity;

    public App() throws Exception {
        if (server == null) {
            server = new FormulaServer(Paths.get("stubs/formulaserver"));
            main._servidor = "http://127.0.0.1:" + server.start(0);
        }
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        // Lets the work posted during start finish before the test touches the page.
        idle();
    }

    // the first column of the query's first row
    public static String single(String query) {
        return connection._mysql.ExecQuerySingleResult(query);
    }

    public b4xmainpage page() {
        return b4xpages._mainpage(null);
    }

    // true when the page's root is the one shown
    public static boolean showing(Object page) throws Exception {
        // Every page class needs a public _root field for this reflection to work.
        return ((anywheresoftware.b4a.objects.B4XViewWrapper) page.getClass().getField("_root").get(page)).getObject().getVisibility() == android.view.View.VISIBLE;
    }

    // the first view under root, root included, that matches
    public static android.view.View find(android.view.View root, java.util.function.Predicate<android.view.View> match) {
        // Searches depth first, parent before children.
        if (match.test(root)) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }

    public static android.widget.TextView findText(android.view.View root, String prefix) {
        return (android.widget.TextView) find(root, v -> v instanceof android.widget.TextView
                && ((android.widget.TextView) v).getText().toString().startsWith(prefix));
    }

    // runs what the main looper has due, with the clock moved on for Sleep
    public static void idle() {
        // The main looper is paused under Robolectric, and 150 ms of clock lets short Sleep calls
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
    }

    // runs the main looper until the condition holds (background downloads post their results to it)
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds of real time, checking every 20 ms.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    public RoboMenu menu() {
        // Built fresh each time by the pages manager, so it shows the menu of the page on top.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    public void openMenu(String title) {
        RoboMenu menu = menu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Every item with that title is selected; a title that matches nothing does nothing.
            if (item.getTitle().toString().equals(title)) activity.onOptionsItemSelected(item);
        }
        idle();
    }

    public void calculate(String text) {
        page()._txtfuncion.setText(text);
        page()._btnigual.getObject().performClick();
        idle();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    // presses a button (AlertDialog.BUTTON_*) of the dialog on top
    public static void press(int button) {
        // The dialog must have that button.
        dialog().getButton(button).performClick();
        idle();
    }
}
