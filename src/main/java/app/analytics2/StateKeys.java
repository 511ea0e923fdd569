/*
 * Holds two u0.d_2 values, each built once in the static initializer from a SheetActionsLambda
 * entry, a fixed integer key and a false flag.
 */
package app.analytics2;

public abstract class StateKeys {
    public static final u0.d_2 eventKey;
    public static final u0.d_2 stateKey;

    static {
        SheetActionsLambda sheetActionsLambda = SheetActionsLambda.plainSheet;
        u0.d_2 composableLambda = new u0.d_2(767639430, sheetActionsLambda, false);
        eventKey = composableLambda;
        SheetActionsLambda sheetActionsLambda2 = SheetActionsLambda.channelsSheet;
        u0.d_2 composableLambda2 = new u0.d_2(-2083720780, sheetActionsLambda2, false);
        stateKey = composableLambda2;
    }
}
