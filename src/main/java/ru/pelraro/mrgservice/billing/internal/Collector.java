/*
 * Reports a fetched value of type T, or a billing error, through the callback passed to collect.
 */
package ru.pelraro.mrgservice.billing.internal;

import androidx.annotation.NonNull;

import ru.pelraro.mrgservice.MRGSBillingError;

public interface Collector<T> {

    void collect(@NonNull ResultCallback<T> resultCallback);

    interface ResultCallback<T> {

        void onSuccess(T result);

        void onFailed(MRGSBillingError error);
    }
}
