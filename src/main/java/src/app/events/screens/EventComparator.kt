package app.events.screens

import com.galnotro.models_library.BaseEvent

class EventComparator(
    private val variant: Int
) : (Any, Any) -> Any? {
    /**
     * Returns -1 when this event should come first, else 1; a null own start date places it after.
     */
    fun compare(event: BaseEvent, other: BaseEvent): Int {
        return when (this.variant) {
            0 -> {
                val date = event.startDate()
                // Earlier start first: -1 only when strictly before the other.
                if (date == null || !date.isBefore(other.startDate())) 1 else -1
            }
            1 -> {
                val date = event.startDate()
                // Later start first: -1 only when strictly after the other.
                if (date == null || !date.isAfter(other.startDate())) 1 else -1
            }
            2 -> {
                val date = event.startDate()
                if (date == null || !date.isAfter(other.startDate())) 1 else -1
            }
            else -> {
                val date = event.startDate()
                if (date == null || !date.isBefore(other.startDate())) 1 else -1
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
