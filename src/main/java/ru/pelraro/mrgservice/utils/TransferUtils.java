/*
 * Converts an HttpRequest into a nested MRGSMap. The last path segment becomes "action", and query
 * parameters are merged beside it under "GET". A JSON body is parsed under "POST", and the whole
 * result is wrapped under a single "params" key. Non-JSON, missing or unreadable bodies yield an
 * empty map instead of an error.
 */
package ru.pelraro.mrgservice.utils;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Map;

import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.internal.api.HttpRequest;
import ru.pelraro.mrgservice.internal.api.MediaType;

public final class TransferUtils {
    private static final String KEY_ACTION = "action";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_GET = "GET";
    private static final String KEY_POST = "POST";

    /**
     * Example: a request to /api/login?a=1 gives {params: {GET: {action: login, a: 1}, POST:
     * {...}}}. A query key named "action" replaces the path-derived value, because putAll runs
     * after the put.
     */
    public static MRGSMap toMRGSMap(HttpRequest req) {
        final MRGSMap params = new MRGSMap();
        params.put(KEY_ACTION, retrieveAction(req.url()));
        params.putAll(retrieveQuery(req.url()));

        final MRGSMap body = new MRGSMap();
        body.put(KEY_GET, params);
        body.put(KEY_POST, retrieveBody(req));
        return new MRGSMap(KEY_PARAMS, body);
    }

    private static String retrieveAction(URL url) {
        final String[] segments = url.getPath().split("/");
        // split drops trailing empty strings, so "/a/b/" gives "b". A path of "/" splits to an
        // empty array and "" splits to [""], and both give "".
        return segments.length > 0 ? segments[segments.length - 1] : "";
    }

    private static Map<Object, Object> retrieveQuery(URL url) {
        final Map<Object, Object> query = new MRGSMap();
        // Keys and values are stored exactly as they appear in the URL, with no percent-decoding.
        final String queryString = url.getQuery();
        if (MRGSStringUtils.isNotEmpty(queryString)) {
            final String[] params = queryString.split("&");
            for (String param : params) {
                // A bare key like "flag" or "c=" gets an empty value, and a later duplicate key
                // overwrites an earlier one.
                final String[] pair = param.split("=", 2);
                query.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        return query;
    }

    private static MRGSMap retrieveBody(HttpRequest req) {
        final HttpRequest.Body body = req.body();
        if (body == null) {
            return new MRGSMap();
        }

        final MediaType mediaType = body.contentType();
        // The check compares references, so only the exact APPLICATION_JSON constant is parsed.
        if (mediaType != MediaType.APPLICATION_JSON) {
            return new MRGSMap();
        }

        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            body.writeTo(bos);
            final MRGSMap map = MRGSJson.mapWithString(bos.toString("utf-8"));
            // If parsing yields null, an empty map is used so the POST entry is never null.
            return map == null ? new MRGSMap() : map;
        } catch (Exception ignored) {
            MRGSStreamUtils.closeSilently(bos);
            return new MRGSMap();
        }
    }

    private TransferUtils() {
    }
}
