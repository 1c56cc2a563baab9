/*
 * Checks which push token MRGSPushMessaging hands out for each "billing" option. No option picks
 * the Google path, whose token repeats across calls. "huawei" returns the HMS instance token, and
 * "facebook-cloud" returns the signed-in cloud user id or null. Each check runs init and
 * initialize again, then reads the token through the callback.
 */
package ru.pelraro.mrgservice.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import com.facebook.gamingservices.cloudgaming.CloudGameLoginHandler;
import com.huawei.hms.aaid.HmsInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.mrgservice.utils.optional.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MRGSPushMessagingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void noOptionsPicksGoogleWithAStableToken() {
        final String first = token(null);

        assertNotNull(first);
        assertEquals(first, token(null));
    }

    @Test
    public void huaweiGivesTheHmsToken() {
        assertEquals(HmsInstanceId.getInstance(context).getToken(), token("huawei"));
    }

    @Test
    public void facebookCloudGivesTheSignedInUserIdOrNull() {
        CloudGameLoginHandler.setCloudUser("1001");
        assertEquals("1001", token("facebook-cloud"));

        CloudGameLoginHandler.setCloudUser(null);
        assertNull(token("facebook-cloud"));
    }

    /**
     * A null billing leaves options null rather than an empty Bundle, so the default path is the
     * one tested.
     */
    private String token(String billing) {
        Bundle options = null;
        if (billing != null) {
            options = new Bundle();
            options.putString("billing", billing);
        }
        MRGSPushMessaging.init(options);
        MRGSPushMessaging.getInstance().initialize(context);
        // A one-element array lets the anonymous callback store the value; it is read right after
        // getToken, so the callback must run before getToken returns.
        final String[] token = new String[1];
        MRGSPushMessaging.getInstance().getToken(new Consumer<String>() {
            @Override
            public void accept(String value) {
                token[0] = value;
            }
        });
        return token[0];
    }
}
