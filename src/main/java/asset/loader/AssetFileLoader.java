/*
 * Holds what is needed to load a named asset file: an executor for posting results, a callback,
 * the target file and a key picked by Android API level. openStream opens an asset through its
 * file descriptor and reports compressed assets to the callback instead of throwing. postCallback
 * hands a code and value to the executor wrapped in a ResultRunnable.
 */
package asset.loader;

import android.content.res.AssetManager;
import android.os.Build;

import common.ResultRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final Executor executor;
    public final String name;
    public final LoadCallback callback;
    public final File file;
    public final byte[] key;
    public byte[] cachedKey;
    public boolean initialized;
    public CancelSelectionsRunnable[] sections;

    public AssetFileLoader(AssetManager assetManager, executors.ActionFactory executor, LoadCallback loadCallback, String name, File file) {
        this.executor = executor;
        this.callback = loadCallback;
        this.name = name;
        this.file = file;
        byte[] selectedKey = null;
        this.initialized = false;
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 29–30 use one key and 31–34 another; any other level, older or newer, leaves key
        // null.
        if (sdkVersion <= 34) {
            switch (sdkVersion) {
                case 29:
                case 30:
                    selectedKey = ChannelEventListener.KEY_API_29;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    selectedKey = ChannelEventListener.KEY_API_31;
                    break;
            }
        }

        this.key = selectedKey;
        this.cachedKey = null;
    }

    public final FileInputStream openStream(AssetManager assets, String filepath) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = assets.openFd(filepath).createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            // Opening a compressed asset by descriptor fails with a message naming compression;
            // that case, like any other missing file, yields null, while other IOExceptions still
            // propagate.
            if (msg != null && msg.contains("compressed")) {
                callback.onCompressedAsset();
            }
        }
        return fileInputStream;
    }

    public final void postCallback(final int code, final Serializable serializable) {
        executor.execute(new ResultRunnable(this, code, serializable, 3));
    }
}
