package app.screens

import app.flowtypes.FlowEmitter
import app.flowtypes.FlowWrapper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SsoLoginFlowFactory(private val viewModel: MainViewModel) : Lambda<FlowEmitter<*>>(1), Function1<String, FlowEmitter<*>> {
    override fun invoke(value: String): FlowEmitter<*> {
        // Each call starts a new token request for the given value and wraps its collection in an
        // emitter.
        val repository: FlowWrapper<Any> = viewModel.ssoRepository.getSSOToken(value)
        return FlowEmitter(CollectFlowContinuation(repository, null))
    }
}
