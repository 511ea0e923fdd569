package app.screens

import app.flow.FlowEmitter
import app.flow.FlowMapper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow

internal class HelpAgentLinkFlowFactory(private val viewModel: MainViewModel) : Lambda<FlowMapper<*>>(1), Function1<Unit?, FlowMapper<*>> {
    override fun invoke(trigger: Unit?): FlowMapper<*> {
        // The trigger value is ignored, and getSSOToken always receives null here.
        val repository: Flow<Any> = viewModel.ssoRepository.getSSOToken(null)
        // The Loading emitter is paired with the repository collection.
        return FlowMapper({ EmitLoadingStateFlow()(this) }, FlowEmitter { CollectRepositoryFlow(repository, viewModel)(this) })
    }
}
