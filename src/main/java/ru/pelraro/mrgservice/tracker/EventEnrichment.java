/*
 * Adds a fixed set of device, session, user, app and SDK parameters to a tracker event, then
 * passes the event on to a consumer. The work waits on the asynchronous device-id lookup, so the
 * consumer is called from inside that callback. Every other value is read at that moment, not when
 * enrich was called.
 */
package ru.pelraro.mrgservice.tracker;

import ru.pelraro.mrgservice.MRGS;
import ru.pelraro.mrgservice.MRGSApplication;
import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSUsers;
import ru.pelraro.mrgservice.internal.mygames.MyGamesUtils;
import ru.pelraro.mrgservice.internal.utils.DeviceUtils;
import ru.pelraro.mrgservice.utils.optional.Consumer;

final class EventEnrichment {
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_MY_GAMES_USER_ID = "mygamesUserId";
    private static final String KEY_IDFA = "idfa";
    private static final String KEY_IDFV = "idfv";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_APP_BUILD = "appBuild";
    private static final String KEY_EVENT_TIME = "eventTime";
    private static final String KEY_SYSTEM_VERSION = "systemVersion";
    private static final String KEY_MRGS_SDK_VERSION = "mrgsSDKVersion";

    /**
     * Changes the given event in place, and the consumer receives that same instance. If the
     * device-id callback never fires, the consumer is never called and the event stays unenriched.
     */
    public static void enrich(final MRGSTrackerEvent event, final Consumer<MRGSTrackerEvent> consumer) {
        MRGSDevice.instance()
                .getOpenUDID(new MRGSDevice.CallbackOpenUDID() {
                    @Override
                    public void result(String deviceId) {
                        event.putParam(KEY_DEVICE_ID, deviceId);
                        event.putParam(KEY_SESSION_ID, MRGS.getSessionId());
                        event.putParam(KEY_USER_ID, MRGSUsers.instance().getCurrentUserId());
                        event.putParam(KEY_MY_GAMES_USER_ID, MyGamesUtils.retrieveUserId());
                        event.putParam(KEY_IDFA, DeviceUtils.getAdvertisingId());
                        event.putParam(KEY_IDFV, DeviceUtils.getVendorId());
                        event.putParam(KEY_COUNTRY, MRGSDevice.instance().getCountry());
                        event.putParam(KEY_LANGUAGE, MRGSDevice.instance().getLanguage());
                        event.putParam(KEY_APP_VERSION, MRGSApplication.instance().getApplicationVersion());
                        event.putParam(KEY_APP_BUILD, MRGSApplication.instance().getApplicationBuild());
                        // Because this runs inside the callback, the recorded time is when the
                        // device id arrived, which can be later than the call to enrich.
                        event.putParam(KEY_EVENT_TIME, MRGS.timeUnix());
                        event.putParam(KEY_SYSTEM_VERSION, MRGSDevice.instance().getSystemVersion());
                        // The SDK version is a fixed literal here and does not change at runtime.
                        event.putParam(KEY_MRGS_SDK_VERSION, "4.13.0:11332");
                        consumer.accept(event);
                    }
                });
    }
}
