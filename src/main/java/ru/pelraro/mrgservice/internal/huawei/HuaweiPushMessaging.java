/*
 * Connects the push-messaging interface to Huawei Mobile Services. initialize stores the context
 * that getToken later reads, so it must be called first.
 */
package ru.pelraro.mrgservice.internal.huawei;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.internal.PushMessaging;
import ru.pelraro.mrgservice.utils.optional.Consumer;

public class HuaweiPushMessaging implements PushMessaging {
    private static final String TAG = HuaweiPushMessaging.class.getSimpleName();

    private Context context;

    @Override
    public void initialize(Context context) {
        MRGSLog.function();

        this.context = context;
        HmsMessaging.getInstance(context).setAutoInitEnabled(true);
    }

    @Override
    public void getToken(Consumer<String> consumer) {
        MRGSLog.function();

        // Unlike the Firebase variant, this call is synchronous, so the consumer runs on the
        // calling thread before getToken returns.
        String token = HmsInstanceId.getInstance(context).getToken();
        MRGSLog.vp(TAG + " getToken(), " + token);
        consumer.accept(token);
    }
}
