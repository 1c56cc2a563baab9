// Stand-in for the Facebook SDK's GraphResponse: the answer of the daemon and Graph API
// stand-ins, either data or an error.
package com.facebook;

import org.json.JSONArray;

public class GraphResponse {
    private final JSONArray jsonArray;
    private final FacebookRequestError error;

    public GraphResponse(JSONArray jsonArray, FacebookRequestError error) {
        this.jsonArray = jsonArray;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public JSONArray getJSONArray() {
        return jsonArray;
    }
}
