/*
 * Fetches the Facebook cloud gaming product catalog and returns it as Product objects typed from
 * the request. The constructor turns the request's SKU/type pairs into a sorted map. collect
 * stores the callback and asks for the catalog. On completion it either reports a Facebook billing
 * error or parses each JSON entry, tags it with its requested type and passes validItems to the
 * callback.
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
import java.util.TreeMap;

import org.json.JSONArray;

import ru.pelraro.mrgservice.MRGSBillingEntities;
import ru.pelraro.mrgservice.MRGSBillingError;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.billing.internal.Collector;
import ru.pelraro.mrgservice.utils.MRGSPair;

public final class ProductCollector
        implements Collector<List<Product>> {

    private static final String TAG = "MRGSFacebookCloudBilling.ProductCollector";

    private final Context context;

    private ResultCallback<List<Product>> resultCallback;

    private final List<Product> validItems;

    /**
     * TreeMap keyed by SKU; if the request lists a SKU twice, the type from the later pair wins.
     */
    private final Map<String, String> skusWithTypes = new TreeMap<>();

    public ProductCollector(@NonNull final Context context,
                            @NonNull final MRGSBillingEntities.MRGSBankProductsRequest request) {
        this.context = context;

        // Sized to the request, though the catalog response may hold more or fewer entries than
        // were asked for.
        validItems = new ArrayList<>(request.getItems().size());
        for (MRGSPair<String, String> entry: request.getItems()) {
            skusWithTypes.put(entry.first, entry.second);
        }
    }

    @Override
    public void collect(@NonNull final ResultCallback<List<Product>> resultCallback) {
        this.resultCallback = resultCallback;
        collect();
    }

    void collect() {
        InAppPurchaseLibrary.getCatalog(context, null, new DaemonRequest.Callback() {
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

    private void onSuccess(final JSONArray jsonArray) {
        if (jsonArray != null) {
            fillResult(jsonArray);
        }

        // Runs even when the array is null, so a response without data still succeeds with
        // whatever validItems holds.
        resultCallback.onSuccess(validItems);
    }

    private void fillResult(final JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final Product product = Product.from(jsonArray.getJSONObject(i));
                // Unlike the purchase collector, a catalog SKU missing from the request is still
                // kept, with a null type.
                product.type = skusWithTypes.get(product.getSku());
                validItems.add(product);
            } catch (Throwable ex) {
                MRGSLog.error(TAG + " error parse skuDetails: " + ex);
            }
        }
    }

    private void onFailure(FacebookRequestError error) {
        MRGSLog.error(TAG + " error loading skuDetails. Response message: " + error);
        resultCallback.onFailed(MRGSBillingError.facebookError(
                error.getErrorCode(),
                error.getErrorMessage()));
    }

}
