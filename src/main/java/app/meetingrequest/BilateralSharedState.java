/*
 * Holds one static value, built once when this class loads.
 */
package app.meetingrequest;

public abstract class BilateralSharedState {
    public static final u0.d_2 sharedState = new u0.d_2(727597409, ProgressItemLambda.INSTANCE, false);
}
