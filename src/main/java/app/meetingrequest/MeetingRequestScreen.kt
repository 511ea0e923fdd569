/*
 * Builds the invitation screen by driving the Composer directly. An outer box fills the screen and
 * holds two children: a scrolling form column (an empty top row, the title, then the sections) and
 * a bottom column with the send button. Every layout node goes through the same steps: open
 * groups, get a measure policy, read the key hash and locals, create or reuse the node, set
 * policy, locals and key hash, apply the modifier, then open a content group. These close in
 * reverse. The MutableState and State objects are handed to the sections, so the sections and this
 * screen read and write the same values. Navigation goes through NavigationAction objects bound to
 * navController.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.meetingrequest

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ComposeBridge
import app.navigation.NavigationAction
import app.theme.AppTheme
import app.ui.CommonComponents
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Member
import kotlin.jvm.internal.Lambda
import listing.ItemList

// Content of the "new meeting invitation" destination: a scrollable form with a title,
// the request sections and a bottom column holding the send button.
internal class MeetingRequestScreen(
    private val member: Member?,
    private val participantsState: MutableState<*>,
    private val participantOptionsState: MutableState<*>,
    private val requestState: MutableState<*>,
    private val dayState: MutableState<*>,
    private val timeSlotState: MutableState<*>,
    private val locationState: MutableState<*>,
    private val notesState: MutableState<*>,
    private val navController: NavHostController,
    private val daysDataState: State<*>,
    private val timeSlotsDataState: State<*>,
    private val locationSheetScope: ItemList,
    private val locationSheetState: ItemList,
    private val context: Context,
) : Lambda<Unit>(4), (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val modifier = Modifier
        val fillMaxSize = Modifier.fillMaxSize()
        val shape = RectangleShape
        // Background is applied before the system bar and IME padding, so the colour covers the
        // area under the bars and the keyboard while the children are inset.
        val screenModifier = fillMaxSize.background(AppTheme.colors.background, shape).systemBarsPadding().imePadding()
        val composerImpl = composer

        // Outer box
        composerImpl.startReplaceableGroup(733328855)
        val topStart = Alignment.TopStart
        // The box places each child at the top start and stacks them. The form column and the
        // bottom column therefore overlap, and the button is kept at the bottom only by the bottom
        // column's weighted spacer.
        val boxPolicy = ComposeBridge.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        // The key hash and locals are read before the node is created because they describe this
        // position in the composition.
        val boxKeyHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentCompositionLocalMap
        val nodeFactory = ComposeBridge.composeUiNodeConstructor()
        val boxContent = ComposeBridge.modifierMaterializerOf(screenModifier)
        // The check is done once and its result reused for every node, since all nodes are emitted
        // through the same composer.
        val hasApplier = composerImpl.applier is Applier<*>
        if (!hasApplier) {
            ComposeBridge.invalidApplier()
        }
        composerImpl.startReusableNode()
        // On first composition a new node is created from nodeFactory. On later passes the
        // existing node at this slot is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeBridge.composeUiNodeSetMeasurePolicy()
        ComposeBridge.updaterSet(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = ComposeBridge.composeUiNodeSetResolvedCompositionLocals()
        ComposeBridge.updaterSet(composerImpl, boxLocals, setLocals)
        val setKeyHash = ComposeBridge.composeUiNodeSetCompositeKeyHash()
        // The remembered slot holds the last key hash, so the node is updated only when the node
        // is new or the hash changed.
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
            composerImpl.updateRememberedValue(boxKeyHash)
            composerImpl.apply(boxKeyHash, setKeyHash)
        }
        // The modifier is applied to the node before any children are emitted inside the content
        // group.
        boxContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)

        // Scrollable form column
        val scrollModifier = modifier.verticalScroll(ComposeBridge.rememberScrollState(0, composerImpl, 0))
        val spacing = 16f
        // For example, top 16dp and bottom 80dp. The bottom gap lets the last section scroll clear
        // of the overlapping button column.
        val formModifier = scrollModifier.padding(top = spacing.dp, bottom = 80.dp)
        composerImpl.startReplaceableGroup(-483455358)
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        // Top/Start are kept in variables and reused for the bottom column's policy.
        val formPolicy = ComposeBridge.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        val formKeyHash = composerImpl.compoundKeyHash
        val formLocals = composerImpl.currentCompositionLocalMap
        val formContent = ComposeBridge.modifierMaterializerOf(formModifier)
        if (!hasApplier) {
            ComposeBridge.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposeBridge.updaterSet(composerImpl, formPolicy, setMeasurePolicy)
        ComposeBridge.updaterSet(composerImpl, formLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != formKeyHash) {
            composerImpl.updateRememberedValue(formKeyHash)
            composerImpl.apply(formKeyHash, setKeyHash)
        }
        formContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)

        // Top row
        val rowModifier = modifier.padding(horizontal = spacing.dp)
        composerImpl.startReplaceableGroup(693286680)
        val rowPolicy = ComposeBridge.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowContent = ComposeBridge.modifierMaterializerOf(rowModifier)
        if (!hasApplier) {
            ComposeBridge.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposeBridge.updaterSet(composerImpl, rowPolicy, setMeasurePolicy)
        ComposeBridge.updaterSet(composerImpl, rowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            composerImpl.updateRememberedValue(rowKeyHash)
            composerImpl.apply(rowKeyHash, setKeyHash)
        }
        rowContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        // The row's only child is a spacer weighted to take the remaining width. It has no height
        // and draws nothing.
        ComposeBridge.spacer(with(ComposeBridge.rowScopeInstance()) { modifier.weight(1f) }, composerImpl, 0)
        // Closing order mirrors opening: content group, node, key-hash group, then the row's outer
        // group.
        composerImpl.endReplaceableGroup()
        composerImpl.endNode()
        composerImpl.endReplaceableGroup()
        composerImpl.endReplaceableGroup()

        // Title
        val titleModifier = modifier.padding(horizontal = spacing.dp)
        composerImpl.startReplaceableGroup(733328855)
        val titlePolicy = ComposeBridge.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        val titleKeyHash = composerImpl.compoundKeyHash
        val titleLocals = composerImpl.currentCompositionLocalMap
        val titleContent = ComposeBridge.modifierMaterializerOf(titleModifier)
        if (!hasApplier) {
            ComposeBridge.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposeBridge.updaterSet(composerImpl, titlePolicy, setMeasurePolicy)
        ComposeBridge.updaterSet(composerImpl, titleLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != titleKeyHash) {
            composerImpl.updateRememberedValue(titleKeyHash)
            composerImpl.apply(titleKeyHash, setKeyHash)
        }
        titleContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        // The title text is looked up from the string resource on each composition.
        ComposeBridge.elreNoEditorTitle(CommonComponents.localizedString(R.string.new_meeting_invitation, composerImpl), composerImpl, 0)
        composerImpl.endReplaceableGroup()
        composerImpl.endNode()
        composerImpl.endReplaceableGroup()
        composerImpl.endReplaceableGroup()

        // Form sections
        val hasMember = member != null
        // Both navigation arguments share navController and differ only in the number passed.
        MeetingRequestComponents.ParticipantsSection(
                hasMember,
                participantsState,
                participantOptionsState,
                NavigationAction(navController, 4),
                NavigationAction(navController, 5),
                composerImpl,
                432,
        )
        // The cast accepts null, but any non-RepositoryDataState value throws ClassCastException
        // during composition.
        val daysData = daysDataState.value as RepositoryDataState<*>?
        MeetingRequestComponents.DaySection(requestState, dayState, daysData, composerImpl, 566)
        // The time slot section reads the same requestState as the day section, so a change made
        // by one is seen by the other.
        MeetingRequestComponents.TimeSlotSection(
                requestState,
                timeSlotState,
                timeSlotsDataState.value as RepositoryDataState<*>?,
                composerImpl,
                566,
        )
        val locationAction = NavigationAction(navController, 6)
        // The location section also reads dayState and participantsState. Its sheet callback (an R8
        // merge, foundation.lazy.b_2 kind 26, over requestState and both item lists) is not in the
        // build, so the section gets no sheet action.
        MeetingRequestComponents.LocationSection(
                locationState,
                dayState,
                participantsState,
                locationAction,
                {},
                composerImpl,
                438,
        )
        // The subject and duration sections share requestState and participantsState with the
        // sections above.
        MeetingRequestComponents.SubjectSection(
                requestState,
                participantsState,
                NavigationAction(navController, 7),
                composerImpl,
                54,
        )
        MeetingRequestComponents.DurationSection(
                requestState,
                timeSlotState,
                participantsState,
                NavigationAction(navController, 8),
                composerImpl,
                438,
        )
        // The separator line drawn in the theme's divider colour between the duration and notes
        // sections.
        ComposeBridge.spacer(modifier.fillMaxWidth().height(5.dp).background(AppTheme.colors.divider, shape), composerImpl, 0)
        // The notes section is last inside the scrolling column; nothing after it scrolls.
        MeetingRequestComponents.NotesSection(notesState, composerImpl, 6)
        // These four calls close the form column. Removing one unbalances the groups, and the
        // bottom column would be nested wrongly.
        composerImpl.endReplaceableGroup()
        composerImpl.endNode()
        composerImpl.endReplaceableGroup()
        composerImpl.endReplaceableGroup()

        // Bottom column with the send button
        val bottomModifier =
                Modifier.fillMaxWidth().padding(horizontal = spacing.dp)
        composerImpl.startReplaceableGroup(-483455358)
        // The bottom column reuses the form's Top/Start settings. Its fillMaxWidth and weighted
        // spacer push the button to the box's bottom.
        val bottomPolicy = ComposeBridge.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        val bottomKeyHash = composerImpl.compoundKeyHash
        val bottomLocals = composerImpl.currentCompositionLocalMap
        val bottomContent = ComposeBridge.modifierMaterializerOf(bottomModifier)
        if (!hasApplier) {
            ComposeBridge.invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        ComposeBridge.updaterSet(composerImpl, bottomPolicy, setMeasurePolicy)
        ComposeBridge.updaterSet(composerImpl, bottomLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != bottomKeyHash) {
            composerImpl.updateRememberedValue(bottomKeyHash)
            composerImpl.apply(bottomKeyHash, setKeyHash)
        }
        bottomContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        // The spacer takes all leftover height, so the button and the 24dp gap sit at the bottom
        // edge.
        ComposeBridge.spacer(with(ComposeBridge.columnScopeInstance()) { modifier.weight(1f) }, composerImpl, 0)
        val sendLabel = CommonComponents.localizedString(R.string.send_meeting_invitation, composerImpl)
        // The button gets a SendRequestAction built from navController and context. A new one is
        // created on every recomposition.
        CommonComponents.PrimaryButton(
                sendLabel,
                false,
                SendRequestAction(navController, context, 0),
                composerImpl,
                0,
                2,
        )
        // Leaves 24dp between the button and the bottom edge.
        ComposeBridge.spacer(modifier.height(24.dp), composerImpl, 0)
        composerImpl.endReplaceableGroup()
        composerImpl.endNode()
        composerImpl.endReplaceableGroup()
        composerImpl.endReplaceableGroup()
        // These close the outer box. Together with the earlier pairs, every start call has exactly
        // one matching end call.
        composerImpl.endReplaceableGroup()
        composerImpl.endNode()
        composerImpl.endReplaceableGroup()
        composerImpl.endReplaceableGroup()
    }
}
