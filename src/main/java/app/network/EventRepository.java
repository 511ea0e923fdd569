/*
 * Builds the flow for an event-details request from four required strings.
 */
package app.network;

import com.galnotro.connectivity_library.utils.Repository;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class EventRepository extends Repository {
    public static Flow getEventDetails(String eventId, String userId,
                                              String date, String timezone) {
        // Each argument must be non-null; a null throws before any call object is built.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        // The four values are passed in the same order to MyAgendaCall, and the Flow returned by
        // simpleRepositoryFlow for that call is returned.
        return simpleRepositoryFlow(new MyAgendaCall(eventId, userId, date, timezone));
    }


}
