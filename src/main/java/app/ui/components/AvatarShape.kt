package app.ui.components

/** The outline of a list row's picture: people round, sessions, events and transfers with rounded corners. */
enum class AvatarShape {
    Circle,
    RoundedCorners,
}
