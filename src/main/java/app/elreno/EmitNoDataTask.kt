package app.elreno

import com.galnotro.connectivity_library.utils.RepositoryDataState
import up.i_2

/** Emits RepositoryDataState.NoDataAvailable to the collector. */
class EmitNoDataTask {
    /**
     * Always emits the same NoDataAvailable state and reads or checks no value.
     */
    suspend operator fun invoke(collector: i_2<RepositoryDataState?>) = collector.emit(RepositoryDataState.NoDataAvailable)
}
