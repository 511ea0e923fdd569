/*
 * Turns the result of an offline file-source call into a single Boolean callback: true on success
 * and false on error, with the error message dropped.
 */
package com.brabevel;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.offline.OfflineManager;

import kotlin.jvm.functions.Function1;

public final class OfflineDownloadCallback implements OfflineManager.FileSourceCallback {

    @NonNull
    final Function1 resultCallback;

    public OfflineDownloadCallback(@NonNull Function1 resultCallback) {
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
