// Stand-in for the Facebook SDK's Cloud Games billing, playing the daemon: the Cloud Games daemon
// and Facebook's billing are not here. It answers from the game's catalog (set by the example or a
// test) and from the user's owned purchases, which stay empty (unpaid) unless a test sets them.
package com.facebook.gamingservices.cloudgaming;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class InAppPurchaseLibrary {
    public static final int NOT_IN_CLOUD_ERROR_CODE = 1;
    public static final String NOT_IN_CLOUD_ERROR_MESSAGE = "No signed-in cloud user";

    private static JSONArray catalog = new JSONArray();
    private static JSONArray purchases = new JSONArray();

    public static synchronized void setCatalog(JSONArray products) {
        catalog = products;
    }

    public static synchronized void setPurchases(JSONArray ownedPurchases) {
        purchases = ownedPurchases;
    }

    public static void getCatalog(Context context, JSONObject parameters, DaemonRequest.Callback callback) {
        // Calls back at once and ignores parameters; the SDK answers later from the daemon.
        callback.onCompleted(answer(catalog));
    }

    public static void getPurchases(Context context, JSONObject parameters, DaemonRequest.Callback callback) {
        callback.onCompleted(answer(purchases));
    }

    private static synchronized GraphResponse answer(JSONArray data) {
        if (AccessToken.getCurrentAccessToken() == null) {
            return new GraphResponse(null,
                    new FacebookRequestError(NOT_IN_CLOUD_ERROR_CODE, NOT_IN_CLOUD_ERROR_MESSAGE));
        }
        return new GraphResponse(data, null);
    }
}
