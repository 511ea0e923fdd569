/*
 * Forwards one organization, sheet key, launcher and click callback to one of three
 * OrganizationSheets composables, chosen by sheetType. The composer is passed straight through.
 * The incoming change mask is ignored. The mask stored at construction is sent on instead, with
 * its lowest bit forced on.
 */
package app.organization

import androidx.compose.runtime.Composer
import com.galnotro.models_library.BaseOrganization

/**
 * OrganizationDetailContent wrapper - Handles parameter forwarding to sheet composables.
 */
internal class OrganizationDetailContent(
    private val organization: BaseOrganization,
    private val sheetKey: String,
    private val actionLauncher: MemberActionLauncher,
    private val onParticipantClick: (String) -> Unit,
    private val changed: Int,
    private val sheetType: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Setting the lowest bit turns a stored 0 into 1 and 6 into 7, while 1 stays 1.
        val combinedChanged = changed or 1
        // 0 picks the participants sheet and 1 the organization contacts sheet; every other value
        // falls through to the forum contacts sheet.
        when (sheetType) {
            0 -> {
                OrganizationSheets.ParticipantsSheet(
                    organization,
                    sheetKey,
                    actionLauncher,
                    onParticipantClick,
                    `$composer`,
                    combinedChanged,
                )
            }

            1 -> {
                OrganizationSheets.OrganizationContactsSheet(
                    organization,
                    sheetKey,
                    actionLauncher,
                    onParticipantClick,
                    `$composer`,
                    combinedChanged,
                )
            }

            else -> {
                OrganizationSheets.ForumContactsSheet(
                    organization,
                    sheetKey,
                    actionLauncher,
                    onParticipantClick,
                    `$composer`,
                    combinedChanged,
                )
            }
        }
    }
}
