/*
 * Fallback push backend that only logs: initialize has no effect, and getToken at once answers its
 * consumer with null, so callers still get a reply.
 */
package ru.pelraro.mrgservice.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.utils.optional.Consumer;

public class FakePushMessaging implements PushMessaging {

    private static final String TAG = FakePushMessaging.class.getSimpleName();

    @Override
    public void initialize(Context context) {
        MRGSLog.vp(TAG + " initialize(context), failed: push notification was not installed");
    }

    @Override
    public void getToken(@NonNull Consumer<String> consumer) {
        MRGSLog.function();
        MRGSLog.vp(TAG + " getToken(), failed: push notification was not installed");
        consumer.accept(null);
    }
}
