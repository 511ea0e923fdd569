/*
 * Lookup table from MeetingRequestType ordinals to switch case numbers 1 to 3 for the three listed
 * types; every other constant maps to 0.
 */
package app.meetingrequest;

import com.galnotro.connectivity_library.model.MeetingRequestType;

public abstract class MeetingRequestTypeMap {
    public static final int[] $SwitchMap$com$galnotro$connectivity_library$model$MeetingRequestType;

    static {
        int[] is = new int[MeetingRequestType.values().length];
        // A NoSuchFieldError for a listed constant is swallowed, which leaves its slot at 0
        // instead of failing class initialization.
        try {
            is[MeetingRequestType.bilateralRequest.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MeetingRequestType.bilateralMeeting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MeetingRequestType.meetingRequest.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnotro$connectivity_library$model$MeetingRequestType = is;
    }
}
