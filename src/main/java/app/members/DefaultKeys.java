package app.members;

import app.ui3.ComposableLambda;

public abstract class DefaultKeys {
    /**
     * Built once when the class loads and shared by every user. It wraps
     * SectionContentLambda.StandardSection.
     */
    public static final ComposableLambda defaultKey = new ComposableLambda(-896030159, SectionContentLambda.StandardSection, false);
}
