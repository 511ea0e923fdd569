/*
 * Compose content for a column that draws one SessionCard per entry of the list and passes each
 * card's click to the given callback with that card's session.
 */
package app.detail.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import app.ui.widgets.SessionWidgetsKt;
import com.galnotro.models_library.Session;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Content of a sessions bottom sheet (written from its caller): kind 0 lists the sessions, one card
 * each; a click opens the session.
 */
public final class DocumentListContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    private final int kind;
    private final List items;
    private final Function1 onItemClick;

    public DocumentListContent(int kind, List items, Function1 onItemClick) {
        this.kind = kind;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        // A null list draws nothing; every entry must be a Session, or the cast throws.
        if (items != null) {
            for (Object item : items) {
                Session session = (Session) item;
                // The click lambda captures this iteration's session, so each card reports its own
                // session.
                SessionWidgetsKt.SessionCard(session, () -> { onItemClick.invoke(session); return Unit.INSTANCE; }, composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
