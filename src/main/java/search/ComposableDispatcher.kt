/*
 * Renders one of six composables chosen by kind, casting the two untyped constructor values to the
 * parameter types that composable takes.
 */
package search

import androidx.compose.runtime.Composable
import com.bumptech.glide.c_2
import com.galnotro.models_library.Session
import app.session.ui.SessionItem
import lo.ClickableSection
import app.calendar.LazyPagerState
import app.calendar2.TextWithBadge
import y7.OrganizationHeadingComposableProps
import java.util.Locale

class ComposableDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Kinds 0 to 4 each pick a specific composable, and any other value falls to the last
        // branch. If the stored values' types do not match the kind, invoking throws
        // ClassCastException.
        when (kind) {
            0 -> SearchResultsList(first as c7.r_2, second as (Any?) -> Unit)
            1 -> SessionItem(first as y.z_2, second as Session)
            2 -> TextWithBadge(first as OrganizationHeadingComposableProps, second as String)
            3 -> (first as ClickableSection).Content(second as () -> Unit)
            4 -> c_2.l(first as LazyPagerState, second as Locale)
            else -> c_2.o(null, null, first as Boolean?, second as () -> Unit)
        }
    }
}
