package com.brabevel.core.sensor;

import android.content.Context;

import com.brabevel.core.util.CppSharedPtr;

/**
 * The engine's sensor-data feed: it holds the engine's supplier handle and the context the
 * device's motion sensors are read through.
 */
public class SensorDataSupplierImpl {

    private final CppSharedPtr nativeRef;
    private final Context context;

    public SensorDataSupplierImpl(CppSharedPtr nativeRef, Context context) {
        this.nativeRef = nativeRef;
        this.context = context;
    }

    public CppSharedPtr getNativeRef() {
        return nativeRef;
    }

    public Context getContext() {
        return context;
    }
}
