/*
 * Closes a Closeable, ignoring null and swallowing any exception close throws, so a failed close
 * never reaches the caller.
 */
package ru.pelraro.mrgservice.utils;

import java.io.Closeable;

public final class MRGSStreamUtils {

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    private MRGSStreamUtils() {
    }
}
