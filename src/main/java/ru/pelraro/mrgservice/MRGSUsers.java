package ru.pelraro.mrgservice;

import androidx.annotation.Nullable;

public final class MRGSUsers {
    private static final MRGSUsers INSTANCE = new MRGSUsers();

    /**
     * Held only in memory, so it is lost when the process ends.
     */
    private String currentUserId;

    public static MRGSUsers instance() {
        return INSTANCE;
    }

    /**
     * The id of the app's signed-in user; null when nobody is signed in.
     */
    public void setCurrentUserId(@Nullable String userId) {
        MRGSLog.function();
        // Overwrites any earlier id, and null signs the user out.
        currentUserId = userId;
    }

    @Nullable
    public String getCurrentUserId() {
        return currentUserId;
    }

    private MRGSUsers() {
    }
}
