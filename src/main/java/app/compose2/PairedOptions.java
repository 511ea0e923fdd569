/*
 * Holds two shared u0.d_2 values built at class load, one from IconPreviewLambda.bareIcon and one
 * from plainIcon, each with its own integer and false.
 */
package app.compose2;

public abstract class PairedOptions {
    public static final u0.d_2 primaryOption;
    public static final u0.d_2 secondaryOption;

    static {
        IconPreviewLambda first = IconPreviewLambda.bareIcon;
        primaryOption = new u0.d_2(1447882702, first, false);
        IconPreviewLambda second = IconPreviewLambda.plainIcon;
        secondaryOption = new u0.d_2(-897606922, second, false);
    }
}
