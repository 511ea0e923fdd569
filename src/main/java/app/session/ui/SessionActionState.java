package app.session.ui;

import kotlin.jvm.internal.Intrinsics;
import com.galnotro.connectivity_library.utils.RepositoryDataState;

/**
 * Pairs the action last requested with the repository state of its result. Both are required and
 * checked non-null.
 */
public final class SessionActionState {

    public final Action reqAction;

    public final RepositoryDataState state;

    public SessionActionState(Action reqAction, RepositoryDataState repositoryDataState) {
        Intrinsics.checkNotNullParameter(reqAction, "reqAction");
        Intrinsics.checkNotNullParameter(repositoryDataState, "state");
        this.reqAction = reqAction;
        this.state = repositoryDataState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionActionState)) {
            return false;
        }
        SessionActionState sessionActionState = (SessionActionState) obj;
        return Intrinsics.areEqual(this.reqAction, sessionActionState.reqAction) && Intrinsics.areEqual(this.state, sessionActionState.state);
    }

    @Override
    public final int hashCode() {
        // Equals reqAction.hashCode() * 31 + state.hashCode(), which is consistent with equals
        // over the same two fields.
        return this.state.hashCode() + (this.reqAction.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SessionActionState(reqAction=" + this.reqAction + ", state=" + this.state + ")";
    }
}
