/*
 * Push backend contract: set up with a context, then pass a token, possibly null, to a callback.
 */
package ru.pelraro.mrgservice.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.mrgservice.utils.optional.Consumer;

public interface PushMessaging {

    void initialize(Context context);

    void getToken(@NonNull Consumer<String> callback);
}
