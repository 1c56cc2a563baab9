/*
 * Tests the Facebook cloud notification center. It checks where the icons come from and that
 * building the center starts push messaging with the cloud user as token. It also checks how
 * addLocalPush turns a notification into a scheduled app-to-user notification. Each test signs in
 * user 1001 and clears the sender's scheduled list, which the tests read directly to see what was
 * sent.
 */
package ru.pelraro.mrgservice.internal.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.facebook.gamingservices.cloudgaming.AppToUserNotificationSender;
import com.facebook.gamingservices.cloudgaming.CloudGameLoginHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSPushNotification;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.internal.MRGSPushMessaging;
import ru.pelraro.mrgservice.utils.optional.Consumer;

@RunWith(RobolectricTestRunner.class)
public class FacebookNotificationCenterTest {
    private static final String ICON = "android:drawable/sym_def_app_icon";
    private static final String MANIFEST_ICON = "android:drawable/btn_star";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Taken once and cleared before each test, so it must be the sender's own live list for the
     * checks to see new entries.
     */
    private final List<AppToUserNotificationSender.Scheduled> scheduled = AppToUserNotificationSender.getScheduled();

    @Before
    public void signIn() {
        MRGService.setAppContext(context);
        CloudGameLoginHandler.setCloudUser("1001");
        scheduled.clear();
    }

    @Test
    public void iconsComeFromManifestThenOptionAndPushStarts() {
        // Without manifest metadata, the pushIcon option supplies both the small and the large
        // icon.
        final FacebookNotificationCenter center = new FacebookNotificationCenter(options(ICON));
        assertEquals(ICON, center.getPushIcon());
        assertEquals(ICON, center.getPushLargeIcon());
        final String[] token = new String[1];
        // No init or initialize call comes first, so building the center must itself have set up
        // push messaging for the cloud user.
        MRGSPushMessaging.getInstance().getToken(new Consumer<String>() {
            @Override
            public void accept(String value) {
                token[0] = value;
            }
        });
        assertEquals("1001", token[0]);

        // Robolectric's shadow package manager lets the test put metadata into the app's manifest
        // info, and a manifest icon then wins over the option.
        final ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("ru.pelraro.mrgservice.notifications.small_notification_icon", MANIFEST_ICON);
        assertEquals(MANIFEST_ICON, new FacebookNotificationCenter(options(ICON)).getPushIcon());
    }

    @Test
    public void localPushIsScheduledWithItsDelayInSeconds() {
        final MRGSPushNotification notification = notification(60);
        // Expected to arrive at the sender as the JSON text {"level":3}.
        notification.setDeveloperPayload(new MRGSMap("level", 3));

        new FacebookNotificationCenter(options(ICON)).addLocalPush(notification);

        assertEquals(1, scheduled.size());
        final AppToUserNotificationSender.Scheduled sent = scheduled.get(0);
        assertEquals("Title", sent.title);
        assertEquals("Message", sent.body);
        // The interval counts whole seconds until the date. A date made 60 s ahead may lose up to
        // a second before scheduling, hence the 59 to 60 window.
        assertTrue(sent.timeInterval + " s", sent.timeInterval >= 59 && sent.timeInterval <= 60);
        assertEquals("{\"level\":3}", sent.payload);
    }

    @Test
    public void ownIconThatNamesNoResourceFallsBackToTheConfiguredOne() {
        final MRGSPushNotification notification = notification(60);
        // "no_such_icon" names no drawable, so the center falls back to the option icon, and the
        // check compares the decoded bitmap of that resource.
        notification.setIcon("no_such_icon");

        new FacebookNotificationCenter(options(ICON)).addLocalPush(notification);

        // getIdentifier resolves the "package:type/name" string to a resource id.
        final int id = context.getResources().getIdentifier(ICON, "drawable", context.getPackageName());
        assertTrue(scheduled.get(0).media.sameAs(BitmapFactory.decodeResource(context.getResources(), id)));
    }

    @Test
    public void pastDateOrNoDecodableIconSchedulesNothing() {
        // A date 60 s in the past, and an option icon that names no drawable, each leave nothing
        // scheduled.
        new FacebookNotificationCenter(options(ICON)).addLocalPush(notification(-60));
        new FacebookNotificationCenter(options("no_such_icon")).addLocalPush(notification(60));

        assertEquals(0, scheduled.size());
    }

    private static Bundle options(String pushIcon) {
        final Bundle options = new Bundle();
        options.putString("billing", "facebook-cloud");
        options.putString("pushIcon", pushIcon);
        return options;
    }

    private static MRGSPushNotification notification(int secondsAhead) {
        // The multiplication runs in long arithmetic, and negative values give past dates, so -60
        // means one minute ago.
        return new MRGSPushNotification("Title", "Message",
                new Date(System.currentTimeMillis() + secondsAhead * 1000L));
    }
}
