/*
 * Acts as a one-argument callback whose `kind` picks the action: refresh the view's data, pass an
 * ad listener to the ad view provider, update ad bookkeeping when a group is reached, report an
 * action click to the listener, or post an error message to the main thread. The argument is cast
 * to the type that kind expects, so a mismatched argument throws ClassCastException.
 */
package app.peltedor.ui2

import storage.disk.AdRequest
import android.os.Handler
import android.os.Looper
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.ad.PeltedorAdViewListener
import app.factories.UpdateType
import kotlin.jvm.internal.Lambda
import app.peltedor.data.StoryGroupItem
import tasks.PayloadTask

class PeltedorCallback : Lambda<Unit>, (Any?) -> Unit {
  @JvmField val kind: Int
  @JvmField val peltedorView: PeltedorView

  constructor(
    view: PeltedorView,
    kind: Int,
  ) : super(1) {
    this.kind = kind
    peltedorView = view
  }

  override fun invoke(arg: Any?) {
    when (kind) {
      0 -> {
        val requestType = arg as UpdateType
        peltedorView.refreshData(requestType)
      }
      1 -> {
        val listener = arg as PeltedorAdViewListener
        peltedorView.peltedorAdViewProvider?.onRequest(listener)
      }
      2 -> {
        val groupItem = arg as StoryGroupItem
        val adManager = peltedorView.adManager
        // indexOfFirst gives -1 when the group is not in groupItems, and maxOf keeps visitedIndex
        // from moving backwards.
        val groupIndex = adManager.groupItems.indexOfFirst { it.id == groupItem.id }
        adManager.visitedIndex = maxOf(adManager.visitedIndex, groupIndex)
        // This removes the ids of the groups from loadedIndex up to groupIndex - 1. For example,
        // loadedIndex 2 and groupIndex 5 removes the ids at 2, 3 and 4. loadedIndex itself is not
        // changed here.
        var groupPosition = adManager.loadedIndex
        // groups passed over no longer wait for an ad
        if (groupPosition < groupIndex) {
          while (true) {
            val nextGroupPosition = groupPosition + 1
            adManager.pendingAdGroupIds.remove(adManager.groupItems[groupPosition].id)
            if (nextGroupPosition >= groupIndex) break
            groupPosition = nextGroupPosition
          }
        }
        // A request is made only for the group just reached, and only if its id is still pending.
        if (adManager.pendingAdGroupIds.contains(groupItem.id)) {
          val adRequest = AdRequest(adManager, groupItem, groupIndex)
          adManager.onAdRequest.invoke(adRequest)
        }
      }
      3 -> {
        val story = arg as Story
        peltedorView.peltedorListener?.peltedorActionClicked(peltedorView, story)
      }
      else -> {
        val errorMessage = arg as String
        // Posting to the main looper means the error is handled on the UI thread whatever thread
        // invoked this callback.
        Handler(Looper.getMainLooper()).post(PayloadTask(2, peltedorView, errorMessage))
      }
    }
  }
}
