/*
 * Turns an event into a TOO_MANY_EVENTS event that carries the original type's value, and records
 * the original type in a set.
 */
package ads

class SessionTracker(val limit: Int, val window: Int) {

    val counts = mutableMapOf<Any, Any>()
    val timestamps = mutableMapOf<Any, Any>()
    val sentEvents = mutableSetOf<Enum<*>>()

    fun buildTooManyEventsEvent(event: Event): Event {
        val newEvent =
            Event(
                EventName.TOO_MANY_EVENTS,
                event.type.value,
                "",
                "",
                EventLevel.INFO,
                PlayerListener(),
                EventPriority.LOW
            )
        // When the new event's type is one of the four finish statuses, it becomes high priority
        // and is marked final.
        if (newEvent.type === FinishStatus.FINISH_SUCCESS ||
            newEvent.type === FinishStatus.FINISH_FAILURE ||
            newEvent.type === CloseStatus.FINISH_SUCCESS ||
            newEvent.type === CloseStatus.FINISH_FAILURE
        ) {
            newEvent.priority = EventPriority.HIGH
            newEvent.isFinal = true
        }
        // Adding the same type again leaves the set unchanged.
        sentEvents.add(event.type)
        return newEvent
    }
}
