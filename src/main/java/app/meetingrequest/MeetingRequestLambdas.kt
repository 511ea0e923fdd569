package app.meetingrequest

/** Singleton lambdas of the create flow that capture nothing. */
object MeetingRequestLambdas {
    /** The time slot screen's second action (ScheduleScreenLambda): it does nothing. */
    @JvmField
    val dateTimeSlotAction: () -> Unit = {}
}
