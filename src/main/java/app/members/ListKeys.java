/*
 * Holds one static composable lambda with a fixed key around MemberContent.memberIdSelector.
 */
package app.members;

import app.ui3.ComposableLambda;

public abstract class ListKeys {
    public static final ComposableLambda listKey = new ComposableLambda(-868959729, MemberContent.memberIdSelector, false);
}
