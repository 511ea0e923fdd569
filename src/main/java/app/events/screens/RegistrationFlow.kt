package app.events.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The event registration link's flow (EventRegistrationFlowFactory, written from its call): the
 * single sign-on answer for the registration page, as [ssoToken] gives it.
 */
class RegistrationFlow(
    private val ssoToken: Flow<*>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(ssoToken)
    }
}
