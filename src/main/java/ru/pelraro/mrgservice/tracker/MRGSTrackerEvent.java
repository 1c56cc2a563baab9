package ru.pelraro.mrgservice.tracker;

import androidx.annotation.NonNull;

import ru.pelraro.mrgservice.MRGSMap;

/**
 * An event that the app hands to the tracker, with its parameters.
 */
public class MRGSTrackerEvent {
    private final MRGSMap params = new MRGSMap();

    public void putParam(@NonNull String key, Object value) {
        // A repeated key replaces the earlier value, and null values are kept.
        params.put(key, value);
    }

    @NonNull
    public MRGSMap getParams() {
        return params;
    }
}
