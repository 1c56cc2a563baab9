/*
 * Sets out what a push backend gives the SDK: icon names for notifications, delegates for local,
 * grouped and remote events, and per-identifier enabling. It also schedules, looks up and removes
 * local pushes. Channel and channel-group methods take the caller's Context and create, list,
 * check or delete them by id.
 */
package ru.pelraro.mrgservice;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Local and remote notifications of one push backend.
 */
public interface MRGSNotificationCenter {

    /**
     * Icon values are resource names; the tests pass strings such as
     * android:drawable/sym_def_app_icon and look them up as drawables.
     */
    @NonNull
    String getPushIcon();

    @NonNull
    String getPushLargeIcon();

    @Nullable
    MRGSPushNotificationHandler.MRGSPushNotificationExDelegate getLocalDelegate();

    void setLocalDelegate(@Nullable MRGSPushNotificationHandler.MRGSPushNotificationExDelegate delegate);

    MRGSPushNotificationHandler.MRGSPushNotificationExGroupDelegate getLocalGroupDelegate();

    void setLocalGroupDelegate(@Nullable MRGSPushNotificationHandler.MRGSPushNotificationExGroupDelegate delegate);

    MRGSPushNotificationHandler.MRGSPushNotificationExDelegate getRemoteDelegate();

    void setRemoteDelegate(@Nullable MRGSPushNotificationHandler.MRGSPushNotificationExDelegate delegate);

    boolean isNotificationsEnabled(int identifier);

    boolean areNotificationsEnabled(@NonNull Context context);

    void addLocalPush(@NonNull MRGSPushNotification localNotification);

    @Nullable
    MRGSPushNotification getLocalPush(int identifier);

    void removeLocalPush(int identifier);

    /**
     * The result is an MRGSList, so its elements are untyped and callers must cast them.
     */
    @NonNull
    MRGSList getAllLocalPushes();

    void enableNotifications(int identifier);

    void disableNotifications(int identifier);

    void createNotificationChannel(@NonNull Context context,
                                   @NonNull MRGSPushNotification.MRGSPushNotificationChannel pushNotificationChannel);

    void createNotificationChannelGroup(@NonNull Context context,
                                        @NonNull MRGSPushNotification.MRGSPushNotificationChannelsGroup channelsGroup);

    @NonNull
    List<MRGSPushNotification.MRGSPushNotificationChannel> getNotificationChannels(@NonNull Context context);

    @NonNull
    List<MRGSPushNotification.MRGSPushNotificationChannelsGroup> getNotificationChannelGroups(@NonNull Context context);

    void deleteNotificationChannel(@NonNull Context context, @NonNull String channelId);

    void deleteNotificationChannelGroup(@NonNull Context context, @NonNull String groupId);

    boolean isNotificationChannelExists(@NonNull Context context, @NonNull String channelId);

    boolean isNotificationGroupExists(@NonNull Context context, @NonNull String groupId);
}
