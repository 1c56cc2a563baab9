/*
 * Checks that EventEnrichment adds device, session, user, app, locale, OS, time and SDK fields to
 * a tracker event and hands back the same event. Robolectric supplies the application context,
 * whose package info is edited so the app version fields have known values. The context and
 * current user are set before any event is enriched, since the checked values come from them.
 */
package ru.pelraro.mrgservice.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import ru.pelraro.mrgservice.MRGS;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSUsers;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.utils.optional.Consumer;

@RunWith(RobolectricTestRunner.class)
public class EventEnrichmentTest {

    @Test
    public void eventGetsDeviceUserAndAppFields() {
        final Context context = RuntimeEnvironment.getApplication();
        // Editing the shadow's package info makes the package manager report version name "2.1"
        // and code 21, which come back as appVersion "2.1" and appBuild "21".
        final PackageInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        info.versionName = "2.1";
        info.versionCode = 21;
        MRGService.setAppContext(context);
        MRGSUsers.instance().setCurrentUserId("u42");

        final MRGSTrackerEvent event = new MRGSTrackerEvent();
        final MRGSMap params = enrich(event).getParams();

        // The exact count makes any added or dropped field fail here, although only ten keys are
        // checked by name below.
        assertEquals(13, params.size());
        assertNotNull(params.get("deviceId"));
        // Enriching a second, separate event must give the same deviceId, so the id stays stable
        // between calls.
        assertEquals(params.get("deviceId"), enrich(new MRGSTrackerEvent()).getParams().get("deviceId"));
        assertNotNull(params.get("sessionId"));
        assertEquals("u42", params.get("userId"));
        assertEquals("2.1", params.get("appVersion"));
        assertEquals("21", params.get("appBuild"));
        assertEquals(Locale.getDefault().getCountry(), params.get("country"));
        assertEquals(Locale.getDefault().getLanguage(), params.get("language"));
        assertEquals(Build.VERSION.RELEASE, params.get("systemVersion"));
        // Allows one second of drift, as the clock may cross a second boundary between enriching
        // and this check; the cast expects eventTime stored as a Long.
        assertTrue(Math.abs(MRGS.timeUnix() - (Long) params.get("eventTime")) <= 1);
        assertEquals("4.13.0:11332", params.get("mrgsSDKVersion"));
        // Enrichment returns the same instance, not a copy.
        assertSame(event, enrich(event));
    }

    /**
     * The one-element array lets the anonymous consumer hand its value out, and the result is read
     * right after enrich returns, so it is null unless the callback ran synchronously.
     */
    private static MRGSTrackerEvent enrich(MRGSTrackerEvent event) {
        final MRGSTrackerEvent[] enriched = new MRGSTrackerEvent[1];
        EventEnrichment.enrich(event, new Consumer<MRGSTrackerEvent>() {
            @Override
            public void accept(MRGSTrackerEvent value) {
                enriched[0] = value;
            }
        });
        return enriched[0];
    }
}
