/*
 * Pairs each paging direction with its string value and a comparison operator: ASC gives ">", DESC
 * gives "<".
 */
package app.init;

import kotlin.NoWhenBranchMatchedException;

public enum PaginationOrder {
    ASC("ASC"),
    DESC("DESC");
    
    private final String value;

    private PaginationOrder(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Goes through the ordinal table in PaginationOrderMapping; a constant without an entry there
     * would read 0 and throw.
     */
    public final String getPaginationOperator$sendbird_release() {
        int i = PaginationOrderMapping.$SwitchMap$chat$PaginationOrder[ordinal()];
        if (i == 1) {
            return ">";
        }
        if (i == 2) {
            return "<";
        }
        throw new NoWhenBranchMatchedException();
    }
}
