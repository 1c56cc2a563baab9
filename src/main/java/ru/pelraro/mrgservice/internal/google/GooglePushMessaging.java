/*
 * Connects the push-messaging interface to Firebase. initialize starts the default Firebase app
 * from the given context. getToken asks Firebase Messaging for the registration token and hands it
 * to the caller's callback once the asynchronous task finishes, so initialize is expected to run
 * first.
 */
package ru.pelraro.mrgservice.internal.google;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.internal.PushMessaging;
import ru.pelraro.mrgservice.utils.optional.Consumer;

public class GooglePushMessaging implements PushMessaging {
    private static final String TAG = GooglePushMessaging.class.getSimpleName();

    @Override
    public void initialize(Context context) {
        MRGSLog.function();
        FirebaseApp.initializeApp(context);
    }

    @Override
    public void getToken(final Consumer<String> callback) {
        MRGSLog.function();
        // The token arrives later, on the task's completion listener, so the callback never runs
        // before getToken returns.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            MRGSLog.d(TAG + " getToken() failed, cause: " + task.getException());
                            // Failure is reported as a null token rather than an exception, so
                            // callers must handle null.
                            callback.accept(null);
                            return;
                        }

                        String token = task.getResult();
                        MRGSLog.vp(TAG + " getToken(), " + token);
                        callback.accept(token);
                    }
                });
    }
}
