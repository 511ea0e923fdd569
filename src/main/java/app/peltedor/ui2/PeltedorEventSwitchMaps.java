/*
 * Fixed lookup tables from enum ordinals to case numbers. PeltedorEvent maps StoryProductUpdated,
 * StoryProductAdded and StoryProductRemoved to 1 to 3. PlayMode maps StoryGroup, Story and Default
 * to 1 to 3.
 */
package app.peltedor.ui2;

import com.appsamurai.peltedor.PlayMode;
import com.appsamurai.peltedor.analytics.PeltedorEvent;

public abstract class PeltedorEventSwitchMaps {
    // Map enum ordinals to switch case labels
    public static final int[] $SwitchMap$com$appsamurai$peltedor$analytics$PeltedorEvent;
    public static final int[] $SwitchMap$com$appsamurai$peltedor$PlayMode;

    static {
        // Entries left unassigned stay 0, which matches no case label; any PeltedorEvent other
        // than the three listed maps to 0.
        int[] eventMapping = new int[PeltedorEvent.values().length];
        eventMapping[PeltedorEvent.StoryProductUpdated.ordinal()] = 1;
        eventMapping[PeltedorEvent.StoryProductAdded.ordinal()] = 2;
        eventMapping[PeltedorEvent.StoryProductRemoved.ordinal()] = 3;
        $SwitchMap$com$appsamurai$peltedor$analytics$PeltedorEvent = eventMapping;
        int[] playModeMapping = new int[PlayMode.values().length];
        playModeMapping[PlayMode.StoryGroup.ordinal()] = 1;
        playModeMapping[PlayMode.Story.ordinal()] = 2;
        playModeMapping[PlayMode.Default.ordinal()] = 3;
        $SwitchMap$com$appsamurai$peltedor$PlayMode = playModeMapping;
    }
}
