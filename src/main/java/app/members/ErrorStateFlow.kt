/*
 * Upstream exceptions end the flow with one GotError emission; exceptions thrown by the collector
 * itself still propagate.
 */
package app.members

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

fun Flow<RepositoryDataState<*>>.errorStateFlow() =
    catch { error ->
        emit(RepositoryDataState.GotError(error))
    }
