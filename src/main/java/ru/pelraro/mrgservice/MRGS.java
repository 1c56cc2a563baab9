package ru.pelraro.mrgservice;

import java.util.UUID;

public final class MRGS {
    /**
     * Fixed when the class loads, so every call in one process returns the same id.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /**
     * Made once per process.
     */
    public static String getSessionId() {
        return SESSION_ID;
    }

    /**
     * The current Unix time in seconds.
     */
    public static long timeUnix() {
        return System.currentTimeMillis() / 1000;
    }

    private MRGS() {
    }
}
