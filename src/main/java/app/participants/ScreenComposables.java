/*
 * Provides six static Compose lambda instances for the participants screens. One takes a tag and
 * edit actions; the other five take only a composer and each draws one PrivacyRowComposable row,
 * numbered 1 to 5.
 */
package app.participants;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Blocks are built once when the class loads, and every caller shares the same instances. Each
 * wraps either the shared no-op body or a PrivacyRowComposable row (rows 1 to 5 draw its chevron).
 */
public abstract class ScreenComposables {
    public static final ComposableLambda buttonComposable;
    public static final ComposableLambda dialogComposable;
    public static final ComposableLambda footerComposable;
    public static final ComposableLambda headerComposable;
    public static final ComposableLambda listComposable;
    public static final ComposableLambda toggleComposable;

    static {
        // The header body forwards tag and actions to the no-op renderer, but passes 0 as its
        // flags instead of the incoming ones.
        var noOpComposable = NoOpComposable.INSTANCE;
        // A screen's sheet content for a tag: this one draws nothing.
        headerComposable = ComposableLambdaKt.composableLambdaInstance(-778978186, false,
                (Function4<String, EditAction, Composer, Integer, Unit>) (tag, actions, c, ch) -> { noOpComposable.render(tag, actions, c, 0); return Unit.INSTANCE; });
        // Each row block builds a new PrivacyRowComposable on every call with its row number. It
        // passes 0 as the changed flags, ignoring the flags it receives.
        toggleComposable = ComposableLambdaKt.composableLambdaInstance(1952861414, false,
                (Function2<Composer, Integer, Unit>) (c, ch) -> { new PrivacyRowComposable(1).Content(c, 0); return Unit.INSTANCE; });
        footerComposable = ComposableLambdaKt.composableLambdaInstance(1493124463, false,
                (Function2<Composer, Integer, Unit>) (c, ch) -> { new PrivacyRowComposable(2).Content(c, 0); return Unit.INSTANCE; });
        dialogComposable = ComposableLambdaKt.composableLambdaInstance(-1521028661, false,
                (Function2<Composer, Integer, Unit>) (c, ch) -> { new PrivacyRowComposable(3).Content(c, 0); return Unit.INSTANCE; });
        listComposable = ComposableLambdaKt.composableLambdaInstance(1596101570, false,
                (Function2<Composer, Integer, Unit>) (c, ch) -> { new PrivacyRowComposable(4).Content(c, 0); return Unit.INSTANCE; });
        // Row numbers follow field order: toggle 1, footer 2, dialog 3, list 4, button 5.
        buttonComposable = ComposableLambdaKt.composableLambdaInstance(1028129347, false,
                (Function2<Composer, Integer, Unit>) (c, ch) -> { new PrivacyRowComposable(5).Content(c, 0); return Unit.INSTANCE; });
    }
}
