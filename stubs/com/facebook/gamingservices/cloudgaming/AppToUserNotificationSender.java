// Stand-in for the Facebook SDK's app-to-user notifications, playing the Graph API: Facebook's
// servers are not here, so the scheduled notifications are kept in a list that a test can read.
package com.facebook.gamingservices.cloudgaming;

import android.graphics.Bitmap;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.List;

public class AppToUserNotificationSender {
    public static final int NO_ACCESS_TOKEN_ERROR_CODE = 2;

    private static final List<Scheduled> SCHEDULED = new ArrayList<>();

    public static void scheduleAppToUserNotification(String title, String body, Bitmap media,
                                                     int timeInterval, String payload,
                                                     GraphRequest.Callback callback) {
        if (AccessToken.getCurrentAccessToken() == null) {
            callback.onCompleted(new GraphResponse(null,
                    new FacebookRequestError(NO_ACCESS_TOKEN_ERROR_CODE, "No current access token")));
            return;
        }
        synchronized (SCHEDULED) {
            SCHEDULED.add(new Scheduled(title, body, media, timeInterval, payload));
        }
        // Answers success at once, on the caller's thread; the SDK calls back only after its Graph
        // API request completes.
        callback.onCompleted(new GraphResponse(null, null));
    }

    /**
     * The notifications scheduled so far; a test may clear it.
     */
    public static List<Scheduled> getScheduled() {
        return SCHEDULED;
    }

    public static final class Scheduled {
        public final String title;
        public final String body;
        public final Bitmap media;
        public final int timeInterval;
        public final String payload;

        Scheduled(String title, String body, Bitmap media, int timeInterval, String payload) {
            this.title = title;
            this.body = body;
            this.media = media;
            this.timeInterval = timeInterval;
            this.payload = payload;
        }
    }
}
