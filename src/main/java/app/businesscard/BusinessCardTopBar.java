package app.businesscard;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The title slot of my business card's top bar (written from businessCardScreen): empty, the
 * screen's own heading names it.
 */
public abstract class BusinessCardTopBar {
    public static final Function2<Composer, Integer, Unit> INSTANCE = (composer, changed) -> {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    };
}
