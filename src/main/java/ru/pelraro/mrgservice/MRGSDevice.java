/*
 * Gives device facts through one shared instance: country and language from the default locale,
 * the OS release, and a per-install id. The id is read from a private preferences file. When it is
 * absent, a random UUID is made and saved, and the id reaches the callback on the calling thread
 * before getOpenUDID returns. MRGService.setAppContext must run first.
 */
package ru.pelraro.mrgservice;

import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.UUID;

public final class MRGSDevice {
    private static final MRGSDevice INSTANCE = new MRGSDevice();
    private static final String PREFERENCES = "ru.pelraro.mrgservice.device";
    private static final String KEY_OPEN_UDID = "openUDID";

    public static MRGSDevice instance() {
        return INSTANCE;
    }

    /**
     * Hands on this install's device id, made on the first call and kept in the app's preferences.
     */
    public void getOpenUDID(@NonNull CallbackOpenUDID callback) {
        final SharedPreferences preferences = MRGService.getAppContext()
                .getSharedPreferences(PREFERENCES, 0);
        String udid = preferences.getString(KEY_OPEN_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            // apply writes to disk in the background, but later reads in this process already see
            // the value, so repeat calls hand out the same id.
            preferences.edit().putString(KEY_OPEN_UDID, udid).apply();
        }
        callback.result(udid);
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public interface CallbackOpenUDID {

        void result(String openUDID);
    }

    private MRGSDevice() {
    }
}
