package app.network;

import com.galnotro.connectivity_library.utils.Repository;

import up.FlowWrapper;

public final class EventRepository extends Repository {
    public static FlowWrapper getEventDetails(String eventId, String userId,
                                              String date, String timezone) {
        fp.a_2.u(eventId, "eventId");
        fp.a_2.u(userId, "userId");
        fp.a_2.u(date, "date");
        fp.a_2.u(timezone, "timezone");
        // Returns a flow that wraps one task built from all four arguments, in order.
        return simpleRepositoryFlow(new ApiCallWithFourArgsTask(eventId, userId, date, timezone, null));
    }


}
