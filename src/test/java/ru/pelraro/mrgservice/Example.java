/*
 * Runs the SDK under Robolectric as a game on Facebook cloud gaming would, printing each result.
 * It sets the app context, signs in a cloud user and loads a two-product catalog. It then builds
 * the notification center from options, asks for the push token, collects products with their
 * requested types, collects owned purchases against those products, and schedules one local push.
 * Finally it prints what the notification sender recorded. The second collector receives the map
 * that the first callback fills, so this order only works if that callback has run before collect
 * returns.
 */
package ru.pelraro.mrgservice;

import android.content.Context;
import android.os.Bundle;

import com.facebook.gamingservices.cloudgaming.AppToUserNotificationSender;
import com.facebook.gamingservices.cloudgaming.CloudGameLoginHandler;
import com.facebook.gamingservices.cloudgaming.InAppPurchaseLibrary;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.mrgservice.billing.internal.Collector;
import ru.pelraro.mrgservice.billing.internal.facebook.OwnedPurchasesCollector;
import ru.pelraro.mrgservice.billing.internal.facebook.Product;
import ru.pelraro.mrgservice.billing.internal.facebook.ProductCollector;
import ru.pelraro.mrgservice.billing.internal.facebook.Purchase;
import ru.pelraro.mrgservice.internal.MRGSPushMessaging;
import ru.pelraro.mrgservice.internal.facebook.FacebookNotificationCenter;
import ru.pelraro.mrgservice.utils.optional.Consumer;

/**
 * A game on Facebook Cloud using the SDK: run with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // Comes first because the SDK reads package info, preferences and settings through the
        // stored context.
        MRGService.setAppContext(context);
        // The stand-ins' cloud user and the game's catalog.
        CloudGameLoginHandler.setCloudUser("1001");
        // Entries give only productID, the key that Product.from reads.
        InAppPurchaseLibrary.setCatalog(new JSONArray("[{\"productID\":\"gems_100\"},{\"productID\":\"vip\"}]"));

        final Bundle options = new Bundle();
        // The "billing" option selects the backend; per MRGSPushMessagingTest, facebook-cloud
        // makes the push token the signed-in cloud user id, here 1001.
        options.putString("billing", "facebook-cloud");
        // Per FacebookNotificationCenterTest, this option becomes the push icon unless the
        // manifest metadata names one.
        options.putString("pushIcon", "android:drawable/sym_def_app_icon");
        final FacebookNotificationCenter center = new FacebookNotificationCenter(options);
        System.out.println("push icon: " + center.getPushIcon());

        MRGSPushMessaging.getInstance().getToken(new Consumer<String>() {
            @Override
            public void accept(String token) {
                System.out.println("push token: " + token);
            }
        });

        final MRGSBillingEntities.MRGSBankProductsRequest request = new MRGSBillingEntities.MRGSBankProductsRequest();
        // Per FacebookBillingTest, the collector copies each requested type onto the product with
        // the same SKU, so this prints gems_100 (consumable) and vip (subscription).
        request.addItem("gems_100", "consumable");
        request.addItem("vip", "subscription");
        // Keyed by SKU so that the purchase collector can match each purchase to its product and
        // type.
        final Map<String, Product> products = new HashMap<>();
        new ProductCollector(context, request).collect(new Printer<List<Product>>() {
            @Override
            public void onSuccess(List<Product> result) {
                for (Product product : result) {
                    products.put(product.getSku(), product);
                    System.out.println("product: " + product.getSku() + " (" + product.getType() + ")");
                }
            }
        });
        new OwnedPurchasesCollector(context, products).collect(new Printer<List<Purchase>>() {
            @Override
            public void onSuccess(List<Purchase> result) {
                System.out.println("owned purchases: " + result.size());
            }
        });

        final MRGSPushNotification notification = new MRGSPushNotification("Energy is full",
                "Come back and play", new Date(System.currentTimeMillis() + 3600 * 1000L));
        // Per FacebookNotificationCenterTest, the payload is sent as JSON text, which here is
        // {"energy":5}.
        notification.setDeveloperPayload(new MRGSMap("energy", 5));
        center.addLocalPush(notification);
        for (AppToUserNotificationSender.Scheduled sent : AppToUserNotificationSender.getScheduled()) {
            System.out.println("scheduled: '" + sent.title + "' in " + sent.timeInterval + " s, payload " + sent.payload);
        }
    }

    /**
     * Each anonymous subclass supplies only onSuccess, and any failure prints the error's
     * toString.
     */
    private abstract static class Printer<T> implements Collector.ResultCallback<T> {
        @Override
        public void onFailed(MRGSBillingError error) {
            System.out.println("billing failed: " + error);
        }
    }
}
