package com.brabevel.core.util;

/**
 * Handle to an object owned by the native engine. Kotlin and Java code only pass it back to the
 * engine's native methods; the engine alone creates handles and reads what they point at.
 */
public final class CppSharedPtr {
    private final Object target;

    public CppSharedPtr(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
