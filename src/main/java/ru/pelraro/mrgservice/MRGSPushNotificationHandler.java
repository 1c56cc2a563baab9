package ru.pelraro.mrgservice;

public final class MRGSPushNotificationHandler {
    private static final String TAG = MRGSPushNotificationHandler.class.getSimpleName();

    /**
     * Starts the handler of incoming notifications; no backend here delivers any yet.
     */
    public static void runService() {
        // Logs the caller and then the start; nothing else happens here.
        MRGSLog.function();
        MRGSLog.vp(TAG + " service is running");
    }

    public interface MRGSPushNotificationExDelegate {
    }

    public interface MRGSPushNotificationExGroupDelegate {
    }

    private MRGSPushNotificationHandler() {
    }
}
