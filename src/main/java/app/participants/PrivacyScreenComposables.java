/*
 * Holds five ComposableBlock instances built once when the class loads. The header wraps the
 * shared no-op body from NoOpComposable, two wrap ButtonLabelLambda labels, and two wrap
 * PrivacyRowComposable rows.
 */
package app.participants;

import app.ui3.ComposableBlock;

public abstract class PrivacyScreenComposables {
    public static final ComposableBlock dialogComposable;
    public static final ComposableBlock footerComposable;
    public static final ComposableBlock headerComposable;
    public static final ComposableBlock listComposable;
    public static final ComposableBlock toggleComposable;

    static {
        // Every block gets a fixed key and false as its last argument, and all readers see these
        // same instances.
        var noOpComposable = NoOpComposable.INSTANCE_2;
        headerComposable = new ComposableBlock(234291530, noOpComposable, false);
        toggleComposable = new ComposableBlock(-2068667122, ButtonLabelLambda.CANCEL, false);
        footerComposable = new ComposableBlock(83863813, ButtonLabelLambda.HIDE, false);
        dialogComposable = new ComposableBlock(-1536272273, PrivacyRowComposable.ROW_6, false);
        listComposable = new ComposableBlock(1797069808, PrivacyRowComposable.ROW_7, false);
    }
}
