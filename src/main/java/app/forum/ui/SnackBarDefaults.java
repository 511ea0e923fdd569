/*
 * Two shared u0.d_2 values, each built once during class loading from a SheetContentLambda
 * instance, a fixed integer and false, and read through the public static fields.
 */
package app.forum.ui;

public abstract class SnackBarDefaults {
    public static final u0.d_2 showTransition;
    public static final u0.d_2 hideTransition;

    static {
        SheetContentLambda showContent = SheetContentLambda.zeroArityInstance;
        final int i = -83173206;
        showTransition = new u0.d_2(i, showContent, false);

        SheetContentLambda hideContent = SheetContentLambda.oneArityInstance;
        final int i2 = 1872388695;
        hideTransition = new u0.d_2(i2, hideContent, false);
    }

}
