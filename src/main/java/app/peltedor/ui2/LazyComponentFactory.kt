/*
 * Builds a component on demand when this zero-argument function is invoked, with `kind` choosing
 * what gets built. Kind 0 makes a StoryConditionManager whose load, update and failure callbacks
 * point back at the view. Kind 1 makes a ProductEventManager that routes product events to the
 * view's onStoryProductEvent. Kind 2 makes a VisibilityTracker whose visibility check is another
 * instance of this class with kind 3. Every other kind runs the on-screen test itself and returns
 * a Boolean.
 */
package app.peltedor.ui2

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import callbacks.CallbackRelay
import app.factories.StoryConditionManager
import kotlin.jvm.internal.Lambda
import tracking.ProductEventManager
import tracking.VisibilityTracker

/**
 * Nothing is cached, so each invoke constructs a new object, and two calls give two separate
 * managers or trackers.
 */
class LazyComponentFactory : Lambda<Any?>, () -> Any? {
  @JvmField val kind: Int
  @JvmField val context: Context
  @JvmField val peltedorView: PeltedorView

  constructor(
    context: Context,
    view: PeltedorView,
    kind: Int,
  ) : super(0) {
    this.kind = kind
    this.context = context
    peltedorView = view
  }

  /**
   * Sets the same fields as the first constructor with view and context swapped; the kind 2 branch
   * uses this form for its kind 3 check.
   */
  constructor(
    view: PeltedorView,
    context: Context,
    kind: Int,
  ) : super(0) {
    this.kind = kind
    peltedorView = view
    this.context = context
  }

  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val manager = StoryConditionManager(context, peltedorView.peltedorInit, peltedorView.peltedorTracker)
        manager.onDataLoaded = PeltedorEventHandler(peltedorView, 2)
        manager.onDataUpdated = CallbackRelay(1, peltedorView)
        manager.onLoadFailed = PeltedorCallback(peltedorView, 4)
        return manager
      }
      1 -> {
        return ProductEventManager(
          context,
          ActionFunction(0, peltedorView),
          PeltedorFunctionReference(
            5,
            peltedorView,
            PeltedorView::class.java,
            "onStoryProductEvent",
            "onStoryProductEvent(Lcom/appsamurai/peltedor/analytics/PeltedorEvent;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;Lcom/appsamurai/peltedor/data/managers/product/STRCart;Lcom/appsamurai/peltedor/data/managers/product/STRCartItem;)V",
            0
          )
        )
      }
      2 -> {
        val tracker = VisibilityTracker()
        // Kind 3 falls to the else branch, so every call of visibilityCheck runs the on-screen
        // test again.
        tracker.visibilityCheck = LazyComponentFactory(peltedorView, context, 3)
        tracker.onVisible = PeltedorViewTask(peltedorView, 4)
        return tracker
      }
      else -> {
        // visible only when the view is shown and at least partly on screen
        val visible = if (peltedorView.visibility == 0 && peltedorView.alpha != 0f && peltedorView.parent != null) {
          val rect = Rect()
          peltedorView.getGlobalVisibleRect(rect)
          val displayMetrics: DisplayMetrics = context.resources.displayMetrics
          // Rect.intersect returns true only when the two rectangles overlap. For example, a view
          // spanning x 1200..1400 on a 1080-pixel-wide display gives false. The Boolean returned
          // by getGlobalVisibleRect is ignored.
          rect.intersect(Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels))
        } else {
          false
        }
        return visible
      }
    }
  }
}
