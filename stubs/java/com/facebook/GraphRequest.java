/*
 * Stand-in for the Facebook SDK's GraphRequest (the SDK and Facebook's servers are not reachable
 * here): executeAsync writes what it would send to the log under the tag "GraphRequest"; no
 * answer comes back.
 */
package com.facebook;

import android.util.Log;

import org.json.JSONObject;

public class GraphRequest {

    /** Nothing answers here, so nothing calls it back. */
    public interface Callback {
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final JSONObject graphObject;

    private GraphRequest(AccessToken accessToken, String graphPath, JSONObject graphObject) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.graphObject = graphObject;
    }

    public static GraphRequest newPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Callback callback) {
        return new GraphRequest(accessToken, graphPath, graphObject);
    }

    /**
     * Returns nothing and sends nothing, whereas the SDK posts the request and returns its running
     * task.
     */
    public void executeAsync() {
        Log.i("GraphRequest", "POST " + graphPath + " " + graphObject + " access_token="
                + (accessToken == null ? null : accessToken.getToken()));
    }
}
