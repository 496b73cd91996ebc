// Stand-in for the Facebook SDK (core): GraphRequest, here only the "me" request. No Facebook code and no
// network: the answer is built from the account the access token was issued for (system property
// stub.facebook.account), with only the fields asked for in the "fields" parameter, as the Graph API does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    /**
     * object is the answer, or null when the request failed (the token is not the current one, e.g.
     * after logOut).
     */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns at once; the callback runs later on the main thread.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me());
            }
        });
    }

    /**
     * "id" always; "first_name", "last_name", "token_for_business" (the stand-in account has one id),
     * "email" (only with the email permission) and "picture" ({"data":{"url":...}}) when asked for and
     * known. A field's modifiers ("picture.type(large)") are ignored.
     */
    private JSONObject me() {
        if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
            return null;
        }
        String fields = parameters.getString("fields", "id");
        JSONObject me = new JSONObject();
        try {
            me.put("id", accessToken.userId);
            for (String field : fields.split(",")) {
                String name = field.trim();
                int modifier = name.indexOf('.');
                if (modifier >= 0) {
                    name = name.substring(0, modifier);
                }
                switch (name) {
                    case "first_name":
                        me.put("first_name", accessToken.firstName);
                        break;
                    case "last_name":
                        me.put("last_name", accessToken.lastName);
                        break;
                    case "token_for_business":
                        me.put("token_for_business", accessToken.userId);
                        break;
                    case "email":
                        if (accessToken.permissions.contains("email")) {
                            me.put("email", accessToken.email);
                        }
                        break;
                    case "picture":
                        if (accessToken.photoUrl != null) {
                            me.put("picture", new JSONObject().put("data", new JSONObject().put("url", accessToken.photoUrl)));
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }
}
