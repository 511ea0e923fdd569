/*
 * Suspend block that ignores its scope and passes the view model and a TaskGestureBlock built from
 * the session and null to n_2.f.
 */
package app.ui.lambdas

import kotlin.jvm.internal.n_2
import kotlinx.coroutines.CoroutineScope
import pointer.BaseViewModel

class LoadDataSuspendLambda(
    val viewModel: BaseViewModel,
    val session: RegionDownloadTask,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        n_2.f(viewModel, TaskGestureBlock(session, null))
    }
}
