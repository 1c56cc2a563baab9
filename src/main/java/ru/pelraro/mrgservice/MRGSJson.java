/*
 * Turns JSON text into the SDK's own containers, so objects become MRGSMap and arrays MRGSList,
 * with toMap and toValue calling each other for nested values. A null input, or text that does not
 * parse as a JSON object, gives null, and the parse error is logged at debug level.
 */
package ru.pelraro.mrgservice;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class MRGSJson {
    private static final String TAG = MRGSJson.class.getSimpleName();

    /**
     * Nested objects become MRGSMap and arrays MRGSList; null when the text is not a JSON object.
     */
    @Nullable
    public static MRGSMap mapWithString(@Nullable String json) {
        if (json == null) {
            return null;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException ex) {
            MRGSLog.d(TAG + " mapWithString failed: " + ex);
            return null;
        }
    }

    private static MRGSMap toMap(JSONObject object) throws JSONException {
        final MRGSMap map = new MRGSMap();
        final Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            final JSONArray array = (JSONArray) value;
            final MRGSList list = new MRGSList();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // JSON null becomes Java null, while strings, numbers and booleans pass through as
        // org.json returns them. For example, {"a":null,"b":[1,{}]} maps a to null and b to a list
        // holding 1 and an empty MRGSMap.
        return value == JSONObject.NULL ? null : value;
    }

    private MRGSJson() {
    }
}
