/*
 * Process-wide holder that picks a push backend from the init options and forwards initialize and
 * getToken to it. init reads the "billing" option, and createInstance maps it to a Huawei,
 * Facebook cloud or Google backend. Any failure while building one falls back to the no-op
 * backend.
 */
package ru.pelraro.mrgservice.internal;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.internal.facebook.FacebookPushMessaging;
import ru.pelraro.mrgservice.internal.google.GooglePushMessaging;
import ru.pelraro.mrgservice.internal.huawei.HuaweiPushMessaging;
import ru.pelraro.mrgservice.utils.optional.Consumer;

public class MRGSPushMessaging
        implements PushMessaging {

    private static MRGSPushMessaging instance;

    private final PushMessaging pushMessaging;

    private static final String TAG = MRGSPushMessaging.class.getSimpleName();

    private MRGSPushMessaging(@NonNull PushMessaging pushMessaging) {
        this.pushMessaging = pushMessaging;
    }

    /**
     * Returns null until init has been called; each init replaces the previous instance.
     */
    public static PushMessaging getInstance() {
        return instance;
    }

    public static void init(@Nullable Bundle options) {
        MRGSLog.function();
        // Only logs problems. init carries on and ends up with the Google backend when the option
        // is missing.
        MRGSPushMessaging.checkOptions(options);
        String billing = null;
        if (options != null && options.containsKey("billing")) {
            // A non-string value under "billing" makes this cast throw ClassCastException.
            billing = (String) options.get("billing");
        }
        MRGSPushMessaging.instance = new MRGSPushMessaging(MRGSPushMessaging.createInstance(billing));
    }

    private static void checkOptions(@Nullable Bundle options) {
        if (options == null) {
            MRGSLog.vp(TAG + " cannot init, cause options is null");
            return;
        }

        if (options.isEmpty()) {
            MRGSLog.vp(TAG + " cannot init, cause options is empty");
            return;
        }

        if (!options.containsKey("billing")) {
            MRGSLog.vp(TAG + " cannot init, cause billing type not found");
        }
    }

    @NonNull
    private static PushMessaging createInstance(@Nullable String billingType) {
        // Any other value, including null, selects Google. A Throwable from a backend's
        // constructor lands in the catch, and the fake is returned instead.
        try {
            if ("huawei".equals(billingType)) {
                return new HuaweiPushMessaging();
            }

            if ("facebook-cloud".equals(billingType)) {
                return new FacebookPushMessaging();
            }

            return new GooglePushMessaging();
        } catch (Throwable ex) {
            MRGSLog.vp(TAG + " createInstance, failed: " + ex);
        }
        return new FakePushMessaging();
    }

    @Override
    public void initialize(Context context) {
        pushMessaging.initialize(context);
    }

    @Override
    public void getToken(@NonNull Consumer<String> consumer) {
        pushMessaging.getToken(consumer);
    }
}
