package app.core;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class EventPrefs extends GeneratedMessageLite {
    public static final int ACCREDITEDLISTDISCLAIMER_FIELD_NUMBER = 22;
    public static final int CITY_FIELD_NUMBER = 6;
    public static final int COUNTRY_FIELD_NUMBER = 5;
    private static final EventPrefs DEFAULT_INSTANCE = new EventPrefs();
    public static final int ENDDATE_FIELD_NUMBER = 11;
    public static final int ENGLISHNAME_FIELD_NUMBER = 3;
    public static final int EVENTLEVEL_FIELD_NUMBER = 14;
    public static final int EVENTSERIES_FIELD_NUMBER = 4;
    public static final int FORMAT_FIELD_NUMBER = 9;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MEETINGREQUESTS_FIELD_NUMBER = 17;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int OPPORTUNITIES_FIELD_NUMBER = 8;
    private static volatile Parser PARSER = null;
    public static final int PARTICIPANTLISTDISCLAIMER_FIELD_NUMBER = 19;
    public static final int PHASE_FIELD_NUMBER = 16;
    public static final int PHOTOURL_FIELD_NUMBER = 15;
    public static final int PUBLISHACCREDITEDPARTICIPANTS_FIELD_NUMBER = 21;
    public static final int PUBLISHPARTICIPANTS_FIELD_NUMBER = 18;
    public static final int SMARTMAPLOCATIONID_FIELD_NUMBER = 20;
    public static final int STARTDATE_FIELD_NUMBER = 10;
    public static final int THUMBNAILURL_FIELD_NUMBER = 7;
    public static final int TIMEZONEOFFSET_FIELD_NUMBER = 13;
    public static final int TIMEZONE_FIELD_NUMBER = 12;
    private String accreditedListDisclaimer_;
    private String city_;
    private String country_;
    private String endDate_;
    private String englishName_;
    private String eventLevel_;
    private String eventSeries_;
    private String format_;
    private String id_;
    private MeetingRequestsPrefs meetingRequests_;
    private String name_;
    private Internal.ProtobufList opportunities_;
    private String participantListDisclaimer_;
    private String phase_;
    private String photoURL_;
    private boolean publishAccreditedParticipants_;
    private boolean publishParticipants_;
    private String smartMapLocationId_;
    private String startDate_;
    private String thumbnailURL_;
    private String timezoneOffset_;
    private String timezone_;

    static {
        GeneratedMessageLite.registerDefaultInstance(EventPrefs.class, DEFAULT_INSTANCE);
    }

    public EventPrefs() {
        id_ = "";
        name_ = "";
        englishName_ = "";
        eventSeries_ = "";
        country_ = "";
        city_ = "";
        thumbnailURL_ = "";
        opportunities_ = emptyProtobufList();
        format_ = "";
        startDate_ = "";
        endDate_ = "";
        timezone_ = "";
        timezoneOffset_ = "";
        eventLevel_ = "";
        photoURL_ = "";
        phase_ = "";
        participantListDisclaimer_ = "";
        smartMapLocationId_ = "";
        accreditedListDisclaimer_ = "";
    }

    public static void setMeetingRequests(EventPrefs builder, MeetingRequestsPrefs meetingRequestsPrefs) {
        builder.meetingRequests_ = meetingRequestsPrefs;
    }

    public static EventPrefs getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setAccreditedListDisclaimer(EventPrefs builder, String str) {
        builder.accreditedListDisclaimer_ = str;
    }

    public static void setCity(EventPrefs builder, String str) {
        str.getClass();
        builder.city_ = str;
    }

    public static void setCountry(EventPrefs builder, String str) {
        str.getClass();
        builder.country_ = str;
    }

    public static void setEndDate(EventPrefs builder, String str) {
        str.getClass();
        builder.endDate_ = str;
    }

    public static void setEventLevel(EventPrefs builder, String str) {
        str.getClass();
        builder.eventLevel_ = str;
    }

    public static void setFormat(EventPrefs builder, String str) {
        str.getClass();
        builder.format_ = str;
    }

    public static void setId(EventPrefs builder, String str) {
        str.getClass();
        builder.id_ = str;
    }

    public static void setName(EventPrefs builder, String str) {
        str.getClass();
        builder.name_ = str;
    }

    public static void setParticipantListDisclaimer(EventPrefs builder, String str) {
        builder.participantListDisclaimer_ = str;
    }

    public static void setPhase(EventPrefs builder, String str) {
        builder.phase_ = str;
    }

    public static void setPhotoURL(EventPrefs builder, String str) {
        str.getClass();
        builder.photoURL_ = str;
    }

    public static void setPublishAccreditedParticipants(EventPrefs builder, boolean z) {
        builder.publishAccreditedParticipants_ = z;
    }

    public static void setPublishParticipants(EventPrefs builder, boolean z) {
        builder.publishParticipants_ = z;
    }

    public static void setSmartMapLocationId(EventPrefs builder, String str) {
        builder.smartMapLocationId_ = str;
    }

    public static void setStartDate(EventPrefs builder, String str) {
        str.getClass();
        builder.startDate_ = str;
    }

    public static void setThumbnailURL(EventPrefs builder, String str) {
        str.getClass();
        builder.thumbnailURL_ = str;
    }

    public static void setTimezone(EventPrefs builder, String str) {
        str.getClass();
        builder.timezone_ = str;
    }

    public static void setTimezoneOffset(EventPrefs builder, String str) {
        str.getClass();
        builder.timezoneOffset_ = str;
    }

    public static EventPrefsBuilder newBuilder() {
        return (EventPrefsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getAccreditedListDisclaimer() {
        return accreditedListDisclaimer_;
    }

    public final String getCity() {
        return city_;
    }

    public final String getCountry() {
        return country_;
    }

    public final String getEndDate() {
        return endDate_;
    }

    public final String getEnglishName() {
        return englishName_;
    }

    public final String getFormat() {
        return format_;
    }

    public final String getId() {
        return id_;
    }

    public final MeetingRequestsPrefs getMeetingRequests() {
        MeetingRequestsPrefs meetingRequestsPrefs = meetingRequests_;
        return meetingRequestsPrefs == null ? MeetingRequestsPrefs.getDefaultInstance() : meetingRequestsPrefs;
    }

    public final String getName() {
        return name_;
    }

    public final int getOpportunitiesCount() {
        return opportunities_.size();
    }

    public final Internal.ProtobufList getOpportunitiesList() {
        return opportunities_;
    }

    public final String getParticipantListDisclaimer() {
        return participantListDisclaimer_;
    }

    public final String getPhase() {
        return phase_;
    }

    public final String getPhotoURL() {
        return photoURL_;
    }

    public final boolean getPublishAccreditedParticipants() {
        return publishAccreditedParticipants_;
    }

    public final boolean getPublishParticipants() {
        return publishParticipants_;
    }

    public final String getSmartMapLocationId() {
        return smartMapLocationId_;
    }

    public final String getStartDate() {
        return startDate_;
    }

    public final String getThumbnailURL() {
        return thumbnailURL_;
    }

    public final String getTimezone() {
        return timezone_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        if (method == null) {
            throw null;
        }
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0016\u0000\u0000\u0001\u0016\u0016\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u001b\t\u0208\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\t\u0012\u0007\u0013\u0208\u0014\u0208\u0015\u0007\u0016\u0208", new Object[]{"id_", "name_", "englishName_", "eventSeries_", "country_", "city_", "thumbnailURL_", "opportunities_", OpportunityPrefs.class, "format_", "startDate_", "endDate_", "timezone_", "timezoneOffset_", "eventLevel_", "photoURL_", "phase_", "meetingRequests_", "publishParticipants_", "participantListDisclaimer_", "smartMapLocationId_", "publishAccreditedParticipants_", "accreditedListDisclaimer_"});
            case 3:
                return new EventPrefs();
            case 4:
                return new EventPrefsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (EventPrefs.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void addAllOpportunities(EventPrefs builder, Iterable iterable) {
        Internal.ProtobufList opportunities = builder.opportunities_;
        if (!opportunities.isModifiable()) {
            builder.opportunities_ = GeneratedMessageLite.mutableCopy(opportunities);
        }
        AbstractMessageLite.addAll(iterable, builder.opportunities_);
    }

    public static EventPrefs parseFrom(InputStream input) throws InvalidProtocolBufferException {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
