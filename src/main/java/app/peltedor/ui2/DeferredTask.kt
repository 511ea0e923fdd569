/*
 * Groups five small actions on a BatchMessageTask behind one no-argument function, chosen by kind.
 */
package app.peltedor.ui2

import android.os.Handler
import android.os.Looper
import app.json.StoryAdController
import kotlin.jvm.internal.Lambda
import app.product.ProductInfoMapper
import runnables.PostedTask

/**
 * Several small actions on [owner] in one class; [kind] picks the one that [invoke] runs.
 */
class DeferredTask(val owner: BatchMessageTask, val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Builds a new StoryAdController on each call.
            0 -> StoryAdController(PeltedorCallback(owner, 1), PeltedorEventHandler(owner, 1))
            1 -> {
                // Reads the store on the calling thread, then hands the result to a PostedTask on
                // the main thread.
                val list = BatchMessageTask.getSessionHolder(owner).session.store.read(ProductInfoMapper.MAPPER) as List<*>
                Handler(Looper.getMainLooper()).post(PostedTask(21, owner, list))
                Unit
            }
            2 -> {
                owner.flush()
                Unit
            }
            // Returns the paused flag; kinds above 3 release the lifecycle holder, if there is
            // one.
            3 -> BatchMessageTask.getPlayerState(owner).isPaused
            else -> {
                BatchMessageTask.getLifecycleHolder(owner)?.release()
                Unit
            }
        }
    }
}
