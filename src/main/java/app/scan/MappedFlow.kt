package app.scan

import app.core.EventPrefs
import app.core.HasData
import app.core.NoData
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.LivestreamSelection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [upstream]'s values, each mapped by [kind] (written from its callers; the same mappings are
 * StateMappingCollector's modes 7 to 9):
 * 6: stored event preferences give NoData when they are the empty default, else HasData of them;
 * 7: a livestream-selection answer gives HaveData of its dacast eligibility, any other state
 * NoDataAvailable;
 * 8: the user's flags on a target give HaveData(true) when there is one, else HaveData(false).
 */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            when (kind) {
                6 -> {
                    val eventPrefs = value as EventPrefs
                    collector.emit(if (eventPrefs == EventPrefs.getDefaultInstance()) NoData.INSTANCE else HasData(eventPrefs))
                }
                8 -> {
                    // the user's flags on a target: followed when there is a first one
                    val flags = (value as RepositoryDataState<*>).data as List<*>?
                    collector.emit(RepositoryDataState.HaveData(flags?.firstOrNull() != null))
                }
                else -> {
                    val dataState = value as RepositoryDataState<*>
                    collector.emit(
                        if (dataState is RepositoryDataState.HaveData) {
                            RepositoryDataState.HaveData((dataState.data as LivestreamSelection?)?.eligibility?.dacast)
                        } else RepositoryDataState.NoDataAvailable
                    )
                }
            }
        }
    }
}
