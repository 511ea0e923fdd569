package app.businesscard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The remember steps that the compiled screens share (written from their call sites): a value
 * stored in the composition's slot, and the coroutine scope of rememberCoroutineScope.
 */
public final class ComposeScopes {
    private ComposeScopes() {
    }

    public static Object remember(Composer composer, Object value) {
        composer.updateRememberedValue(value);
        return value;
    }

    public static CompositionScopedCoroutineScopeCanceller remember(Composer composer) {
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(
                EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
        composer.updateRememberedValue(canceller);
        return canceller;
    }
}
