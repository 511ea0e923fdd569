package app.ui.compose

/** Which face of a flip card is showing. */
enum class FlipCardState {
    Front,
    Back,
}
