package app.participants

/**
 * The entries of my profile's menu (written from MyProfileScreen.handleMenuAction, which dispatches on
 * their order, and its callers).
 */
enum class Destination {
    MY_DETAILS,
    PRIVACY_SETTINGS,
    MASQUERADE_AS,
    LOGOUT,
    NOTIFICATIONS,
    FEEDBACK,
    LOG_BACK_IN_AS,
    PRIVACY_POLICY,
}
