/*
 * Returns a new set holding the Dismissed and LastGroupCompleted event types on each call.
 */
package peltedor.core

internal object DismissedEventTypes : () -> Set<EventType> {
    override operator fun invoke(): Set<EventType> = setOf(
        EventType.Dismissed,
        EventType.LastGroupCompleted
    )
}
