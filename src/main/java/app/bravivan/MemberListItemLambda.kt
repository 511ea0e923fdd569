/*
 * Renders one row of a lazy list, with the content chosen by kind. Kind 0 casts the item to Poi
 * and draws a PoiCard with its card state from the view model. Any other kind casts it to Member
 * and draws a MemberRow whose click runs MemberClickLambda. A cast throws if the item has the
 * other type.
 */
package app.bravivan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.MemberRow
import app.members.MemberClickLambda
import app.settings.getLocalSettings
import app.theme.Smoke
import com.brabevel.core.poi.models.Poi
import com.galnotro.models_library.Member

class MemberListItemLambda(
    private val kind: Int,
    private val items: List<Any?>,
    private val extras: List<*>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val poi = items[index] as Poi
                PoiCard(poi, getViewModel().cardStateFor(poi), isListItem = true)
                // Divider between items, not after the last one
                if (index < extras.lastIndex) {
                    Divider(
                        Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 6.dp),
                        getLocalSettings().dividerColor, 1.dp,
                    )
                }
            }
            else -> {
                val member = items[index] as Member
                MemberRow(
                    member.photoUrl, member.fullName, member.positionTitle,
                    member.organizationName, onClick = MemberClickLambda(member),
                )
                // The divider check reads the last index of extras, not of items: with five
                // extras, indices 0 to 3 get a divider and index 4 does not. Member dividers are
                // inset 44 dp and colored Smoke, while POI dividers span the full width in the
                // settings color.
                if (index < extras.lastIndex) {
                    Divider(
                        Modifier.padding(start = 44.dp, top = 12.dp, bottom = 12.dp).fillMaxWidth(),
                        Smoke, 1.dp,
                    )
                }
            }
        }
    }
}
