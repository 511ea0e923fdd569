/*
 * Inflates the indoor maps fragment layout and wraps its root, which must be a
 * FragmentContainerView, in a BraviVanFragmentBinding, passing that view as both constructor
 * arguments.
 */
package app.compose.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.galnotro.forumevents.R
import com.galnotro.forumevents.databinding.BraviVanFragmentBinding

object BraviVanInflater : (LayoutInflater, ViewGroup?, Boolean) -> BraviVanFragmentBinding {

    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot : Boolean): BraviVanFragmentBinding {
        // Inflation never attaches the view; when attachToRoot is true the view is added to root
        // afterwards, so root must then be non-null.
        val view: View? = inflater.inflate(R.layout.indoor_maps_fragment, root, false)
        if (attachToRoot) {
            root!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val rootView = view as FragmentContainerView
        return BraviVanFragmentBinding(
            rootView,
            rootView
        )
    }
}
