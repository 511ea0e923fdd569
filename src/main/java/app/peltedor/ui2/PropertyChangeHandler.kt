/*
 * Dispatches on `kind` when a delegated property changes, with `target` cast to the object that
 * kind updates. Cases cover restyling, firing onVisible on a false-to-true change, clearing caches
 * and reloading, rebuilding action handlers and gestures, and feeding list changes to adapters
 * through DiffUtil. Others update timer and count views, swap a story's center view and set
 * share-button visibility. afterChange runs after the new value is stored, so the target may read
 * the property and see the new value.
 */
package app.peltedor.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import centerview.LongVideoCenterView
import centerview.ViewLookup
import com.appsamurai.peltedor.ShareType
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.StoryType
import com.galnotro.forumevents.R
import storyview.PeltedorItemContainer
import app.peltedor.groupicon.StoryTimerItemView
import app.factories.StoryConditionManager
import databinding.CenterViewBinding
import event.EventState
import event.StorylyEventHost
import gesture.GestureCallbacks
import app.peltedor.ui.GroupPresenter
import group.ListDiffCallback
import header.CompactHeaderView
import header.StoryHeaderView
import items.StoryItemDiffHolder
import app.peltedor.groupicon.StoryItemView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import listing.ListingAdapter
import app.peltedor.data.StoryGroupItem
import app.peltedor.data.PeltedorItem
import app.peltedor.ui2.DeferredTask
import presenter.ActionHandlerFunction
import presenter.DefaultActionHandler
import presenter.LongVideoActionHandler
import app.peltedor.ui.StoryComponentsHolder
import presenter.StorylyGroupAdapter
import presenter.StorylyGroupRecyclerView
import text.PeltedorItemFactory
import text.TextStyleHolder
import tracking.VisibilityTracker

class PropertyChangeHandler : ObservableProperty<Any?> {

  @JvmField val kind: Int
  @JvmField val target: Any?

  constructor(
    kind: Int,
    target: Any?,
  ) : super(null) {
    this.kind = kind
    this.target = target
  }

  /**
   * This constructor works like the first one but takes an explicit initial value; the first one
   * starts the property at null.
   */
  constructor(
    initialValue: Any?,
    target: Any?,
    kind: Int,
  ) : super(initialValue) {
    this.target = target
    this.kind = kind
  }

  public override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
    when (kind) {
      0 -> {
        val peltedorView = target as PeltedorView
        // The old and new values are not read; the view's current storyGroupStyle is copied over.
        peltedorView.groupStyleTarget.storyGroupStyle = peltedorView.storyGroupStyle
      }
      1 -> {
        val next = newValue as Boolean
        // onVisible fires only on a false-to-true change. Both values must be non-null Booleans or
        // the casts throw.
        if (!(oldValue as Boolean) && next) {
          (target as VisibilityTracker).onVisible?.invoke()
        }
      }
      2 -> {
        val manager = target as StoryConditionManager
        val cache = manager.dataCache
        val mapCache = cache.mapCache
        // Each cache is replaced under its own lock. Both caches and latestRequest are reset
        // before loadData is called.
        synchronized(mapCache) {
          mapCache.value = LinkedHashMap()
        }
        val setCache = cache.setCache
        synchronized(setCache) {
          setCache.value = LinkedHashSet()
        }
        manager.latestRequest.update(null)
        manager.loadData()
      }
      3 -> {
        val presenter = target as GroupPresenter
        // Nothing happens when storyGroupView is null; a null group item passes null to
        // populateView.
        presenter.storyGroupView?.populateView(presenter.peltedorGroupItem?.toStoryGroup())
      }
      4 -> {
        val next = newValue as PeltedorItem?
        if (next != null) {
          val holder = target as StoryComponentsHolder
          holder.actionHandler = when (next.type) {
            StoryType.LongVideo -> LongVideoActionHandler(holder)
            else -> DefaultActionHandler(holder)
          }
          // Each gesture callback wraps the handler just chosen, so they are rebuilt together with
          // the handler.
          val callbacks = GestureCallbacks(1)
          callbacks.onTap = ActionCallback(1, holder.actionHandler)
          callbacks.onDoubleTap = ActionCallback(2, holder.actionHandler)
          callbacks.onLongPress = ActionFunction(1, holder.actionHandler)
          callbacks.onSwipeUp = ActionHandlerFunction(0, holder.actionHandler)
          callbacks.onSwipeDown = ActionHandlerFunction(1, holder.actionHandler)
          holder.gestureCallbacks = callbacks
        }
      }
      5 -> {
        val newList = newValue as List<*>
        val oldList = oldValue as List<*>
        val recyclerView = target as StorylyGroupRecyclerView
        // ad groups that were placed before the selected position
        val adItems = oldList.filterIndexed { index, item ->
          val groupItem = item as StoryGroupItem
          index < recyclerView.selectedIndex && groupItem.type == StoryGroupType.Ad
        }
        // For example, with selectedIndex 5 and two ad groups before it, adCount is 2. An added
        // group at new index 3 satisfies 3 <= 3 and moves selectedIndex to 6. Later checks in the
        // loop then use the updated value.
        val adCount = adItems.size
        val oldIds = oldList.map { (it as StoryGroupItem).id }
        val addedItems = newList.filter { !oldIds.contains((it as StoryGroupItem).id) }
        // keep the selection on the same group when new groups are inserted before it
        for (addedItem in addedItems) {
          val added = addedItem as StoryGroupItem
          val addedIndex = newList.indexOfFirst { (it as StoryGroupItem).id == added.id }
          if (addedIndex <= recyclerView.selectedIndex - adCount) {
            recyclerView.selectedIndex++
          }
        }
        val adapter = recyclerView.adapter as StorylyGroupAdapter
        // DiffUtil compares the two lists on the calling thread, then sends insert, remove, move
        // and change notifications to the adapter.
        DiffUtil.calculateDiff(ListDiffCallback(oldList, newList, adapter, 2)).dispatchUpdatesTo(adapter)
      }
      6 -> {
        val current = newValue as Int?
        val previous = oldValue as Int?
        val timerView = target as StoryTimerItemView
        // The container shows only for a positive count; null, 0 or negative values hide it.
        timerView.container.visibility = if (current != null && current > 0) View.VISIBLE else View.GONE
        if (current != previous) {
          // The change is animated only when both values are present. Otherwise both texts are set
          // directly, and a null current shows as "null".
          if (previous != null && current != null) {
            timerView.animateCount(previous, current)
          } else {
            timerView.currentCountView.text = current.toString()
            timerView.nextCountView.text = current.toString()
          }
        }
      }
      7 -> {
        val newList = newValue as List<*>
        val oldList = oldValue as List<*>
        val adapter = target as StoryItemDiffHolder
        DiffUtil.calculateDiff(ListDiffCallback(oldList, newList, adapter, 1)).dispatchUpdatesTo(adapter)
      }
      8 -> {
        val count = (newValue as Number).toInt()
        val view = target as StoryItemView
        view.countText.text = count.toString()
        // Zero or a negative count disables the button and dims it to 0.3 alpha.
        view.actionButton.isEnabled = count > 0
        view.actionButton.alpha = if (count > 0) 1f else 0.3f
      }
      9 -> {
        val state = newValue as EventState?
        (target as StorylyEventHost).onStateChanged(state)
      }
      10 -> {
        val newList = newValue as List<*>
        val oldList = oldValue as List<*>
        val adapter = target as DeferredTask
        DiffUtil.calculateDiff(ListDiffCallback(oldList, newList, adapter, 3)).dispatchUpdatesTo(adapter)
      }
      11 -> {
        val next = newValue as PeltedorItem?
        val container = target as PeltedorItemContainer
        // The holder is hidden on every change. The center view type comes from
        // container.peltedorItem, not from the new value.
        container.holder.visibility = View.GONE
        if (next != null) {
          container.holder.removeAllViews()
          val centerView = when (container.peltedorItem?.type) {
            StoryType.LongVideo -> run {
              val holder = container.holder
              val context: Context = holder.context
              val view = LayoutInflater.from(holder.context)
                .inflate(R.layout.st_long_video_center_view, null, false)
              // missingId tracks which lookup failed, so the exception names the first child view
              // that is missing.
              var missingId = R.id.st_seek_backward_text
              val backwardText = ViewLookup.findChildViewById(R.id.st_seek_backward_text, view) as TextView?
              if (backwardText != null) {
                missingId = R.id.st_seek_forward_text
                val forwardText = ViewLookup.findChildViewById(R.id.st_seek_forward_text, view) as TextView?
                if (forwardText != null) {
                  val binding = CenterViewBinding(view as RelativeLayout, backwardText, forwardText, 0)
                  return@run LongVideoCenterView(container, context, binding)
                }
              }
              // This is reached when either seek text view is absent, and the inflated layout is
              // then dropped.
              throw NullPointerException(
                "Missing required view with ID: ".concat(view.resources.getResourceName(missingId))
              )
            }
            else -> null
          }
          // Items other than LongVideo get no center view. The holder stays empty and hidden, and
          // container.centerView keeps its earlier value.
          if (centerView != null) {
            container.centerView = centerView
            container.holder.addView(centerView.root as ViewGroup)
          }
        }
      }
      12 -> {
        val headerView = target as StoryHeaderView
        headerView.sharePeltedorItem = headerView.peltedorItem
        // The share button shows only when shareType is set and is not Disabled.
        headerView.binding.shareButton.visibility =
          if (headerView.peltedorItem?.shareType != ShareType.Disabled && headerView.peltedorItem?.shareType != null) {
            View.VISIBLE
          } else {
            View.GONE
          }
      }
      13 -> {
        val headerView = target as CompactHeaderView
        headerView.sharePeltedorItem = headerView.peltedorItem
        // This follows the same rule as the full header: the button shows only when shareType is
        // set and not Disabled.
        headerView.binding.shareButton.visibility =
          if (headerView.peltedorItem?.shareType != ShareType.Disabled && headerView.peltedorItem?.shareType != null) {
            View.VISIBLE
          } else {
            View.GONE
          }
      }
      14 -> {
        val slot = newValue as TextStyleHolder?
        val factory = target as PeltedorItemFactory
        // The gradient is filled before render is called. The slot may be null.
        factory.fillGradient(slot)
        factory.render()
      }
      else -> {
        // This covers kind 15 and any other value not matched above.
        val newList = newValue as List<*>
        val oldList = oldValue as List<*>
        val adapter = target as ListingAdapter
        DiffUtil.calculateDiff(ListDiffCallback(oldList, newList, adapter, 5)).dispatchUpdatesTo(adapter)
      }
    }
  }
}
