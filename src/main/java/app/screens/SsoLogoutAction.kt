package app.screens

import app.flowtypes.FlowEmitter
import app.flowtypes.FlowMapper
import app.flowtypes.FlowWrapper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SsoLogoutAction(private val viewModel: MainViewModel) : Lambda<FlowMapper<*>>(1), Function1<Unit?, FlowMapper<*>> {
    override fun invoke(trigger: Unit?): FlowMapper<*> {
        // The trigger value is ignored, and getSSOToken always receives null here.
        val repository: FlowWrapper<Any> = viewModel.ssoRepository.getSSOToken(null)
        // The Loading emitter is paired with the repository collection.
        return FlowMapper(EmitLoadingStateFlow(), FlowEmitter(CollectRepositoryFlow(repository, viewModel)))
    }
}
