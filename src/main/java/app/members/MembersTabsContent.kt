/*
 * Draws a chip row for the given tabs over the selected tab's screen, with that tab's floating
 * actions overlaid at the bottom-end corner. A chip click writes its tab into selectedTab, and the
 * recomposition swaps both the screen and the floating actions, since two when blocks read that
 * same value. The three member tabs share MembersScreen, differing only in config and MemberType,
 * while insights uses ScreenContent. Edit clicks pass through state, which is refreshed with
 * actions on each composition.
 */
package app.members

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.galnotro.connectivity_library.repositories.MembersRepository
import app.actions.EditModeListener
import app.config.accreditedConfig
import app.config.insightsConfig
import app.config.participantsConfig
import app.config.speakersConfig
import app.insights.InsightsFloatingActions
import app.insights.ScreenContent
import app.theme.appColors
import app.ui.components.BubbleTabData
import app.ui.tabs.ChipLabel
import app.utils.localizedString
import kotlin.math.max

/**
 * The four list states only feed the floating actions; the screens get title, config, navigator
 * and, for member tabs, actions.
 */
@Composable
fun MembersTabsContent(
    tabs: Array<MembersTab>,
    selectedTab: MutableState<MembersTab>,
    title: String,
    navigator: Navigator,
    participants: MutableState<ArrayList<ParticipantItem>>,
    accredited: MutableState<ArrayList<ParticipantItem>>,
    speakers: MutableState<ArrayList<ParticipantItem>>,
    insights: MutableState<ArrayList<ParticipantItem>>,
    actions: EditModeListener,
    state: MutableState<EditModeListener>
) {
    // Runs first so the click lambdas below, remembered on state alone, reach this composition's
    // listener rather than the one current when they were created.
    state.value = actions
    // The Box lets the actions Column overlay the content instead of stacking below it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .background(appColors().background, RectangleShape)
                .padding(vertical = 12.dp)
                .fillMaxSize()
        ) {
            // A selected tab absent from tabs gives indexOf -1, e.g. ACCREDITED when tabs lack it;
            // max turns that into 0, highlighting the first chip while the content still follows
            // selectedTab.
            ChipLabel(
                tabs.map {
                    // Keyed on the tab too, so a chip whose position now holds another tab gets a
                    // new lambda rather than the old one.
                    BubbleTabData(
                        text = localizedString(it.titleRes),
                        tag = it.name,
                        action = remember(selectedTab, it) {
                            { selectedTab.value = it }
                        }
                    )
                },
                selectedIndex = max(0, tabs.indexOf(selectedTab.value))
            )

            // Any tab value without a branch draws no content.
            when (selectedTab.value) {
                MembersTab.PARTICIPANTS -> {
                    MembersScreen(
                        title,
                        participantsConfig(),
                        navigator,
                        MembersRepository.MemberType.PARTICIPANTS,
                        actions
                    )
                }

                MembersTab.ACCREDITED -> {
                    MembersScreen(
                        title,
                        accreditedConfig(),
                        navigator,
                        MembersRepository.MemberType.ACCREDITED,
                        actions
                    )
                }

                MembersTab.SPEAKERS -> {
                    MembersScreen(
                        title,
                        speakersConfig(),
                        navigator,
                        MembersRepository.MemberType.SPEAKERS,
                        actions
                    )
                }

                MembersTab.INSIGHTS -> {
                    // Insights takes no MemberType or listener; its edit goes through
                    // onInsightsEditClick in the overlay.
                    ScreenContent(title, insightsConfig(), navigator)
                }

                else -> {}
            }
        }

        // Floating actions pinned to the bottom-end corner for the selected tab
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 20.dp, bottom = 110.dp)
        ) {
            // Reading each list's value here recomposes the buttons when a new list is assigned;
            // changing the ArrayList in place does not.
            when (selectedTab.value) {
                MembersTab.PARTICIPANTS -> {
                    // The lambda survives recompositions and reads state.value only at click time.
                    MembersFloatingActions(
                        true,
                        participants.value,
                        remember(state) {
                            { state.value.onEditClick(MembersRepository.MemberType.PARTICIPANTS) }
                        }
                    )
                }

                MembersTab.ACCREDITED -> {
                    MembersFloatingActions(
                        true,
                        accredited.value,
                        remember(state) {
                            { state.value.onEditClick(MembersRepository.MemberType.ACCREDITED) }
                        }
                    )
                }

                MembersTab.SPEAKERS -> {
                    MembersFloatingActions(
                        true,
                        speakers.value,
                        remember(state) {
                            { state.value.onEditClick(MembersRepository.MemberType.SPEAKERS) }
                        }
                    )
                }

                MembersTab.INSIGHTS -> {
                    InsightsFloatingActions(
                        insights.value,
                        remember(state) {
                            { state.value.onInsightsEditClick() }
                        }
                    )
                }

                else -> {}
            }
        }
    }
}
