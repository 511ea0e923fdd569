/*
 * Builds one combined calendar flow per request from two repository flows: a primary flow and a
 * LogisticsCall details flow limited to 20 seconds. The two are merged through CombinedFlow with a
 * ResultCombiner and an initial value from onStart, and run on Dispatchers.IO. The two paths
 * differ in the primary call, the combiner arguments, the start emitter and the details error
 * handler.
 */
package app.calendar.ui

import app.participants.CombinedFlow
import app.network.AgendaFiltersCall
import app.network.FlowCollectTask
import app.network.LogisticsCall
import app.results.ResultCombiner
import com.galnotro.connectivity_library.utils.Repository
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.seconds

/**
 * Builds the calendar data flow for a request; [mode] 0 loads the event by user,
 * any other value loads the event details for the request's date.
 */
class EventRequestHandler(
    private val service: MyCalendarViewModel,
    private val mode: Int
) : (CalendarRequestData) -> Flow<Any?> {

    fun handle(reqData: CalendarRequestData): Flow<Any?> {
        // The primary flow is a flow builder whose block is a FlowCollectTask over
        // AgendaFiltersCall, keyed by event, timezone and user; no date is involved on this path.
        val response = flow(
            FlowCollectTask(
                service.repository.run {
                    Repository.simpleRepositoryFlow(
                        AgendaFiltersCall(
                            reqData.eventId,
                            reqData.timezone,
                            reqData.userId
                        )
                    )
                }
            )
        )
        // The timeout covers only the details flow; when it throws, catch hands the error to
        // EventsCatchHandler, and the exception goes no further than this flow.
        val details = service.repository.run {
            Repository.simpleRepositoryFlow(
                LogisticsCall(
                    reqData.eventId,
                    reqData.timezone
                )
            )
        }.run { timeout(20.seconds) }.catch { EventsCatchHandler()(this, it) }
        // flowOn sits last, so both repository calls and the onStart emission run on
        // Dispatchers.IO.
        return CombinedFlow(response, details, ResultCombiner(service, 2), 2)
            .onStart { EventsStartEmitter()(this) }
            .flowOn(Dispatchers.IO)
    }

    private fun handleDate(reqData: CalendarRequestData): Flow<Any?> {
        val response = with(service.repository) {
            // The request date is formatted as a four-digit year, two-digit month and two-digit
            // day joined by dashes.
            val info = DateTimeFormatter.ofPattern("yyyy-MM-dd").run {
                reqData.date.format(this@run)
            }
            getEventDetails(reqData.eventId, reqData.userId, info, reqData.timezone)
        }
        // This is the same details call as in handle, but a timeout emits NoDataAvailable; any
        // other exception is caught and ends the details flow with nothing emitted.
        val details = service.repository.run {
            Repository.simpleRepositoryFlow(
                LogisticsCall(
                    reqData.eventId,
                    reqData.timezone
                )
            )
        }.run { timeout(20.seconds) }.catch { TimeoutErrorHandler()(this, it) }
        return CombinedFlow(response, details, ResultCombiner(reqData, 3), 2)
            .onStart { LoadingEmitter()(this) }
            .flowOn(Dispatchers.IO)
    }

    override fun invoke(reqData: CalendarRequestData): Flow<Any?> = when (mode) {
        0 -> handle(reqData)
        else -> handleDate(reqData)
    }
}
