package app.compose.screens

import app.core.EventDefaults
import app.network.ToplinkFetchTask
import app.scan.MappedFlow
import com.galnotro.connectivity_library.utils.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FlowSelectorLambda(private val owner: MainViewModel) :
    Function1<Unit, Flow<Any?>> {
    /**
     * The current event's id is read on each invoke, so the flow is chosen at call time.
     */
    override fun invoke(unit: Unit): Flow<Any?> {
        val id = EventDefaults.id
        // Only these two ids get the repository flow, and every other id gets a single
        // HaveData(false).
        val isProvider = listOf("a0P68000000zuHFEAY", "a0EPA464651bIl60UE").contains(id)
        return if (isProvider) {
            val changedRepository = Repository.simpleRepositoryFlow(ToplinkFetchTask())
            MappedFlow(changedRepository, 7)
        } else {
            flow {
                EmitHaveDataSuspendLambda(this)
            }
        }
    }
}
