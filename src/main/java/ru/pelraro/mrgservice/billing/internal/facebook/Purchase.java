package ru.pelraro.mrgservice.billing.internal.facebook;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase that the Facebook Cloud Games user owns.
 */
public final class Purchase {
    private final String sku;
    /**
     * Copied from the matching Product, so an owned A gets "consumable".
     */
    private String type;

    private Purchase(String sku) {
        this.sku = sku;
    }

    /**
     * Throws when the entry has no productID.
     */
    @NonNull
    static Purchase from(@NonNull JSONObject json) throws JSONException {
        // Only productID is read from the entry.
        return new Purchase(json.getString("productID"));
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    void setType(String type) {
        this.type = type;
    }
}
