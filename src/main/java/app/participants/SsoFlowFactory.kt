package app.participants

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.InitConnectivity
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SsoFlowFactory(private val viewModel: FollowedParticipantsViewModel) : (Any?) -> Flow<RepositoryDataState<String>> {

    /**
     * p1 is ignored; getSSOToken runs when invoke is called, not when the stream is collected.
     */
    override fun invoke(p1: Any?): Flow<RepositoryDataState<String>> =
        viewModel.ssoRepository.getSSOToken(viewModel.helpCentreUrl).map { value ->
            val sso = value.data
            val token = sso?.token
            // The clientId and token query is appended only when a token exists. Otherwise the
            // bare redirect path is emitted, so this always emits HaveData.
            val url = if (sso != null && token != null)
                "${ConnectivityClient.baseUrl}/authentication/v1/sso/sso_redirect?clientId=${InitConnectivity.CLIENT_ID}&token=$token"
            else "${ConnectivityClient.baseUrl}/authentication/v1/sso/sso_redirect"
            RepositoryDataState.HaveData(url)
        }
}
