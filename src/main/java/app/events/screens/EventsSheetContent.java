package app.events.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The events screen's sheet content (OrganizationSheetLambda kind 0, mapped member by member): the
 * scaffold hands it its padding and the sheet's actions (not read); it draws EventsSheetBody over
 * the screen's states.
 */
public final class EventsSheetContent implements Function4<PaddingValues, Object, Composer, Integer, Unit> {
    private final NavHostController navigationHost;
    private final State firstState;
    private final MutableState editedState;
    private final State secondState;
    private final State thirdState;
    private final String label;
    private final int changed;
    private final State fourthState;
    private final State fifthState;

    public EventsSheetContent(NavHostController navigationHost, State firstState, MutableState editedState, State secondState,
            State thirdState, String label, int changed, State fourthState, State fifthState) {
        this.navigationHost = navigationHost;
        this.firstState = firstState;
        this.editedState = editedState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.label = label;
        this.changed = changed;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public Unit invoke(PaddingValues padding, Object actions, Composer composer, Integer changed) {
        // Only the padding's bits are handed on; the actions are not read.
        EventsSheetBodyKt.EventsSheetBody(padding, navigationHost, firstState, editedState, secondState, thirdState, label,
                this.changed, fourthState, fifthState, composer, changed & 0xe);
        return Unit.INSTANCE;
    }
}
