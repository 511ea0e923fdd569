package app.core;

/**
 * Where a push notification or a deep link leads. IntroActivity and IntroRedirect set it,
 * MainActivity navigates by it.
 */
public enum NotificationType {
    AGENDA,
    ALL_SESSIONS,
    BILATERAL,
    BILATERAL_DETAIL,
    GROUP_CHAT,
    JOINED_SESSION,
    MEETING_REQUESTS,
    MEMBER_DETAIL,
    MESSAGES,
    MESSAGING,
    MY_PROFILE,
    NOTIFICATIONS,
    ORGANIZATIONS,
    PARTICIPANTS,
    PM,
    PROGRAMME,
    SESSION,
    SESSION_DETAIL,
    SPEAKERS,
    USER,
    USER_SETTINGS
}
