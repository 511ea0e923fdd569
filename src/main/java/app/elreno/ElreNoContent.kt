package app.elreno

import app.core.u1_2
import android.content.Context
import android.widget.Toast
import b2.g0_2
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.ElreNoData
import com.galnotro.models_library.ElreNoObject
import com.galnotro.models_library.ElreNoRequest
import com.galnotro.models_library.ElreNoResponse
import ui.canvas.m0_2
import ui.canvas.u0_2
import j.y2_2
import app.scan.v8_2
import java.text.SimpleDateFormat
import java.util.Date
import app.state.e1_2
import app.state.g1_2
import app.state.n2_2
import app.state.p3_2
import nh.c1_2
import app.ui2.m1_2
import app.ui2.q2_2

/**
 * Content of the personal entry editor: title, start, duration, description and notes,
 * followed by the save button and the handling of the save response.
 */
class ElreNoContent(
    val shape: q2_2,
    val locale: String,
    val context: Context,
    val titleState: g1_2<String>,
    val callbacks: e1_2,
    val descriptionState: g1_2<String>,
    val title: String,
    scope: u0.d_2,
    dateState: g1_2<String>,
    timeState: g1_2<String>,
    val onDateClick: lo.v_2,
    durationState: g1_2<String>,
    val onDurationClick: lo.v_2,
    val notesState: g1_2<String>,
    val entryData: g1_2<ElreNoData>,
    val saveLabel: String,
    val buttonEnabled: g1_2<Boolean>,
    responseState: g1_2<RepositoryDataState<*>>,
    val refreshTrigger: g1_2<Boolean>
) : kotlin.jvm.internal.o_2<Any>(4), gp.g_2<Any?, Any?, Any?, Any?, Any> {

    /**
     * The constructor states are kept as p3_2 and are only read through value in this class; none
     * of them are written here.
     */
    val scope: gp.e_2<*, *, *> = scope
    val dateState: p3_2<String> = dateState
    val timeState: p3_2<String> = timeState
    val durationState: p3_2<String> = durationState
    val responseState: p3_2<RepositoryDataState<*>> = responseState

    /**
     * p3 is the composer and p4 the change flags; p1 and p2 are not read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val composer = p3 as m0.m_2
        val changed = (p4 as Number).toInt()
        // If the change flags masked with 0x281 equal 128 and the composer reports that it may
        // skip, the whole body is skipped and the previous layout is kept. Any other flag
        // combination runs everything below.
        if ((changed and 0x281) == 128 && (composer as m0.q_2).G()) {
            composer.U()
        } else {
            val companion = z0.o_2.b
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val backgroundColor = pg.b_2.o(composer).a
            val rectangleShape = m0_2.a
            val rootModifier = androidx.compose.foundation.a_2.e(fillMaxSize, backgroundColor, rectangleShape)
            val composerImpl = composer as m0.q_2

            // Root box
            composerImpl.a0(733328855)
            val topStart = z0.b_2.a
            val rootPolicy = y.s_2.c(topStart, false, composerImpl)
            composerImpl.a0(-1323940314)
            val rootHash = composerImpl.P
            val rootLocals = composerImpl.p()
            val nodeFactory = u1.k_2.b
            val rootContent = androidx.compose.ui.layout.a_2.k(rootModifier)
            val applier = composerImpl.a
            // Each node emission first checks the applier type and calls F when it is not m0.e_2.
            if (applier !is m0.e_2) {
                com.bumptech.glide.d_2.F()
            }
            composerImpl.d0()
            // When O is set, a new node is created through nodeFactory; otherwise the existing
            // node is reused. Every layout below repeats this same sequence.
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = u1.k_2.f
            com.bumptech.glide.c_2.Q1(composerImpl, rootPolicy, setMeasurePolicy)
            val setLocals = u1.k_2.e
            com.bumptech.glide.c_2.Q1(composerImpl, rootLocals, setLocals)
            val setCompositeHash = u1.k_2.i
            // The composite hash is written only for a newly created node or when the stored hash
            // differs from the current one.
            if (composerImpl.O || composerImpl.P() != rootHash) {
                y2_2.v(rootHash, composerImpl, rootHash, setCompositeHash)
            }
            y2_2.w(0, rootContent, n2_2(composerImpl), composerImpl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val scrollModifier = androidx.compose.foundation.a_2.p(companion, shape)
            val largeSpace = 24f
            val paddedModifier = androidx.compose.foundation.layout.a_2.v(scrollModifier, 0.0f, largeSpace, 0.0f, 80f, 5)
            val horizontalSpace = 20f
            val columnModifier = androidx.compose.foundation.layout.a_2.y(
                androidx.compose.foundation.layout.a_2.t(paddedModifier, horizontalSpace, 0.0f, 2)
            )

            // Main column
            composerImpl.a0(-483455358)
            val top = y.m_2.c
            val start = z0.b_2.m
            val columnPolicy = y.y_2.a(top, start, composerImpl)
            composerImpl.a0(-1323940314)
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.p()
            val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
            if (applier !is m0.e_2) {
                com.bumptech.glide.d_2.F()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.p0()
            }
            com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy)
            com.bumptech.glide.c_2.Q1(composerImpl, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.P() != columnHash) {
                y2_2.v(columnHash, composerImpl, columnHash, setCompositeHash)
            }
            y2_2.w(0, columnContent, n2_2(composerImpl), composerImpl, 2058660585)

            // Header
            composerImpl.a0(733328855)
            val headerPolicy = y.s_2.c(topStart, false, composerImpl)
            composerImpl.a0(-1323940314)
            val headerHash = composerImpl.P
            val headerLocals = composerImpl.p()
            val headerContent = androidx.compose.ui.layout.a_2.k(companion)
            if (applier !is m0.e_2) {
                com.bumptech.glide.d_2.F()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.p0()
            }
            com.bumptech.glide.c_2.Q1(composerImpl, headerPolicy, setMeasurePolicy)
            com.bumptech.glide.c_2.Q1(composerImpl, headerLocals, setLocals)
            if (composerImpl.O || composerImpl.P() != headerHash) {
                y2_2.v(headerHash, composerImpl, headerHash, setCompositeHash)
            }
            y2_2.w(0, headerContent, n2_2(composerImpl), composerImpl, 2058660585)
            lk.a_2.L(title, null, 0L, null, null, 0L, false, null, composerImpl, 0, 254)
            s.e_2.y(composerImpl, false, true, false, false)
            val mediumSpace = 16f
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(companion, mediumSpace), composerImpl)

            // Title field
            val titleValue = titleState.value
            val titleModifier = androidx.compose.foundation.layout.a_2.t(
                androidx.compose.foundation.layout.c_2.e(companion, 1.0f),
                0.0f, mediumSpace, 1
            )
            val titleTypography = pg.b_2.w(composerImpl).l
            val titleStyle = g0_2.a(0, 16777214, pg.b_2.o(composerImpl).p, 0L, 0L, 0L, null, titleTypography, null, null, null)
            val titleColor = u0_2(pg.b_2.o(composerImpl).p)
            composerImpl.a0(511388516)
            // The title change handler is remembered. It is rebuilt only when titleState or
            // callbacks differ from the stored ones, or when the slot is still empty. Otherwise
            // the cached instance is reused, so the text field sees the same handler across
            // recompositions.
            val titleChanged = composerImpl.g(titleState) or composerImpl.g(callbacks)
            var onTitleChange = composerImpl.P()
            val emptyValue = m0.l_2.a
            // emptyValue marks a slot that has never been written, and the identity comparison
            // detects the first composition.
            if (titleChanged || onTitleChange === emptyValue) {
                onTitleChange = i_2(callbacks, titleState, 0)
                composerImpl.m0(onTitleChange)
            }
            composerImpl.t(false)
            val titleChangeHandler = onTitleChange as gp.c_2<*, *>
            // The trailing content of the title field is built from titleState and scope, keyed
            // separately from the field itself.
            val titleTrailing = rp.a0_2.B(composerImpl, -928251474, m1_2(10, titleState, scope))
            rp.a0_2.b(
                titleValue, titleChangeHandler, titleModifier, false, false, titleStyle, null, null, false, 0, 0,
                null, null, null, titleColor, titleTrailing, composerImpl, 384, 196608, 16344
            )
            // Dividers separate the title, start, duration and description sections.
            SectionDivider(composerImpl, 0)

            // Start row
            val fullWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
            // The start and duration rows both use this 44 height and the same background with a
            // rectangle shape, so they render as matching rows.
            val rowHeight = 44f
            val startRowModifier = androidx.compose.foundation.a_2.e(
                androidx.compose.foundation.layout.a_2.t(
                    androidx.compose.foundation.layout.c_2.i(fullWidth, rowHeight, 0.0f, 2),
                    0.0f, mediumSpace, 1
                ),
                pg.b_2.o(composerImpl).a, rectangleShape
            )
            val centerVertically = z0.b_2.k
            composerImpl.a0(693286680)
            val rowArrangement = y.m_2.a
            val startRowPolicy = y.g1_2.a(rowArrangement, centerVertically, composerImpl)
            composerImpl.a0(-1323940314)
            val startRowHash = composerImpl.P
            val startRowLocals = composerImpl.p()
            val startRowContent = androidx.compose.ui.layout.a_2.k(startRowModifier)
            if (applier !is m0.e_2) {
                com.bumptech.glide.d_2.F()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.p0()
            }
            com.bumptech.glide.c_2.Q1(composerImpl, startRowPolicy, setMeasurePolicy)
            com.bumptech.glide.c_2.Q1(composerImpl, startRowLocals, setLocals)
            if (composerImpl.O || composerImpl.P() != startRowHash) {
                y2_2.v(startRowHash, composerImpl, startRowHash, setCompositeHash)
            }
            y2_2.w(0, startRowContent, n2_2(composerImpl), composerImpl, 2058660585)
            composerImpl.a0(-483455358)
            val startColumnPolicy = y.y_2.a(top, start, composerImpl)
            composerImpl.a0(-1323940314)
            val startColumnHash = composerImpl.P
            val startColumnLocals = composerImpl.p()
            val startColumnContent = androidx.compose.ui.layout.a_2.k(companion)
            if (applier !is m0.e_2) {
                com.bumptech.glide.d_2.F()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.p0()
            }
            com.bumptech.glide.c_2.Q1(composerImpl, startColumnPolicy, setMeasurePolicy)
            com.bumptech.glide.c_2.Q1(composerImpl, startColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.P() != startColumnHash) {
                y2_2.v(startColumnHash, composerImpl, startColumnHash, setCompositeHash)
            }
            y2_2.w(0, startColumnContent, n2_2(composerImpl), composerImpl, 2058660585)
            val startsLabel = c1_2.U(R.string.starts, composerImpl)
            val startsLabelTypography = pg.b_2.w(composerImpl).h
            v8_2.b(
                startsLabel, null, pg.b_2.o(composerImpl).p, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, startsLabelTypography, composerImpl, 0, 0, 65530
            )
            val smallSpace = 6f
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(companion, smallSpace), composerImpl)
            val dateValue = dateState.value
            // The start text joins both values with " - ", so date "D" and time "T" display as "D
            // - T". Tapping it calls onDateClick only.
            val startText = y2_2.l(dateValue, " - ", timeState.value)
            val startAnnotated = b2.e_2(startText, null, 6)
            val startTypography = pg.b_2.w(composerImpl).l
            val startStyle = g0_2.a(0, 16777214, pg.b_2.o(composerImpl).r, 0L, 0L, 0L, null, startTypography, null, null, null)
            com.bumptech.glide.d_2.b(startAnnotated, null, startStyle, false, 2, 1, null, g_2(onDateClick, 2), composerImpl, 221184, 74)
            s.e_2.y(composerImpl, false, true, false, false)
            s.e_2.y(composerImpl, false, true, false, false)
            SectionDivider(composerImpl, 0)

            // Duration row
            val durationRowModifier = androidx.compose.foundation.a_2.e(
                androidx.compose.foundation.layout.a_2.t(
                    androidx.compose.foundation.layout.c_2.i(
                        androidx.compose.foundation.layout.c_2.e(companion, 1.0f),
                        rowHeight, 0.0f, 2
                    ),
                    0.0f, mediumSpace, 1
                ),
                pg.b_2.o(composerImpl).a, rectangleShape
            )
            composerImpl.a0(693286680)
            val durationRowPolicy = y.g1_2.a(rowArrangement, centerVertically, composerImpl)
            composerImpl.a0(-1323940314)
            val durationRowHash = composerImpl.P
            val durationRowLocals = composerImpl.p()
            val durationRowContent = androidx.compose.ui.layout.a_2.k(durationRowModifier)
            if (applier !is m0.e_2) {
                com.bumptech.glide.d_2.F()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.p0()
            }
            com.bumptech.glide.c_2.Q1(composerImpl, durationRowPolicy, setMeasurePolicy)
            com.bumptech.glide.c_2.Q1(composerImpl, durationRowLocals, setLocals)
            if (composerImpl.O || composerImpl.P() != durationRowHash) {
                y2_2.v(durationRowHash, composerImpl, durationRowHash, setCompositeHash)
            }
            y2_2.w(0, durationRowContent, n2_2(composerImpl), composerImpl, 2058660585)
            val timeValue = timeState.value
            // The duration text is derived from the same time and duration strings that later
            // produce the end time in the request.
            val durationText = formatDuration(durationBetween(timeValue, durationState.value))
            composerImpl.a0(-483455358)
            val durationColumnPolicy = y.y_2.a(top, start, composerImpl)
            composerImpl.a0(-1323940314)
            val durationColumnHash = composerImpl.P
            val durationColumnLocals = composerImpl.p()
            val durationColumnContent = androidx.compose.ui.layout.a_2.k(companion)
            if (applier !is m0.e_2) {
                com.bumptech.glide.d_2.F()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.p0()
            }
            com.bumptech.glide.c_2.Q1(composerImpl, durationColumnPolicy, setMeasurePolicy)
            com.bumptech.glide.c_2.Q1(composerImpl, durationColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.P() != durationColumnHash) {
                y2_2.v(durationColumnHash, composerImpl, durationColumnHash, setCompositeHash)
            }
            y2_2.w(0, durationColumnContent, n2_2(composerImpl), composerImpl, 2058660585)
            val durationLabel = c1_2.U(R.string.duration, composerImpl)
            val durationLabelTypography = pg.b_2.w(composerImpl).h
            v8_2.b(
                durationLabel, null, pg.b_2.o(composerImpl).p, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, durationLabelTypography, composerImpl, 0, 0, 65530
            )
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(companion, smallSpace), composerImpl)
            val durationAnnotated = b2.e_2(durationText, null, 6)
            val durationTypography = pg.b_2.w(composerImpl).l
            val durationStyle = g0_2.a(0, 16777214, pg.b_2.o(composerImpl).r, 0L, 0L, 0L, null, durationTypography, null, null, null)
            com.bumptech.glide.d_2.b(durationAnnotated, null, durationStyle, false, 2, 1, null, g_2(onDurationClick, 3), composerImpl, 221184, 74)
            s.e_2.y(composerImpl, false, true, false, false)
            s.e_2.y(composerImpl, false, true, false, false)
            SectionDivider(composerImpl, 0)

            // Description field
            val descriptionValue = descriptionState.value
            val descriptionModifier = androidx.compose.foundation.layout.a_2.t(
                androidx.compose.foundation.layout.c_2.e(companion, 1.0f),
                0.0f, mediumSpace, 1
            )
            val descriptionTypography = pg.b_2.w(composerImpl).l
            val descriptionStyle = g0_2.a(0, 16777214, pg.b_2.o(composerImpl).p, 0L, 0L, 0L, null, descriptionTypography, null, null, null)
            val descriptionColor = u0_2(pg.b_2.o(composerImpl).p)
            composerImpl.a0(1157296644)
            // This handler is keyed on descriptionState alone, while the title and notes handlers
            // also key on callbacks.
            val descriptionChanged = composerImpl.g(descriptionState)
            val cachedDescriptionChange = composerImpl.P()
            val onDescriptionChange = if (descriptionChanged || cachedDescriptionChange === emptyValue) {
                s.e_2.h(descriptionState, 27, composerImpl)
            } else {
                cachedDescriptionChange
            }
            composerImpl.t(false)
            rp.a0_2.b(
                descriptionValue, onDescriptionChange as gp.c_2<*, *>, descriptionModifier, false, false, descriptionStyle,
                null, null, false, 0, 0, null, null, null, descriptionColor,
                rp.a0_2.B(composerImpl, 235469221, s.f_2(13, descriptionState)), composerImpl, 384, 196608, 16344
            )
            SectionDivider(composerImpl, 0)

            // Notes
            val notesModifier = androidx.compose.foundation.layout.a_2.v(companion, 0.0f, horizontalSpace, 0.0f, 0.0f, 13)
            val center = z0.b_2.e
            composerImpl.a0(733328855)
            val notesPolicy = y.s_2.c(center, false, composerImpl)
            composerImpl.a0(-1323940314)
            val notesHash = composerImpl.P
            val notesLocals = composerImpl.p()
            val notesContent = androidx.compose.ui.layout.a_2.k(notesModifier)
            if (applier !is m0.e_2) {
                com.bumptech.glide.d_2.F()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.p0()
            }
            com.bumptech.glide.c_2.Q1(composerImpl, notesPolicy, setMeasurePolicy)
            com.bumptech.glide.c_2.Q1(composerImpl, notesLocals, setLocals)
            if (composerImpl.O || composerImpl.P() != notesHash) {
                y2_2.v(notesHash, composerImpl, notesHash, setCompositeHash)
            }
            y2_2.w(0, notesContent, n2_2(composerImpl), composerImpl, 2058660585)
            val notesLabel = c1_2.U(R.string.notes, composerImpl)
            val notesValue = notesState.value
            val notesPlaceholder = c1_2.U(R.string.noteHolderElreNo, composerImpl)
            composerImpl.a0(511388516)
            // This follows the same remember pattern as the title handler. i_2 with selector 1
            // binds the handler to notesState instead of titleState.
            val notesChanged = composerImpl.g(notesState) or composerImpl.g(callbacks)
            var onNotesChange = composerImpl.P()
            if (notesChanged || onNotesChange === emptyValue) {
                onNotesChange = i_2(callbacks, notesState, 1)
                composerImpl.m0(onNotesChange)
            }
            composerImpl.t(false)
            ol.m_2.w(
                notesLabel, notesValue, onNotesChange as gp.c_2<*, *>, null, false, notesPlaceholder, 4, 4, null, null,
                composerImpl, 14155776, 792
            )
            s.e_2.y(composerImpl, false, true, false, false)
            s.e_2.y(composerImpl, false, true, false, false)

            // Request built from the current form values
            val defaultFormat: SimpleDateFormat = u1_2.a
            // The date and time strings are joined with a literal "T" and parsed with the
            // locale-specific format from u1_2.a. SimpleDateFormat.parse(String) throws
            // ParseException when the start of the text cannot be parsed, and that exception
            // propagates out of this composition.
            val startDate: Date? = u1_2.a(locale).parse(dateState.value + "T" + timeState.value)
            // The end time is the parsed start plus the span from durationBetween. That span uses
            // the same two strings as the duration row text, so the shown duration and the saved
            // end come from one source.
            val endDate: Any? = if (startDate != null) {
                addDuration(durationBetween(timeState.value, durationState.value), startDate)
            } else {
                null
            }
            // This id goes into the request unchanged. After a successful save it also reaches the
            // data written back through toElreNoData.
            val entryId = entryData.value.id
            val titleText = titleState.value
            val formattedStart = u1_2.b(locale).format(startDate ?: "")
            val formattedEnd = u1_2.b(locale).format(endDate ?: "")
            val notesText = notesState.value
            val descriptionText = descriptionState.value
            val entryObject = ElreNoObject(titleText, formattedStart, formattedEnd, notesText, descriptionText)
            // The request is rebuilt from the current state values on every recomposition, so it
            // reflects the form as of the latest pass. The save button receives this fresh
            // instance.
            val request = ElreNoRequest(entryId, entryObject)

            // Save button
            val buttonColumnModifier = androidx.compose.foundation.layout.a_2.t(
                androidx.compose.foundation.layout.c_2.b,
                mediumSpace, 0.0f, 2
            )
            composerImpl.a0(-483455358)
            val buttonColumnPolicy = y.y_2.a(top, start, composerImpl)
            composerImpl.a0(-1323940314)
            val buttonColumnHash = composerImpl.P
            val buttonColumnLocals = composerImpl.p()
            val buttonColumnContent = androidx.compose.ui.layout.a_2.k(buttonColumnModifier)
            if (applier !is m0.e_2) {
                com.bumptech.glide.d_2.F()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.p0()
            }
            com.bumptech.glide.c_2.Q1(composerImpl, buttonColumnPolicy, setMeasurePolicy)
            com.bumptech.glide.c_2.Q1(composerImpl, buttonColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.P() != buttonColumnHash) {
                y2_2.v(buttonColumnHash, composerImpl, buttonColumnHash, setCompositeHash)
            }
            y2_2.w(0, buttonColumnContent, n2_2(composerImpl), composerImpl, 2058660585)
            androidx.compose.foundation.layout.a_2.d(y.z_2.a(y.a0_2.a, companion, 1.0f), composerImpl)
            // j_2 captures the request built above. A click therefore sends the values from the
            // composition that produced the handler, not values read at click time.
            lk.a_2.g(saveLabel, false, buttonEnabled, 0L, 0L, j_2(request), composerImpl, 384, 26)
            androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(companion, largeSpace), composerImpl)
            // These closes pair, in reverse order, with the groups and node opened for the button
            // column. An extra or missing call leaves the composer's groups unbalanced.
            composerImpl.t(false)
            composerImpl.t(true)
            composerImpl.t(false)
            composerImpl.t(false)

            // Save response
            val responseValue = responseState.value
            // This group encloses all response branches and is closed right after them, so the
            // composer sees the same group whichever branch runs.
            composerImpl.a0(-1547951976)
            // This branch runs during composition, so the view model update and the refresh
            // trigger repeat on every recomposition for as long as responseState holds HaveData.
            if (responseValue is RepositoryDataState.HaveData) {
                val response: ElreNoResponse =
                    (responseState.value as RepositoryDataState.HaveData<ElreNoResponse>).payload
                elreNoViewModel.elreNoData = request.toElreNoData()
                triggerRefresh(refreshTrigger)
            } else if (responseValue is RepositoryDataState.GotError) {
                // This also runs during composition, so each recomposition while the state stays
                // GotError shows another long toast.
                Toast.makeText(context, R.string.an_error_has_occured, Toast.LENGTH_LONG).show()
            } else if (responseValue !is RepositoryDataState.NoDataAvailable &&
                responseValue is RepositoryDataState.Loading
            ) {
                // The indicator is aligned to the center of the root box through boxScope, so it
                // is placed over the form rather than inside the column.
                bg.a_2.j(boxScope.a(companion, center), false, composerImpl, 0, 2)
            }
            s.e_2.y(composerImpl, false, false, true, false)
            composerImpl.t(false)
        }
        return uo.p_2.a
    }
}
