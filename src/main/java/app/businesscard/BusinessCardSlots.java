package app.businesscard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.ComposeCalls;

import com.galnotro.forumevents.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Slot contents of the business card screens, written from their users: the hint of the notes
 * field in a card's detail.
 */
public abstract class BusinessCardSlots {
    public static final Function2<Composer, Integer, Unit> notesHintSlot = (composer, changed) -> {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Text with the theme's secondary text colour; every other parameter at its default.
            ComposeCalls.text(StringResources_androidKt.stringResource(R.string.notes_hint, composer, 0), null,
                    0xFF5C5E6300000000L, 0F, null, null, null, 0F, null, null, 0F, 0, false, 0, 0, null, null,
                    0x1FFFA, composer, 0, 0);
        }
        return Unit.INSTANCE;
    };
}
