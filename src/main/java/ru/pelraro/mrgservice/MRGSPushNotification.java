/*
 * Holds one local notification. Title, message and date are fixed at construction, while the icon
 * names can change later. The payload starts as an empty MRGSMap, so callers can add entries
 * without setting one first. The getters hand out the stored Date and map themselves, so changes
 * made through them alter this notification.
 */
package ru.pelraro.mrgservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

/**
 * A local notification: shown at its date with its title, message, icons and payload.
 */
public class MRGSPushNotification {
    private final String title;
    private final String message;
    private final Date date;
    private String icon;
    private String largeIcon;
    private MRGSMap developerPayload = new MRGSMap();

    public MRGSPushNotification(@NonNull String title, @NonNull String message, @NonNull Date date) {
        this.title = title;
        this.message = message;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    @Nullable
    public String getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(@Nullable String largeIcon) {
        this.largeIcon = largeIcon;
    }

    @NonNull
    public MRGSMap getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(@NonNull MRGSMap developerPayload) {
        this.developerPayload = developerPayload;
    }

    /**
     * These carry no data here and only name the argument types of MRGSNotificationCenter's
     * channel methods.
     */
    public static class MRGSPushNotificationChannel {
    }

    public static class MRGSPushNotificationChannelsGroup {
    }
}
