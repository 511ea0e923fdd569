package app.compose3;

import app.core.PeltedorEventListener;
import app.peltedor.ui2.StoryEventHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * AndroidView update of the stories bar (kind 12 is the only kind its caller uses): hands the bar's
 * events to a PeltedorEventListener that reports through callback.
 */
public final class CallbackWrapper implements Function1<StoryEventHost, Unit> {
    public final int kind;
    public final Function1 callback;

    public CallbackWrapper(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Unit invoke(StoryEventHost view) {
        view.setPeltedorListener(new PeltedorEventListener(this.callback));
        return Unit.INSTANCE;
    }
}
