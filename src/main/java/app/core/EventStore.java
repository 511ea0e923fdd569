package app.core;

import com.galnotro.forumevents.data.models.UtilsKt;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.MeetingRequestConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class EventStore {
    /**
     * First fills the in-memory EventDefaults, then builds an EventPrefs message and hands it to
     * SaveEventCoroutine. The two copies use different null fallbacks, described below.
     */
    public static final void storeEvent(Event event) {
        fp.a_2.u(event, "event");
        EventDefaults.id = event.getId();
        EventDefaults.name = event.getName();
        EventDefaults.timezone = event.getTimezone();
        EventDefaults.startDate = event.getStartDate();
        EventDefaults.endDate = event.getEndDate();
        EventDefaults.locationText = vo.r_2.M0(vo.o_2.N2(new String[]{event.getCity(), event.getCountry()}), null, null, null, null, 63);
        EventDefaults.format = event.getFormat();
        EventDefaults.photoUrl = event.getPhotoURL();
        EventDefaults.thumbnailUrl = event.getThumbnailURL();
        EventDefaults.phase = event.getPhase();
        List<Event.Opportunity> opportunities2 = event.getOpportunities();
        String status3;
        // status stays null when there is no opportunities list or F0 gives null.
        if (opportunities2 != null) {
            Event.Opportunity opportunity2 = (Event.Opportunity) vo.r_2.F0(opportunities2);
            if (opportunity2 != null) {
                status3 = opportunity2.getStatus();
            } else {
                status3 = null;
            }
        } else {
            status3 = null;
        }
        EventDefaults.status = status3;
        int defaultValue = UtilsKt.DEFAULT_VALUE;
        MeetingRequestConfiguration meetingRequests2 = event.getMeetingRequests();
        String meetingDuration = null;
        if (meetingRequests2 != null) {
            meetingDuration = meetingRequests2.getBilateralMeetingDuration();
        }
        // EventDefaults gets "" when no duration is known, while the tool message below gets
        // "15min / 30min". Changing one fallback does not change the other.
        if (meetingDuration == null) {
            meetingDuration = "";
        }
        EventDefaults.bilateralMeetingDuration = meetingDuration;
        EventDefaults.publishParticipants = event.getPublishParticipants();
        EventDefaults.publishAccreditedParticipants = event.getPublishAccreditedParticipants();
        EventDefaults.participantListDisclaimer = event.getParticipantListDisclaimer();
        EventDefaults.accreditedListDisclaimer = event.getAccreditedListDisclaimer();
        Event.Venue mainVenue2 = event.getMainVenue();
        // EventDefaults keeps null here, but EventPrefs below stores "" for the same missing venue
        // or id.
        EventDefaults.smartMapLocationId = mainVenue2 != null ? mainVenue2.getSmartMapLocationId() : null;
        // The meeting-request message is always built and attached, even when the event has no
        // meeting requests; then every field takes its default.
        com.google.protobuf.b0_2 toolUsage = ToolUsageEvent.newBuilder();
        MeetingRequestConfiguration meetingRequests4 = event.getMeetingRequests();
        String bilateralMeetingDuration;
        String toolMeetingDuration = "15min / 30min";
        if (meetingRequests4 != null && ((bilateralMeetingDuration = meetingRequests4.getBilateralMeetingDuration()) != null)) {
            toolMeetingDuration = bilateralMeetingDuration;
        }
        // Every write to a builder's b is preceded by i() throughout this method. Keep that
        // pairing when adding fields.
        toolUsage.i();
        ToolUsageEvent.setBilateralMeetingDuration((ToolUsageEvent) toolUsage.b, toolMeetingDuration);
        MeetingRequestConfiguration meetingRequests3 = event.getMeetingRequests();
        Iterable emptyList = vo.t_2.a;
        String[] formats;
        Iterable formatList;
        // A missing configuration or missing formats both give the shared empty list.
        if (meetingRequests3 != null && ((formats = meetingRequests3.getFormats()) != null)) {
            formatList = (Iterable) vo.o_2.A2(formats);
        } else {
            formatList = emptyList;
        }
        toolUsage.i();
        ToolUsageEvent.addAllFormats((ToolUsageEvent) toolUsage.b, formatList);
        MeetingRequestConfiguration meetingRequests5 = event.getMeetingRequests();
        Boolean toolOpened;
        boolean bilateralToolOpened = false;
        // A missing flag counts as not opened.
        if (meetingRequests5 != null && ((toolOpened = meetingRequests5.getBilateralToolOpened()) != null)) {
            bilateralToolOpened = toolOpened;
        }
        toolUsage.i();
        ToolUsageEvent.setBilateralToolOpened((ToolUsageEvent) toolUsage.b, bilateralToolOpened);
        MeetingRequestConfiguration meetingRequests6 = event.getMeetingRequests();
        String status2;
        // A missing configuration or status is stored as "Open".
        String toolStatus = "Open";
        if (meetingRequests6 != null && ((status2 = meetingRequests6.getStatus()) != null)) {
            toolStatus = status2;
        }
        toolUsage.i();
        ToolUsageEvent.setStatus((ToolUsageEvent) toolUsage.b, toolStatus);
        ToolUsageEvent toolUsageEvent = (ToolUsageEvent) toolUsage.g();
        com.google.protobuf.b0_2 prefsBuilder = EventPrefs.newBuilder();
        // id through timezoneOffset, level, format and URLs are passed as the event returns them,
        // with no "" fallback.
        String id = event.getId();
        prefsBuilder.i();
        EventPrefs.setId((EventPrefs) prefsBuilder.b, id);
        String name = event.getName();
        prefsBuilder.i();
        EventPrefs.setName((EventPrefs) prefsBuilder.b, name);
        String country = event.getCountry();
        prefsBuilder.i();
        EventPrefs.setCountry((EventPrefs) prefsBuilder.b, country);
        String city = event.getCity();
        prefsBuilder.i();
        EventPrefs.setCity((EventPrefs) prefsBuilder.b, city);
        String startDate = event.getStartDate();
        prefsBuilder.i();
        EventPrefs.setStartDate((EventPrefs) prefsBuilder.b, startDate);
        String endDate = event.getEndDate();
        prefsBuilder.i();
        EventPrefs.setEndDate((EventPrefs) prefsBuilder.b, endDate);
        String timezone = event.getTimezone();
        prefsBuilder.i();
        EventPrefs.setTimezone((EventPrefs) prefsBuilder.b, timezone);
        String timezoneOffset = event.getTimezoneOffset();
        prefsBuilder.i();
        EventPrefs.setTimezoneOffset((EventPrefs) prefsBuilder.b, timezoneOffset);
        String eventLevel = event.getEventLevel();
        prefsBuilder.i();
        EventPrefs.setEventLevel((EventPrefs) prefsBuilder.b, eventLevel);
        String format = event.getFormat();
        prefsBuilder.i();
        EventPrefs.setFormat((EventPrefs) prefsBuilder.b, format);
        String photoUrl = event.getPhotoURL();
        prefsBuilder.i();
        EventPrefs.setPhotoURL((EventPrefs) prefsBuilder.b, photoUrl);
        String thumbnailUrl = event.getThumbnailURL();
        prefsBuilder.i();
        EventPrefs.setThumbnailURL((EventPrefs) prefsBuilder.b, thumbnailUrl);
        // Stays the shared empty list when opportunities is null. Otherwise it holds one message
        // per opportunity, in list order.
        Iterable opportunityList = emptyList;
        List<Event.Opportunity> opportunities3 = event.getOpportunities();
        if (opportunities3 != null) {
            ArrayList opportunityMessages = new ArrayList(fp.b_2.i0(opportunities3, 10));
            opportunityList = opportunityMessages;
            for (Event.Opportunity opportunity : opportunities3) {
                fp.a_2.u(opportunity, "<this>");
                com.google.protobuf.b0_2 opportunityBuilder = OpportunityPrefs.newBuilder();
                // The opportunity id gets no fallback. Every other opportunity field below turns
                // null into "".
                String opportunityId = opportunity.getId();
                opportunityBuilder.i();
                OpportunityPrefs.setId((OpportunityPrefs) opportunityBuilder.b, opportunityId);
                String opportunityStatus = opportunity.getStatus();
                if (opportunityStatus == null) {
                    opportunityStatus = "";
                }
                opportunityBuilder.i();
                OpportunityPrefs.setStatus((OpportunityPrefs) opportunityBuilder.b, opportunityStatus);
                String user = opportunity.getUser();
                if (user == null) {
                    user = "";
                }
                opportunityBuilder.i();
                OpportunityPrefs.setUser((OpportunityPrefs) opportunityBuilder.b, user);
                String userFullName = opportunity.getUserFullName();
                if (userFullName == null) {
                    userFullName = "";
                }
                opportunityBuilder.i();
                OpportunityPrefs.setUserFullName((OpportunityPrefs) opportunityBuilder.b, userFullName);
                String userThumbnailUrl = opportunity.getUserThumbnailUrl();
                if (userThumbnailUrl == null) {
                    userThumbnailUrl = "";
                }
                opportunityBuilder.i();
                OpportunityPrefs.setUserThumbnailUrl((OpportunityPrefs) opportunityBuilder.b, userThumbnailUrl);
                String userPrimaryPosition = opportunity.getUserPrimaryPosition();
                if (userPrimaryPosition == null) {
                    userPrimaryPosition = "";
                }
                opportunityBuilder.i();
                OpportunityPrefs.setUserPrimaryPosition((OpportunityPrefs) opportunityBuilder.b, userPrimaryPosition);
                opportunityMessages.add((OpportunityPrefs) opportunityBuilder.g());
            }
        }
        prefsBuilder.i();
        EventPrefs.addAllOpportunities((EventPrefs) prefsBuilder.b, opportunityList);
        String phase = event.getPhase();
        // EventDefaults.phase may be null, but the stored phase is "" in that case.
        String phaseText = phase == null ? "" : phase;
        prefsBuilder.i();
        EventPrefs.setPhase((EventPrefs) prefsBuilder.b, phaseText);
        prefsBuilder.i();
        EventPrefs.setMeetingRequests((EventPrefs) prefsBuilder.b, toolUsageEvent);
        boolean publishParticipants2 = event.getPublishParticipants();
        prefsBuilder.i();
        EventPrefs.setPublishParticipants((EventPrefs) prefsBuilder.b, publishParticipants2);
        boolean publishAccreditedParticipants2 = event.getPublishAccreditedParticipants();
        prefsBuilder.i();
        EventPrefs.setPublishAccreditedParticipants((EventPrefs) prefsBuilder.b, publishAccreditedParticipants2);
        String str = event.getParticipantListDisclaimer();
        String str2 = str != null ? str : "";
        prefsBuilder.i();
        EventPrefs.setParticipantListDisclaimer((EventPrefs) prefsBuilder.b, str2);
        // Null disclaimers are stored as "", as with the participant disclaimer above.
        String accreditedListDisclaimer = event.getAccreditedListDisclaimer();
        String accreditedText = accreditedListDisclaimer == null ? "" : accreditedListDisclaimer;
        prefsBuilder.i();
        EventPrefs.setAccreditedListDisclaimer((EventPrefs) prefsBuilder.b, accreditedText);
        Event.Venue mainVenue1 = event.getMainVenue();
        String smartMapLocationId = "";
        if (mainVenue1 != null) {
            String venueLocationId = mainVenue1.getSmartMapLocationId();
            if (venueLocationId != null) {
                smartMapLocationId = venueLocationId;
            }
        }
        prefsBuilder.i();
        EventPrefs.setSmartMapLocationId((EventPrefs) prefsBuilder.b, smartMapLocationId);
        // The message is built only after all fields are set. Later sets would not reach this
        // instance.
        EventPrefs eventPrefs = (EventPrefs) prefsBuilder.g();
        rp.a0_2.c0(new SaveEventCoroutine(eventPrefs, null));
    }
}
