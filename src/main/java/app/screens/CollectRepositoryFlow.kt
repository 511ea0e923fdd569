package app.screens

import android.net.Uri
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.HelpAgent
import com.galnotro.models_library.SSO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectRepositoryFlow(
    private val repository: Flow<Any>,
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        // Suspends until the repository completes. Each value goes to the collector as
        // app/pipeline CollectorAdapter's mode 3 takes it (that merged class is out of the build;
        // its body is here).
        this.repository.collect { value ->
            // The help agent value is read once per emission, so a change to it alone does not
            // emit a new result.
            val helpAgentData = viewModel.getHelpAgent().value as RepositoryDataState<*>?
            val ssoState = value as RepositoryDataState<*>

            val ssoToken = (ssoState.data as SSO?)?.token
            val helpDeskBaseUrl = (helpAgentData?.data as HelpAgent?)?.url

            // Both token and base URL are required; with either missing, NoDataAvailable is
            // emitted.
            if (ssoToken != null && helpDeskBaseUrl != null) {
                collector.emit(
                    RepositoryDataState.HaveData(
                        Uri.parse(helpDeskBaseUrl)
                            .buildUpon()
                            .appendQueryParameter("token", ssoToken)
                            .build()
                    )
                )
            } else collector.emit(RepositoryDataState.NoDataAvailable)
        }
    }
}
