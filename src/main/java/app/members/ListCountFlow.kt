/*
 * Emits once: HaveData(size to list), so three items give 3 to list, or NoDataAvailable when the
 * list is empty.
 */
package app.members

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.flow

fun listCountFlow(list: List<Any>) = flow {
    emit(
        if (list.isNotEmpty())
            RepositoryDataState.HaveData(list.size to list)
        else RepositoryDataState.NoDataAvailable
    )
}
