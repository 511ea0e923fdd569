/*
 * Copies an Event into two places and then persists it. First it writes plain static fields on
 * EventDefaults, plus the current event id, for in-memory reads. Then it builds an EventPrefs
 * protobuf message bottom-up: opportunity and meeting-request submessages are finished first and
 * attached to the event builder afterwards. Missing optional values get defaults, and these
 * sometimes differ between the two targets. The finished message is saved by running
 * SaveEventCoroutine, which blocks the calling thread until done, so EventDefaults is already
 * updated even if building or saving the message fails.
 */
package app.core;

import com.galnotro.models_library.Event;
import com.galnotro.models_library.MeetingRequestConfiguration;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public abstract class EventStore {
    public static final void storeEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // EventDefaults fields are copied exactly as the event returns them, without defaults,
        // except the derived locationText, status and bilateralMeetingDuration.
        EventDefaults.id = event.getId();
        // The event the app is showing, as its screens and the chat, cards and people parts read it.
        CurrentEvent.eventId = event.getId();
        EventDefaults.name = event.getName();
        EventDefaults.timezone = event.getTimezone();
        EventDefaults.startDate = event.getStartDate();
        EventDefaults.endDate = event.getEndDate();
        // Drops a null city or country before joining with ", " and no length limit. City Lyon
        // with country France gives "Lyon, France", a null country gives "Lyon", and both null
        // give "".
        EventDefaults.locationText = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{event.getCity(), event.getCountry()}), ", ", "", "", -1, "...", null);
        EventDefaults.format = event.getFormat();
        EventDefaults.photoUrl = event.getPhotoURL();
        EventDefaults.thumbnailUrl = event.getThumbnailURL();
        EventDefaults.phase = event.getPhase();
        List<Event.Opportunity> opportunities = event.getOpportunities();
        String status;
        // status stays null when there is no opportunities list or it is empty.
        if (opportunities != null) {
            Event.Opportunity firstOpportunity = CollectionsKt.firstOrNull(opportunities);
            if (firstOpportunity != null) {
                status = firstOpportunity.getStatus();
            } else {
                status = null;
            }
        } else {
            status = null;
        }
        EventDefaults.status = status;
        MeetingRequestConfiguration meetingRequests = event.getMeetingRequests();
        String meetingDuration = null;
        if (meetingRequests != null) {
            meetingDuration = meetingRequests.getBilateralMeetingDuration();
        }
        // A missing configuration or duration is stored here as "", whereas the persisted message
        // below falls back to "15min / 30min".
        if (meetingDuration == null) {
            meetingDuration = "";
        }
        EventDefaults.bilateralMeetingDuration = meetingDuration;
        EventDefaults.publishParticipants = event.getPublishParticipants();
        EventDefaults.publishAccreditedParticipants = event.getPublishAccreditedParticipants();
        EventDefaults.participantListDisclaimer = event.getParticipantListDisclaimer();
        EventDefaults.accreditedListDisclaimer = event.getAccreditedListDisclaimer();
        Event.Venue mainVenue = event.getMainVenue();
        // Stays null when there is no main venue; the persisted message uses "" instead.
        EventDefaults.smartMapLocationId = mainVenue != null ? mainVenue.getSmartMapLocationId() : null;
        // The meeting-request submessage is finished before the event builder starts, because
        // setMeetingRequests later takes the built message.
        MeetingRequestsPrefsBuilder meetingRequestsBuilder = MeetingRequestsPrefs.newBuilder();
        MeetingRequestConfiguration durationConfig = event.getMeetingRequests();
        String bilateralMeetingDuration;
        String toolMeetingDuration = "15min / 30min";
        if (durationConfig != null && ((bilateralMeetingDuration = durationConfig.getBilateralMeetingDuration()) != null)) {
            toolMeetingDuration = bilateralMeetingDuration;
        }
        // Every write goes to a builder's edit(), which copies the message first if it was handed out.
        MeetingRequestsPrefs.setBilateralMeetingDuration((MeetingRequestsPrefs) meetingRequestsBuilder.edit(), toolMeetingDuration);
        MeetingRequestConfiguration formatsConfig = event.getMeetingRequests();
        Iterable emptyList = CollectionsKt.emptyList();
        String[] formats;
        Iterable formatList;
        // The formats array is added in its own order. A missing configuration or array adds
        // nothing, leaving the repeated field empty.
        if (formatsConfig != null && ((formats = formatsConfig.getFormats()) != null)) {
            formatList = (Iterable) ArraysKt.asList(formats);
        } else {
            formatList = emptyList;
        }
        MeetingRequestsPrefs.addAllFormats((MeetingRequestsPrefs) meetingRequestsBuilder.edit(), formatList);
        MeetingRequestConfiguration toolOpenedConfig = event.getMeetingRequests();
        Boolean toolOpened;
        // A missing configuration or a null Boolean both give false; a non-null Boolean is unboxed
        // into the primitive.
        boolean bilateralToolOpened = false;
        if (toolOpenedConfig != null && ((toolOpened = toolOpenedConfig.getBilateralToolOpened()) != null)) {
            bilateralToolOpened = toolOpened;
        }
        MeetingRequestsPrefs.setBilateralToolOpened((MeetingRequestsPrefs) meetingRequestsBuilder.edit(), bilateralToolOpened);
        MeetingRequestConfiguration statusConfig = event.getMeetingRequests();
        String configStatus;
        // The status defaults to "Open" when the configuration or its status is missing.
        String toolStatus = "Open";
        if (statusConfig != null && ((configStatus = statusConfig.getStatus()) != null)) {
            toolStatus = configStatus;
        }
        MeetingRequestsPrefs.setStatus((MeetingRequestsPrefs) meetingRequestsBuilder.edit(), toolStatus);
        MeetingRequestsPrefs meetingRequestsPrefs = (MeetingRequestsPrefs) meetingRequestsBuilder.build();
        // Every EventPrefs field is set through edit() on this single builder and read back only
        // by build() at the end.
        EventPrefsBuilder prefsBuilder = EventPrefs.newBuilder();
        String id = event.getId();
        // From id through thumbnailURL, the event's values go in as returned, without the ""
        // substitution used for opportunities, phase and the later fields.
        EventPrefs.setId((EventPrefs) prefsBuilder.edit(), id);
        String name = event.getName();
        EventPrefs.setName((EventPrefs) prefsBuilder.edit(), name);
        String country = event.getCountry();
        EventPrefs.setCountry((EventPrefs) prefsBuilder.edit(), country);
        String city = event.getCity();
        EventPrefs.setCity((EventPrefs) prefsBuilder.edit(), city);
        String startDate = event.getStartDate();
        EventPrefs.setStartDate((EventPrefs) prefsBuilder.edit(), startDate);
        String endDate = event.getEndDate();
        EventPrefs.setEndDate((EventPrefs) prefsBuilder.edit(), endDate);
        String timezone = event.getTimezone();
        EventPrefs.setTimezone((EventPrefs) prefsBuilder.edit(), timezone);
        String timezoneOffset = event.getTimezoneOffset();
        EventPrefs.setTimezoneOffset((EventPrefs) prefsBuilder.edit(), timezoneOffset);
        String eventLevel = event.getEventLevel();
        EventPrefs.setEventLevel((EventPrefs) prefsBuilder.edit(), eventLevel);
        String format = event.getFormat();
        EventPrefs.setFormat((EventPrefs) prefsBuilder.edit(), format);
        String photoUrl = event.getPhotoURL();
        EventPrefs.setPhotoURL((EventPrefs) prefsBuilder.edit(), photoUrl);
        String thumbnailUrl = event.getThumbnailURL();
        EventPrefs.setThumbnailURL((EventPrefs) prefsBuilder.edit(), thumbnailUrl);
        // Starts as the shared empty list, so an absent opportunities list persists as zero
        // entries. When the list is present, an ArrayList sized to its length collects one message
        // per opportunity, in the same order.
        Iterable opportunityList = emptyList;
        List<Event.Opportunity> opportunityItems = event.getOpportunities();
        if (opportunityItems != null) {
            ArrayList opportunityMessages = new ArrayList(CollectionsKt.collectionSizeOrDefault(opportunityItems, 10));
            opportunityList = opportunityMessages;
            for (Event.Opportunity opportunity : opportunityItems) {
                // Each element must be non-null. A null entry makes this check throw, which ends
                // storeEvent after EventDefaults has already been written.
                Intrinsics.checkNotNullParameter(opportunity, "<this>");
                OpportunityPrefsBuilder opportunityBuilder = OpportunityPrefs.newBuilder();
                String opportunityId = opportunity.getId();
                OpportunityPrefs.setId((OpportunityPrefs) opportunityBuilder.edit(), opportunityId);
                String opportunityStatus = opportunity.getStatus();
                // Every nullable opportunity field except id is replaced with "" before it is set.
                if (opportunityStatus == null) {
                    opportunityStatus = "";
                }
                OpportunityPrefs.setStatus((OpportunityPrefs) opportunityBuilder.edit(), opportunityStatus);
                String user = opportunity.getUser();
                if (user == null) {
                    user = "";
                }
                OpportunityPrefs.setUser((OpportunityPrefs) opportunityBuilder.edit(), user);
                String userFullName = opportunity.getUserFullName();
                if (userFullName == null) {
                    userFullName = "";
                }
                OpportunityPrefs.setUserFullName((OpportunityPrefs) opportunityBuilder.edit(), userFullName);
                String userThumbnailUrl = opportunity.getUserThumbnailUrl();
                if (userThumbnailUrl == null) {
                    userThumbnailUrl = "";
                }
                OpportunityPrefs.setUserThumbnailUrl((OpportunityPrefs) opportunityBuilder.edit(), userThumbnailUrl);
                String userPrimaryPosition = opportunity.getUserPrimaryPosition();
                if (userPrimaryPosition == null) {
                    userPrimaryPosition = "";
                }
                OpportunityPrefs.setUserPrimaryPosition((OpportunityPrefs) opportunityBuilder.edit(), userPrimaryPosition);
                // Each opportunity gets its own builder, so every list entry is an independent
                // message.
                opportunityMessages.add((OpportunityPrefs) opportunityBuilder.build());
            }
        }
        EventPrefs.addAllOpportunities((EventPrefs) prefsBuilder.edit(), opportunityList);
        String phase = event.getPhase();
        String phaseText = phase == null ? "" : phase;
        EventPrefs.setPhase((EventPrefs) prefsBuilder.edit(), phaseText);
        // Attaches the meeting-request message built above; its defaults ("15min / 30min", "Open",
        // false) exist only in the persisted copy.
        EventPrefs.setMeetingRequests((EventPrefs) prefsBuilder.edit(), meetingRequestsPrefs);
        boolean publishParticipants = event.getPublishParticipants();
        EventPrefs.setPublishParticipants((EventPrefs) prefsBuilder.edit(), publishParticipants);
        boolean publishAccreditedParticipants = event.getPublishAccreditedParticipants();
        EventPrefs.setPublishAccreditedParticipants((EventPrefs) prefsBuilder.edit(), publishAccreditedParticipants);
        String participantListDisclaimer = event.getParticipantListDisclaimer();
        String participantListText = participantListDisclaimer != null ? participantListDisclaimer : "";
        EventPrefs.setParticipantListDisclaimer((EventPrefs) prefsBuilder.edit(), participantListText);
        String accreditedListDisclaimer = event.getAccreditedListDisclaimer();
        String accreditedText = accreditedListDisclaimer == null ? "" : accreditedListDisclaimer;
        EventPrefs.setAccreditedListDisclaimer((EventPrefs) prefsBuilder.edit(), accreditedText);
        Event.Venue venue = event.getMainVenue();
        // Falls back to "" when the venue or its location id is missing.
        String smartMapLocationId = "";
        if (venue != null) {
            String venueLocationId = venue.getSmartMapLocationId();
            if (venueLocationId != null) {
                smartMapLocationId = venueLocationId;
            }
        }
        EventPrefs.setSmartMapLocationId((EventPrefs) prefsBuilder.edit(), smartMapLocationId);
        EventPrefs eventPrefs = (EventPrefs) prefsBuilder.build();
        // runBlocking holds the calling thread until SaveEventCoroutine finishes with eventPrefs,
        // so storeEvent returns only after the save. An interrupt while waiting is rethrown as
        // IllegalStateException.
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SaveEventCoroutine(eventPrefs));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
