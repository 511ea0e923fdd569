package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class OpportunityPrefs extends GeneratedMessageLite {
    private static final OpportunityPrefs DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int USERFULLNAME_FIELD_NUMBER = 4;
    public static final int USERPRIMARYPOSITION_FIELD_NUMBER = 6;
    public static final int USERTHUMBNAILURL_FIELD_NUMBER = 5;
    public static final int USER_FIELD_NUMBER = 3;
    private String id_ = "";
    private String status_ = "";
    private String user_ = "";
    private String userFullName_ = "";
    private String userThumbnailUrl_ = "";
    private String userPrimaryPosition_ = "";

    static {
        OpportunityPrefs defaultInstance = new OpportunityPrefs();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(OpportunityPrefs.class, defaultInstance);
    }

    public static void setUserPrimaryPosition(OpportunityPrefs message, String value) {
        message.userPrimaryPosition_ = value;
    }

    public static void setUserThumbnailUrl(OpportunityPrefs message, String value) {
        message.userThumbnailUrl_ = value;
    }

    public static OpportunityPrefsBuilder newBuilder() {
        return (OpportunityPrefsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setId(OpportunityPrefs message, String value) {
        // Rejects a null id
        value.getClass();
        message.id_ = value;
    }

    public static void setStatus(OpportunityPrefs message, String value) {
        message.status_ = value;
    }

    public static void setUser(OpportunityPrefs message, String value) {
        message.user_ = value;
    }

    public static void setUserFullName(OpportunityPrefs message, String value) {
        message.userFullName_ = value;
    }

    public final String getStatus() {
        return this.status_;
    }

    public final String getUser() {
        return this.user_;
    }

    // Protobuf dispatch: the argument is the method ordinal plus one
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
            case 2: {
                Object[] objects = {"id_", "status_", "user_", "userFullName_", "userThumbnailUrl_",
                        "userPrimaryPosition_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208", objects);
            }
            case 3:
                return new OpportunityPrefs();
            case 4:
                return new OpportunityPrefsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (OpportunityPrefs.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
