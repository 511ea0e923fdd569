package app.organization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.participants.EditAction
import com.galnotro.models_library.BaseOrganization

/**
 * Lambda representing a Composable section in the Organization Screen.
 */
class OrganizationSheetLambda(
    private val organization: BaseOrganization,
    private val callbacks: EditAction,
    private val contentResolver: Int,
    private val active: Int
) {
    /**
     * UI Composable for the sheet or content.
     */
    @Composable
    operator fun invoke() {
        // active 0 shows the full sheet. Any other value renders only its content, with the same
        // organization and callbacks.
        if (active == 0) {
            OrganizationSheets.AboutSheet(organization, callbacks, currentComposer, 0)
        } else {
            OrganizationSheets.AboutSheetContent(organization, callbacks, currentComposer, 0)
        }
    }
}
