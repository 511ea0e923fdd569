package app.meetingrequest

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.navigation.NavigationAction
import app.theme.AppColors
import app.ui.CommonComponents
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Member
import j.y2_2
import app.scan.m2_2
import kotlin.jvm.internal.Lambda
import app.state.n2_2
import app.state.p3_2

// Content of the "new meeting invitation" destination: a scrollable form with a title,
// the request sections and a bottom column holding the send button.
internal class MeetingRequestScreen(
    private val member: Member?,
    private val participantsState: m0.g1_2<*>,
    private val participantOptionsState: m0.g1_2<*>,
    private val requestState: m0.g1_2<*>,
    private val dayState: m0.g1_2<*>,
    private val timeSlotState: m0.g1_2<*>,
    private val locationState: m0.g1_2<*>,
    private val notesState: m0.g1_2<*>,
    private val navController: c7.f0_2,
    private val daysDataState: p3_2<*>,
    private val timeSlotsDataState: p3_2<*>,
    private val locationSheetScope: lo.v_2,
    private val locationSheetState: lo.v_2,
    private val context: Context,
) : Lambda<Unit>(4), (s.p_2, c7.l_2, m0.m_2, Int) -> Unit {
    /**
     * Builds the whole screen in one pass: outer box, scrollable form column (top row, title,
     * sections, notes), then the bottom column. Every group opened here is closed before
     * returning.
     */
    override fun invoke(scope: s.p_2, entry: c7.l_2, composer: m0.m_2, changed: Int) {
        val modifier = z0.o_2.b
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        val shape = f1.m0_2.a
        val screenModifier =
                z0.a_2.b(
                        androidx.compose.foundation.layout.a_2.n(
                                androidx.compose.foundation.a_2.e(fillMaxSize, AppColors.screenBackground, shape)
                        ),
                        y.q0_2(8),
                )
        // Throws ClassCastException if the composer passed in is not an m0.q_2.
        val composerImpl = composer as m0.q_2

        // Outer box
        composerImpl.a0(733328855)
        val topStart = z0.b_2.a
        val boxPolicy = y.s_2.c(topStart, false, composerImpl)
        composerImpl.a0(-1323940314)
        val boxKeyHash = composerImpl.P
        val boxLocals = composerImpl.p()
        val nodeFactory = u1.k_2.b
        val boxContent = androidx.compose.ui.layout.a_2.k(screenModifier)
        // Read once and reused by every nested node below. When it is false, each node start stops
        // with a NullPointerException before any node is created.
        val hasApplier = composerImpl.a is m0.e_2
        if (!hasApplier) {
            com.bumptech.glide.d_2.F()
            throw NullPointerException()
        }
        // Each node below repeats this sequence: d0, then o(nodeFactory) or p0 depending on O,
        // then the measure policy, locals and key hash are written.
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.p0()
        }
        val setMeasurePolicy = u1.k_2.f
        com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = u1.k_2.e
        com.bumptech.glide.c_2.Q1(composerImpl, boxLocals, setLocals)
        val setKeyHash = u1.k_2.i
        // The key hash is written only when O is set or P() differs from the hash read before the
        // node started.
        if (composerImpl.O || composerImpl.P() != boxKeyHash) {
            y2_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        y2_2.w(0, boxContent, n2_2(composerImpl), composerImpl, 2058660585)

        // Scrollable form column
        val scrollModifier =
                androidx.compose.foundation.layout.a_2.y(
                        androidx.compose.foundation.a_2.p(
                                modifier,
                                androidx.compose.foundation.a_2.n(1, composerImpl),
                        )
                )
        // The form's top padding and the horizontal padding of the row, title and bottom column
        // all use this value. Changing it moves them together.
        val spacing = 16f
        // Passes 0, 16, 0 and 80 with the trailing 5.
        val formModifier = androidx.compose.foundation.layout.a_2.v(scrollModifier, 0.0f, spacing, 0.0f, 80f, 5)
        composerImpl.a0(-483455358)
        val verticalArrangement = y.m_2.c
        val horizontalAlignment = z0.b_2.m
        val formPolicy = y.y_2.a(verticalArrangement, horizontalAlignment, composerImpl)
        composerImpl.a0(-1323940314)
        val formKeyHash = composerImpl.P
        val formLocals = composerImpl.p()
        val formContent = androidx.compose.ui.layout.a_2.k(formModifier)
        if (!hasApplier) {
            com.bumptech.glide.d_2.F()
            throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.p0()
        }
        com.bumptech.glide.c_2.Q1(composerImpl, formPolicy, setMeasurePolicy)
        com.bumptech.glide.c_2.Q1(composerImpl, formLocals, setLocals)
        if (composerImpl.O || composerImpl.P() != formKeyHash) {
            y2_2.v(formKeyHash, composerImpl, formKeyHash, setKeyHash)
        }
        y2_2.w(0, formContent, n2_2(composerImpl), composerImpl, 2058660585)

        // Top row
        val rowModifier = androidx.compose.foundation.layout.a_2.t(modifier, spacing, 0.0f, 2)
        // The top row holds one spacer built from modifier and no other content.
        composerImpl.a0(693286680)
        val rowPolicy = y.g1_2.a(y.m_2.a, z0.b_2.j, composerImpl)
        composerImpl.a0(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.p()
        val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
        if (!hasApplier) {
            com.bumptech.glide.d_2.F()
            throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.p0()
        }
        com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, setMeasurePolicy)
        com.bumptech.glide.c_2.Q1(composerImpl, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.P() != rowKeyHash) {
            y2_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        y2_2.w(0, rowContent, n2_2(composerImpl), composerImpl, 2058660585)
        androidx.compose.foundation.layout.a_2.d(y.h1_2.a(y.i1_2.a, modifier), composerImpl)
        // These four calls close the row's node and groups in reverse order of opening. A missing
        // or extra call shifts every later group.
        composerImpl.t(false)
        composerImpl.t(true)
        composerImpl.t(false)
        composerImpl.t(false)

        // Title
        val titleModifier = androidx.compose.foundation.layout.a_2.t(modifier, spacing, 0.0f, 2)
        composerImpl.a0(733328855)
        val titlePolicy = y.s_2.c(topStart, false, composerImpl)
        composerImpl.a0(-1323940314)
        val titleKeyHash = composerImpl.P
        val titleLocals = composerImpl.p()
        val titleContent = androidx.compose.ui.layout.a_2.k(titleModifier)
        if (!hasApplier) {
            com.bumptech.glide.d_2.F()
            throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.p0()
        }
        com.bumptech.glide.c_2.Q1(composerImpl, titlePolicy, setMeasurePolicy)
        com.bumptech.glide.c_2.Q1(composerImpl, titleLocals, setLocals)
        if (composerImpl.O || composerImpl.P() != titleKeyHash) {
            y2_2.v(titleKeyHash, composerImpl, titleKeyHash, setKeyHash)
        }
        y2_2.w(0, titleContent, n2_2(composerImpl), composerImpl, 2058660585)
        // The title text comes from R.string.new_meeting_invitation through the composer, so it
        // follows the current localization.
        l3_2.k(CommonComponents.localizedString(R.string.new_meeting_invitation, composerImpl), 0L, composerImpl, 0, 2)
        // Closes the title box with the same false/true/false/false sequence used after the row.
        s.e_2.y(composerImpl, false, true, false, false)

        // Form sections
        val hasMember = member != null
        // hasMember is true only when a Member was passed in. Actions 4 and 5 share the same
        // navController.
        MeetingRequestComponents.ParticipantsSection(
                hasMember,
                participantsState,
                participantOptionsState,
                NavigationAction(navController, 4),
                NavigationAction(navController, 5),
                composerImpl,
                432,
        )
        // The nullable cast lets a null value through. A non-null value of any other type throws
        // ClassCastException.
        val daysData = daysDataState.value as RepositoryDataState<*>?
        MeetingRequestComponents.DaySection(requestState, dayState, daysData, composerImpl, 566)
        MeetingRequestComponents.TimeSlotSection(
                requestState,
                timeSlotState,
                timeSlotsDataState.value as RepositoryDataState<*>?,
                composerImpl,
                566,
        )
        val locationAction = NavigationAction(navController, 6)
        // The location section also reads dayState and participantsState. Its sheet callback wraps
        // requestState with both lo.v_2 values.
        MeetingRequestComponents.LocationSection(
                locationState,
                dayState,
                participantsState,
                locationAction,
                androidx.compose.foundation.lazy.b_2(requestState, locationSheetScope, locationSheetState, 26),
                composerImpl,
                438,
        )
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
        // The separator line drawn in AppColors.separatorColor between the duration and notes
        // sections.
        m2_2.d(
                androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.layout.c_2.g(modifier, 5f),
                        AppColors.separatorColor,
                        shape,
                ),
                0L,
                0.0f,
                0.0f,
                composerImpl,
                0,
                14,
        )
        MeetingRequestComponents.NotesSection(notesState, composerImpl, 6)
        // Closes the form column. The bottom column that follows is a sibling inside the outer
        // box, not part of the scroll.
        composerImpl.t(false)
        composerImpl.t(true)
        composerImpl.t(false)
        composerImpl.t(false)

        // Bottom column with the send button
        val bottomModifier =
                androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.c_2.b, spacing, 0.0f, 2)
        composerImpl.a0(-483455358)
        val bottomPolicy = y.y_2.a(verticalArrangement, horizontalAlignment, composerImpl)
        composerImpl.a0(-1323940314)
        val bottomKeyHash = composerImpl.P
        val bottomLocals = composerImpl.p()
        val bottomContent = androidx.compose.ui.layout.a_2.k(bottomModifier)
        if (!hasApplier) {
            com.bumptech.glide.d_2.F()
            throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.p0()
        }
        com.bumptech.glide.c_2.Q1(composerImpl, bottomPolicy, setMeasurePolicy)
        com.bumptech.glide.c_2.Q1(composerImpl, bottomLocals, setLocals)
        if (composerImpl.O || composerImpl.P() != bottomKeyHash) {
            y2_2.v(bottomKeyHash, composerImpl, bottomKeyHash, setKeyHash)
        }
        y2_2.w(0, bottomContent, n2_2(composerImpl), composerImpl, 2058660585)
        // A spacer built with 1.0f sits above the button.
        androidx.compose.foundation.layout.a_2.d(y.z_2.a(y.a0_2.a, modifier, 1.0f), composerImpl)
        val sendLabel = CommonComponents.localizedString(R.string.send_meeting_invitation, composerImpl)
        // Pressing the button runs SendInvitationAction with the navController and Context.
        CommonComponents.PrimaryButton(
                sendLabel,
                false,
                SendInvitationAction(navController, context, 0),
                composerImpl,
                0,
                2,
        )
        // A 24f spacer follows the button.
        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 24f), composerImpl)
        composerImpl.t(false)
        composerImpl.t(true)
        // Closes the bottom column. The two t(false) calls after it close the outer box's groups.
        s.e_2.y(composerImpl, false, false, false, true)
        composerImpl.t(false)
        composerImpl.t(false)
    }
}
