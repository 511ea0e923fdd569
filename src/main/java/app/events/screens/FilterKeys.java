/*
 * Creates six composable lambda singletons once at class load. The first wraps the filters sheet
 * content and the other five wrap the filter section headers in order, each paired with its own
 * fixed key and the same false flag.
 */
package app.events.screens;

import app.ui3.ComposableLambda;

public abstract class FilterKeys {
    public static final ComposableLambda firstKey;
    public static final ComposableLambda secondKey;
    public static final ComposableLambda thirdKey;
    public static final ComposableLambda fourthKey;
    public static final ComposableLambda fifthKey;
    public static final ComposableLambda sixthKey;

    static {
        firstKey = new ComposableLambda(-2026519972, PlaceholderContentRenderer.FILTERS_SHEET_CONTENT, false);
        secondKey = new ComposableLambda(757923817, SectionHeaderRenderer.FIRST_FILTER_SECTION, false);
        thirdKey = new ComposableLambda(-572529885, SectionHeaderRenderer.SECOND_FILTER_SECTION, false);
        fourthKey = new ComposableLambda(-1835655696, SectionHeaderRenderer.THIRD_FILTER_SECTION, false);
        fifthKey = new ComposableLambda(324900849, SectionHeaderRenderer.FOURTH_FILTER_SECTION, false);
        sixthKey = new ComposableLambda(319171297, SectionHeaderRenderer.FIFTH_FILTER_SECTION, false);
    }
}
