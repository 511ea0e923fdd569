/*
 * Returns a new set of the Selected, ProgrammaticallySelected and DeepLinkOpened event types on
 * each call.
 */
package peltedor.core

internal object SelectedEventTypes : () -> Set<EventType> {
    override operator fun invoke(): Set<EventType> = setOf(
        EventType.Selected,
        EventType.ProgrammaticallySelected,
        EventType.DeepLinkOpened
    )
}
