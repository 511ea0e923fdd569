package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class UserStatusMessage extends GeneratedMessageLite {
    private static final UserStatusMessage DEFAULT_INSTANCE;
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
        UserStatusMessage defaultInstance = new UserStatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UserStatusMessage.class, defaultInstance);
    }

    public static void setUserPrimaryPosition(UserStatusMessage message, String value) {
        message.userPrimaryPosition_ = value;
    }

    public static void setUserThumbnailUrl(UserStatusMessage message, String value) {
        message.userThumbnailUrl_ = value;
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setId(UserStatusMessage message, String value) {
        // Rejects a null id
        value.getClass();
        message.id_ = value;
    }

    public static void setStatus(UserStatusMessage message, String value) {
        message.status_ = value;
    }

    public static void setUser(UserStatusMessage message, String value) {
        message.user_ = value;
    }

    public static void setUserFullName(UserStatusMessage message, String value) {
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
                return new UserStatusMessage();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UserStatusMessage.class) {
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
