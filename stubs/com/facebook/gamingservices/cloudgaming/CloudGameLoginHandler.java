// Stand-in for the Facebook SDK's Cloud Games sign-in: the Cloud Games daemon is not here. The
// example or a test names the cloud session's user with setCloudUser; init then signs that user in.
package com.facebook.gamingservices.cloudgaming;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CloudGameLoginHandler {
    private static final long TOKEN_LIFETIME_MILLIS = TimeUnit.HOURS.toMillis(1);

    private static String cloudUserId;
    private static boolean runningInCloud;

    /**
     * Starts a new cloud session for the user, or none for null; nobody is signed in until init.
     */
    public static synchronized void setCloudUser(String userId) {
        cloudUserId = userId;
        runningInCloud = false;
        AccessToken.setCurrentAccessToken(null);
    }

    public static synchronized boolean isRunningInCloud() {
        return runningInCloud;
    }

    /**
     * Without a cloud user this throws at once, where the real handler waits out its timeout.
     */
    public static synchronized AccessToken init(Context context, int timeoutSeconds) {
        if (cloudUserId == null) {
            throw new FacebookException("Not running in a cloud session");
        }
        final AccessToken token = new AccessToken(cloudUserId,
                new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS));
        AccessToken.setCurrentAccessToken(token);
        runningInCloud = true;
        return token;
    }
}
