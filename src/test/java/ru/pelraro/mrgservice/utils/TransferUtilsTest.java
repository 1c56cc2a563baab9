/*
 * Checks how TransferUtils.toMRGSMap turns an HttpRequest into a map under "params": a "GET" map
 * with an "action" and the query pairs, and a "POST" map from the body. The body is parsed only
 * when it is JSON.
 */
package ru.pelraro.mrgservice.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.internal.api.HttpRequest;
import ru.pelraro.mrgservice.internal.api.MediaType;

@RunWith(RobolectricTestRunner.class)
public class TransferUtilsTest {
    /**
     * The query has a key without "=" ("flag") and one with an empty value ("c="); both are
     * expected to map to "".
     */
    private static final String URL_TEXT = "https://example.test/api/v1/login?a=1&b=2&flag&c=";

    @Test
    public void queryGoesToGetAndJsonBodyToPost() throws Exception {
        final MRGSMap map = TransferUtils.toMRGSMap(new HttpRequest(new URL(URL_TEXT),
                new HttpRequest.Body(MediaType.APPLICATION_JSON, "{\"x\":1}")));

        // "login", the last segment of the URL path, is expected as the action.
        final MRGSMap get = new MRGSMap("action", "login");
        get.put("a", "1");
        get.put("b", "2");
        get.put("flag", "");
        get.put("c", "");
        final MRGSMap body = new MRGSMap("GET", get);
        // The JSON body {"x":1} is expected as a map holding the number 1, not the text.
        body.put("POST", new MRGSMap("x", 1));
        assertEquals(new MRGSMap("params", body), map);
    }

    @Test
    public void otherMediaTypeOrNoBodyGivesEmptyPost() throws Exception {
        final HttpRequest form = new HttpRequest(new URL(URL_TEXT),
                new HttpRequest.Body(MediaType.APPLICATION_FORM_URLENCODED, "{\"x\":1}"));
        final HttpRequest none = new HttpRequest(new URL(URL_TEXT), null);

        // A form-encoded body holding JSON text and a missing body both give an empty POST map.
        assertEquals(new MRGSMap(), post(TransferUtils.toMRGSMap(form)));
        assertEquals(new MRGSMap(), post(TransferUtils.toMRGSMap(none)));
    }

    private static Object post(MRGSMap map) {
        return ((MRGSMap) map.get("params")).get("POST");
    }
}
