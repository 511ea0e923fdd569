/*
 * Maps each BaseEvent.Type ordinal to a switch case number: Event gives 1, Session gives 2, any
 * other type 0.
 */
package app.events.screens;

import com.galnotro.models_library.BaseEvent;

public abstract class EventTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$galnotro$models_library$BaseEvent$Type;

    static {
        int[] ordinals = new int[BaseEvent.Type.values().length];
        // A constant absent at runtime leaves its slot at 0 instead of failing class setup.
        try {
            ordinals[BaseEvent.Type.Event.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BaseEvent.Type.Session.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnotro$models_library$BaseEvent$Type = ordinals;
    }
}
