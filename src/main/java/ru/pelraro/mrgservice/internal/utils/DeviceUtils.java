package ru.pelraro.mrgservice.internal.utils;

import android.provider.Settings;

import ru.pelraro.mrgservice.MRGService;

public final class DeviceUtils {

    /**
     * The app's ANDROID_ID.
     */
    public static String getVendorId() {
        // Needs MRGService.setAppContext first, and the result can be null when no ANDROID_ID is
        // set.
        return Settings.Secure.getString(MRGService.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Stand-in: the advertising id belongs to an ad service that is not part of this SDK, so the
     * answer is null, as on a device without one.
     */
    public static String getAdvertisingId() {
        // Always null, so callers must cope without an advertising id.
        return null;
    }

    private DeviceUtils() {
    }
}
