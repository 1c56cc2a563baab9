/*
 * Emptiness checks that treat null and zero-length text alike, so null and "" are empty while " "
 * is not.
 */
package ru.pelraro.mrgservice.utils;

public final class MRGSStringUtils {

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    private MRGSStringUtils() {
    }
}
