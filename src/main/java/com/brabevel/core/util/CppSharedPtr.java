package com.brabevel.core.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Handle to an object owned by the native engine. Kotlin and Java code only pass it back to the
 * engine's native methods; the engine alone creates handles and reads what they point at. Each
 * handle carries a process-unique address that {@link #get()} returns, for hashing.
 */
public final class CppSharedPtr {
    private static final AtomicLong nextAddress = new AtomicLong(1);

    private final Object target;
    private final long address;

    public CppSharedPtr(Object target) {
        this.target = target;
        this.address = nextAddress.getAndIncrement();
    }

    public Object getTarget() {
        return target;
    }

    /** The handle's address; two handles to the same engine object may differ. */
    public long get() {
        return address;
    }
}
