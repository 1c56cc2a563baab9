package ru.pelraro.mrgservice.internal.mygames;

public final class MyGamesUtils {

    /**
     * Stand-in: the MyGames sign-in is not part of this SDK, so nobody is signed in there and the
     * answer is null.
     */
    public static String retrieveUserId() {
        // Always null, so callers must handle a missing user id.
        return null;
    }

    private MyGamesUtils() {
    }
}
