package app.participants

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.galnotro.connectivity_library.utils.RepositoryDataState

/**
 * The followed list's "load more" condition (written from its callers): the last row is in view (or the
 * list is empty) and no page is loading.
 */
class ScrollEndCheck(
    private val listState: LazyListState,
    private val pageState: State<RepositoryDataState<*>?>,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val info = listState.layoutInfo
        val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: -1
        return lastVisible >= info.totalItemsCount - 1 && pageState.value !is RepositoryDataState.Loading
    }
}
