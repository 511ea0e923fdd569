/*
 * Draws an organization's address, phone and website as a column of rows spaced 20 dp apart, and
 * each row appears only when its field is non-null. The address row is clickable and forwards to
 * onAddressClick. The phone row uses the fixed OrganizationContactContent.phoneRow handler, and
 * the website row gets a ContactActionLauncher built from the stored Context and the website
 * string.
 */
package app.organization

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.MediaSupportUtil
import com.bumptech.glide.c_2
import com.galnotro.forumevents.R
import com.galnotro.models_library.Organization
import net.JsonUtils
import app.businesscard.ContactActionLauncher

/**
 * Integrates organization details, contact info and addresses into the organization screen.
 */
class OrganizationContactSection(
    private val organization: Organization,
    private val onAddressClick: () -> Unit,
    private val changed: Int,
    private val launchIntent: Context
) {

    /**
     * Main UI for displaying organizational details and contact information.
     */
    @Composable
    fun ColumnScope.DetailSection() {
        // If all three fields are null, the column composes empty.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // The label colour is linkColor from the current local settings, read on each
            // composition. remember keyed on onAddressClick keeps the same click lambda across
            // recompositions until a different callback instance arrives.
            organization.address?.let { addr ->
                c_2.y(
                    label = addr.toFormattedString(),
                    textColor = MediaSupportUtil.currentLocalSettings().linkColor,
                    iconRes = R.drawable.icon_24_map,
                    modifier = Modifier.clickable(onClick = remember(onAddressClick) { { onAddressClick() } })
                )
            }

            // The row's action is the shared phoneRow handler, not one built from this
            // organization's data.
            organization.phone?.let { ph ->
                JsonUtils.iconRow(R.drawable.icon_24_phone, ph, OrganizationContactContent.phoneRow)
            }

            // Each composition creates a new ContactActionLauncher from the Context, the website
            // string and the value 2.
            organization.website?.let { ws ->
                JsonUtils.linkRow(
                    R.drawable.icon_24_open,
                    ws,
                    ContactActionLauncher(
                        launchIntent,
                        ws,
                        2
                    )
                )
            }
        }
    }
}
