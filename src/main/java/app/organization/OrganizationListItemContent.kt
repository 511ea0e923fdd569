/*
 * Composes one lazy-list row by index, treating entries as organizations when flag is 0 and as
 * members otherwise. Both branches cast items[index], so an entry of the wrong type throws
 * ClassCastException during composition. Clicks go to an OrganizationActionTask that carries the
 * view model, scope, selection state and navigator, plus 4 for organization rows or 5 for member
 * rows. A full-width 1 dp divider follows every row whose index is below itemsList.lastIndex.
 */
package app.organization

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar2.ShowPopupMenu
import app.media.MediaSupportUtil
import com.galnotro.connectivity_library.model.BaseViewModel
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Member
import kotlinx.coroutines.CoroutineScope
import net.JsonUtils
import popup.ui.OrganizationActionTask
import java.util.Locale

/**
 * Item content for the organization and member lazy lists.
 *
 * Presents an organization or a member row, followed by a divider except after the last item.
 */
class OrganizationListItemContent(
    private val items: List<Any>,
    private val itemsList: List<Any>,
    private val viewModel: BaseViewModel,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<*>,
    private val navigator: Any?,
    private val flag: Int
) {
    /**
     * Lazy list item implementation.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // flag is fixed at construction, so every row from one instance takes the same branch.
        when (flag) {
            0 -> {
                // The index must be within items. MembersLazyListBuilder sizes the list from the
                // same collection it passes here.
                val org = items[index] as BaseOrganization
                // Location keeps only non-blank city and country values and joins them with ", ".
                // For example, Lyon and France give "Lyon, France", a blank city gives "France",
                // and nothing at all gives an empty label. Initials are the first character of
                // name, upper-cased in the default locale, or null when name is null or empty.
                JsonUtils.organizationRow(
                    imageUrl = org.thumbnailUrl,
                    name = org.name,
                    location = listOf(org.city, org.country)
                        .filter { it != null && !it.isBlank() }
                        .joinToString(),
                    industry = org.mainIndustrySector?.name,
                    initials = org.name?.firstOrNull()?.toString()?.uppercase(Locale.getDefault()),
                    onClick = OrganizationActionTask(
                        viewModel = viewModel,
                        organization = org,
                        scope = scope,
                        selectedState = selectedState,
                        navigator = navigator,
                        memberSeverityDistribution = 4
                    )
                )

                // lastIndex is size minus 1. With three entries, indices 0 and 1 get a divider and
                // index 2 does not. An empty itemsList gives -1, so no divider is drawn.
                if (index < itemsList.lastIndex) {
                    androidx.compose.material.Divider(
                        modifier = Modifier
                            .padding(start = 0.dp)
                            .fillMaxWidth(),
                        color = MediaSupportUtil.currentLocalSettings().dividerColor,
                        thickness = 1.dp
                    )
                }
            }

            else -> {
                // Member rows pass the member itself as OrganizationActionTask's organization
                // argument, use photoUrl instead of thumbnailUrl, and supply no initials.
                val member = items[index] as Member
                ShowPopupMenu(
                    imageUrl = member.photoUrl,
                    name = member.fullName,
                    positionTitle = member.positionTitle,
                    companyName = member.organizationName,
                    onClick = OrganizationActionTask(
                        viewModel = viewModel,
                        organization = member,
                        scope = scope,
                        selectedState = selectedState,
                        navigator = navigator,
                        memberSeverityDistribution = 5
                    )
                )
                // Same last-row rule as in the organization branch.
                if (index < itemsList.lastIndex) {
                    Divider(
                        modifier = Modifier
                            .padding(start = 0.dp)
                            .fillMaxWidth(),
                        color = MediaSupportUtil.currentLocalSettings().dividerColor,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}
