package app.participants;

import androidx.lifecycle.o1_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v1_2;
import app.common.Helpers;
import app.compose3.HashUtils;
import app.core.ContactErrorLog;
import app.extras.EmptyExtras;
import app.extras.ViewModelExtras;
import app.filter.ParticipantsContentLambda;
import app.flow2.ComposeLambdas;
import app.forum.ui.SheetScreensKt;
import app.functions.Action;
import app.kotlin.util.NullChecks;
import app.markers.EmptyMarker;
import app.media.MediaSupportUtil;
import app.navigation.MutableScope;
import app.resources.StringResources;
import app.scan.BottomSheets;
import app.state.ComposeFlags;
import app.state.ComposerCompanion;
import app.state.EmptyContext;
import app.state.RestartScope;
import app.state.UiComposer;
import app.state.UiComposerImpl;
import app.state.ValueState;
import app.state.WritableState;
import app.ui2.ComposableSlotLambda;
import com.bumptech.glide.d_2;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.PrivacyPrefs;
import com.galnotro.models_library.ProfileInfo;
import popup.ui.SheetConfig;

/**
 * Screen for privacy settings. The view model is held in a static field so bodies outside this
 * composable, such as RefreshLambda, can reach it; it stays null until SettingsContent first runs.
 */
public abstract class PrivacySettingsScreen {
    public static FollowedParticipantsViewModel viewModel;

    /**
     * Both parameters must be non-null. The int i is handed back unchanged when the screen
     * recomposes.
     */
    public static final void SettingsContent(final MutableScope navController, final v1_2 viewModelStoreOwner, UiComposer composer, final int i) {
        NullChecks.checkNotNullParameter(navController, "navController");
        NullChecks.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1355476128);
        composerImpl.startReplaceableGroup(1729797275);
        // Owners that expose default creation extras supply them; any other owner falls back to
        // empty extras.
        ViewModelExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof u_2 ? ((u_2) viewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
        o1_2 viewModel2 = Helpers.createViewModel(FollowedParticipantsViewModel.class, viewModelStoreOwner, null, defaultViewModelCreationExtras, composerImpl);
        composerImpl.endReplaceableGroup();
        FollowedParticipantsViewModel viewModel3 = (FollowedParticipantsViewModel) viewModel2;
        // Overwritten on every composition, so the static field always holds the view model of the
        // latest owner.
        viewModel = viewModel3;
        ValueState collectAsState = StringResources.collectAsState(viewModel3.pagedState, composerImpl);
        // Each read goes back to the static field; if it is unset, the check throws
        // UninitializedPropertyAccessException.
        FollowedParticipantsViewModel followedParticipantsViewModel = viewModel;
        if (followedParticipantsViewModel == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ValueState collectAsState2 = StringResources.collectAsState(followedParticipantsViewModel.participantsState, composerImpl);
        FollowedParticipantsViewModel followedParticipantsViewModel2 = viewModel;
        if (followedParticipantsViewModel2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        final WritableState rememberState = d_2.L(followedParticipantsViewModel2.participantsLiveData, false, composerImpl);
        // When the state has no data, the attendance toggle starts as false.
        PrivacyPrefs privacyPrefs = (PrivacyPrefs) ((RepositoryDataState) collectAsState.getValue()).getData();
        boolean sessionAttendanceVisible = privacyPrefs != null ? privacyPrefs.getSessionAttendanceVisible() : false;
        MyProfileData myProfileData = (MyProfileData) ((RepositoryDataState) collectAsState2.getValue()).getData();
        ProfileInfo profileInfo;
        ProfileInfo.Opportunity opportunity;
        Boolean listFinalValue;
        boolean displayInList;
        // A null anywhere along profileInfo, opportunity or listFinalValue makes the list toggle
        // start as false.
        if (myProfileData != null && (profileInfo = myProfileData.profileInfo) != null && (opportunity = profileInfo.getOpportunity()) != null && (listFinalValue = opportunity.getListFinalValue()) != null) {
            displayInList = listFinalValue;
        } else {
            displayInList = false;
        }
        // Keyed on the loaded value: the state is re-created whenever that value changes,
        // replacing the local toggle. Otherwise the remembered state survives recomposition.
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed = composerImpl.changed(Boolean.valueOf(sessionAttendanceVisible));
        Object rememberedValue = composerImpl.rememberedValue();
        EmptyMarker empty = ComposerCompanion.EMPTY;
        EmptyContext policy = EmptyContext.INSTANCE;
        if (changed || rememberedValue == empty) {
            final Object createState = d_2.J(sessionAttendanceVisible, policy);
            composerImpl.updateRememberedValue(createState);
            rememberedValue = createState;
        }
        composerImpl.endReplaceableGroup();
        final WritableState writableState2 = (WritableState) rememberedValue;
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed2 = composerImpl.changed(Boolean.valueOf(displayInList));
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (changed2 || rememberedValue2 == empty) {
            final Object createState2 = d_2.J(displayInList, policy);
            composerImpl.updateRememberedValue(createState2);
            rememberedValue2 = createState2;
        }
        composerImpl.endReplaceableGroup();
        final WritableState writableState3 = (WritableState) rememberedValue2;
        // Sheet visibility flag. It has no key, so it is created once, starts false and keeps its
        // value across recompositions.
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue3 = composerImpl.rememberedValue();
        if (rememberedValue3 == empty) {
            rememberedValue3 = d_2.J(false, policy);
            composerImpl.updateRememberedValue(rememberedValue3);
        }
        composerImpl.endReplaceableGroup();
        final WritableState writableState4 = (WritableState) rememberedValue3;
        FollowedParticipantsViewModel followedParticipantsViewModel3 = viewModel;
        if (followedParticipantsViewModel3 == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        final WritableState observeState = d_2.M(followedParticipantsViewModel3.loadingStateView, composerImpl);
        FollowedParticipantsViewModel followedParticipantsViewModel4 = viewModel;
        if (followedParticipantsViewModel4 == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        final ValueState observeState2 = d_2.M(followedParticipantsViewModel4.participantsLive, composerImpl);
        // The content lambda gets both toggle states, the sheet flag, the live participants state
        // and the loading state.
        SheetScreensKt.TitledSheetRoute(navController, PrivacyScreenComposables.headerComposable, StringResources.stringResource(R.string.privacy_settings, composerImpl), null, null, ComposeLambdas.composableLambda(composerImpl, 1760697466, new ParticipantsContentLambda(writableState2, writableState3, writableState4, rememberState, observeState, 2)), composerImpl, 196664, 24);
        final String stringResource = StringResources.stringResource(R.string.setting_updated, composerImpl);
        final String stringResource2 = StringResources.stringResource(R.string.update_failed, composerImpl);
        // Keyed on the latest update result, so the effect restarts only for a result that differs
        // by equals. It also receives both messages and the loaded values to compare against.
        ComposeFlags.LaunchedEffect((UpdatePrivacySettingResult) observeState2.getValue(),
                new PrivacyResultEffect(observeState2, stringResource, navController, stringResource2, sessionAttendanceVisible, displayInList, writableState2, writableState3, null),
                composerImpl);
        // The keys are null, so this refresh is not tied to any changing value.
        ContactErrorLog.LaunchedEffect(null, null, new RefreshLambda(1, null), composerImpl, 512, 3);
        // The modal sheet is composed only while the flag is true.
        if (((Boolean) writableState4.getValue()).booleanValue()) {
            long value = MediaSupportUtil.currentLocalSettings(composerImpl).value;
            SheetConfig sheetConfig = new SheetConfig(true, true, 4);
            composerImpl.startReplaceableGroup(1157296644);
            boolean changed3 = composerImpl.changed(writableState4);
            Object rememberedValue4 = composerImpl.rememberedValue();
            // The dismiss action is rebuilt only when the flag's state object changes.
            Object dismissAction = changed3 || rememberedValue4 == empty ? HashUtils.rememberWrapper(writableState4, 14, composerImpl) : rememberedValue4;
            composerImpl.endReplaceableGroup();
            BottomSheets.ModalBottomSheet((Action) dismissAction, ComposeLambdas.composableLambda(composerImpl, 386978157, new DateSelectionLambda(writableState4, writableState3, 0)), null, PrivacyScreenComposables.dialogComposable, PrivacyScreenComposables.listComposable, null, value, 0L, sheetConfig, composerImpl, 100690992, 164);
        }
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Lets the screen recompose itself with the same navController, owner and flags.
            endRestartGroup.updateBlock = new ComposableSlotLambda(navController, viewModelStoreOwner, i, 22);
        }
    }
}
