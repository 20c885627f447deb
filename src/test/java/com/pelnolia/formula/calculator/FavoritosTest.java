/*
 * Robolectric tests of the Favorites page. Each test inserts favourites straight into
 * tabla_favoritos, opens the page from the menu and reads the list back through its row panels.
 * Starring, moving, deleting with confirmation and tapping a row are each checked against the list
 * order and the table.
 */
package com.pelnolia.formula.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritosTest {
    App app;
    pagefavoritos_c fav;

    // three favourites: Double (used twice), Triple, Square, then the page opened from the menu
    void open() throws Exception {
        app = new App();
        connection._mysql.ExecNonQuery("INSERT INTO tabla_favoritos(formulaID,descripcion,formula,fecha,usos) VALUES"
                + "(1,'Double','2*21','01 Dec 2026 / 10:00:00',2),(2,'Triple','3*5','02 Dec 2026 / 10:00:00',0),(3,'Square','7^2','03 Dec 2026 / 10:00:00',0)");
        app.openMenu("Favorites");
        fav = app.page()._pagefavoritos;
    }

    /**
     * The view with this resource id inside the row panel at index.
     */
    View item(int index, int id) {
        return fav._listviewfavoritos._getpanel(index).getObject().findViewById(id);
    }

    /**
     * The descriptions of all rows, top to bottom, each followed by a comma.
     */
    String order() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < fav._listviewfavoritos._getsize(); i++) s.append(((TextView) item(i, R.id.lblFavoritosDesc)).getText()).append(",");
        return s.toString();
    }

    @Test
    public void listShowsEachFavourite() throws Exception {
        open();
        // Double, used twice, comes first; Square comes before Triple.
        assertEquals("Double,Square,Triple,", order());
        // The date label shows the stored fecha text followed by the use count.
        assertEquals("01 Dec 2026 / 10:00:00 #uses: 2", ((TextView) item(0, R.id.lblFavoritosFecha)).getText().toString());
        assertEquals("2*21", ((TextView) item(0, R.id.lblFavoritosFormula)).getText().toString());
        assertEquals("\uf006", ((TextView) item(0, R.id.btnFavoritosEstrella)).getText().toString());
    }

    @Test
    public void emptyFavouritesSaySo() throws Exception {
        app = new App();
        app.openMenu("Favorites");
        assertEquals(0, app.page()._pagefavoritos._listviewfavoritos._getsize());
        assertTrue(App.findText(App.dialog().getWindow().getDecorView(), "There are no formulas saved in Favorites") != null);
    }

    @Test
    public void starPutsTheItemFirstAndBack() throws Exception {
        open();
        // Starring Triple stores estrella=1, moves it to the top and changes its icon; starring it
        // again puts the list back in its first order.
        item(2, R.id.btnFavoritosEstrella).performClick();
        assertEquals("1", App.single("SELECT estrella FROM tabla_favoritos WHERE descripcion='Triple'"));
        assertEquals("Triple,Double,Square,", order());
        assertEquals("\uf005", ((TextView) item(0, R.id.btnFavoritosEstrella)).getText().toString());
        item(0, R.id.btnFavoritosEstrella).performClick();
        assertEquals("Double,Square,Triple,", order());
    }

    @Test
    public void moveUpAndDown() throws Exception {
        open();
        // Moving the third row up swaps it with the second; moving the first row down swaps it
        // with the second.
        item(2, R.id.btnFavoritosArriba).performClick();
        assertEquals("Double,Triple,Square,", order());
        item(0, R.id.btnFavoritosAbajo).performClick();
        assertEquals("Triple,Double,Square,", order());
    }

    @Test
    public void deleteOneAndDeleteAllAskFirst() throws Exception {
        open();
        // Answering no keeps the row; the second attempt, answered yes, removes Square.
        item(1, R.id.btnFavoritosBorrar).performClick();
        assertTrue(App.findText(App.dialog().getWindow().getDecorView(), "Delete record?") != null);
        App.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Double,Square,Triple,", order());
        item(1, R.id.btnFavoritosBorrar).performClick();
        App.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Double,Triple,", order());
        // Delete-all asks first as well: no keeps both rows, yes empties the table and the list.
        fav._btnmenuborrar.getObject().performClick();
        App.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("2", App.single("SELECT COUNT(*) FROM tabla_favoritos"));
        fav._btnmenuborrar.getObject().performClick();
        App.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", App.single("SELECT COUNT(*) FROM tabla_favoritos"));
        assertEquals(0, fav._listviewfavoritos._getsize());
    }

    @Test
    public void tapLoadsTheFavouriteIntoTheCalculator() throws Exception {
        open();
        // Tapping Triple loads "[Triple]:3*5" with the tag "<favourite ID>-2", the format
        // _btninfo_click reads, runs the calculation and raises usos from 0 to 1.
        fav._listviewfavoritos._getpanel(2).getObject().performClick();
        App.idle();
        assertTrue(App.showing(app.page()));
        assertEquals("[Triple]:3*5", app.page()._txtfuncion.getText());
        assertEquals(App.single("SELECT ID FROM tabla_favoritos WHERE descripcion='Triple'") + "-2", app.page()._txtfuncion.getTag());
        assertEquals("15", app.page()._lblresultado.getText());
        assertEquals("1", App.single("SELECT usos FROM tabla_favoritos WHERE descripcion='Triple'"));
    }

    @Test
    public void backClosesThePage() throws Exception {
        open();
        fav._btnmenuatras.getObject().performClick();
        App.idle();
        assertTrue(App.showing(app.page()));
        // Closing the page empties its list.
        assertEquals(0, fav._listviewfavoritos._getsize());
    }
}
