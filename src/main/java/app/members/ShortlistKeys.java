/*
 * Holds three static composable lambdas, each with its own fixed key, built around
 * MemberContent.chevronIcon, chevronIconSecondary and shortlistIcon.
 */
package app.members;

import app.ui3.ComposableLambda;

public abstract class ShortlistKeys {
    public static final ComposableLambda shortlistKeyA = new ComposableLambda(-1181738294, MemberContent.chevronIcon, false);
    public static final ComposableLambda shortlistKeyB = new ComposableLambda(-1673762358, MemberContent.chevronIconSecondary, false);
    public static final ComposableLambda shortlistKeyC = new ComposableLambda(-958223120, MemberContent.shortlistIcon, false);
}
