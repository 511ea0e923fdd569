/*
 * Table indexed by BaseEvent.Type ordinal holding case numbers for a switch: 1 for Event, 2 for
 * Session, 0 otherwise.
 */
package app.events.screens;

import com.galnotro.models_library.BaseEvent;

public abstract class EventTypeSwitchMap22 {
    public static final int[] $SwitchMap$com$galnotro$models_library$BaseEvent$Type;

    static {
        int[] ordinals = new int[BaseEvent.Type.values().length];
        // Catching NoSuchFieldError keeps a slot at 0 when that constant is missing.
        try {
            ordinals[BaseEvent.Type.Event.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BaseEvent.Type.Session.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnotro$models_library$BaseEvent$Type = ordinals;
    }
}
