/*
 * Two values kept in OverlayController.state; SeekBarController starts in NotHiding.
 */
package ui.seekbar;

public enum VisibilityState {
    NotShowing,
    NotHiding
}
