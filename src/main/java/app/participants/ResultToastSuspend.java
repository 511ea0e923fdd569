/*
 * Reacts to the result of a privacy-setting update held in a Compose State. When both reported
 * flags are TRUE, it shows the success toast and pops the back stack. Otherwise it shows the error
 * toast and writes the captured values back into each toggle whose flag came back FALSE. Either
 * way it then clears participantsData on PrivacySettingsScreen's static view model, while a null
 * result skips all of this. create copies the captured values into a fresh instance, and invoke
 * runs that instance's body at once.
 */
package app.participants;

import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import kotlin.ResultKt;
import com.galnotro.forumevents.App;

import kotlin.coroutines.Continuation;


/**
 * Each $-prefixed field is final: it is set once at construction and only read afterwards.
 */
public final class ResultToastSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $listedValue;
    public final String $errorMessage;
    public final MutableState $attendanceVisibleState;
    public final MutableState $listedState;
    public final NavHostController $navController;
    public final boolean $attendanceVisibleValue;
    public final String $successMessage;
    public final State $state;

    /**
     * Passes arity 2, for the scope and the continuation, to SuspendLambda. valueState is stored
     * as $state.
     */
    public ResultToastSuspend(State valueState, String successMessage, NavHostController navController, String errorMessage, boolean attendanceVisibleValue, boolean listedValue, MutableState attendanceVisibleState, MutableState listedState, Continuation continuation) {
        super(2, continuation);
        this.$state = valueState;
        this.$successMessage = successMessage;
        this.$navController = navController;
        this.$errorMessage = errorMessage;
        this.$attendanceVisibleValue = attendanceVisibleValue;
        this.$listedValue = listedValue;
        this.$attendanceVisibleState = attendanceVisibleState;
        this.$listedState = listedState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance with the same captured values and the given
        // continuation, so every run starts from a fresh body.
        return new ResultToastSuspend($state, $successMessage, $navController, $errorMessage, $attendanceVisibleValue, $listedValue, $attendanceVisibleState, $listedState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the fresh instance's body with Unit directly. The body has no suspension point, so
        // it finishes before invoke returns Unit.
        ResultToastSuspend task = (ResultToastSuspend) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState writableState;
        ResultKt.throwOnFailure(obj);
        // A null result returns at once, with no toast, no toggle reset and no clearing.
        UpdatePrivacySettingResult updatePrivacySettingResult = (UpdatePrivacySettingResult) this.$state.getValue();
        if (updatePrivacySettingResult != null) {
            // Only two TRUE flags count as success, and a null or FALSE in either flag leads to
            // the error branch. For example, attendance TRUE with listed FALSE shows the error
            // toast, leaves the attendance toggle alone and sets the listed toggle back to
            // $listedValue.
            if (Intrinsics.areEqual(updatePrivacySettingResult.sessionAttendanceVisible, Boolean.TRUE) && Intrinsics.areEqual(updatePrivacySettingResult.displayInParticipantListOverride, Boolean.TRUE)) {
                App app = App.instance;
                Toast.makeText(app, this.$successMessage, Toast.LENGTH_SHORT).show();
                this.$navController.popBackStack();
            } else {
                App app = App.instance;
                Toast.makeText(app, this.$errorMessage, Toast.LENGTH_SHORT).show();
                // A failed update restores the toggle that belongs to it.
                if (Intrinsics.areEqual(updatePrivacySettingResult.sessionAttendanceVisible, Boolean.FALSE)) {
                    writableState = this.$attendanceVisibleState;
                    writableState.setValue(Boolean.valueOf(this.$attendanceVisibleValue));
                }
                if (Intrinsics.areEqual(updatePrivacySettingResult.displayInParticipantListOverride, Boolean.FALSE)) {
                    writableState = this.$listedState;
                    writableState.setValue(Boolean.valueOf(this.$listedValue));
                }
            }
            // This runs after either branch. PrivacySettingsScreen.viewModel must be assigned
            // before this body runs, or it fails here before the reset.
            FollowedParticipantsViewModel viewModel = PrivacySettingsScreen.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // participantsData is set to null on the shared view model, whichever branch ran
            // above.
            viewModel.participantsData.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
