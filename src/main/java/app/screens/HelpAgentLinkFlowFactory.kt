/*
 * Maps a trigger to a flow that emits Loading, then for each SSO token state either a HaveData
 * help-desk URI or NoDataAvailable.
 */
package app.screens

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal class HelpAgentLinkFlowFactory(private val viewModel: MainViewModel) : Lambda<Flow<*>>(1), Function1<Unit?, Flow<*>> {
    override fun invoke(trigger: Unit?): Flow<*> {
        // The trigger is ignored, and the token is always requested with null.
        val repository: Flow<Any> = viewModel.ssoRepository.getSSOToken(null)
        return flow<Any> { CollectRepositoryFlow(repository, viewModel)(this) }.onStart { EmitLoadingStateFlow()(this) }
    }
}
