/*
 * In ApiClient.requestLogin, onStart comes first, then onSuccess and onComplete, or onError alone.
 */
package com.garnobex.iptv.api.callback;

/**
 * Steps of a request to the provider, called on the main thread.
 */
public interface ResponseCallback {
    void onStart();

    void onSuccess(Object response);

    void onError(Throwable throwable);

    void onComplete();
}
