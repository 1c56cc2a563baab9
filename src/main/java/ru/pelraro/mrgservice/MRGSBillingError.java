/*
 * Carries a billing failure as a numeric code plus its text. The constructor is private, so
 * instances come only from the facebookError factory and cannot change afterwards. toString joins
 * both for logs, so code 5 with text "x" prints MRGSBillingError{code=5, text='x'}.
 */
package ru.pelraro.mrgservice;

import androidx.annotation.NonNull;

public class MRGSBillingError {
    private final int errorCode;
    private final String errorText;

    private MRGSBillingError(int errorCode, String errorText) {
        this.errorCode = errorCode;
        this.errorText = errorText;
    }

    /**
     * An error that Facebook's billing answered with its code and message.
     */
    @NonNull
    public static MRGSBillingError facebookError(int code, String message) {
        return new MRGSBillingError(code, message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    @Override
    public String toString() {
        return "MRGSBillingError{code=" + errorCode + ", text='" + errorText + "'}";
    }
}
