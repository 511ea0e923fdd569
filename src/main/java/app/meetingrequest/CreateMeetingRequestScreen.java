/*
 * Builds the meeting-request screen from the view model's available-rooms state. While that state
 * is Loading, only a members section is shown. When the state is NoDataAvailable but still carries
 * data, an error toast runs and then onNoDataError is called. With other data, a header with a
 * title, a close icon and an optional hint is built, followed by a room list and a book button
 * when the room list is non-empty. The selected room is held in remembered state that both the
 * list and the book button's action receive, and a refresh coroutine is started whenever the state
 * carries no data.
 */
package app.meetingrequest;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import app.repository.StateCallbackAction;

import net.JsonUtils;

import app.theme.AppColors;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BilateralRoom;

import app.async.CommonUtils;

import app.media.MediaSupportUtil;

import java.util.List;

public abstract class CreateMeetingRequestScreen {

    /**
     * Draws the screen from the current available-rooms state. onCloseClick drives the close icon,
     * and onBookARoomClick is wrapped together with the selected-room state into the book button's
     * action. onNoDataError runs after the error toast, and $default is only checked for bit 0x10.
     */
    public static final void MeetingRequestContent(
            CreateMeetingRequestViewModel createMeetingRequestViewModel,
            gp.c_2 onBookARoomClick,
            gp.a_2 onCloseClick,
            gp.a_2 onNoDataError,
            boolean showSelectMeetingText,
            m0.m_2 composer,
            int $changed,
            int $default) {
        fp.a_2.u(createMeetingRequestViewModel, "createMeetingRequestViewModel");
        fp.a_2.u(onBookARoomClick, "onBookARoomClick");
        fp.a_2.u(onCloseClick, "onCloseClick");
        fp.a_2.u(onNoDataError, "onNoDataError");

        // composer is cast to m0.q_2 without a check, so a composer of any other type throws
        // ClassCastException here.
        m0.q_2 composer2 = (m0.q_2) composer;
        composer2.b0(1013977915);
        // With bit 0x10 set, the passed showSelectMeetingText is replaced and the hint text is
        // hidden. For example, $default = 16 forces false, while $default = 0 keeps the caller's
        // value. The restart lambda at the end receives the value after this substitution.
        if (($default & 0x10) != 0) {
            showSelectMeetingText = false;
        }

        // This Context is used only by the error toast in the NoDataAvailable branch.
        final Context context = (Context) composer2.m(androidx.compose.ui.platform.z0_2.b);

        final BaseViewModel.SimpleFlow availableRoomsFlow = createMeetingRequestViewModel.availableRoomsFlow;
        // availableRoomsState is read again at each later check rather than once. So the Loading
        // check, the data check and the final refresh check each take its value at that point.
        m0.p3_2 availableRoomsState = com.bumptech.glide.d_2.M(availableRoomsFlow.getLiveData(), composer2);

        // Loading takes precedence over any data it might carry. No header, list or button is
        // built, and control goes straight to the refresh check at the end.
        if (((RepositoryDataState) availableRoomsState.getValue()) instanceof RepositoryDataState.Loading) {
            composer2.a0(-575331038);
            CommonUtils.MembersSection(null, composer2, 0, 1);
            composer2.t(false);
        } else {
            composer2.a0(-575330986);
            RepositoryDataState liveState = (RepositoryDataState) availableRoomsState.getValue();
            // A null state and a state whose getData() is null both leave sl null. In that case
            // neither the error toast nor the header is built, and only the refresh check after
            // this block acts.
            List sl = (liveState != null) ? (List) liveState.getData() : null;

            if (sl != null) {
                // This branch is reached only when NoDataAvailable still carries non-null data,
                // and the header is not built in this case. When run, ShowErrorToastCoroutine
                // shows R.string.an_error_has_occured as a long toast and then calls
                // onNoDataError.
                if (((RepositoryDataState) availableRoomsState.getValue()) instanceof RepositoryDataState.NoDataAvailable) {
                    composer2.a0(-575330824);
                    m0.s_2.c(null, new ShowErrorToastCoroutine(context, R.string.an_error_has_occured, onNoDataError, null), composer2);
                    composer2.t(false);
                } else {
                    composer2.a0(-575330507);

                    // Outer column holding the header and the optional hint text
                    composer2.a0(-483455358);
                    z0.o_2 modCompanion = z0.o_2.b;
                    y.e_2 columnCompanion = y.m_2.c;
                    z0.g_2 startAlignment = z0.b_2.m;
                    s1.n0_2 measurePolicy122 = y.y_2.a(columnCompanion, startAlignment, composer2);
                    composer2.a0(-1323940314);
                    int compositeKeyHash121 = composer2.P;
                    m0.r1_2 currentCompositionLocals121 = composer2.p();
                    u1.l_2.V0.getClass();
                    // constructor121 and the three setters fetched below are reused by every
                    // container node in this method, not only by this column.
                    u1.j_2 constructor121 = u1.k_2.b;
                    u0.d_2 modifier12 = androidx.compose.ui.layout.a_2.k(modCompanion);
                    if (!(composer2.a instanceof m0.e_2)) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    composer2.d0();
                    if (composer2.O) {
                        composer2.o(constructor121);
                    } else {
                        composer2.p0();
                    }
                    u1.i_2 setMeasurePolicy = u1.k_2.f;
                    com.bumptech.glide.c_2.Q1(composer2, measurePolicy122, setMeasurePolicy);
                    u1.i_2 setCompositionLocals = u1.k_2.e;
                    com.bumptech.glide.c_2.Q1(composer2, currentCompositionLocals121, setCompositionLocals);
                    u1.i_2 setCompositeKeyHash = u1.k_2.i;
                    if (composer2.O || !fp.a_2.k(composer2.P(), compositeKeyHash121)) {
                        j.y2_2.v(compositeKeyHash121, composer2, compositeKeyHash121, setCompositeKeyHash);
                    }
                    s.e_2.x(composer2, modifier12, composer2, 0, 2058660585);

                    // Header box with the title and the close button
                    float horizontalPadding = 16;
                    z0.r_2 modPadded = androidx.compose.foundation.layout.a_2.t(modCompanion, horizontalPadding, 0.0F, 2);
                    composer2.a0(733328855);
                    z0.i_2 topStart = z0.b_2.a;
                    s1.n0_2 measure122 = y.s_2.c(topStart, false, composer2);
                    composer2.a0(-1323940314);
                    int compositeKeyHash122 = composer2.P;
                    m0.r1_2 currentCompositionLocals122 = composer2.p();
                    u0.d_2 modifier22 = androidx.compose.ui.layout.a_2.k(modPadded);
                    if (!(composer2.a instanceof m0.e_2)) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    composer2.d0();
                    if (composer2.O) {
                        composer2.o(constructor121);
                    } else {
                        composer2.p0();
                    }
                    com.bumptech.glide.c_2.Q1(composer2, measure122, setMeasurePolicy);
                    com.bumptech.glide.c_2.Q1(composer2, currentCompositionLocals122, setCompositionLocals);
                    if (composer2.O || !fp.a_2.k(composer2.P(), compositeKeyHash122)) {
                        j.y2_2.v(compositeKeyHash122, composer2, compositeKeyHash122, setCompositeKeyHash);
                    }
                    s.e_2.x(composer2, modifier22, composer2, 0, 2058660585);

                    // The title uses R.string.book_a_room, the same resource as the book button's
                    // label further down.
                    final String text101 = nh.c1_2.U(R.string.book_a_room, composer2);
                    androidx.compose.foundation.layout.b_2 cvSc = androidx.compose.foundation.layout.b_2.a;
                    long color = AppColors.Marine;
                    z0.r_2 mod10 = cvSc.a(androidx.compose.foundation.layout.c_2.e(modCompanion, 1.0F), z0.b_2.e);
                    b2.g0_2 m_TextStyle = MediaSupportUtil.typography(composer2).titleStyle;
                    j0.v8_2.b(text101, mod10, color, 0L, null, null, null, 0L, null, new m2.i_2(3), 0L, 0, false, 0, 0,
                            null, m_TextStyle, composer2, 0, 0, 65016);

                    // Row that pushes the close button to the end
                    z0.r_2 mod101 = androidx.compose.foundation.layout.c_2.e(modCompanion, 1.0F);
                    composer2.a0(693286680);
                    s1.n0_2 measurePolicy101 = y.g1_2.a(y.m_2.a, z0.b_2.j, composer2);
                    composer2.a0(-1323940314);
                    int compositeKeyHash101 = composer2.P;
                    m0.r1_2 currentCompositionLocals101 = composer2.p();
                    u0.d_2 modifier101 = androidx.compose.ui.layout.a_2.k(mod101);
                    if (!(composer2.a instanceof m0.e_2)) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    composer2.d0();
                    if (composer2.O) {
                        composer2.o(constructor121);
                    } else {
                        composer2.p0();
                    }
                    com.bumptech.glide.c_2.Q1(composer2, measurePolicy101, setMeasurePolicy);
                    com.bumptech.glide.c_2.Q1(composer2, currentCompositionLocals101, setCompositionLocals);
                    if (composer2.O || !fp.a_2.k(composer2.P(), compositeKeyHash101)) {
                        j.y2_2.v(compositeKeyHash101, composer2, compositeKeyHash101, setCompositeKeyHash);
                    }
                    s.e_2.x(composer2, modifier101, composer2, 0, 2058660585);
                    androidx.compose.foundation.layout.a_2.d(y.h1_2.a(y.i1_2.a, modCompanion), composer2);

                    z0.r_2 mod100 = androidx.compose.foundation.layout.c_2.e(modCompanion, 1.0F);
                    z0.f_2 closeButtonAlignment = z0.a_2.a;
                    composer2.a0(-483455358);
                    s1.n0_2 measurePolicy100 = y.y_2.a(columnCompanion, closeButtonAlignment, composer2);
                    composer2.a0(-1323940314);
                    int compositeKeyHash100 = composer2.P;
                    m0.r1_2 currentCompositionLocals100 = composer2.p();
                    u0.d_2 modifier123 = androidx.compose.ui.layout.a_2.k(mod100);
                    if (!(composer2.a instanceof m0.e_2)) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    composer2.d0();
                    if (composer2.O) {
                        composer2.o(constructor121);
                    } else {
                        composer2.p0();
                    }
                    com.bumptech.glide.c_2.Q1(composer2, measurePolicy100, setMeasurePolicy);
                    com.bumptech.glide.c_2.Q1(composer2, currentCompositionLocals100, setCompositionLocals);
                    if (composer2.O || !fp.a_2.k(composer2.P(), compositeKeyHash100)) {
                        j.y2_2.v(compositeKeyHash100, composer2, compositeKeyHash100, setCompositeKeyHash);
                    }
                    s.e_2.x(composer2, modifier123, composer2, 0, 2058660585);

                    final i1.b_2 xmarkIcon = yg.b_2.z(R.drawable.close, composer2);
                    z0.r_2 modSize_30 = androidx.compose.foundation.layout.c_2.l(modCompanion, 30);

                    // Remembered click handler, recreated when onCloseClick changes
                    composer2.a0(1157296644);
                    boolean cacheChanged100 = composer2.g(onCloseClick);
                    Object cacheValue100 = composer2.P();
                    pi.b_2 emptyMarker = m0.l_2.a;
                    // A new u.g1_2 holding onCloseClick is stored in only two cases: on the first
                    // pass, when the slot still holds emptyMarker, or when composer2.g reports
                    // onCloseClick as changed. Otherwise the stored handler is reused.
                    if (cacheChanged100 || cacheValue100 == emptyMarker) {
                        cacheValue100 = new u.g1_2(15, onCloseClick);
                        composer2.m0(cacheValue100);
                    }
                    composer2.t(false);

                    androidx.compose.foundation.a_2.c(
                            xmarkIcon,
                            null,
                            androidx.compose.foundation.a_2.l(modSize_30, false, null, (gp.a_2) cacheValue100, 7),
                            null,
                            null,
                            0.0F,
                            null,
                            composer2,
                            56,
                            120
                    );

                    s.e_2.y(composer2, false, true, false, false);
                    s.e_2.y(composer2, false, true, false, false);
                    s.e_2.y(composer2, false, true, false, false);

                    composer2.a0(372069451);
                    // The hint is drawn only when showSelectMeetingText is true, which it never is
                    // when $default has bit 0x10 set.
                    if (showSelectMeetingText) {
                        String text5 = nh.c1_2.U(R.string.select_a_meeting_from, composer2);
                        z0.r_2 mod4 = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.c_2.e(modCompanion,
                                1.0F), horizontalPadding, 0.0F, 2), 0.0F, 0.0F, 0.0F, 8, 7);
                        // The hint takes subtitleStyle from the same typography that gives the
                        // title its titleStyle, and the same AppColors.Marine colour.
                        final b2.g0_2 m_TextStyle5 = MediaSupportUtil.typography(composer2).subtitleStyle;
                        j0.v8_2.b(text5, mod4, color, 0L, null, null, null, 0L, null, new m2.i_2(3), 0L, 0, false, 0, 0,
                                null, m_TextStyle5, composer2, 48, 0, 65016);
                    }
                    composer2.t(false);

                    // Remembered state for the room chosen in the list
                    final BilateralRoom bL = createMeetingRequestViewModel.room;
                    composer2.a0(-492369756);
                    Object cacheValue74 = composer2.P();
                    m0.s3_2 structuralPolicy = m0.s3_2.a;
                    // Unlike the close handler, this slot is filled only while it holds
                    // emptyMarker. So createMeetingRequestViewModel.room serves as the initial
                    // value on the first pass only, and later assignments to that field do not
                    // replace the remembered state here.
                    if (cacheValue74 == emptyMarker) {
                        cacheValue74 = com.bumptech.glide.d_2.J(bL, structuralPolicy);
                        composer2.m0(cacheValue74);
                    }
                    composer2.t(false);
                    final m0.g1_2 meetingRequestRoomState = (m0.g1_2) cacheValue74;

                    final z.g0_2 filterState = z.j0_2.a(composer2);

                    // The list is read again from getLiveData().d() rather than from
                    // availableRoomsState, and an empty list is turned into null. For example, a
                    // data list of size 0 keeps the header on screen but skips the list and the
                    // book button.
                    RepositoryDataState value75 = (RepositoryDataState) availableRoomsFlow.getLiveData().d();
                    List sl76 = value75 != null ? (List) value75.getData() : null;
                    if (sl76 == null || sl76.isEmpty()) {
                        sl76 = null;
                    }

                    composer2.a0(-575328417);
                    if (sl76 != null) {
                        final List sl77 = sl76;

                        // Full-size box with the room list and the book button
                        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                        long backgroundColor = AppColors.Bright;
                        f1.l0_2 rectangleShape = f1.m0_2.a;
                        // The outer box fills the whole size with AppColors.Bright, and the list's
                        // own modifier repeats the same colour and shape.
                        z0.r_2 boxModifier = androidx.compose.foundation.a_2.e(fillMaxSize, backgroundColor, rectangleShape);
                        composer2.a0(733328855);
                        s1.n0_2 measurePolicy47 = y.s_2.c(topStart, false, composer2);
                        composer2.a0(-1323940314);
                        int compositeKeyHash47 = composer2.P;
                        m0.r1_2 currentCompositionLocals47 = composer2.p();
                        u0.d_2 modifier47 = androidx.compose.ui.layout.a_2.k(boxModifier);
                        if (!(composer2.a instanceof m0.e_2)) {
                            com.bumptech.glide.d_2.F();
                            throw null;
                        }
                        composer2.d0();
                        if (composer2.O) {
                            composer2.o(constructor121);
                        } else {
                            composer2.p0();
                        }
                        com.bumptech.glide.c_2.Q1(composer2, measurePolicy47, setMeasurePolicy);
                        com.bumptech.glide.c_2.Q1(composer2, currentCompositionLocals47, setCompositionLocals);
                        if (composer2.O || !fp.a_2.k(composer2.P(), compositeKeyHash47)) {
                            j.y2_2.v(compositeKeyHash47, composer2, compositeKeyHash47, setCompositeKeyHash);
                        }
                        s.e_2.x(composer2, modifier47, composer2, 0, 2058660585);

                        Modifier_list: {
                            z0.r_2 scrollModifier101 = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.e(modCompanion,
                                    backgroundColor, rectangleShape), 0.0F, 12, 0.0F, 80, 5);
                            // The list content is built from sl77 and meetingRequestRoomState.
                            // This is the same state object that goes into the book button's
                            // StateCallbackAction.
                            com.bumptech.glide.d_2.d(
                                    scrollModifier101,
                                    filterState,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null,
                                    false,
                                    new a0.a0_2(sl77, meetingRequestRoomState, 2),
                                    composer2,
                                    0,
                                    252);
                        }

                        // Column that keeps the book button at the bottom
                        z0.r_2 outerEmotionModifier = androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.c_2.b,
                                horizontalPadding, 0.0F, 2);
                        composer2.a0(-483455358);
                        s1.n0_2 measurePolicy24 = y.y_2.a(columnCompanion, startAlignment, composer2);
                        composer2.a0(-1323940314);
                        int compositeKeyHash24 = composer2.P;
                        m0.r1_2 currentCompositionLocals24 = composer2.p();
                        u0.d_2 modifier24 = androidx.compose.ui.layout.a_2.k(outerEmotionModifier);
                        if (!(composer2.a instanceof m0.e_2)) {
                            com.bumptech.glide.d_2.F();
                            throw null;
                        }
                        composer2.d0();
                        if (composer2.O) {
                            composer2.o(constructor121);
                        } else {
                            composer2.p0();
                        }
                        com.bumptech.glide.c_2.Q1(composer2, measurePolicy24, setMeasurePolicy);
                        com.bumptech.glide.c_2.Q1(composer2, currentCompositionLocals24, setCompositionLocals);
                        if (composer2.O || !fp.a_2.k(composer2.P(), compositeKeyHash24)) {
                            j.y2_2.v(compositeKeyHash24, composer2, compositeKeyHash24, setCompositeKeyHash);
                        }
                        s.e_2.x(composer2, modifier24, composer2, 0, 2058660585);
                        androidx.compose.foundation.layout.a_2.d(y.z_2.a(y.a0_2.a, modCompanion, 1.0F), composer2);

                        final String text20 = nh.c1_2.U(R.string.book_a_room, composer2);
                        composer2.a0(-492369756);
                        Object cacheValue95 = composer2.P();
                        if (cacheValue95 == emptyMarker) {
                            // secondBookingState starts as Boolean.TRUE on the first pass, and
                            // nothing in this method writes it afterwards. It is passed as the
                            // third argument to ActionButton.
                            cacheValue95 = com.bumptech.glide.d_2.J(Boolean.TRUE, structuralPolicy);
                            composer2.m0(cacheValue95);
                        }
                        composer2.t(false);
                        final m0.g1_2 secondBookingState = (m0.g1_2) cacheValue95;

                        composer2.a0(511388516);
                        boolean cacheReadChanged39_1 = composer2.g(meetingRequestRoomState);
                        boolean cacheReadChanged = composer2.g(onBookARoomClick);
                        Object cacheValue96 = composer2.P();
                        // The action is rebuilt on the first pass, or when composer2.g reports
                        // either the room state or onBookARoomClick as changed. Otherwise the
                        // stored StateCallbackAction is reused, so a new onBookARoomClick always
                        // reaches the button.
                        if (cacheReadChanged | cacheReadChanged39_1 || cacheValue96 == emptyMarker) {
                            cacheValue96 = new StateCallbackAction(meetingRequestRoomState, onBookARoomClick, 1);
                            composer2.m0(cacheValue96);
                        }
                        composer2.t(false);

                        JsonUtils.ActionButton(
                                text20,
                                true,
                                secondBookingState,
                                0L,
                                0L,
                                (gp.a_2) cacheValue96,
                                composer2,
                                432,
                                24);

                        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modCompanion, 62), composer2);
                        composer2.t(false);
                        composer2.t(true);
                        s.e_2.y(composer2, false, false, false, true);
                        composer2.t(false);
                        composer2.t(false);
                    }
                    s.e_2.y(composer2, false, false, true, false);
                    composer2.t(false);
                    composer2.t(false);
                }
            }
            composer2.t(false);
        }

        // Ask the view model for data while none is available
        RepositoryDataState ab262 = (RepositoryDataState) availableRoomsState.getValue();
        List roomList = ab262 != null ? (List) ab262.getData() : null;
        // This check runs after every branch, including Loading. Whenever the state is null or its
        // data is null, a ViewModelRefreshCoroutine is handed to m0.s_2.c together with
        // createMeetingRequestViewModel.getEventId(), and that coroutine calls
        // requestAvailabilityCheck. A NoDataAvailable state with non-null data does not reach this
        // call.
        if (roomList == null) {
            m0.s_2.c(createMeetingRequestViewModel.getEventId(),
                    new ViewModelRefreshCoroutine(createMeetingRequestViewModel, null), composer2);
        }

        // When composer2.x() returns a scope, its d field is set to a j0.v3_2 holding every
        // parameter except the composer. showSelectMeetingText is stored after the $default
        // substitution, and with a null scope nothing is stored.
        m0.x1_2 scope = composer2.x();
        if (scope != null) {
            scope.d = new j0.v3_2(createMeetingRequestViewModel, onBookARoomClick, onCloseClick, onNoDataError,
                    showSelectMeetingText, $changed, $default);
        }
    }
}
