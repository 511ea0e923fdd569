package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;

public final class MeetingRequestsPrefs extends GeneratedMessageLite {
    public static final int BILATERALMEETINGDURATION_FIELD_NUMBER = 1;
    public static final int BILATERALTOOLOPENED_FIELD_NUMBER = 2;
    public static final int FORMATS_FIELD_NUMBER = 3;
    public static final int MEETINGDURATION_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    public static final int STATUS_FIELD_NUMBER = 4;
    public static final int TOOLOPENED_FIELD_NUMBER = 6;
    private static final MeetingRequestsPrefs DEFAULT_INSTANCE = new MeetingRequestsPrefs();
    private boolean bilateralToolOpened_;
    private boolean toolOpened_;
    private Internal.ProtobufList formats_ = emptyProtobufList();
    private String bilateralMeetingDuration_ = "";
    private String status_ = "";
    private String meetingDuration_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(MeetingRequestsPrefs.class, DEFAULT_INSTANCE);
    }

    public static MeetingRequestsPrefs getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MeetingRequestsPrefsBuilder newBuilder() {
        return (MeetingRequestsPrefsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAllFormats(MeetingRequestsPrefs event, Iterable iterable) {
        Internal.ProtobufList formats = event.formats_;
        if (!formats.isModifiable()) {
            event.formats_ = GeneratedMessageLite.mutableCopy(formats);
        }
        AbstractMessageLite.addAll(iterable, event.formats_);
    }

    public static void setBilateralMeetingDuration(MeetingRequestsPrefs event, String str) {
        event.bilateralMeetingDuration_ = str;
    }

    public static void setBilateralToolOpened(MeetingRequestsPrefs event, boolean z) {
        event.bilateralToolOpened_ = z;
    }

    public static void setStatus(MeetingRequestsPrefs event, String str) {
        event.status_ = str;
    }

    public final String getBilateralMeetingDuration() {
        return this.bilateralMeetingDuration_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Parser parser;
        if (method == null) {
            throw null;
        }
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208\u0002\u0007\u0003\u021a\u0004\u0208\u0005\u0208\u0006\u0007", new Object[]{"bilateralMeetingDuration_", "bilateralToolOpened_", "formats_", "status_", "meetingDuration_", "toolOpened_"});
            case 3:
                return new MeetingRequestsPrefs();
            case 4:
                return new MeetingRequestsPrefsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    synchronized (MeetingRequestsPrefs.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
