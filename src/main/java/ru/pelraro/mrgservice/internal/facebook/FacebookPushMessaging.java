/*
 * Push backend for Facebook cloud gaming: initialize keeps retrying the cloud login setup, and
 * getToken reports the signed-in user's ID rather than a device token.
 */
package ru.pelraro.mrgservice.internal.facebook;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.gamingservices.cloudgaming.CloudGameLoginHandler;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.internal.PushMessaging;
import ru.pelraro.mrgservice.utils.optional.Consumer;

public class FacebookPushMessaging implements PushMessaging {

    private static final String TAG = FacebookPushMessaging.class.getSimpleName();

    private static final int DEFAULT_TIMEOUT_IN_SEC = 60;
    private static final int MAX_TRIES = 3;

    /**
     * Counts failed init attempts. It is reset to 0 after the last failure, so a later initialize
     * starts again at the shortest timeout.
     */
    private int currentTry = 0;

    @Override
    public synchronized void initialize(Context context) {
        MRGSLog.function();

        // Each retry waits one more default timeout than the previous attempt
        while (!CloudGameLoginHandler.isRunningInCloud() && currentTry < MAX_TRIES) {
            try {
                // Timeouts go 60, 120, then 180 seconds for tries 0, 1 and 2. After a call that
                // does not throw, the loop checks isRunningInCloud again instead of breaking.
                CloudGameLoginHandler.init(context, DEFAULT_TIMEOUT_IN_SEC + currentTry * DEFAULT_TIMEOUT_IN_SEC);
                continue;
            } catch (FacebookException ex) {
                currentTry += 1;
                if (currentTry < MAX_TRIES) {
                    continue;
                }
                MRGSLog.d(TAG + " initialize failed: " + ex);
                // The third failure ends the loop without rethrowing.
                currentTry = 0;
            }
            break;
        }
    }

    @Override
    public void getToken(@NonNull Consumer<String> consumer) {
        MRGSLog.function();
        String userId = null;
        try {
            AccessToken token = AccessToken.getCurrentAccessToken();
            // userId stays null when there is no token, it has expired or reading it throws; the
            // consumer is called once in every case.
            if (token != null && !token.isExpired()) {
                userId = token.getUserId();
            } else {
                MRGSLog.vp(TAG + " getToken(), failed: token is null or expired");
            }
        } catch (Throwable ex) {
            MRGSLog.vp(TAG + " getToken(), failed: " + ex);
        }
        consumer.accept(userId);
    }
}
