/*
 * Immutable value holding an event id, an optional timestamp and an optional local follow flag,
 * which is passed as a request into a flow. Equality and the hash cover all three fields, so two
 * requests for the same event differ when their timestamps differ.
 */
package app.events.screens;

import kotlin.jvm.internal.Intrinsics;

public final class EventDetailsFollowedStatusRequest {

    public final String eventId;

    public final Long timeStamp;

    public final Boolean shouldFollowUnfollowLocally;

    public EventDetailsFollowedStatusRequest(String eventId, Long timeStamp, Boolean shouldFollowUnfollowLocally) {
        // A null id is rejected at construction with an exception naming the parameter, which lets
        // hashCode call eventId.hashCode without a null check.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.eventId = eventId;
        this.timeStamp = timeStamp;
        this.shouldFollowUnfollowLocally = shouldFollowUnfollowLocally;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventDetailsFollowedStatusRequest)) {
            return false;
        }
        EventDetailsFollowedStatusRequest eventDetailsFollowedStatusRequest = (EventDetailsFollowedStatusRequest) obj;
        if (!Intrinsics.areEqual(this.eventId, eventDetailsFollowedStatusRequest.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeStamp, eventDetailsFollowedStatusRequest.timeStamp)) {
            return false;
        }
        // The comparison is null-safe, so two requests that both have a null flag are equal.
        boolean bl = Intrinsics.areEqual(this.shouldFollowUnfollowLocally, eventDetailsFollowedStatusRequest.shouldFollowUnfollowLocally);
        return bl;
    }

    @Override
    public final int hashCode() {
        int n = this.eventId.hashCode();
        // A null optional field contributes 0. With both fields null, the hash is
        // eventId.hashCode() * 961, which wraps on int overflow.
        n = n * 31 + (this.timeStamp == null ? 0 : this.timeStamp.hashCode());
        n = n * 31 + (this.shouldFollowUnfollowLocally == null ? 0 : this.shouldFollowUnfollowLocally.hashCode());
        return n;
    }

    @Override
    public final String toString() {
        // An absent field prints as null, for example timeStamp=null.
        return "EventDetailsFollowedStatusRequestObject(eventId=" + this.eventId + ", timeStamp=" + this.timeStamp + ", shouldFollowUnfollowLocally=" + this.shouldFollowUnfollowLocally + ')';
    }
}
