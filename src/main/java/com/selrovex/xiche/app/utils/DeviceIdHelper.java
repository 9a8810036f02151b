package com.selrovex.xiche.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selrovex.xiche.framework.util.PreferenceUtils;

import java.util.UUID;

/**
 * The id of this installation, sent as the device on sign-in and sign-up: a random UUID made on
 * first use and kept in the app preferences.
 */
public class DeviceIdHelper {
    private static final String KEY_DEVICE_UUID = "DEVICE_UUID";

    private final Context context;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    public UUID getDeviceUuid() {
        String uuid = PreferenceUtils.getString(context, KEY_DEVICE_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtils.putPreference(context, KEY_DEVICE_UUID, uuid);
        }
        return UUID.fromString(uuid);
    }
}
