package ru.pelraro.mrgservice.billing.internal.facebook;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product of the Facebook Cloud Games catalog.
 */
public final class Product {
    private final String sku;

    /**
     * The type requested for this SKU; set by ProductCollector.
     */
    String type;

    private Product(String sku) {
        this.sku = sku;
    }

    /**
     * Throws when the entry has no productID.
     */
    @NonNull
    static Product from(@NonNull JSONObject json) throws JSONException {
        // Only productID is read from the entry.
        return new Product(json.getString("productID"));
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
