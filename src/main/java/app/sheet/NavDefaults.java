/*
 * Holds one shared composable lambda, built once when the class initializes from the
 * ProgrammeScreenContent singleton, with a fixed group key and false.
 */
package app.sheet;

import app.ui3.ComposableLambda;

public abstract class NavDefaults {

    public static final ComposableLambda defaultEntry;

    static {
        ProgrammeScreenContent content = ProgrammeScreenContent.INSTANCE;
        defaultEntry = new ComposableLambda(
                1601131884,           // Compose group key
                content,
                false
        );
    }
}
