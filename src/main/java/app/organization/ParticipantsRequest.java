/*
 * Holds the parameters of one page of an organization's participants query: organization id,
 * optional event id, start index, page size and optional filter. Equality and hashing are by
 * value, so two requests with the same fields compare and hash alike.
 */
package app.organization;

import kotlin.jvm.internal.Intrinsics;


public final class ParticipantsRequest {
    public final String orgId;
    public final String eventId;
    public final int startIndex;
    public final int perPage;
    public final String filter;

    /**
     * Arguments come in a different order from the fields: the two ints first, then orgId, eventId
     * and filter. Only orgId is checked for null.
     */
    public ParticipantsRequest(int startIndex, int perPage, String orgId, String eventId, String filter) {
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        this.orgId = orgId;
        this.eventId = eventId;
        this.startIndex = startIndex;
        this.perPage = perPage;
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParticipantsRequest)) {
            return false;
        }
        ParticipantsRequest participantsRequest = (ParticipantsRequest) obj;
        // All five fields are compared: the ints directly and the strings in a null-aware way.
        return Intrinsics.areEqual(this.orgId, participantsRequest.orgId) && Intrinsics.areEqual(this.eventId, participantsRequest.eventId) && this.startIndex == participantsRequest.startIndex && this.perPage == participantsRequest.perPage && Intrinsics.areEqual(this.filter, participantsRequest.filter);
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in the same order equals uses. A null eventId or
        // filter adds 0, and orgId is never null after the constructor.
        int hashCode = this.orgId.hashCode() * 31;
        String eventId = this.eventId;
        int combined = (((hashCode + (eventId == null ? 0 : eventId.hashCode())) * 31 + Integer.hashCode(this.startIndex)) * 31 + Integer.hashCode(this.perPage)) * 31;
        String filter = this.filter;
        return combined + (filter != null ? filter.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed label is OrgParticipantsRequestData, not the class name.
        StringBuilder sb = new StringBuilder("OrgParticipantsRequestData(orgId=");
        sb.append(this.orgId);
        sb.append(", eventId=");
        sb.append(this.eventId);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", perPage=");
        sb.append(this.perPage);
        sb.append(", filter=");
        sb.append(this.filter);
        sb.append(")");
        return sb.toString();
    }
}
