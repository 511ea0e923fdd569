/*
 * Suspend block that builds tap, press, release and long-press handlers over the same download
 * task. It wraps them in a TapDetectorBlock and hands that, with the view model, to n_2.f. The
 * coroutine scope is not used.
 */
package app.ui.lambdas

import gestures.GestureDefaults
import gestures.TapDetectorBlock
import handlers.IndexedHandler
import kotlin.jvm.internal.n_2
import kotlinx.coroutines.CoroutineScope
import pointer.BaseViewModel

class ObserveCoroutine(
    val viewModel: BaseViewModel,
    val session: RegionDownloadTask,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val task = session
        val tapHandler = TaskTapHandler(task, 0)
        val pressHandler = TaskPressHandler(task, 0)
        val releaseHandler = TaskPressHandler(task, 1)
        val longHandler = IndexedHandler(4, task)
        val defaultPress = GestureDefaults.noPress
        // Argument order matters: tap, long, release, then press, with TaskPressHandler index 0
        // used as press and index 1 as release.
        val detector = TapDetectorBlock(tapHandler, longHandler, releaseHandler, pressHandler, null)
        n_2.f(viewModel, detector)
    }
}
