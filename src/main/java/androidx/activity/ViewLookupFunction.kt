/*
 * Single-argument lookups chosen by kind and shared as three instances: a night-mode check on
 * Resources, a view's parent View, and the OnBackPressedDispatcherOwner kept in a view's tag. Each
 * branch casts its argument and throws ClassCastException on the wrong type.
 */
package androidx.activity

import android.content.res.Resources
import android.view.View
import com.galnotro.forumevents.R

class ViewLookupFunction(private val kind: Int) : (Any?) -> Any? {

    companion object {
        @JvmField val isNightMode = ViewLookupFunction(0)
        @JvmField val parentView = ViewLookupFunction(1)
        @JvmField val backPressedDispatcherOwner = ViewLookupFunction(2)
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val resources = value as Resources
                // Night mode is active when the masked ui mode equals the "night yes" flag.
                return (resources.configuration.uiMode and 0x30) == 32
            }
            1 -> {
                val view = value as View
                val parent = view.parent
                // Yields null when there is no parent or the parent is a ViewParent that is not a
                // View.
                return if (parent is View) parent else null
            }
            else -> {
                val view = value as View
                val tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
                // Any other tag value, including no tag, yields null.
                return if (tag is OnBackPressedDispatcherOwner) tag else null
            }
        }
    }
}
