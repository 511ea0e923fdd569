/*
 * Acts as a two-argument callback whose `kind` picks one of three jobs. Kind 0 opens a story group
 * after forcing portrait orientation. Kind 1 inserts an ad group right after a given group in the
 * group list. Any other kind posts newly loaded data, with its request type, to the main thread.
 */
package app.peltedor.ui2

import android.os.Handler
import android.os.Looper
import app.factories.UpdateType
import jobs.IndexedTask
import kotlin.jvm.internal.Lambda
import app.peltedor.data.StoryGroupItem
import app.peltedor.data.PeltedorData
import results.StorylyResultRunnable

class PeltedorEventHandler : Lambda<Unit>, (Any?, Any?) -> Unit {
  @JvmField val kind: Int
  @JvmField val peltedorView: PeltedorView

  constructor(
    view: PeltedorView,
    kind: Int,
  ) : super(2) {
    this.kind = kind
    peltedorView = view
  }

  override fun invoke(first: Any?, second: Any?) {
    when (kind) {
      0 -> {
        val groupIndex = (second as Number).toInt()
        // Only the first call records the orientation, so later calls keep the value from before
        // portrait was forced.
        peltedorView.previousOrientation = peltedorView.previousOrientation
          ?: peltedorView.activityReference?.get()?.requestedOrientation
        // 1 is portrait for both the configuration and the requested orientation
        if (peltedorView.context.resources.configuration.orientation != 1) {
          // When the device is not yet portrait, the group index is stored in pendingGroupIndex
          // instead of the story being opened now.
          peltedorView.pendingGroupIndex = groupIndex
        }
        peltedorView.activityReference?.get()?.requestedOrientation = 1
        // The story opens at once only in portrait and when no story is active, and
        // pendingGroupIndex is cleared first.
        if (peltedorView.context.resources.configuration.orientation == 1 && !peltedorView.isPeltedorActive) {
          peltedorView.pendingGroupIndex = null
          peltedorView.openStory(groupIndex)
        }
      }
      1 -> {
        val groupItem = first as StoryGroupItem
        val adGroupItem = second as StoryGroupItem
        peltedorView.storyGroupListView?.let {
          val recyclerView = it.groupRecyclerView
          // indexOf gives -1 when groupItem is absent, so the ad group is then inserted at
          // position 0.
          val newGroupIndex = recyclerView.peltedorGroupItems.indexOf(groupItem) + 1
          recyclerView.peltedorGroupItems.add(newGroupIndex, adGroupItem)
          Handler(Looper.getMainLooper()).post(IndexedTask(newGroupIndex, 3, recyclerView))
        }
      }
      else -> {
        val data = first as PeltedorData?
        val requestType = second as UpdateType
        var groups: Collection<*> = data?.groups ?: emptyList<Any?>()
        // placeholder slots when there are no groups to show
        if (groups.isEmpty()) {
          // (0 until 4) produces four null entries, and these are posted in place of an empty
          // list.
          groups = (0 until 4).map { null }
        }
        Handler(Looper.getMainLooper()).post(StorylyResultRunnable(peltedorView, data, groups, requestType, 1))
      }
    }
  }
}
