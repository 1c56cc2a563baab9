package ru.pelraro.mrgservice.internal.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.cloudgaming.AppToUserNotificationSender;

import java.util.Collections;
import java.util.List;

import ru.pelraro.mrgservice.MRGS;
import ru.pelraro.mrgservice.MRGSIntegrationCheck;
import ru.pelraro.mrgservice.MRGSList;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSNotificationCenter;
import ru.pelraro.mrgservice.MRGSPushNotification;
import ru.pelraro.mrgservice.MRGSPushNotificationHandler;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.internal.MRGSPushMessaging;
import ru.pelraro.mrgservice.utils.MRGSStringUtils;

/**
 * <p>
 * <b>Implementation of notification center interface to work with Facebook Cloud Notifications</b>
 */
public class FacebookNotificationCenter
        implements MRGSNotificationCenter,
        GraphRequest.Callback {

    /**
     * Logging tag, also used as the source name when reporting integration problems.
     */
    private final static String TAG = "FacebookNotificationCenter";

    private static final String EXTRA_META_DATA_LARGE_ICON = "ru.pelraro.mrgservice.notifications.large_notification_icon";
    private static final String EXTRA_META_DATA_SMALL_ICON = "ru.pelraro.mrgservice.notifications.small_notification_icon";

    private final static String OPTION_PUSH_ICON_KEY = "pushIcon";
    private final static String OPTION_PUSH_LARGE_ICON_KEY = "pushLargeIcon";

    private String pushIcon;
    private String pushLargeIcon;

    /**
     * <p>
     * <b>Initialization of Facebook Cloud Notifications</b>
     *
     * @param options initialization options
     */
    public FacebookNotificationCenter(@Nullable final Bundle options) {
        // Icons are resolved before the push backend starts. Initialization goes in the order
        // init, initialize, then the handler service, because initialize uses the instance that
        // init creates.
        updateOptions(options);
        MRGSPushMessaging.init(options);
        MRGSPushMessaging.getInstance().initialize(MRGService.getAppContext());
        MRGSPushNotificationHandler.runService();
    }

    /**
     * The large icon falls back to the small icon, so the two are equal when no large icon is
     * configured.
     */
    private void updateOptions(@Nullable final Bundle options) {
        pushIcon = obtainSmallIcon(options);
        pushLargeIcon = obtainLargeIcon(options);
        if (MRGSStringUtils.isEmpty(pushLargeIcon)) {
            pushLargeIcon = pushIcon;
        }

        if (pushIcon == null) {
            MRGSIntegrationCheck.getInstance().addProblems(TAG, "could not create push notification icon");
            MRGSLog.error(TAG + " could not create push notification icon");
        }
    }

    /**
     * Resolves the small icon by precedence: manifest meta-data first, then the "pushIcon" option,
     * then the entry name of the app's launcher icon. Missing meta-data is caught and treated as
     * absent.
     */
    private String obtainSmallIcon(@Nullable final Bundle options) {
        final Context context = MRGService.getAppContext();

        String result;

        try {
            result = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA)
                    .metaData
                    .getString(EXTRA_META_DATA_SMALL_ICON);
        } catch (Throwable throwable) {
            result = null;
            MRGSLog.d(TAG + " could not take small icon from manifest");
        }

        if (MRGSStringUtils.isEmpty(result) && options != null) {
            result = options.getString(OPTION_PUSH_ICON_KEY, null);
        }

        if (MRGSStringUtils.isEmpty(result)) {
            int defaultIcon = context.getApplicationInfo().icon;
            result = context.getResources().getResourceEntryName(defaultIcon);
        }
        return result;
    }

    /**
     * Resolves the large icon from manifest meta-data, then the "pushLargeIcon" option. There is
     * no launcher-icon fallback, so the result may be null.
     */
    private String obtainLargeIcon(@Nullable final Bundle options) {
        final Context context = MRGService.getAppContext();

        String result;

        try {
            result = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA)
                    .metaData
                    .getString(EXTRA_META_DATA_LARGE_ICON);
        } catch (Throwable throwable) {
            result = null;
            MRGSLog.d(TAG + " could not take large icon from manifest");
        }

        if (MRGSStringUtils.isEmpty(result) && options != null) {
            result = options.getString(OPTION_PUSH_LARGE_ICON_KEY, null);
        }

        return result;
    }

    @NonNull
    @Override
    public String getPushIcon() {
        return pushIcon;
    }

    /**
     * <p>
     * <b>Not actual for Facebook Cloud Notifications</b>
     * <p>
     * Returns the notification icon, which is used when sending local notification
     *
     * @return large icon name
     */

    @NonNull
    @Override
    public String getPushLargeIcon() {
        return pushLargeIcon;
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @see MRGSPushNotificationHandler.MRGSPushNotificationExDelegate
     * @see #setLocalDelegate
     */
    @Nullable
    @Override
    public MRGSPushNotificationHandler.MRGSPushNotificationExDelegate getLocalDelegate() {
        MRGSLog.d(TAG + " getLocalDelegate not supported for Facebook Cloud");
        return null;
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param delegate a {@code Delegate} object to be used for processing local notification
     * @see MRGSPushNotificationHandler.MRGSPushNotificationExDelegate
     * @see #getLocalDelegate
     */
    @Override
    public void setLocalDelegate(@Nullable final MRGSPushNotificationHandler.MRGSPushNotificationExDelegate delegate) {
        MRGSLog.d(TAG + " setLocalDelegate not supported for Facebook Cloud");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @see MRGSPushNotificationHandler.MRGSPushNotificationExGroupDelegate
     * @see #setLocalGroupDelegate
     */
    @Override
    public MRGSPushNotificationHandler.MRGSPushNotificationExGroupDelegate getLocalGroupDelegate() {
        MRGSLog.d(TAG + " getLocalGroupDelegate not supported for Facebook Cloud");
        return null;
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param delegate a {@code Delegate} object to be used for processing push group notification
     * @see MRGSPushNotificationHandler.MRGSPushNotificationExGroupDelegate
     * @see #getLocalGroupDelegate
     */
    @Override
    public void setLocalGroupDelegate(@Nullable final MRGSPushNotificationHandler.MRGSPushNotificationExGroupDelegate delegate) {
        MRGSLog.d(TAG + " setLocalGroupDelegate not supported for Facebook Cloud");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @see MRGSPushNotificationHandler.MRGSPushNotificationExDelegate
     * @see #setRemoteDelegate
     */
    @Override
    public MRGSPushNotificationHandler.MRGSPushNotificationExDelegate getRemoteDelegate() {
        MRGSLog.d(TAG + " getRemoteDelegate not supported for Facebook Cloud");
        return null;
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param delegate a {@code Delegate} object to be used for processing remote notification
     * @see MRGSPushNotificationHandler.MRGSPushNotificationExDelegate
     * @see #getRemoteDelegate
     */
    @Override
    public void setRemoteDelegate(@Nullable final MRGSPushNotificationHandler.MRGSPushNotificationExDelegate delegate) {
        MRGSLog.d(TAG + " setRemoteDelegate not supported for Facebook Cloud");
    }

    /**
     * Always reports notifications as enabled, whatever the identifier.
     */
    @Override
    public boolean isNotificationsEnabled(int identifier) {
        return true;
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     */
    @Override
    public boolean areNotificationsEnabled(@NonNull Context context) {
        return true;
    }

    /**
     * Method for adding local push notification
     *
     * @param localNotification the notification to schedule
     */
    @Override
    public void addLocalPush(@NonNull final MRGSPushNotification localNotification) {
        MRGSLog.function();

        final String title = localNotification.getTitle();
        final String message = localNotification.getMessage();
        // Delay in seconds until delivery: the notification date in seconds minus MRGS.timeUnix().
        // The cast to int truncates, so a very distant date can wrap around and turn negative.
        final int interval = (int) (localNotification.getDate().getTime() / 1000 - MRGS.timeUnix());

        // A date in the past is rejected. A delay of exactly zero is still scheduled.
        if (interval < 0) {
            MRGSLog.error(TAG + " addLocalPush failed, the notification date cannot be less than the current date");
            return;
        }

        final String data = localNotification.getDeveloperPayload().asJsonString();
        // Without a bitmap the notification is not sent, so at least one icon must resolve to a
        // drawable or mipmap resource.
        final Bitmap bitmap = getMedia(MRGService.getAppContext(), localNotification);

        if (bitmap == null) {
            MRGSLog.error(TAG + " addLocalPush failed, push icon null");
            return;
        }

        // Scheduling is asynchronous. The result is only logged, through onCompleted below.
        try {
            MRGSLog.vp(TAG + " bitmap byte count: " + bitmap.getByteCount());
            MRGSLog.d(TAG + " addLocalPush with interval: " + interval);
            AppToUserNotificationSender
                    .scheduleAppToUserNotification(title, message, bitmap, interval, data, this);
        } catch (Throwable ex) {
            MRGSLog.d(TAG + " addLocalPush failed: " + ex);
        }
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param identifier notification id
     * @return always {@code null}
     */
    @Nullable
    @Override
    public MRGSPushNotification getLocalPush(int identifier) {
        return null;
    }

    /**
     * Icon fallback order: the notification's own large icon, then its icon, then the configured
     * large icon, then the configured small icon. The first one that decodes wins.
     */
    private Bitmap getMedia(@NonNull final Context context,
                            @NonNull final MRGSPushNotification notification) {
        Bitmap result = null;

        if (MRGSStringUtils.isNotEmpty(notification.getLargeIcon())) {
            result = getBitmap(context, notification.getLargeIcon());
        }

        if (result == null && MRGSStringUtils.isNotEmpty(notification.getIcon())) {
            result = getBitmap(context, notification.getIcon());
        }

        if (result == null && MRGSStringUtils.isNotEmpty(pushLargeIcon)) {
            result = getBitmap(context, pushLargeIcon);
        }

        if (result == null && MRGSStringUtils.isNotEmpty(pushIcon)) {
            result = getBitmap(context, pushIcon);
        }

        return result;
    }

    /**
     * Returns null when the name matches no resource or the resource cannot be decoded.
     */
    private Bitmap getBitmap(@NonNull final Context context,
                             @NonNull final String icon) {
        Bitmap result = null;
        int id = getImageId(context, icon);
        if (id != 0) {
            result = BitmapFactory.decodeResource(context.getResources(), id);
        }

        return result;
    }

    /**
     * Looks in drawable first, then mipmap. Zero means the name matched no resource.
     */
    private int getImageId(@NonNull Context context, @NonNull String icon) {
        final String pkg = context.getPackageName();
        int id = context.getResources().getIdentifier(icon, "drawable", pkg);
        if (id == 0)
            id = context.getResources().getIdentifier(icon, "mipmap", pkg);

        return id;
    }

    /**
     * Callback for the scheduling request. Errors are only logged and are not reported to callers.
     */
    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() != null) {
            MRGSLog.d(TAG + " addLocalPush error: " + response.getError());
            return;
        }
        MRGSLog.d(TAG + " addLocalPush succeed");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     * <p>
     * Triggers removal of a previously added local notification
     *
     * @param identifier notification id
     */
    @Override
    public void removeLocalPush(int identifier) {
        MRGSLog.d(TAG + " removeLocalPush not supported");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @return {@code MRGSList}
     */
    @NonNull
    @Override
    public MRGSList getAllLocalPushes() {
        return new MRGSList();
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param identifier notification id
     */
    @Override
    public void enableNotifications(int identifier) {
        MRGSLog.d(TAG + " enableNotifications not supported");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param identifier notification id
     */
    @Override
    public void disableNotifications(int identifier) {
        MRGSLog.d(TAG + " disableNotifications not supported");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param context        {@code Context}
     * @param pushNotificationChannel the {@code MRGSPushNotificationChannel} to create
     *                       notification channel
     */
    @Override
    public void createNotificationChannel(@NonNull Context context,
                                          @NonNull MRGSPushNotification.MRGSPushNotificationChannel pushNotificationChannel) {
        MRGSLog.d(TAG + " createNotificationChannel not supported");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param context        {@code Context}
     * @param channelsGroup the {@code MRGSPushNotificationChannelsGroup} to create
     *                      notification channel group
     */
    @Override
    public void createNotificationChannelGroup(@NonNull Context context,
                                               @NonNull MRGSPushNotification.MRGSPushNotificationChannelsGroup channelsGroup) {
        MRGSLog.d(TAG + " createNotificationChannelGroup not supported");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @return {@code List} of {@code MRGSPushNotificationChannel} or empty {@code List}
     * if notification channels are not supported
     */
    @NonNull
    @Override
    public List<MRGSPushNotification.MRGSPushNotificationChannel> getNotificationChannels(@NonNull Context context) {
        return Collections.emptyList();
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @return {@code List} of {@code MRGSPushNotificationChannelsGroup} or empty {@code List}
     * if notification channels are not supported
     */
    @NonNull
    @Override
    public List<MRGSPushNotification.MRGSPushNotificationChannelsGroup> getNotificationChannelGroups(@NonNull Context context) {
        return Collections.emptyList();
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param context     {@code Context}
     * @param channelId to delete notification channel
     */
    @Override
    public void deleteNotificationChannel(@NonNull Context context, @NonNull String channelId) {
        MRGSLog.d(TAG + " deleteNotificationChannel not supported");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param context     {@code Context}
     * @param groupId to delete notification channel group
     */
    @Override
    public void deleteNotificationChannelGroup(@NonNull Context context, @NonNull String groupId) {
        MRGSLog.d(TAG + " deleteNotificationChannelGroup not supported");
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param context     {@code Context}
     * @param channelId to check if notification channel exists or not
     */
    @Override
    public boolean isNotificationChannelExists(@NonNull Context context, @NonNull String channelId) {
        return false;
    }

    /**
     * <p>
     * <b>Not supported by Facebook Cloud Notifications</b>
     *
     * @param context     {@code Context}
     * @param groupId to check if notification channel group exists or not
     */
    @Override
    public boolean isNotificationGroupExists(@NonNull Context context, @NonNull String groupId) {
        return false;
    }

}
