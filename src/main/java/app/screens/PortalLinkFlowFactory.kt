package app.screens

import app.flow.FlowEmitter
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow

internal class PortalLinkFlowFactory(private val viewModel: MainViewModel) : Lambda<FlowEmitter<*>>(1), Function1<String, FlowEmitter<*>> {
    override fun invoke(value: String): FlowEmitter<*> {
        // Each call starts a new token request for the given value and wraps its collection in an
        // emitter.
        val repository: Flow<Any?> = viewModel.ssoRepository.getSSOToken(value)
        return FlowEmitter { collectFlow(repository, this) }
    }
}
