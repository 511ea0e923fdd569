package app.elreno

import com.galnotro.connectivity_library.utils.RepositoryDataState
import up.i_2

/** Emits RepositoryDataState.Loading to the collector. */
class EmitLoadingTask {
    /**
     * The collector type allows null, but it always receives the non-null Loading state.
     */
    suspend operator fun invoke(collector: i_2<RepositoryDataState?>) = collector.emit(RepositoryDataState.Loading)
}
