package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.InitConnectivity
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.SSO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The event registration link's flow (EventRegistrationFlowFactory, written from its call): the
 * single sign-on redirect to the registration page as a String link, as the first commit's
 * ObserveFlowSuspend maps [ssoToken] (app.scan.StateMappingCollector's mode 10, its last branch,
 * both out of the build) and RegistrationSection reads it.
 */
class RegistrationFlow(
    private val ssoToken: Flow<*>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        ssoToken.collect { value ->
            val sso = (value as RepositoryDataState<*>).data as SSO?
            val token = sso?.token
            // The clientId and token query is appended only when a token exists. Otherwise the
            // bare redirect path is emitted, so this always emits HaveData.
            val url = if (sso != null && token != null)
                "${ConnectivityClient.baseUrl}/authentication/v1/sso/sso_redirect?clientId=${InitConnectivity.CLIENT_ID}&token=$token"
            else "${ConnectivityClient.baseUrl}/authentication/v1/sso/sso_redirect"
            collector.emit(RepositoryDataState.HaveData(url))
        }
    }
}
