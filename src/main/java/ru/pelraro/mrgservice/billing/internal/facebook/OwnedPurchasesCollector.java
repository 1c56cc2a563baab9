/*
 * Loads the player's purchases through the Facebook cloud gaming purchase library and passes them
 * to a callback. The public collect stores the callback and then sends the request. When the
 * request completes, control goes to onFailure, which logs and reports a Facebook billing error,
 * or to onSuccess, which turns the JSON array into Purchase objects typed from the product map
 * given at construction.
 */
package ru.pelraro.mrgservice.billing.internal.facebook;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.gamingservices.cloudgaming.InAppPurchaseLibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import ru.pelraro.mrgservice.MRGSBillingError;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.billing.internal.Collector;

public final class OwnedPurchasesCollector
        implements Collector<List<Purchase>> {

    private static final String TAG = "MRGSFacebookCloudBilling.OwnedPurchasesCollector";

    private final Context context;

    /**
     * Set on each collect call and read when the response arrives, so a second collect before the
     * first completes sends both results to the newer callback.
     */
    private ResultCallback<List<Purchase>> resultCallback;

    /**
     * Keyed by SKU, and gives each parsed purchase its type.
     */
    private final Map<String, Product> availableProducts;

    public OwnedPurchasesCollector(@NonNull final Context context,
                                   @NonNull final Map<String, Product> availableProducts) {
        this.context = context;
        this.availableProducts = availableProducts;
    }

    @Override
    public void collect(@NonNull ResultCallback<List<Purchase>> resultCallback) {
        this.resultCallback = resultCallback;
        collect();
    }

    private void collect() {
        InAppPurchaseLibrary.getPurchases(context, null, new DaemonRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                final FacebookRequestError error = response.getError();
                if (error != null) {
                    onFailure(error);
                    return;
                }
                onSuccess(response.getJSONArray());
            }
        });
    }

    /**
     * A missing array counts as success with an empty list, not as a failure.
     */
    private void onSuccess(JSONArray jsonArray) {
        if (jsonArray != null) {
            resultCallback.onSuccess(parseResponse(jsonArray));
        } else {
            resultCallback.onSuccess(new ArrayList<Purchase>());
        }
    }

    private List<Purchase> parseResponse(final JSONArray jsonArray) {
        List<Purchase> resultPurchases = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final Purchase purchase = Purchase.from(jsonArray.getJSONObject(i));
                // If the SKU is not a key of availableProducts, get returns null and getType
                // throws. The catch below logs this and skips the purchase, so the result holds
                // only known products.
                purchase.setType(availableProducts.get(purchase.getSku()).getType());
                resultPurchases.add(purchase);
            } catch (Throwable ex) {
                MRGSLog.error(TAG + " error parse skuDetails: " + ex);
            }
        }
        return resultPurchases;
    }

    private void onFailure(FacebookRequestError error) {
        MRGSLog.error(TAG + " error loading transactions. Response message: " + error);
        resultCallback.onFailed(MRGSBillingError.facebookError(
                error.getErrorCode(),
                error.getErrorMessage()));
    }

}
