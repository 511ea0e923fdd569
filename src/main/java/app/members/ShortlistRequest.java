/*
 * Value object for a shortlist page request: the event id, an optional search term and an optional
 * list of remaining participants. Equality and hashing cover all three fields.
 */
package app.members;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ShortlistRequest {
    public final String eventId;
    public final List remainingParticipants;
    public final String searchTerm;

    public ShortlistRequest(String eventId, String searchTerm, List remainingParticipants) {
        this.eventId = eventId;
        this.searchTerm = searchTerm;
        this.remainingParticipants = remainingParticipants;
    }

    /**
     * Computes (eventId * 31 + term) * 31 + list, counting a null term or list as 0; a null
     * eventId throws here. Example: eventId hash 1 with nothing else gives 961.
     */
    public final int hashCode() {
        int result = this.eventId.hashCode() * 31;
        String str = this.searchTerm;
        int i = 0;
        int hashCode = (result + (str == null ? 0 : str.hashCode())) * 31;
        List list = this.remainingParticipants;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    /**
     * The printed name is GetShortlistRequestObject, not the class name.
     */
    public final String toString() {
        return "GetShortlistRequestObject(eventId=" + this.eventId + ", searchTerm=" + this.searchTerm + ", remainingParticipants=" + this.remainingParticipants + ")";
    }

    /**
     * Lists are compared with List.equals, so two requests with the same members in the same order
     * are equal even when they hold different list objects.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortlistRequest)) {
            return false;
        }
        ShortlistRequest shortlistRequest = (ShortlistRequest) obj;
        if (!Intrinsics.areEqual(this.eventId, shortlistRequest.eventId) || !Intrinsics.areEqual(this.searchTerm, shortlistRequest.searchTerm) || !Intrinsics.areEqual(this.remainingParticipants, shortlistRequest.remainingParticipants)) {
            return false;
        }
        return true;
    }
}
