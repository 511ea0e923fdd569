/*
 * Builds an ordinal-to-case table once at class load: ASC maps to 1, DESC to 2.
 */
package app.init;

public abstract class PaginationOrderMapping {
    public static final int[] $SwitchMap$chat$PaginationOrder;

    static {
        int[] iArr = new int[PaginationOrder.values().length];
        iArr[PaginationOrder.ASC.ordinal()] = 1;
        iArr[PaginationOrder.DESC.ordinal()] = 2;
        $SwitchMap$chat$PaginationOrder = iArr;
    }
}
