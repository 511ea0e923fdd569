/*
 * Fixed lookup table from PeltedorLayoutDirection ordinals to case numbers: LTR gives 1 and RTL
 * gives 2, and any other constant keeps the default 0.
 */
package app.peltedor.ui2;

import com.appsamurai.peltedor.PeltedorLayoutDirection;

public abstract class LayoutDirectionSwitchMap {
    // Maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$com$appsamurai$peltedor$PeltedorLayoutDirection;

    static {
        int[] mapping = new int[PeltedorLayoutDirection.values().length];
        mapping[PeltedorLayoutDirection.LTR.ordinal()] = 1;
        mapping[PeltedorLayoutDirection.RTL.ordinal()] = 2;
        $SwitchMap$com$appsamurai$peltedor$PeltedorLayoutDirection = mapping;
    }
}
