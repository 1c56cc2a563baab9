/*
 * Tests the Facebook cloud billing collectors against a catalog and a purchase list set on
 * InAppPurchaseLibrary. Before each test, a cloud user is signed in and push messaging is set up
 * for facebook-cloud. Also before each test, a catalog of three valid entries plus one without
 * productID is loaded and purchases are emptied. The helpers run a collector with an Answer that
 * records whichever callback fired, then read it right after collect, so the tests rely on the
 * collectors answering before collect returns.
 */
package ru.pelraro.mrgservice.billing.internal.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import com.facebook.gamingservices.cloudgaming.CloudGameLoginHandler;
import com.facebook.gamingservices.cloudgaming.InAppPurchaseLibrary;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.mrgservice.MRGSBillingEntities;
import ru.pelraro.mrgservice.MRGSBillingError;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.billing.internal.Collector;
import ru.pelraro.mrgservice.internal.MRGSPushMessaging;

@RunWith(RobolectricTestRunner.class)
public class FacebookBillingTest {
    private Context context;

    @Before
    public void startCloudSession() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Set before anything reads the app context.
        MRGService.setAppContext(context);
        CloudGameLoginHandler.setCloudUser("1001");
        final Bundle options = new Bundle();
        options.putString("billing", "facebook-cloud");
        // Options go to init before initialize receives the context, the same order
        // MRGSPushMessagingTest uses.
        MRGSPushMessaging.init(options);
        MRGSPushMessaging.getInstance().initialize(context);
        // The fourth entry has no productID, so Product.from throws for it; the tests expect only
        // that entry to be skipped, leaving three products.
        InAppPurchaseLibrary.setCatalog(new JSONArray(
                "[{\"productID\":\"A\"},{\"productID\":\"B\"},{\"productID\":\"C\"},{\"title\":\"bad\"}]"));
        InAppPurchaseLibrary.setPurchases(new JSONArray());
    }

    @Test
    public void catalogProductsGetTheirRequestedTypes() {
        final List<Product> products = collectProducts().result;

        // A and B were requested with types and get them. C is in the catalog but not in the
        // request, so its type stays null, and the bad entry is gone.
        assertEquals(3, products.size());
        assertEquals("consumable", products.get(0).getType());
        assertEquals("subscription", products.get(1).getType());
        assertEquals("C", products.get(2).getSku());
        assertNull(products.get(2).getType());
    }

    @Test
    public void ownedPurchasesTakeTheirProductsTypeAndDropUnknownSkus() throws Exception {
        final Map<String, Product> available = new HashMap<>();
        for (Product product : collectProducts().result) {
            available.put(product.getSku(), product);
        }
        // With no purchases set, the result is an empty list rather than a failure.
        assertEquals(0, collectPurchases(available).result.size());

        // Z is owned but missing from the product map, so it is dropped, while A takes the type
        // consumable from its Product.
        InAppPurchaseLibrary.setPurchases(new JSONArray("[{\"productID\":\"A\"},{\"productID\":\"Z\"}]"));
        final List<Purchase> purchases = collectPurchases(available).result;

        assertEquals(1, purchases.size());
        assertEquals("A", purchases.get(0).getSku());
        assertEquals("consumable", purchases.get(0).getType());
    }

    @Test
    public void outsideCloudSessionBothCollectorsFail() {
        // Signing out makes both collectors fail, with the library's not-in-cloud code and message
        // passed unchanged into MRGSBillingError.
        CloudGameLoginHandler.setCloudUser(null);

        for (MRGSBillingError error : new MRGSBillingError[]{
                collectProducts().error, collectPurchases(new HashMap<String, Product>()).error}) {
            assertEquals(InAppPurchaseLibrary.NOT_IN_CLOUD_ERROR_CODE, error.getErrorCode());
            assertEquals(InAppPurchaseLibrary.NOT_IN_CLOUD_ERROR_MESSAGE, error.getErrorText());
        }
    }

    private Answer<List<Product>> collectProducts() {
        final MRGSBillingEntities.MRGSBankProductsRequest request = new MRGSBillingEntities.MRGSBankProductsRequest();
        request.addItem("A", "consumable");
        request.addItem("B", "subscription");
        final Answer<List<Product>> answer = new Answer<>();
        new ProductCollector(context, request).collect(answer);
        return answer;
    }

    private Answer<List<Purchase>> collectPurchases(Map<String, Product> available) {
        final Answer<List<Purchase>> answer = new Answer<>();
        new OwnedPurchasesCollector(context, available).collect(answer);
        return answer;
    }

    /**
     * Keeps whichever of result or error arrives, and the other field stays null.
     */
    private static final class Answer<T> implements Collector.ResultCallback<T> {
        T result;
        MRGSBillingError error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onFailed(MRGSBillingError error) {
            this.error = error;
        }
    }
}
