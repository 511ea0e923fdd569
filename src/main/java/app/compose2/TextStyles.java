/*
 * Creates two shared q3_2 values at class load, one wrapping BackgroundSwitchMapHolder.selected
 * and one wrapping unselected. The class holds nothing else.
 */
package app.compose2;

import app.state.q3_2;

public abstract class TextStyles {
    public static final q3_2 selectedTextStyle;
    public static final q3_2 unselectedTextStyle;

    static {
        BackgroundSwitchMapHolder selected = BackgroundSwitchMapHolder.selected;
        selectedTextStyle = new q3_2(selected);
        BackgroundSwitchMapHolder unselected = BackgroundSwitchMapHolder.unselected;
        unselectedTextStyle = new q3_2(unselected);
    }
}
