package ru.pelraro.mrgservice;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mrgservice.utils.MRGSPair;

public final class MRGSBillingEntities {

    /**
     * The products that the app asks the store for, each SKU with its type.
     */
    public static class MRGSBankProductsRequest {
        /**
         * Keeps insertion order and duplicates, so the same SKU added twice appears twice.
         */
        private final List<MRGSPair<String, String>> items = new ArrayList<>();

        public void addItem(@NonNull String sku, @NonNull String type) {
            items.add(new MRGSPair<>(sku, type));
        }

        @NonNull
        public List<MRGSPair<String, String>> getItems() {
            // This is the live list, not a copy, so changes to it show up in this request.
            return items;
        }
    }

    private MRGSBillingEntities() {
    }
}
