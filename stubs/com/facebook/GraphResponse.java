// Stand-in for the Facebook SDK's GraphResponse: the error (b) or the JSON body (d) of a request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final Object error;
    private final JSONObject json;

    public GraphResponse(Object error, JSONObject json) {
        this.error = error;
        this.json = json;
    }

    public Object b() {
        return error;
    }

    public JSONObject d() {
        return json;
    }
}
