package com.brabevel;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.offline.OfflineManager;

import gp.c_2;

/**
 * Reduces the file-source callback to a boolean: true on success, false on any error. The error
 * message is discarded.
 */
public final class OfflineDownloadCallback implements OfflineManager.FileSourceCallback {

    @NonNull
    final c_2 resultCallback;

    public OfflineDownloadCallback(@NonNull c_2 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onSuccess() {
        this.resultCallback.invoke(true);
    }

    @Override
    public final void onError(@NonNull String message) {
        this.resultCallback.invoke(false);
    }
}
