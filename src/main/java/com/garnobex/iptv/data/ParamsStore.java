/*
 * Wraps the private params preferences file, which LoginFragmentTest also writes directly.
 */
package com.garnobex.iptv.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Parameters of the provider's requests, kept between starts.
 */
public class ParamsStore {
    private final SharedPreferences preferences;

    public ParamsStore(Context context) {
        preferences = context.getSharedPreferences("params", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk later, but getCode sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getCode() {
        return preferences.getString("code", null);
    }
}
