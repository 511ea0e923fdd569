package app.events.screens

import com.galnotro.models_library.BaseEvent

class EventComparator(
    private val variant: Int
) : (Any, Any) -> Any? {
    /**
     * Returns -1 when this event should come first, else 1; a null own start date places it after.
     * Variants 1 and 3 return 0 for equal start dates and also place a null other start date after
     * (variant 1 any negative or positive number in place of -1 or 1).
     */
    fun compare(event: BaseEvent, other: BaseEvent): Int {
        return when (this.variant) {
            0 -> {
                val date = event.startDate()
                // Earlier start first: -1 only when strictly before the other.
                if (date == null || !date.isBefore(other.startDate())) 1 else -1
            }
            1 -> {
                // Later start first; equal start dates give 0. compareValues puts a null first, so
                // with the arguments swapped a null start date comes after.
                compareValues(other.startDate(), event.startDate())
            }
            2 -> {
                val date = event.startDate()
                if (date == null || !date.isAfter(other.startDate())) 1 else -1
            }
            else -> {
                val date = event.startDate()
                val otherDate = other.startDate()
                when {
                    date == null && otherDate == null -> 0
                    date == null -> 1
                    otherDate == null -> -1
                    date.isBefore(otherDate) -> -1
                    date.isAfter(otherDate) -> 1
                    else -> 0
                }
            }
        }
    }

    /**
     * Variants 0–3 compare two events; 4 and above return the second argument's id.
     */
    override operator fun invoke(o1: Any, o2: Any): Any? {
        return when (this.variant) {
            0 -> compare(o1 as BaseEvent, o2 as BaseEvent)
            1 -> compare(o1 as BaseEvent, o2 as BaseEvent)
            2 -> compare(o1 as BaseEvent, o2 as BaseEvent)
            3 -> compare(o1 as BaseEvent, o2 as BaseEvent)
            // Maps an (index, event) pair to the event's id
            else -> (o2 as BaseEvent).id()
        }
    }

    companion object {
        val START_ASC: EventComparator = EventComparator(0)

        val START_DESC: EventComparator = EventComparator(1)

        val START_DESC_ALT: EventComparator = EventComparator(2)

        val START_ASC_ALT: EventComparator = EventComparator(3)

        val ID_KEY: EventComparator = EventComparator(4)
    }
}
