/*
 * Wraps an integer selector in a Callable: id 0 makes call return CameraRegistry.tickCamera()'s
 * result, and any other id returns VoidResult.INSTANCE.
 */
package com.brabevel;

import java.util.concurrent.Callable;

import app.init.ChatInitializer;
import lifecycle.ErrorLog;
import common.VoidResult;

public final class SwitchCallable implements Callable {
    /**
     * Fixed at construction, so a given instance takes the same branch on every call.
     */
    public final int id;

    public SwitchCallable(int id) {
        this.id = id;
    }

    // Runs the task selected by the id given at construction.
    @Override
    public final Object call() {
        switch (this.id) {
            case 0:
                return CameraRegistry.tickCamera();
            default:
                ErrorLog errorLog = ChatInitializer.lifecycleCallbacks;
                return VoidResult.INSTANCE;
        }
    }
}
