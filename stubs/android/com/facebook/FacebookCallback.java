// Stand-in for the Facebook SDK (core): FacebookCallback, the answer to a Facebook login. No Facebook code.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
