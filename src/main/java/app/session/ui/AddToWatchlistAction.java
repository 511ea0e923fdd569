package app.session.ui;

import com.galnotro.forumevents.R;

public final class AddToWatchlistAction extends Action {
    /**
     * Shares the bookmark title with AddToAgendaAction. Tracking reports it as Bookmark with
     * Created true.
     */
    public static final AddToWatchlistAction INSTANCE = new AddToWatchlistAction("add_to_watchlist", R.string.bookmark);

    public AddToWatchlistAction(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AddToWatchlistAction;
    }

    @Override
    public int hashCode() {
        return 607719202;
    }

    @Override
    public String toString() {
        return "AddToWatchlist";
    }
}
