// Stand-in for the Facebook SDK (core): GraphRequest, here only the "me" request. No Facebook code and no
// network: the answer is built from the account the access token was issued for (system property
// stub.facebook.account): its id, first_name, last_name, email, token_for_business and picture.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    /**
     * object is the answer, or null when the request failed.
     */
    public interface GraphJSONObjectCallback {
        /**
         * Gets only the object; the SDK's GraphJSONObjectCallback.onCompleted also gets a
         * GraphResponse.
         */
        void onCompleted(JSONObject object);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Not read: the answer always has the same fields.
     */
    public void setParameters(Bundle parameters) {
    }

    /**
     * Returns at once; the callback runs later on the main thread.
     */
    public void executeAsync() {
        // Returns nothing; the SDK's executeAsync returns a GraphRequestAsyncTask and sends the
        // request over the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me());
            }
        });
    }

    /**
     * "id", "first_name", "last_name", "email", "token_for_business" (the stand-in account has one id)
     * and "picture" ({"data":{"url":...}}); a part the account does not have is left out.
     */
    private JSONObject me() {
        try {
            return new JSONObject()
                    .put("id", accessToken.userId)
                    .put("first_name", accessToken.firstName)
                    .put("last_name", accessToken.lastName)
                    .put("email", accessToken.email)
                    .put("token_for_business", accessToken.userId)
                    .put("picture", new JSONObject().put("data", new JSONObject().put("url", accessToken.photoUrl)));
        } catch (JSONException e) {
            return null;
        }
    }
}
