package com.google.android.gms.internal.measurement;

/**
 * An R8 bag of shared statics (not Play Services), written from its caller
 * (app.theme.CustomTypography's hashCode): only the member called.
 */
public final class g6_2 {
    private g6_2() {
    }

    /** Folds one value into a running hash: (value's hash + hash) * multiplier. */
    public static int f(Object value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
