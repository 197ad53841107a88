// Stand-in for the Facebook SDK's GraphResponse: the error (getError) or the JSON body (getJSONObject) of a request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final Object error;
    private final JSONObject json;

    public GraphResponse(Object error, JSONObject json) {
        this.error = error;
        this.json = json;
    }

    public Object getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
