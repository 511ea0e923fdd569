/*
 * Logs each broadcast it receives. It also logs an error when the app holds neither fine nor
 * coarse location permission, and does nothing more.
 */
package com.brabevel.core.receiver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brabevel.core.nativecore.wrappers.Plog;

import androidx.core.content.ContextCompat;

public class BootCompletedIntentReceiver extends PointrBroadcastReceiver {

    private static final String TAG = "BroadcastReceiver";

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        Plog.v("received a trigger.");

        // The error is logged only when both permissions are missing; either fine or coarse alone
        // is enough to skip it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Plog.e("Could not connect to google client, please give location permission to use the location tracking features of the Pointr-sdk");
        }

    }
}
