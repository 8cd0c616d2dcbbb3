/*
 * Stores each push token it is given under device_id in the private deviceid preferences,
 * replacing the earlier one.
 */
package org.linphone;

import android.content.Context;

import numero.velnovan.MyApplication;

/**
 * The launcher's listener for the push token, run on the main thread: the token is the device id
 * that the balance and login requests send, kept in the "deviceid" preferences as the messaging
 * services keep a renewed one.
 */
public final class PushTokenListener {
    /**
     * Needs MyApplication.appContext to be set; apply() writes to disk in the background.
     */
    public static void onValueReady(String token) {
        MyApplication.appContext.getSharedPreferences("deviceid", Context.MODE_PRIVATE).edit()
                .putString("device_id", token).apply();
    }
}
