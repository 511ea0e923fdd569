package app.events.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.galnotro.models_library.BaseEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * EventCard's restart block: renders the card again with the same event, tag and action callback
 * (and the caller's changed flags, which R8 dropped).
 */
public final class EventCardWrapper implements Function2<Composer, Integer, Unit> {
    private final BaseEvent event;
    private final String tag;
    private final Function3 onAction;
    private final int changed;

    public EventCardWrapper(BaseEvent event, String tag, Function3 onAction, int changed) {
        this.event = event;
        this.tag = tag;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        EventsScreenKt.EventCard(event, tag, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
