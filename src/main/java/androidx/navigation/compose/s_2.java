/*
 * DisposableEffectResult whose dispose is empty, so disposing it changes no state.
 */
package androidx.navigation.compose;

import app.state.DisposableEffectResult;

public final class s_2 implements DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
