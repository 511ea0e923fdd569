package app.members;

import app.ui3.ComposableLambda;

public abstract class FilterKeys {
    /**
     * Built once when the class loads and shared by every user. It wraps
     * SectionContentLambda.ItemContent.
     */
    public static final ComposableLambda filterKey = new ComposableLambda(664425627, SectionContentLambda.ItemContent, false);
}
