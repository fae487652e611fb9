package com.teltebex.lili;

import android.content.Context;

import com.google.gson.Gson;
import com.teltebex.lili.bean.data.BaseData;

/**
 * Base data kept on the device: each key holds a value and the time it was last changed.
 */
public class DataStore {

    private final Context context;

    public DataStore(Context context) {
        this.context = context;
    }

    /**
     * The stored data, or one with no value when the key has none.
     */
    public BaseData getData(String key) {
        String json = context.getSharedPreferences("datastore", Context.MODE_PRIVATE).getString(key, "{}");
        return new Gson().fromJson(json, BaseData.class);
    }
}
