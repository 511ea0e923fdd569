package app.businesscard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.ComposeCalls;

import com.galnotro.forumevents.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Slot contents of the cards list, written from their user (BusinessCardsLambda): the label of the
 * button that opens the exchange sheet.
 */
public abstract class ComposableSingletonsBusinessCardsScreen {
    public static final Function2<Composer, Integer, Unit> fabContent = (composer, changed) -> {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Text in white; every other parameter at its default.
            ComposeCalls.text(StringResources_androidKt.stringResource(R.string.exchange_business_cards, composer, 0), null,
                    0xFFFFFFFF00000000L, 0F, null, null, null, 0F, null, null, 0F, 0, false, 0, 0, null, null,
                    0x1FFFA, composer, 0, 0);
        }
        return Unit.INSTANCE;
    };
}
