package app.participants;

import app.ui3.ComposableBlock;

/**
 * Blocks are built once when the class loads, and every caller shares the same instances. Each
 * wraps either the shared no-op body or a PrivacyRowComposable row.
 */
public abstract class ScreenComposables {
    public static final ComposableBlock buttonComposable;
    public static final ComposableBlock dialogComposable;
    public static final ComposableBlock footerComposable;
    public static final ComposableBlock headerComposable;
    public static final ComposableBlock listComposable;
    public static final ComposableBlock toggleComposable;

    static {
        var noOpComposable = NoOpComposable.INSTANCE;
        headerComposable = new ComposableBlock(-778978186, noOpComposable, false);
        toggleComposable = new ComposableBlock(1952861414, PrivacyRowComposable.ROW_1, false);
        footerComposable = new ComposableBlock(1493124463, PrivacyRowComposable.ROW_2, false);
        dialogComposable = new ComposableBlock(-1521028661, PrivacyRowComposable.ROW_3, false);
        listComposable = new ComposableBlock(1596101570, PrivacyRowComposable.ROW_4, false);
        buttonComposable = new ComposableBlock(1028129347, PrivacyRowComposable.ROW_5, false);
    }
}
