/*
 * Map image button that tracks an animation state and an enabled flag, and passes listener
 * registration and broadcasts to a PTRAdvertiserImpl. Disabling it sets the hiding state, and a
 * disabled button cannot enter the showing state until it is enabled again.
 */
package com.brabevel.core.map.views.helper_views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.map.models.MapComponentViewInterface
import com.brabevel.core.map.models.PointrViewAnimationState
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.internal.advertise

import androidx.appcompat.widget.AppCompatImageButton

open class PTRFloatingActionButton<T : Any> @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttrStyle: Int =
        0
) : AppCompatImageButton(context, attributeSet,
    defAttrStyle), MapComponentViewInterface, Advertiser<T> {

    private var viewAnimationState = PointrViewAnimationState.UNDEFINED
    private var isComponentEnabled = true

    override fun toggleVisibility() {
        // A button that is visible or already showing gets hidden; otherwise it is shown only when
        // enabled and currently INVISIBLE or GONE.
        if (this.visibility == View.VISIBLE || viewAnimationState == PointrViewAnimationState.ANIM_STATE_SHOWING) {
            hide()
        } else {
            if (isComponentEnabled && (this.visibility == View.INVISIBLE || this.visibility ==
                        View.GONE)
            ) {
                show()
            }
        }
    }

    override fun setComponentEnabled(isComponentEnabled: Boolean) {
        // Only an actual change acts, so repeated calls with the same value do not trigger show or
        // hide again.
        if (this.isComponentEnabled != isComponentEnabled) {
            this.isComponentEnabled = isComponentEnabled
            if (isComponentEnabled) {
                show()
            } else {
                hide()
            }
        }
    }

    fun hide() {
        viewAnimationState = PointrViewAnimationState.ANIM_STATE_HIDING
    }

    fun show() {
        // Does nothing while the component is disabled.
        if (isComponentEnabled) {
            viewAnimationState = PointrViewAnimationState.ANIM_STATE_SHOWING
        }
    }

    //advertiser
    private val advertiserImpl = PTRAdvertiserImpl<T>()
    override fun addListener(listener: T) {
        advertiserImpl.addListener(listener)
    }

    override fun removeListener(listener: T) {
        advertiserImpl.removeListener(listener)
    }

    /**
     * Passes op to advertiserImpl's advertise, which decides which listeners receive it.
     */
    fun advertise(op: (T) -> Unit) {
        advertiserImpl.advertise { op(it) }
    }
}
