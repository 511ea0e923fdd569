/*
 * Defines the single remove-from-agenda action: an Action with the key "remove_from_agenda",
 * exposed as REMOVE_FROM_AGENDA.
 */
package app.session.ui;

import com.galnotro.forumevents.R;

public final class RemoveFromAgendaAction extends Action {
    public static final RemoveFromAgendaAction REMOVE_FROM_AGENDA;

    static {
        // initializes ActionType before this instance
        ActionType[] types = ActionType.values();
        // The title resource is remove_bookmark, the same one the watchlist removal uses, so the
        // two actions share a title and differ only by key and class.
        REMOVE_FROM_AGENDA = new RemoveFromAgendaAction("remove_from_agenda", R.string.remove_bookmark);
    }

    public RemoveFromAgendaAction(String key, int titleRes) {
        super(key, titleRes);
    }

    /**
     * Equality is by class only; hashCode returns one fixed constant to match.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RemoveFromAgendaAction);
    }

    public final int hashCode() {
        return 1929020555;
    }

    public final String toString() {
        return "RemoveFromAgenda";
    }
}
