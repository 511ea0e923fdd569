/*
 * Holds one static composable lambda with a fixed key around SubcomposeImageContent.imageBlank.
 */
package app.members;

import app.ui3.ComposableLambda;

public abstract class SortKeys {
    public static final ComposableLambda sortKey = new ComposableLambda(55088854, SubcomposeImageContent.imageBlank, false);
}
