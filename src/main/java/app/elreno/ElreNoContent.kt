/*
 * Draws the personal entry editor inside one full-screen box and rebuilds a save request from the
 * form state on each composition. invoke reads the shared title, description and notes
 * MutableStates and the read-only date, time, duration and response states. It emits the layout
 * nodes by hand and gives the fields remembered change handlers that write back to those states.
 * The save button's action captures the request built in that pass. The response state is then
 * checked to update the view model, fire the refresh trigger, show a toast or show a spinner.
 * closeLayout and closeGroupAndLayout end the groups and nodes the body opens, so each opening
 * step needs its matching close in reverse order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.elreno

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.compose.ComposeBridge
import app.core.DateFormats
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.ElreNoData
import com.galnotro.models_library.ElreNoObject
import com.galnotro.models_library.ElreNoRequest
import com.galnotro.models_library.ElreNoResponse
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Content of the personal entry editor: title, start, duration, description and notes,
 * followed by the save button and the handling of the save response.
 */
class ElreNoContent(
    val shape: ScrollState,
    val locale: String,
    val context: Context,
    val titleState: MutableState<String>,
    val callbacks: MutableIntState,
    val descriptionState: MutableState<String>,
    val title: String,
    scope: ComposableLambda,
    dateState: State<String>,
    timeState: State<String>,
    val onDateClick: () -> Unit,
    durationState: State<String>,
    val onDurationClick: () -> Unit,
    val notesState: MutableState<String>,
    val entryData: MutableState<ElreNoData>,
    val saveLabel: String,
    val buttonEnabled: MutableState<Boolean>,
    responseState: State<RepositoryDataState<*>>,
    val refreshTrigger: MutableState<Boolean>
) : kotlin.jvm.internal.Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * The constructor states are kept as State and are only read through value in this class; none
     * of them are written here.
     */
    @Suppress("UNCHECKED_CAST")
    val scope: Function2<Composer, Int, Unit> = scope as Function2<Composer, Int, Unit>
    /**
     * These copies of the constructor parameters are what invoke reads, so each recomposition sees
     * the current value of the same State objects the caller holds.
     */
    val dateState: State<String> = dateState
    val timeState: State<String> = timeState
    val durationState: State<String> = durationState
    val responseState: State<RepositoryDataState<*>> = responseState

    /**
     * p3 is the Composer and p4 the changed mask; p1 and p2 are not read. The whole form is
     * emitted in one pass, and it returns Unit in both the skipped and the drawn case.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // The body is skipped only when the masked bits equal 128 and the composer reports
        // skipping. For example, changed = 128 gives 128 and 0x281 = 128. If the composer is
        // skipping, skipToGroupEnd keeps the previous output and none of the state below is read.
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            val backgroundColor = AppTheme.colors.background
            val rectangleShape = RectangleShape
            val rootModifier = fillMaxSize.background(backgroundColor, rectangleShape)
            val composerImpl = composer

            // Root box
            composerImpl.startReplaceableGroup(733328855)
            // Each Box, Row and Column below is opened in the same order. First a replaceable
            // group, then the measure policy, then a second group, then a reusable node with its
            // setters, and last a content group. That sequence must be mirrored when the layout is
            // closed.
            val topStart = Alignment.TopStart
            val rootPolicy = ComposeBridge.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1323940314)
            val rootHash = composerImpl.compoundKeyHash
            val rootLocals = composerImpl.currentCompositionLocalMap
            // One node factory serves every node emitted in this body. The same holds for the
            // setter objects fetched a few lines below.
            val nodeFactory = ComposeBridge.composeUiNodeConstructor()
            val rootContent = ComposeBridge.modifierMaterializerOf(rootModifier)
            val applier = composerImpl.applier
            // Each node emission first checks the applier type and calls invalidApplier when it is not an Applier.
            if (applier !is Applier<*>) {
                ComposeBridge.invalidApplier()
            }
            // On the first composition inserting is true and a new node is created. On later
            // passes the existing node at this position is reused, so the node count and order
            // must stay the same between compositions.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            // These setter objects are fetched once here and reused by every later layout in the
            // body, which depends on the root box being emitted first.
            val setMeasurePolicy = ComposeBridge.composeUiNodeSetMeasurePolicy()
            ComposeBridge.updaterSet(composerImpl, rootPolicy, setMeasurePolicy)
            val setLocals = ComposeBridge.composeUiNodeSetResolvedCompositionLocals()
            ComposeBridge.updaterSet(composerImpl, rootLocals, setLocals)
            val setCompositeHash = ComposeBridge.composeUiNodeSetCompositeKeyHash()
            // The compound key hash is written to the node only when the node is new or the hash
            // stored in the slot differs. This avoids reapplying an unchanged value on each
            // recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rootHash) {
                composerImpl.updateRememberedValue(rootHash)
                composerImpl.apply(rootHash, setCompositeHash)
            }
            // The materialized root modifier is applied before the content group opens, so
            // fillMaxSize and the background take effect on the root node itself.
            rootContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            // This box scope is kept until the end of the body, where the loading spinner is
            // aligned against the root box rather than the scrolling column.
            val boxScope = ComposeBridge.boxScopeInstance()
            val scrollModifier = companion.verticalScroll(shape)
            val largeSpace = 24f
            // verticalScroll comes before the padding, so the 24dp top and 80dp bottom padding lie
            // inside the scrolled content and scroll with it.
            val paddedModifier = scrollModifier.padding(top = largeSpace.dp, bottom = 80.dp)
            val horizontalSpace = 20f
            // imePadding is applied after the 20dp horizontal padding, so space for the soft
            // keyboard is added inside the already padded area.
            val columnModifier = paddedModifier.padding(horizontal = horizontalSpace.dp).imePadding()

            // Main column
            composerImpl.startReplaceableGroup(-483455358)
            val top = Arrangement.Top
            val start = Alignment.Start
            // This scrolling column is not closed at the end of the body. The second closeLayout
            // after the notes box closes it, so the save button column that follows sits outside
            // the scroll.
            val columnPolicy = ComposeBridge.columnMeasurePolicy(top, start, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1323940314)
            val columnHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnContent = ComposeBridge.modifierMaterializerOf(columnModifier)
            if (applier !is Applier<*>) {
                ComposeBridge.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeBridge.updaterSet(composerImpl, columnPolicy, setMeasurePolicy)
            ComposeBridge.updaterSet(composerImpl, columnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                composerImpl.updateRememberedValue(columnHash)
                composerImpl.apply(columnHash, setCompositeHash)
            }
            columnContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            // Everything from here to the notes box is emitted as a child of the scrolling column,
            // in this top-to-bottom order.
            composerImpl.startReplaceableGroup(2058660585)

            // Header
            composerImpl.startReplaceableGroup(733328855)
            val headerPolicy = ComposeBridge.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1323940314)
            val headerHash = composerImpl.compoundKeyHash
            val headerLocals = composerImpl.currentCompositionLocalMap
            val headerContent = ComposeBridge.modifierMaterializerOf(companion)
            if (applier !is Applier<*>) {
                ComposeBridge.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeBridge.updaterSet(composerImpl, headerPolicy, setMeasurePolicy)
            ComposeBridge.updaterSet(composerImpl, headerLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != headerHash) {
                composerImpl.updateRememberedValue(headerHash)
                composerImpl.apply(headerHash, setCompositeHash)
            }
            headerContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            // The header box holds only the editor title, and closeLayout right after it returns
            // emission to the main column.
            ComposeBridge.elreNoEditorTitle(title, composerImpl, 0)
            closeLayout(composerImpl)
            val mediumSpace = 16f
            ComposeBridge.spacer(companion.height(mediumSpace.dp), composerImpl, 0)

            // Title field
            val titleValue = titleState.value
            // The 16dp vertical padding applies to both sides, so the field takes 32dp more height
            // than its text.
            val titleModifier = companion.fillMaxWidth(1.0f).padding(vertical = mediumSpace.dp)
            val titleTypography = AppTheme.typography.body
            val titleStyle = titleTypography.copy(color = AppTheme.colors.text)
            val titleColor = SolidColor(AppTheme.colors.text)
            composerImpl.startReplaceableGroup(511388516)
            // Both calls use or rather than ||, so both changed calls run on each composition even
            // when the first is true. This keeps the number of changed calls the same from pass to
            // pass, since each one reads and stores a slot.
            val titleChanged = composerImpl.changed(titleState) or composerImpl.changed(callbacks)
            var onTitleChange = composerImpl.rememberedValue()
            val emptyValue = Composer.Empty
            // Composer.Empty in the slot means nothing was remembered yet, as on the first
            // composition. A new handler is then created even if neither key changed.
            if (titleChanged || onTitleChange === emptyValue) {
                onTitleChange = TextFieldCallback(callbacks, titleState, 0)
                composerImpl.updateRememberedValue(onTitleChange)
            }
            composerImpl.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val titleChangeHandler = onTitleChange as (String) -> Unit
            // The title decoration receives scope as its clear icon, while the description field
            // below passes null, so only the title field can show that icon.
            val titleTrailing = composableLambda(composerImpl, -928251474, true, FieldDecorationContent(titleState, scope))
            ComposeBridge.basicTextField(titleValue, titleChangeHandler, titleModifier, titleStyle, titleColor, titleTrailing, composerImpl, 384)
            SectionDivider(composerImpl, 0)

            // Start row
            val fullWidth = companion.fillMaxWidth(1.0f)
            val rowHeight = 44f
            // heightIn comes before padding, so the 44dp minimum covers the whole row including
            // the 16dp padding on top and bottom. For example, 44 − 16 − 16 leaves a content
            // minimum of 12dp.
            val startRowModifier = fullWidth.heightIn(min = rowHeight.dp).padding(vertical = mediumSpace.dp)
                .background(AppTheme.colors.background, rectangleShape)
            val centerVertically = Alignment.CenterVertically
            composerImpl.startReplaceableGroup(693286680)
            val rowArrangement = Arrangement.Start
            val startRowPolicy = ComposeBridge.rowMeasurePolicy(rowArrangement, centerVertically, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1323940314)
            val startRowHash = composerImpl.compoundKeyHash
            val startRowLocals = composerImpl.currentCompositionLocalMap
            val startRowContent = ComposeBridge.modifierMaterializerOf(startRowModifier)
            if (applier !is Applier<*>) {
                ComposeBridge.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeBridge.updaterSet(composerImpl, startRowPolicy, setMeasurePolicy)
            ComposeBridge.updaterSet(composerImpl, startRowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != startRowHash) {
                composerImpl.updateRememberedValue(startRowHash)
                composerImpl.apply(startRowHash, setCompositeHash)
            }
            startRowContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            // Inside the row, a column stacks the label, a 6dp spacer and the tappable start
            // value.
            composerImpl.startReplaceableGroup(-483455358)
            val startColumnPolicy = ComposeBridge.columnMeasurePolicy(top, start, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1323940314)
            val startColumnHash = composerImpl.compoundKeyHash
            val startColumnLocals = composerImpl.currentCompositionLocalMap
            val startColumnContent = ComposeBridge.modifierMaterializerOf(companion)
            if (applier !is Applier<*>) {
                ComposeBridge.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeBridge.updaterSet(composerImpl, startColumnPolicy, setMeasurePolicy)
            ComposeBridge.updaterSet(composerImpl, startColumnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != startColumnHash) {
                composerImpl.updateRememberedValue(startColumnHash)
                composerImpl.apply(startColumnHash, setCompositeHash)
            }
            startColumnContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            val startsLabel = ComposeBridge.stringResource(R.string.starts, composerImpl, 0)
            val startsLabelTypography = AppTheme.typography.label
            // The text color is passed as the packed bits of the theme Color value, converted from
            // its unsigned form to a Long.
            ComposeBridge.text(
                startsLabel, null, AppTheme.colors.text.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, startsLabelTypography, composerImpl, 0, 0, 65530
            )
            val smallSpace = 6f
            ComposeBridge.spacer(companion.height(smallSpace.dp), composerImpl, 0)
            val dateValue = dateState.value
            // The shown start is the date text, a spaced dash, then the time text, joined without
            // any reformatting.
            val startText = dateValue + " - " + timeState.value
            val startAnnotated = AnnotatedString(startText)
            val startTypography = AppTheme.typography.body
            val startStyle = startTypography.copy(color = AppTheme.colors.accent)
            // The tap offset is ignored, so a tap anywhere in the text calls onDateClick.
            ComposeBridge.clickableText(startAnnotated, startStyle, { _: Int -> onDateClick() }, composerImpl, 221184)
            // The first closeLayout closes the inner column and the second closes the start row.
            // Swapping or dropping one would leave the next divider inside the row.
            closeLayout(composerImpl)
            closeLayout(composerImpl)
            SectionDivider(composerImpl, 0)

            // Duration row
            val durationRowModifier = companion.fillMaxWidth(1.0f).heightIn(min = rowHeight.dp).padding(vertical = mediumSpace.dp)
                .background(AppTheme.colors.background, rectangleShape)
            composerImpl.startReplaceableGroup(693286680)
            val durationRowPolicy = ComposeBridge.rowMeasurePolicy(rowArrangement, centerVertically, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1323940314)
            val durationRowHash = composerImpl.compoundKeyHash
            val durationRowLocals = composerImpl.currentCompositionLocalMap
            val durationRowContent = ComposeBridge.modifierMaterializerOf(durationRowModifier)
            if (applier !is Applier<*>) {
                ComposeBridge.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeBridge.updaterSet(composerImpl, durationRowPolicy, setMeasurePolicy)
            ComposeBridge.updaterSet(composerImpl, durationRowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != durationRowHash) {
                composerImpl.updateRememberedValue(durationRowHash)
                composerImpl.apply(durationRowHash, setCompositeHash)
            }
            durationRowContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            val timeValue = timeState.value
            // This value comes from the same durationBetween call the request uses to compute the
            // end date, so the shown duration and the saved end stay consistent.
            val durationText = formatDuration(durationBetween(timeValue, durationState.value))
            composerImpl.startReplaceableGroup(-483455358)
            val durationColumnPolicy = ComposeBridge.columnMeasurePolicy(top, start, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1323940314)
            val durationColumnHash = composerImpl.compoundKeyHash
            val durationColumnLocals = composerImpl.currentCompositionLocalMap
            val durationColumnContent = ComposeBridge.modifierMaterializerOf(companion)
            if (applier !is Applier<*>) {
                ComposeBridge.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeBridge.updaterSet(composerImpl, durationColumnPolicy, setMeasurePolicy)
            ComposeBridge.updaterSet(composerImpl, durationColumnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != durationColumnHash) {
                composerImpl.updateRememberedValue(durationColumnHash)
                composerImpl.apply(durationColumnHash, setCompositeHash)
            }
            durationColumnContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            val durationLabel = ComposeBridge.stringResource(R.string.duration, composerImpl, 0)
            val durationLabelTypography = AppTheme.typography.label
            ComposeBridge.text(
                durationLabel, null, AppTheme.colors.text.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, durationLabelTypography, composerImpl, 0, 0, 65530
            )
            ComposeBridge.spacer(companion.height(smallSpace.dp), composerImpl, 0)
            val durationAnnotated = AnnotatedString(durationText)
            val durationTypography = AppTheme.typography.body
            val durationStyle = durationTypography.copy(color = AppTheme.colors.accent)
            // As with the start row, any tap position on the duration text calls onDurationClick.
            ComposeBridge.clickableText(durationAnnotated, durationStyle, { _: Int -> onDurationClick() }, composerImpl, 221184)
            closeLayout(composerImpl)
            closeLayout(composerImpl)
            SectionDivider(composerImpl, 0)

            // Description field
            val descriptionValue = descriptionState.value
            val descriptionModifier = companion.fillMaxWidth(1.0f).padding(vertical = mediumSpace.dp)
            val descriptionTypography = AppTheme.typography.body
            val descriptionStyle = descriptionTypography.copy(color = AppTheme.colors.text)
            val descriptionColor = SolidColor(AppTheme.colors.text)
            composerImpl.startReplaceableGroup(1157296644)
            // This handler is keyed on descriptionState alone and sets the state value directly.
            // Unlike the title and notes handlers, it does not go through callbacks.
            val descriptionChanged = composerImpl.changed(descriptionState)
            val cachedDescriptionChange = composerImpl.rememberedValue()
            val onDescriptionChange = if (descriptionChanged || cachedDescriptionChange === emptyValue) {
                // The remembered lambda captures this descriptionState. A different state object
                // passed on a later composition is caught by the changed check and replaced.
                val handler = { value: String -> descriptionState.value = value }
                composerImpl.updateRememberedValue(handler)
                handler
            } else {
                cachedDescriptionChange
            }
            composerImpl.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.basicTextField(
                descriptionValue, onDescriptionChange as (String) -> Unit, descriptionModifier, descriptionStyle, descriptionColor,
                composableLambda(composerImpl, 235469221, true, FieldDecorationContent(descriptionState, null)), composerImpl, 384
            )
            SectionDivider(composerImpl, 0)

            // Notes
            val notesModifier = companion.padding(top = horizontalSpace.dp)
            val center = Alignment.Center
            composerImpl.startReplaceableGroup(733328855)
            // The notes box uses center alignment and 20dp top padding, unlike the top-start
            // header box.
            val notesPolicy = ComposeBridge.rememberBoxMeasurePolicy(center, false, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1323940314)
            val notesHash = composerImpl.compoundKeyHash
            val notesLocals = composerImpl.currentCompositionLocalMap
            val notesContent = ComposeBridge.modifierMaterializerOf(notesModifier)
            if (applier !is Applier<*>) {
                ComposeBridge.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeBridge.updaterSet(composerImpl, notesPolicy, setMeasurePolicy)
            ComposeBridge.updaterSet(composerImpl, notesLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != notesHash) {
                composerImpl.updateRememberedValue(notesHash)
                composerImpl.apply(notesHash, setCompositeHash)
            }
            notesContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            val notesLabel = ComposeBridge.stringResource(R.string.notes, composerImpl, 0)
            val notesValue = notesState.value
            val notesPlaceholder = ComposeBridge.stringResource(R.string.noteHolderElreNo, composerImpl, 0)
            composerImpl.startReplaceableGroup(511388516)
            // This follows the same remember pattern as the title handler. TextFieldCallback with selector 1
            // binds the handler to notesState instead of titleState.
            val notesChanged = composerImpl.changed(notesState) or composerImpl.changed(callbacks)
            var onNotesChange = composerImpl.rememberedValue()
            // As with the title, a change in either key or an empty slot replaces the remembered
            // handler. Otherwise the handler from an earlier composition is reused.
            if (notesChanged || onNotesChange === emptyValue) {
                onNotesChange = TextFieldCallback(callbacks, notesState, 1)
                composerImpl.updateRememberedValue(onNotesChange)
            }
            composerImpl.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.elreNoNotesField(notesLabel, notesValue, onNotesChange as (String) -> Unit, notesPlaceholder, 4, 4, composerImpl, 0)
            // The first closeLayout closes the notes box. The second closes the main scrolling
            // column opened near the top of the body.
            closeLayout(composerImpl)
            closeLayout(composerImpl)

            // Request built from the current form values
            val defaultFormat: SimpleDateFormat = DateFormats.isoDateFormat
            // The date and time strings are joined with a literal "T" and parsed with the
            // event-timezone format from DateFormats.getDateTimeFormat. SimpleDateFormat.parse(String) throws
            // ParseException when the start of the text cannot be parsed, and that exception
            // propagates out of this composition.
            val startDate: Date? = DateFormats.getDateTimeFormat(locale).parse(dateState.value + "T" + timeState.value)
            // When parse returns null, endDate stays null and no duration is added. The end is
            // otherwise derived from the same durationBetween value that the duration row
            // displays.
            val endDate: Any? = if (startDate != null) {
                addDuration(durationBetween(timeState.value, durationState.value), startDate)
            } else {
                null
            }
            // This id goes into the request unchanged. After a successful save it also reaches the
            // data written back through toElreNoData.
            val entryId = entryData.value.id
            // All request values are read again on each composition, so the request is rebuilt
            // whenever any of these states changes.
            val titleText = titleState.value
            val formattedStart = DateFormats.getIsoDateTimeFormat(locale).format(startDate ?: "")
            val formattedEnd = DateFormats.getIsoDateTimeFormat(locale).format(endDate ?: "")
            val notesText = notesState.value
            val descriptionText = descriptionState.value
            // The values are passed to ElreNoObject in this order: title, formatted start,
            // formatted end, notes, then description.
            val entryObject = ElreNoObject(titleText, formattedStart, formattedEnd, notesText, descriptionText)
            // The request pairs the current entry's id with the newly built object.
            val request = ElreNoRequest(entryId, entryObject)

            // Save button
            val buttonColumnModifier = Modifier.fillMaxWidth().padding(horizontal = mediumSpace.dp)
            composerImpl.startReplaceableGroup(-483455358)
            val buttonColumnPolicy = ComposeBridge.columnMeasurePolicy(top, start, composerImpl, 0)
            composerImpl.startReplaceableGroup(-1323940314)
            val buttonColumnHash = composerImpl.compoundKeyHash
            val buttonColumnLocals = composerImpl.currentCompositionLocalMap
            val buttonColumnContent = ComposeBridge.modifierMaterializerOf(buttonColumnModifier)
            if (applier !is Applier<*>) {
                ComposeBridge.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeBridge.updaterSet(composerImpl, buttonColumnPolicy, setMeasurePolicy)
            ComposeBridge.updaterSet(composerImpl, buttonColumnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != buttonColumnHash) {
                composerImpl.updateRememberedValue(buttonColumnHash)
                composerImpl.apply(buttonColumnHash, setCompositeHash)
            }
            buttonColumnContent(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            // The root box is bounded by fillMaxSize, so this weighted spacer takes the height
            // left in the button column. The button and the 24dp spacer after it end up at the
            // bottom of the screen.
            ComposeBridge.spacer(with(ComposeBridge.columnScopeInstance()) { companion.weight(1.0f) }, composerImpl, 0)
            // SaveEntryAction captures the request built above. A click therefore sends the values from the
            // composition that produced the handler, not values read at click time.
            ComposeBridge.primaryButton(saveLabel, buttonEnabled, SaveEntryAction(request), composerImpl, 0)
            ComposeBridge.spacer(companion.height(largeSpace.dp), composerImpl, 0)
            // These four calls close the button column inline, in the same order closeLayout uses.
            // That returns emission to the root box's content group.
            composerImpl.endReplaceableGroup()
            composerImpl.endNode()
            composerImpl.endReplaceableGroup()
            composerImpl.endReplaceableGroup()

            // Save response
            val responseValue = responseState.value
            // The response handling gets its own replaceable group, which closeGroupAndLayout ends
            // first.
            composerImpl.startReplaceableGroup(-1547951976)
            // changed compares the value with the one stored on the previous composition. A
            // response that stays the same across recompositions is therefore handled once.
            val responseChanged = composerImpl.changed(responseValue)
            // This branch runs during composition, so the view model update and the refresh
            // trigger run only when responseState holds a HaveData value not yet handled.
            if (responseChanged && responseValue is RepositoryDataState.HaveData) {
                val response: ElreNoResponse =
                    (responseState.value as RepositoryDataState.HaveData<ElreNoResponse>).payload
                // The data written back comes from the request rebuilt in this composition, that
                // is, from the form values as they stand when the response is observed.
                elreNoViewModel.entryData = request.toElreNoData()
                // The refresh trigger is fired right after the view model update, in the same
                // composition pass.
                triggerRefresh(refreshTrigger)
            } else if (responseChanged && responseValue is RepositoryDataState.GotError) {
                // This also runs during composition, and shows one long toast for each new
                // GotError value.
                Toast.makeText(context, R.string.an_error_has_occured, Toast.LENGTH_LONG).show()
            } else if (responseValue !is RepositoryDataState.NoDataAvailable &&
                responseValue is RepositoryDataState.Loading
            ) {
                // Unlike the other branches, this one is not gated by changed. The spinner is
                // emitted on each composition while the state is Loading and disappears once it
                // moves on. The box scope centers it over the whole root box.
                ComposeBridge.circularProgressIndicator(with(boxScope) { companion.align(center) }, composerImpl, 0)
            }
            // This closes the response group, then the root box's content group, its node and its
            // inner group.
            closeGroupAndLayout(composerImpl)
            // This ends the root box's outermost group, the first one opened in this body.
            composerImpl.endReplaceableGroup()
        }
        return Unit
    }
}

/** Closes a Box, Row or Column that the body opened: its content group, its node and its two groups. */
private fun closeLayout(composer: Composer) {
    // The order is the reverse of opening: content group, then the node, then the group around the
    // node, then the layout's outer group.
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

/** Closes the group the body opened last, then the content group, node and node group of the layout around it. */
private fun closeGroupAndLayout(composer: Composer) {
    // This helper differs from closeLayout only in closing one extra group before the node. It is
    // used where a group is still open inside the layout's content.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
}

/** A text field's decoration box (FieldDecoration) over [state], with [clearIcon] while it holds text. */
private class FieldDecorationContent(
    private val state: MutableState<String>,
    private val clearIcon: Function2<Composer, Int, Unit>?,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The incoming changed value is ignored and 0 is passed on. The decoration is therefore
     * recomputed from the state rather than skipped on that mask.
     */
    override fun invoke(innerTextField: Any?, composer: Any?, changed: Any?) {
        @Suppress("UNCHECKED_CAST")
        ComposeBridge.elreNoFieldDecoration(state, clearIcon, innerTextField as Function2<Composer, Int, Unit>, composer as Composer, 0)
    }
}
