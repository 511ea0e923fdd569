/*
 * Maps StoryGroupSize.Small's ordinal to 1 and every other size ordinal to 0, for switching on the
 * size enum.
 */
package peltedor.ui;

import com.appsamurai.peltedor.StoryGroupSize;

public abstract class StoryGroupSizeSwitchMap {
    public static final int[] $SwitchMap$com$appsamurai$peltedor$StoryGroupSize;

    static {
        int[] map = new int[StoryGroupSize.values().length];
        map[StoryGroupSize.Small.ordinal()] = 1;
        $SwitchMap$com$appsamurai$peltedor$StoryGroupSize = map;
    }
}
