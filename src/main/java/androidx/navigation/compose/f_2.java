/*
 * Subclass of c7.c0_2 whose constructor only forwards the given t0_2 unchanged.
 */
package androidx.navigation.compose;

import c7.t0_2;

public final class f_2 extends c7.c0_2 {
    public f_2(t0_2 api) {
        super(api);
    }
}
