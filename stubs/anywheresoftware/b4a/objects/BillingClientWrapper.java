// Stand-in for B4A's BillingClient (Google Play Billing): a plain stand-in of the store. It connects, knows no product,
// owns no purchase and completes no purchase (unpaid); only a test's own call may give it a product, an owned purchase
// or a completed purchase. Events are raised later, with the returned object as sender.
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class BillingClientWrapper {
    public static final ArrayList<ProductDetails> products = new ArrayList<>();
    public static final ArrayList<Purchase> owned = new ArrayList<>();
    private BA ba;
    private String eventName;
    private ProductDetails flow;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
    }

    private Object answer(BA ba, String event, Object... params) {
        Object sender = new Object();
        ba.raiseEventFromUI(sender, eventName + event, params);
        return sender;
    }

    public Object ConnectIfNeeded(BA ba) {
        return answer(ba, "_connected", new BillingResultWrapper(0));
    }

    public Object QuerySkuDetails(BA ba, String type, List ids) {
        List found = new List();
        found.Initialize();
        for (ProductDetails p : products) if (ids.getObject().contains(p.getProductId())) found.Add(p);
        return answer(ba, "_skuquerycompleted", new BillingResultWrapper(0), found);
    }

    public Object QueryPurchases(BA ba, String type) {
        List list = new List();
        list.setObject(new ArrayList<Object>(owned));
        return answer(ba, "_purchasesqueryresult", new BillingResultWrapper(0), list);
    }

    // opens the store's purchase screen, which completes nothing by itself
    public BillingResultWrapper LaunchBillingFlow(BA ba, ProductDetails product) {
        flow = product;
        return new BillingResultWrapper(0);
    }

    // a test's own call: the user pays for the product of the open purchase screen
    public void CompletePurchaseForTest() throws Exception {
        Purchase p = new Purchase("{\"productId\":\"" + flow.getProductId() + "\",\"purchaseState\":0,\"purchaseToken\":\"test\"}", "");
        owned.add(p);
        List list = new List();
        list.Initialize();
        list.Add(p);
        answer(ba, "_purchasesupdated", new BillingResultWrapper(0), list);
    }

    public static class BillingResultWrapper {
        private final int responseCode;

        BillingResultWrapper(int responseCode) {
            this.responseCode = responseCode;
        }

        public boolean getIsSuccess() {
            return responseCode == 0;
        }
    }

    public static class SkuDetailsWrapper extends anywheresoftware.b4a.AbsObjectWrapper<ProductDetails> {
        public String getPrice() {
            return getObject().getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
    }
}
