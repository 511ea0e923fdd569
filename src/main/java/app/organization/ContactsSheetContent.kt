/*
 * Builds the scrollable body of a contacts sheet, with 16 dp between entries, in one of two
 * layouts chosen by contactsType. With 0, the list is read as participants grouped by their type,
 * and each group gets a fixed English label. Any other value reads the list as forum contacts
 * grouped by role, with the role text itself as the header. Each person becomes a showParticipant
 * row whose click handler bundles the scope, launcher, callback, that person and a literal tag.
 * Groups with a null key are dropped.
 */
package app.organization

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnotro.forumevents.R
import com.galnotro.models_library.ForumContact
import com.galnotro.models_library.Participant
import kotlinx.coroutines.CoroutineScope

/**
 * ContactsSheetContent - Displays organization or forum contacts in a sheet.
 * Groups contacts by type (Primary, Operational, etc.) with consistent styling.
 */
internal class ContactsSheetContent(
    private val contacts: List<*>,
    private val coroutineScope: CoroutineScope,
    private val actionLauncher: MemberActionLauncher,
    private val onParticipantClick: (String) -> Unit,
    private val contactsType: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Draws the sheet body inside the given ColumnScope, taking the composer and change mask that
     * Compose passes to such lambdas.
     */
    override fun invoke(
        `$this$Sheet`: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // When the mask test reports no change and the composer is skipping, the previous content
        // is reused and nothing below runs.
        if ((`$changed` and 81) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // The remembered scroll state keeps the scroll position across recompositions and lets
            // long lists exceed the sheet height.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Only 0 selects organization contacts; every other value, not just 1, takes the
                // forum-contacts branch.
                when (contactsType) {
                    0 -> {
                        Text(
                            text = stringResource(R.string.organization_contacts),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.sheetTitle,
                        )
                        // The cast is unchecked, so elements are assumed to be Participant; any
                        // other element type fails with ClassCastException only when a property is
                        // read.
                        @Suppress("UNCHECKED_CAST")
                        val participantContacts = contacts as List<Participant>
                        // groupBy keeps groups in the order each key first appears, e.g. [primary
                        // A, local B, primary C] gives Primary (A, C) and then Local (B).
                        participantContacts
                            .groupBy { it.type }
                            .forEach { (type, contactList) ->
                                if (type != null) {
                                    // Participants with a null type are never shown. Unknown
                                    // non-null keys each form their own group, so two different
                                    // unknown types produce two separate "Other" headers.
                                    Text(
                                        text = when (type) {
                                            "local_operational_contact" -> "Local operational contact"
                                            "event_operational_contact" -> "Event operational contact"
                                            "primary_contact" -> "Primary contact"
                                            "group_operational_contact" -> "Group operational contact"
                                            else -> "Other"
                                        },
                                        color = AppTheme.colors.textSecondary,
                                        style = AppTheme.typography.sectionHeader,
                                    )
                                    // Each participant in the group becomes one row; its handler
                                    // is a ParticipantRowClick built with that contact and the
                                    // literal 1.
                                    contactList.forEach { contact ->
                                        showParticipant(
                                            profile = contact.photoUrl,
                                            name = contact.fullName,
                                            position = contact.positionTitle,
                                            companyName = contact.organizationName,
                                            shortName = contact.initials,
                                            onClick = ParticipantRowClick(
                                                coroutineScope,
                                                actionLauncher,
                                                onParticipantClick,
                                                contact,
                                                1,
                                            ),
                                        )
                                    }
                                }
                            }
                    }

                    else -> {
                        Text(
                            text = stringResource(R.string.forum_contacts),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.sheetTitle,
                        )
                        // Same unchecked-cast rule as above, here for ForumContact elements.
                        @Suppress("UNCHECKED_CAST")
                        val forumContacts = contacts as List<ForumContact>
                        // Contacts whose role is null are dropped, and groups keep the
                        // first-appearance order of their roles.
                        forumContacts
                            .groupBy { it.role }
                            .forEach { (role, contactList) ->
                                if (role != null) {
                                    Text(
                                        text = role,
                                        color = AppTheme.colors.textSecondary,
                                        style = AppTheme.typography.roleHeader,
                                    )
                                    // Forum contacts without a user are skipped, so a role whose
                                    // entries all lack a user still shows its header with no rows
                                    // beneath it.
                                    contactList.forEach { forumContact ->
                                        val user = forumContact.user
                                        if (user != null) {
                                            // Unlike the first branch, no shortName is passed, and
                                            // the handler is a MemberRowClick built with the user
                                            // and the literal 2.
                                            showParticipant(
                                                profile = user.photoUrl,
                                                name = user.fullName,
                                                position = user.positionTitle,
                                                companyName = user.organizationName,
                                                onClick = MemberRowClick(
                                                    coroutineScope,
                                                    actionLauncher,
                                                    onParticipantClick,
                                                    user,
                                                    2,
                                                ),
                                            )
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }
    }
}
