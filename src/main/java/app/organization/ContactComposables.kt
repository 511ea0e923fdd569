/*
 * Holds ready-made composable lambdas and an item key function for organization lists, kept as
 * shared instances.
 */
package app.organization

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.state.currentLocalPlayerSettings
import app.state.currentLocalSettings
import app.theme.AppColors
import app.scan.Text
import app.ui.text.annotatedText
import com.galnotro.forumevents.R
import com.galnotro.models_library.BaseOrganization

object ContactComposables {

    /**
     * Empty content, for slots that must be filled but should show nothing.
     */
    val INSTANCE_0: @Composable () -> Unit = {}

    /**
     * The message is cut to two lines with an ellipsis, and takes its color and style from the
     * local settings.
     */
    val INSTANCE_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.organization_contact_message),
            color = currentLocalSettings().bodyTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = currentLocalPlayerSettings().bodyStyle
        )
    }

    /**
     * The color is fixed to AppColors.Content rather than read from settings like the message
     * above.
     */
    val INSTANCE_2: @Composable () -> Unit = {
        Text(
            text = annotatedText(),
            color = AppColors.Content
        )
    }

    // Item key: the organization's id
    val INSTANCE_3 = { _: Int, organization: BaseOrganization -> organization.id }
}
