/*
 * Maps a string to a flow that hands the SSO token flow for that string to collectFlow;
 * getSSOToken is called at invoke, and collection happens later.
 */
package app.screens

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PortalLinkFlowFactory(private val viewModel: MainViewModel) : Lambda<Flow<*>>(1), Function1<String, Flow<*>> {
    override fun invoke(value: String): Flow<*> {
        val repository: Flow<Any?> = viewModel.ssoRepository.getSSOToken(value)
        return flow<Any?> { collectFlow(repository, this) }
    }
}
