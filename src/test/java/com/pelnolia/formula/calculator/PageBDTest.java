/*
 * Drives the formula database page under Robolectric the way a user would: open waits until the
 * downloaded areas fill the first list, and show taps one row in each of the four nested lists so
 * that the formula detail dialog opens. The tests then check the local tables through App.single,
 * along with list counts and visibility, the dialog's buttons, toasts and started intents. Each
 * test builds its own App, and the positions passed to show are rows in the order the lists
 * display them.
 */
package com.pelnolia.formula.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageBDTest {
    // opens the page as the user does and waits for the download
    static pagebd_c open(App app) throws Exception {
        app.openMenu("Formula database");
        pagebd_c bd = app.page()._pagebd;
        // The area list only gets rows once the download has finished and the page has filled it,
        // so reading counts before this wait would see an empty list.
        App.waitFor(() -> bd._listaarea.getObject().getCount() > 0);
        return bd;
    }

    static void click(ListView list, int position) {
        // The row view is passed as null and the position doubles as the id; App.idle then runs
        // before returning, so the next click sees the list that this one filled.
        list.performItemClick(null, position, position);
        App.idle();
    }

    // taps an area, a category, a subcategory and a formula, by their positions in the lists
    static void show(pagebd_c bd, int area, int category, int subcategory, int formula) {
        click(bd._listaarea.getObject(), area);
        click(bd._listacategorias.getObject(), category);
        click(bd._listasubcategorias.getObject(), subcategory);
        click(bd._listaformulas.getObject(), formula);
    }

    // Physics > Astronomy > Orbits > Kepler's third law
    static void showKepler(pagebd_c bd) {
        show(bd, 1, 0, 0, 0);
    }

    @Test
    public void downloadOutcomes() throws Exception {
        App app = new App();
        pagebd_c bd = open(app);
        // The first open fetches every formula, so the table holds 8 rows, and the stored date and
        // the page's remembered date are the same.
        assertEquals("8", App.single("SELECT COUNT(*) FROM tabla_formulas"));
        assertEquals("2026-11-30", App.single("SELECT valor FROM tabla_conf WHERE item='fechaBD'"));
        assertEquals("2026-11-30", app.page()._fechaanteriorbd);
        assertEquals(2, bd._listaarea.getObject().getCount());
        assertEquals("Kepler's third law", App.single("SELECT descripcionCorta FROM tabla_formulas WHERE formulaID=8"));
        // again: the database is up to date, the server sends nothing and the table stays
        bd._btnmenuatras.getObject().performClick();
        // Deleting IDs 3 to 8 leaves formulas 1 and 2; with the stored date current the page gets
        // nothing new, so it lists only the single area those two rows share.
        connection._mysql.ExecNonQuery("DELETE FROM tabla_formulas WHERE formulaID>2");
        app.openMenu("Formula database");
        App.waitFor(() -> bd._listaarea.getObject().getCount() == 1);
        assertEquals("2", App.single("SELECT COUNT(*) FROM tabla_formulas"));
        // no server: the local table is listed
        String server = main._servidor;
        bd._btnmenuatras.getObject().performClick();
        // This address is expected to fail, so the page shows the no-response toast and keeps
        // listing the one area still in the local table.
        main._servidor = "http://127.0.0.1:9";
        app.openMenu("Formula database");
        App.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("The server does not respond, check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bd._listaarea.getObject().getCount());
        // an answer that is not a JSON list empties the table
        bd._btnmenuatras.getObject().performClick();
        // Here the server path is made to point at an image file, so the answer is not a formula
        // list.
        main._servidor = server + "/formulas/files/circle.png#";
        app.openMenu("Formula database");
        App.waitFor(() -> "Error loading formula database".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The server is restored as soon as the error toast appears, so the last open below
        // downloads normally.
        main._servidor = server;
        assertEquals("0", App.single("SELECT COUNT(*) FROM tabla_formulas"));
        assertEquals("0", App.single("SELECT valor FROM tabla_conf WHERE item='fechaBD'"));
        // the emptied table is downloaded whole the next time
        bd._btnmenuatras.getObject().performClick();
        app.openMenu("Formula database");
        // With the stored date reset to 0, the whole table is fetched again: 8 rows in 2 areas.
        App.waitFor(() -> bd._listaarea.getObject().getCount() == 2);
        assertEquals("8", App.single("SELECT COUNT(*) FROM tabla_formulas"));
    }

    @Test
    public void browseAreasCategoriesSubcategoriesFormulas() throws Exception {
        pagebd_c bd = open(new App());
        // Before any area is tapped, the category list is hidden.
        assertFalse(bd._listacategorias.getObject().isShown());
        // Area 1 is Physics, with two categories; the category label ends with the area's name.
        click(bd._listaarea.getObject(), 1);
        assertEquals(2, bd._listacategorias.getObject().getCount());
        assertEquals(View.VISIBLE, bd._lblcategoria.getObject().getVisibility());
        assertTrue(bd._lblcategoria.getText().endsWith("Physics"));
        click(bd._listacategorias.getObject(), 1);
        assertEquals(2, bd._listasubcategorias.getObject().getCount());
        // The formula label stays hidden until a subcategory is chosen.
        assertEquals(View.GONE, bd._lblformula.getObject().getVisibility());
        click(bd._listasubcategorias.getObject(), 0);
        assertEquals(1, bd._listaformulas.getObject().getCount());
        assertEquals("- Distance with constant acceleration", bd._listaformulas.getObject().getAdapter().getItem(0).toString());
        assertEquals(View.VISIBLE, bd._lblformula.getObject().getVisibility());
        // Tapping another area hides the subcategory list again.
        click(bd._listaarea.getObject(), 0);
        assertEquals(View.GONE, bd._listasubcategorias.getObject().getVisibility());
    }

    @Test
    public void detailShowsTitleFormulaVariablesLinkAndImage() throws Exception {
        pagebd_c bd = open(new App());
        // Area 0, category 1 holds the circle formula; its description joins the formula, a blank
        // line and the variables, with CRLF line ends.
        show(bd, 0, 1, 0, 0);
        assertEquals("Area of a circle", bd._lbltituloformula.getText());
        assertTrue(bd._lbldescripcion.getText().startsWith("pi*r^2\r\n\r\nWhere:\r\nr = radius"));
        assertEquals("More information: https://en.wikipedia.org/wiki/Circle", bd._lblweb.getText());
        ImageView image = bd._imgformula.getObject();
        // The image arrives asynchronously, so the test waits for a drawable before checking that
        // the dialog has its negative (favourites) button.
        App.waitFor(() -> image.getDrawable() != null);
        assertNotNull(App.dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        // a formula without variables, link or image
        App.press(AlertDialog.BUTTON_NEUTRAL);
        show(bd, 0, 0, 0, 0);
        assertEquals("(1+sqrt(5))/2", bd._lbldescripcion.getText());
        // A formula without an image hides the image view.
        assertEquals(View.GONE, bd._imgformula.getObject().getVisibility());
    }

    @Test
    public void loadPutsTheFormulaIntoTheCalculator() throws Exception {
        App app = new App();
        pagebd_c bd = open(app);
        show(bd, 0, 0, 0, 0);
        // Positive loads the formula: the calculator page shows again, the field gets the text,
        // and the tag "0-4" pairs 0 with formula ID 4. The result (1+sqrt(5))/2 = 1.6180339… is
        // shown as 1.618.
        App.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(App.showing(app.page()));
        assertEquals("(1+sqrt(5))/2", app.page()._txtfuncion.getText());
        assertEquals("0-4", app.page()._txtfuncion.getTag());
        assertEquals("1.618", app.page()._lblresultado.getText());
    }

    @Test
    public void loadAfterComingBackToTheApp() throws Exception {
        App app = new App();
        pagebd_c bd = open(app);
        show(bd, 0, 0, 0, 1);
        // Pause and resume rebuild the lists, so the wait needs the areas back and the categories
        // hidden; positive must still load formula 5, the one chosen before the pause.
        app.controller.pause().resume();
        App.waitFor(() -> bd._listaarea.getObject().getCount() > 0 && !bd._listacategorias.getObject().isShown());
        App.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("sin(pi/6)", app.page()._txtfuncion.getText());
        assertEquals("0-5", app.page()._txtfuncion.getTag());
    }

    @Test
    public void addToFavorites() throws Exception {
        App app = new App();
        pagebd_c bd = open(app);
        showKepler(bd);
        // Negative saves the shown formula to tabla_favoritos, using its short description and
        // today's date, and returns to the calculator.
        App.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Function saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(App.showing(app.page()));
        assertEquals("Kepler's third law", App.single("SELECT descripcion FROM tabla_favoritos WHERE formulaID=8"));
        // DateTime.Date formats today as the page does, so the stored date must begin with it.
        assertTrue(App.single("SELECT fecha FROM tabla_favoritos").startsWith(anywheresoftware.b4a.keywords.DateTime.Date(System.currentTimeMillis())));
    }

    @Test
    public void searchListsEveryFormulaAndOpensTheChosenOne() throws Exception {
        pagebd_c bd = open(new App());
        // Closing the search dialog without a choice opens no detail, so the title label is never
        // created and its object stays null.
        bd._btnmenubuscar.getObject().performClick();
        App.press(AlertDialog.BUTTON_NEUTRAL);
        assertNull(bd._lbltituloformula.getObject());
        bd._btnmenubuscar.getObject().performClick();
        View list = App.dialog().findViewById(android.R.id.custom);
        // Entries read "(formula ID) subcategory - short description".
        assertNotNull(App.findText(list, "(1) Areas - Area of a circle"));
        assertNotNull(App.findText(list, "(6) Kinematics - Distance with constant acceleration"));
        ((android.widget.EditText) App.find(list, v -> v instanceof android.widget.EditText)).setText("kepler");
        assertNull(App.findText(list, "(1)"));
        ((View) App.findText(list, "(8) Orbits - Kepler's third law").getParent()).performClick();
        App.idle();
        assertEquals("Kepler's third law", bd._lbltituloformula.getText());
    }

    @Test
    public void webLinkOpensTheBrowserAndTheDetailComesBack() throws Exception {
        App app = new App();
        pagebd_c bd = open(app);
        showKepler(bd);
        AlertDialog first = App.dialog();
        bd._lblweb.getObject().performClick();
        // The link click starts a VIEW intent for the formula's web address.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Kepler%27s_laws_of_planetary_motion", intent.getDataString());
        app.controller.pause().resume();
        App.idle();
        // After returning from the browser through pause and resume, a new detail dialog shows the
        // same formula, and the first dialog is closed.
        assertTrue(App.dialog().isShowing());
        assertFalse(first.isShowing());
        assertEquals("Kepler's third law", bd._lbltituloformula.getText());
        // a formula without a link is not shown again
        App.press(AlertDialog.BUTTON_NEUTRAL);
        show(bd, 0, 0, 0, 1);
        app.controller.pause().resume();
        App.idle();
        // The title label still holds the title of formula 5, the formula chosen before the pause.
        assertEquals("Sine of 30 degrees", bd._lbltituloformula.getText());
    }

    @Test
    public void infoShowsTheDetailOfTheLoadedFormula() throws Exception {
        App app = new App();
        pagebd_c bd = open(app);
        bd._btnmenuatras.getObject().performClick();
        assertTrue(App.showing(app.page()));
        // Tag "0-3" names formula 3 of the database table; opened from the calculator's info
        // button, the dialog hides its load button.
        app.page()._txtfuncion.setTag("0-3");
        app.page()._btninfo.getObject().performClick();
        App.idle();
        assertEquals("Area of a triangle", bd._lbltituloformula.getText());
        assertEquals(View.GONE, App.dialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        App.press(AlertDialog.BUTTON_NEUTRAL);
        // The tag takes this favourite's generated ID plus formulaID 1, and the title then comes
        // from the favourite's own description rather than from the database.
        connection._mysql.ExecNonQuery("INSERT INTO tabla_favoritos(formulaID,descripcion,formula,variables) VALUES(1,'My circle','pi*r^2','r = radius')");
        app.page()._txtfuncion.setTag(App.single("SELECT ID FROM tabla_favoritos") + "-1");
        app.page()._btninfo.getObject().performClick();
        App.idle();
        assertEquals("My circle", bd._lbltituloformula.getText());
        // a favourite saved from the database, without variables or image
        App.press(AlertDialog.BUTTON_NEUTRAL);
        app.openMenu("Formula database");
        show(bd, 0, 0, 0, 0);
        App.press(AlertDialog.BUTTON_NEGATIVE);
        // This is the favourite just saved from formula 4; its detail shows the stored formula
        // text and no image.
        app.page()._txtfuncion.setTag(App.single("SELECT ID FROM tabla_favoritos WHERE formulaID=4") + "-4");
        app.page()._btninfo.getObject().performClick();
        App.idle();
        assertEquals("(1+sqrt(5))/2", bd._lbldescripcion.getText());
        assertEquals(View.GONE, bd._imgformula.getObject().getVisibility());
        // the favourite deleted: the info button has nothing to show
        App.press(AlertDialog.BUTTON_NEUTRAL);
        app.openMenu("Favorites");
        app.page()._pagefavoritos._btnmenuborrar.getObject().performClick();
        // The two positive presses answer the delete prompts; after that the tag's favourite no
        // longer exists, so the info button opens no dialog.
        App.press(AlertDialog.BUTTON_POSITIVE);
        App.press(AlertDialog.BUTTON_POSITIVE);
        app.page()._pagefavoritos._btnmenuatras.getObject().performClick();
        app.page()._btninfo.getObject().performClick();
        App.idle();
        assertFalse(App.dialog().isShowing());
    }
}
