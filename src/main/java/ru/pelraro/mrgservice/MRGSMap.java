/*
 * Untyped HashMap that turns itself into JSON text. The two-argument constructor builds a
 * one-entry map, so ("level", 3) gives {"level":3}.
 */
package ru.pelraro.mrgservice;

import org.json.JSONObject;

import java.util.HashMap;

public class MRGSMap extends HashMap<Object, Object> {

    public MRGSMap() {
    }

    public MRGSMap(Object key, Object value) {
        put(key, value);
    }

    public String asJsonString() {
        return new JSONObject(this).toString();
    }
}
