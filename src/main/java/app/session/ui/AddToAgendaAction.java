package app.session.ui;

import com.galnotro.forumevents.R;

public final class AddToAgendaAction extends Action {
    /**
     * Shares the bookmark title with AddToWatchlistAction, and the key and type tell them apart.
     * Tracking reports it as AddToAgenda.
     */
    public static final AddToAgendaAction INSTANCE = new AddToAgendaAction("add_to_agenda", R.string.bookmark);

    public AddToAgendaAction(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AddToAgendaAction;
    }

    @Override
    public int hashCode() {
        return 2133399287;
    }

    @Override
    public String toString() {
        return "AddToAgenda";
    }
}
