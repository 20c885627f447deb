/*
 * Robolectric tests of the Help and About pages opened from the main menu. They check that the
 * help text is its two localized parts joined by a blank line, laid out below the ad panel or,
 * with ads off, filling the page. The About page must show its version, open a terms dialog and
 * start a view intent for the web link.
 */
package com.pelnolia.formula.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AyudaAcercaDeTest {
    @Test
    public void helpShowsItsTextOnce() throws Exception {
        App app = new App();
        app.openMenu("Help");
        pageayuda_c ayuda = app.page()._pageayuda;
        String text = main._loc._localize("z_descAyuda1") + "\r\n\r\n" + main._loc._localize("z_descAyuda2");
        assertTrue(text.startsWith("HOW TO USE THE CALCULATOR"));
        assertEquals(text, ayuda._bbcodeview1._gettext());
        // The help view must start no higher than the bottom of the ad panel.
        assertTrue(ayuda._bbcodeview1._mbase.getTop() >= ayuda._panelads.getTop() + ayuda._panelads.getHeight());
        ayuda._btnmenuatras.getObject().performClick();
        assertTrue(App.showing(app.page()));
        app.openMenu("Help");
        // Reopening the page must leave the same text, not a second copy of it.
        assertEquals(text, ayuda._bbcodeview1._gettext());
    }

    @Test
    @Config(qualifiers = "es")
    public void helpOnADeviceInALanguageWithoutTextsShowsTheEnglishText() throws Exception {
        // With Spanish device qualifiers, the lookup must still give the English text.
        App app = new App();
        app.openMenu("Help");
        assertTrue(app.page()._pageayuda._bbcodeview1._gettext().startsWith("HOW TO USE THE CALCULATOR"));
    }

    @Test
    public void helpWithoutAdsFillsThePageBelowTheMenu() throws Exception {
        App app = new App();
        // Ads are turned off before the page is opened, so its layout sees zero banner height.
        app.page()._rutina_desactivarads();
        app.openMenu("Help");
        pageayuda_c ayuda = app.page()._pageayuda;
        assertEquals(0, ayuda._panelads.getHeight());
        assertEquals(ayuda._panelads.getTop(), ayuda._bbcodeview1._mbase.getTop());
        // PerYToCurrent(100) is the full page height, so the view must end exactly at the bottom.
        assertEquals(anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ayuda.getBA()), ayuda._bbcodeview1._mbase.getTop() + ayuda._bbcodeview1._mbase.getHeight());
    }

    @Test
    public void aboutShowsVersionPolicyAndWebLink() throws Exception {
        App app = new App();
        app.openMenu("About");
        pageacercade_c acercade = app.page()._pageacercade;
        assertEquals("Version: 1.0", acercade._lblversion.getText());
        acercade._btnpolitica.getObject().performClick();
        AlertDialog dialog = App.dialog();
        assertNotNull(App.findText(dialog.getWindow().getDecorView(), main._loc._localize("z_descTerminos")));
        // Fails if the lookup hands back the key itself, which would still pass the search above.
        assertFalse(main._loc._localize("z_descTerminos").equals("z_descTerminos"));
        App.press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        acercade._lblweb.getObject().performClick();
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://app-homepage.example", intent.getDataString());
        acercade._btnmenuatras.getObject().performClick();
        assertTrue(App.showing(app.page()));
    }
}
