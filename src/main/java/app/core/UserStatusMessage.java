package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.c0_2;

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
        return (SettingsBuilder) DEFAULT_INSTANCE.l();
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
    public final Object m(int method) {
        if (method == 0) {
            throw null;
        }
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"", "status_", "user_", "userFullName_", "userThumbnailUrl_",
                        "userPrimaryPosition_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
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
                            parser = new c0_2();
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
