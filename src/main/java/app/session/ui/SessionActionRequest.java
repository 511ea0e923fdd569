package app.session.ui;

import app.codec.SessionFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * One user request to run an action on a session, as offered to the view model's sessionActions
 * channel. sessionId and sessionAction must not be null; eventId, roleId and delegateId may be.
 */
public final class SessionActionRequest {

    public final String sessionId;

    public final String eventId;

    public final Action sessionAction;

    public final String roleId;
    public final String delegateId;

    public SessionActionRequest(String sessionId, String eventId, Action sessionAction, String roleId, String delegateId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(sessionAction, "sessionAction");
        this.sessionId = sessionId;
        this.eventId = eventId;
        this.sessionAction = sessionAction;
        this.roleId = roleId;
        this.delegateId = delegateId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionActionRequest)) {
            return false;
        }
        SessionActionRequest other = (SessionActionRequest) obj;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventId, other.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionAction, other.sessionAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roleId, other.roleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.delegateId, other.delegateId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier hash in which null fields count as 0. With only the required fields
        // set, the result is sessionId.hashCode() * 923521 + sessionAction.hashCode() * 961,
        // wrapping on int overflow.
        int result = this.sessionId.hashCode() * 31;
        result = (result + (this.eventId == null ? 0 : this.eventId.hashCode())) * 31;
        result = (this.sessionAction.hashCode() + result) * 31;
        result = (result + (this.roleId == null ? 0 : this.roleId.hashCode())) * 31;
        return result + (this.delegateId != null ? this.delegateId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return SessionFormatter.concat(new StringBuilder("SessionActionRequest(sessionId=").append(this.sessionId).append(", eventId=").append(this.eventId)
                .append(", sessionAction=").append(this.sessionAction).append(", roleId=").append(this.roleId).append(", delegateId="), this.delegateId, ")");
    }
}
