/*
 * Sends the login request. requestLogin gathers the stored code and the device details into a form
 * body. An RxJava chain then runs post on an I/O thread, parses the JSON status into a Login, and
 * delivers the outcome to the callback on the main thread.
 */
package com.garnobex.iptv.data;

import android.content.Context;

import com.garnobex.iptv.api.callback.ResponseCallback;
import com.garnobex.iptv.models.login.Login;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests to the provider. They run off the main thread and report to their callback on it.
 */
public class ApiClient {
    private final Context context;
    private final ParamsStore paramsStore;

    public ApiClient(Context context, ParamsStore paramsStore) {
        this.context = context;
        this.paramsStore = paramsStore;
    }

    /**
     * POSTs the stored code with the device's MAC, id and language to the login url (the system
     * property login.url overrides it) and hands the parsed Login to the callback. hideLoader and
     * cancelable are the full app's loader options; this part has no loader.
     */
    public void requestLogin(boolean hideLoader, boolean cancelable, final ResponseCallback callback) {
        final DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        // Read on every call, so a test can redirect logins by setting the property before
        // connecting.
        final String url = System.getProperty("login.url", deviceInfo.loginUrl);
        // Every value is form-encoded, so an & or a space inside a value cannot split or break the
        // body.
        final String body = "code=" + encode(paramsStore.getCode())
                + "&mac=" + encode(deviceInfo.getEthMacAddress())
                + "&device_id=" + encode(deviceInfo.getDeviceId())
                + "&lang=" + encode(deviceInfo.getLanguage());
        // onStart runs synchronously on the calling thread, before the request is scheduled.
        callback.onStart();
        // A refused connection, a timeout, an HTTP error status or a response without a string
        // status field throws inside the callable and reaches onError instead of onSuccess;
        // onComplete follows only a success.
        Observable.fromCallable(() -> new Login(new JSONObject(post(url, body)).getString("status")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError, callback::onComplete);
    }

    private static String encode(String value) {
        try {
            // The checked exception is declared by the API, but UTF-8 is always supported, so the
            // catch does not run in practice.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading each give up after 10 seconds, so a silent server fails the
            // login rather than hanging it.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) response.write(buffer, 0, n);
            }
            return response.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
