package app.participants;

import android.widget.Toast;

import app.context.ContextProvider;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.App;

import kotlin.coroutines.Continuation;

import app.state.p3_2;

/**
 * Coroutine body for one privacy update result: shows a toast, then either navigates or restores
 * the failed toggles, and finally clears the shared result.
 */
public final class ResultToastSuspend extends ap.i_2 implements gp.e_2 {
    public final boolean $errorValue;
    public final String $errorMessage;
    public final m0.g1_2 $flagAState;
    public final m0.g1_2 $flagBState;
    public final c7.f0_2 $navController;
    public final boolean $successValue;
    public final String $successMessage;
    public final p3_2 $state;

    public ResultToastSuspend(p3_2 valueState, String str, c7.f0_2 navController, String str2, boolean z, boolean z2, m0.g1_2 writableState, m0.g1_2 writableState2, Continuation continuation) {
        super(2, continuation);
        this.$state = valueState;
        this.$successMessage = str;
        this.$navController = navController;
        this.$errorMessage = str2;
        this.$successValue = z;
        this.$errorValue = z2;
        this.$flagAState = writableState;
        this.$flagBState = writableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each continuation gets its own instance carrying the same captured values, so one body
        // can be started more than once.
        return new ResultToastSuspend($state, $successMessage, $navController, $errorMessage, $successValue, $errorValue, $flagAState, $flagBState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ResultToastSuspend task = (ResultToastSuspend) create((rp.z_2) coroutineScope, (Continuation) continuation);
        uo.p_2 unit = uo.p_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m0.g1_2 writableState;
        l3_2.i0(obj);
        // A null result skips the whole body, including the reset at the end.
        UpdatePrivacySettingResult updatePrivacySettingResult = (UpdatePrivacySettingResult) this.$state.getValue();
        if (updatePrivacySettingResult != null) {
            // Success needs both results to be exactly TRUE. A null in either one takes the error
            // branch.
            if (fp.a_2.k(updatePrivacySettingResult.firstResult, Boolean.TRUE) && fp.a_2.k(updatePrivacySettingResult.secondResult, Boolean.TRUE)) {
                App app = App.instance;
                // A duration argument of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(ContextProvider.getApp(), this.$successMessage, 0).show();
                this.$navController.p();
            } else {
                App app = App.instance;
                Toast.makeText(ContextProvider.getApp(), this.$errorMessage, 0).show();
                // A failed update restores the toggle that belongs to it.
                if (fp.a_2.k(updatePrivacySettingResult.firstResult, Boolean.FALSE)) {
                    writableState = this.$flagAState;
                    writableState.setValue(Boolean.valueOf(this.$successValue));
                }
                // This check does not depend on the first one, so both toggles can be restored in
                // one run. A null result restores neither.
                if (fp.a_2.k(updatePrivacySettingResult.secondResult, Boolean.FALSE)) {
                    writableState = this.$flagBState;
                    writableState.setValue(Boolean.valueOf(this.$errorValue));
                }
            }
            // This runs after either branch. PrivacySettingsScreen2.viewModel must be assigned
            // before this body runs, or it fails here before the reset.
            FollowedParticipantsViewModel viewModel = PrivacySettingsScreen2.viewModel;
            if (viewModel == null) {
                fp.a_2.l0("viewModel");
                throw null;
            }
            viewModel.participantsData.l(null);
        }
        return uo.p_2.a;
    }
}
