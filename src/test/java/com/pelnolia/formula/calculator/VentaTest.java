/*
 * Checks the premium page against the billing wrapper's static lists of offered products and owned
 * purchases. Tests fill these lists, and the @After method empties them so nothing carries into
 * the next test. The tests read _mostrarads, the banner height and the ad panels to see whether
 * buying, an owned purchase or a rewarded video turns ads off. They also check the banners on the
 * other pages and the interstitial shown when leaving one.
 */
package com.pelnolia.formula.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import anywheresoftware.b4a.objects.BillingClientWrapper;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.lang.reflect.Constructor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VentaTest {
    @After
    public void emptyTheStore() {
        // The lists are static, so they outlive the App each test creates.
        BillingClientWrapper.products.clear();
        BillingClientWrapper.owned.clear();
    }

    // the store knows the premium product at a price
    static void offerPremium() throws Exception {
        // The String constructor of ProductDetails is private, so it is reached by reflection and
        // made accessible.
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        // priceAmountMicros 1990000 is 1.99 in USD; the buy button shows formattedPrice after its
        // label.
        BillingClientWrapper.products.add(c.newInstance("{\"productId\":\"remove_ads\",\"type\":\"inapp\",\"title\":\"Premium\",\"name\":\"Premium\","
                + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$1.99\"}}"));
    }

    static pageventa_c open(App app) throws Exception {
        app.openMenu("Premium");
        App.idle();
        return app.page()._pageventa;
    }

    @Test
    public void priceOnTheBuyButton() throws Exception {
        App app = new App();
        pageventa_c venta = open(app);
        assertEquals("BUY PREMIUM VERSION", venta._btncomprar.getText());
        venta._btnmenuatras.getObject().performClick();
        assertTrue(App.showing(app.page()));
        offerPremium();
        open(app);
        assertEquals("BUY PREMIUM VERSION : $1.99", venta._btncomprar.getText());
    }

    @Test
    public void buyingTurnsTheAdsOff() throws Exception {
        App app = new App();
        pageventa_c venta = open(app);
        // With nothing offered, the click changes nothing. Once the product is offered, ads go off
        // only after CompletePurchaseForTest: the banner height becomes 0 and the favourites ad
        // panel is left empty with height 0.
        venta._btncomprar.getObject().performClick();
        App.idle();
        assertTrue(app.page()._mostrarads);
        offerPremium();
        venta._btncomprar.getObject().performClick();
        App.idle();
        assertTrue(app.page()._mostrarads);
        app.page()._billing.CompletePurchaseForTest();
        App.idle();
        assertFalse(app.page()._mostrarads);
        assertEquals(0, app.page()._iheight);
        venta._btnmenuatras.getObject().performClick();
        app.openMenu("Favorites");
        assertEquals(0, ((ViewGroup) app.page()._pagefavoritos._panelads.getObject()).getChildCount());
        assertEquals(0, app.page()._pagefavoritos._panelads.getHeight());
    }

    @Test
    public void anOwnedPurchaseTurnsTheAdsOffAtStart() throws Exception {
        // A remove_ads purchase already owned is enough for a fresh App to start with ads off.
        BillingClientWrapper.owned.add(new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", ""));
        assertFalse(new App().page()._mostrarads);
    }

    @Test
    public void rewardedVideo() throws Exception {
        App app = new App();
        pageventa_c venta = open(app);
        // With no video loaded, the click only shows a toast; after LoadAdForTest the same click
        // rewards the user by turning ads off.
        venta._btnvideo.getObject().performClick();
        assertEquals("No video is available, try again later", ShadowToast.getTextOfLatestToast());
        assertTrue(app.page()._mostrarads);
        app.page()._rewardedvideo.LoadAdForTest();
        venta._btnvideo.getObject().performClick();
        App.idle();
        assertFalse(app.page()._mostrarads);
    }

    @Test
    public void bannersOnPagesAndInterstitialWhenLeaving() throws Exception {
        App app = new App();
        // The banner height is 50 dip at the test's screen density.
        int height = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
        assertEquals(height, app.page()._iheight);
        for (String title : new String[]{"Formula database", "Favorites", "History", "Help"}) {
            app.openMenu(title);
            // Back leaves each page after it has placed its banner, one view as high as the banner
            // and as wide as the whole screen.
            app.activity.onBackPressed();
            App.idle();
        }
        for (Object page : new Object[]{app.page()._pagebd, app.page()._pagefavoritos, app.page()._pagehistorial, app.page()._pageayuda}) {
            ViewGroup ads = (ViewGroup) ((anywheresoftware.b4a.objects.B4XViewWrapper) page.getClass().getField("_panelads").get(page)).getObject();
            assertEquals(1, ads.getChildCount());
            assertEquals(height, ads.getChildAt(0).getLayoutParams().height);
            assertEquals(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, null), ads.getChildAt(0).getLayoutParams().width);
        }
        // Leaving a page with no interstitial loaded only logs that no ad is available.
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("no ad is available")));
        app.page()._iad.LoadAdForTest();
        app.openMenu("Favorites");
        app.activity.onBackPressed();
        // A loaded interstitial is used up when Favorites is left, and the main page shows again.
        assertFalse(app.page()._iad.getReady());
        assertTrue(App.showing(app.page()));
    }
}
