/*
 * PARENT_FINDER returns a view's parent if that is a View, and SAVED_STATE_OWNER_FINDER returns
 * the registry-owner tag if it is a PollStatus; otherwise each gives null.
 */
package app.views

import android.view.View
import com.galnotro.forumevents.R

internal class ViewLookup(val selector: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? {
        return when (selector) {
            0 -> view.parent as? View
            else -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? PollStatus
        }
    }

    companion object {
        val PARENT_FINDER = ViewLookup(0)

        val SAVED_STATE_OWNER_FINDER = ViewLookup(1)
    }
}
