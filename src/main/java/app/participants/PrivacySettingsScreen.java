/*
 * Compose screen for privacy settings. It gets a FollowedParticipantsViewModel from the given
 * store owner, keeps it in a static field, and turns its flows and LiveData into Compose State.
 * From the loaded prefs and profile it seeds two editable toggles, then draws a titled sheet whose
 * body is PrivacySettingsContent. Two effects run alongside: one reacts to each update result
 * through ResultToastSuspend, and one calls refresh once through RefreshLambda, which reads the
 * static field. While the listing-sheet flag is true, ListingSheet is also shown.
 */
package app.participants;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavHostController;
import app.forum.ui.SheetScreensKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.PrivacyPrefs;
import com.galnotro.models_library.ProfileInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public abstract class PrivacySettingsScreen {
    /**
     * Set on every composition of SettingsContent and read by RefreshLambda. It stays null until
     * the screen has been composed once, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    public static FollowedParticipantsViewModel viewModel;

    public static final void SettingsContent(final NavHostController navController, final ViewModelStoreOwner viewModelStoreOwner, Composer composer, final int i) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        // Everything up to endRestartGroup forms one restartable group, so Compose can re-run this
        // function on its own.
        Composer composerImpl = composer.startRestartGroup(-1355476128);
        composerImpl.startReplaceableGroup(1729797275);
        // Uses the owner's default creation extras when it provides them, otherwise the empty set.
        CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // Returns the view model already held by this store owner for the class and creates one
        // only if none exists, so recompositions see the same instance.
        ViewModel viewModel2 = ViewModelKt.viewModel(FollowedParticipantsViewModel.class, viewModelStoreOwner, null, null, defaultViewModelCreationExtras, composerImpl, 0, 0);
        composerImpl.endReplaceableGroup();
        FollowedParticipantsViewModel viewModel3 = (FollowedParticipantsViewModel) viewModel2;
        // Written before any state is read, so the later reads of the static field in this pass
        // see this view model.
        viewModel = viewModel3;
        State collectAsState = SnapshotStateKt.collectAsState(viewModel3.pagedState, null, composerImpl, 8, 1);
        FollowedParticipantsViewModel followedParticipantsViewModel = viewModel;
        if (followedParticipantsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        State collectAsState2 = SnapshotStateKt.collectAsState(followedParticipantsViewModel.participantsState, null, composerImpl, 8, 1);
        FollowedParticipantsViewModel followedParticipantsViewModel2 = viewModel;
        if (followedParticipantsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // participantsLiveData is observed with false as its starting value until the LiveData
        // emits.
        final State rememberState = LiveDataAdapterKt.observeAsState(followedParticipantsViewModel2.participantsLiveData, false, composerImpl, 56);
        // The current state may carry no data yet, for example while loading; the attendance
        // toggle then starts false.
        PrivacyPrefs privacyPrefs = (PrivacyPrefs) ((RepositoryDataState) collectAsState.getValue()).getData();
        boolean sessionAttendanceVisible = privacyPrefs != null ? privacyPrefs.getSessionAttendanceVisible() : false;
        MyProfileData myProfileData = (MyProfileData) ((RepositoryDataState) collectAsState2.getValue()).getData();
        ProfileInfo profileInfo;
        ProfileInfo.Opportunity opportunity;
        Boolean listFinalValue;
        boolean displayInList;
        // Any link in the chain can be null. A missing link, such as a profile with no
        // opportunity, makes displayInList false.
        if (myProfileData != null && (profileInfo = myProfileData.profileInfo) != null && (opportunity = profileInfo.getOpportunity()) != null && (listFinalValue = opportunity.getListFinalValue()) != null) {
            displayInList = listFinalValue;
        } else {
            displayInList = false;
        }
        composerImpl.startReplaceableGroup(1157296644);
        // The toggle state is keyed on the loaded value. When sessionAttendanceVisible changes,
        // for example from false to true after prefs load, a new state seeded with true replaces
        // the old one and any local edit is dropped.
        boolean changed = composerImpl.changed(Boolean.valueOf(sessionAttendanceVisible));
        Object rememberedValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        androidx.compose.runtime.SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        if (changed || rememberedValue == empty) {
            final Object createState = SnapshotStateKt.mutableStateOf(sessionAttendanceVisible, policy);
            composerImpl.updateRememberedValue(createState);
            rememberedValue = createState;
        }
        composerImpl.endReplaceableGroup();
        final MutableState attendanceVisible = (MutableState) rememberedValue;
        composerImpl.startReplaceableGroup(1157296644);
        // The list toggle uses the same keying, seeded from displayInList.
        boolean changed2 = composerImpl.changed(Boolean.valueOf(displayInList));
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (changed2 || rememberedValue2 == empty) {
            final Object createState2 = SnapshotStateKt.mutableStateOf(displayInList, policy);
            composerImpl.updateRememberedValue(createState2);
            rememberedValue2 = createState2;
        }
        composerImpl.endReplaceableGroup();
        final MutableState listed = (MutableState) rememberedValue2;
        composerImpl.startReplaceableGroup(-492369756);
        // Remembered without a key, so the listing-sheet flag starts false once and keeps its
        // value across recompositions.
        Object rememberedValue3 = composerImpl.rememberedValue();
        if (rememberedValue3 == empty) {
            rememberedValue3 = SnapshotStateKt.mutableStateOf(false, policy);
            composerImpl.updateRememberedValue(rememberedValue3);
        }
        composerImpl.endReplaceableGroup();
        final MutableState listingSheet = (MutableState) rememberedValue3;
        FollowedParticipantsViewModel followedParticipantsViewModel3 = viewModel;
        if (followedParticipantsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // These two LiveData observations hold null until their first emission.
        final State observeState = LiveDataAdapterKt.observeAsState(followedParticipantsViewModel3.loadingStateView, composerImpl, 8);
        FollowedParticipantsViewModel followedParticipantsViewModel4 = viewModel;
        if (followedParticipantsViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        final State observeState2 = LiveDataAdapterKt.observeAsState(followedParticipantsViewModel4.participantsLive, composerImpl, 8);
        // The sheet's tag slot draws nothing. The body hands the padding, both toggles, the sheet
        // flag and two observed states to PrivacySettingsContent.
        SheetScreensKt.TitledSheetRoute(navController, (Function4) ComposableLambdaKt.composableLambda(composerImpl, 234291530, true, (Function4<String, EditAction, Composer, Integer, Unit>) (tag, actions, c, ch) -> Unit.INSTANCE),
                StringResources_androidKt.stringResource(R.string.privacy_settings, composerImpl, 0), null, null,
                (Function4) ComposableLambdaKt.composableLambda(composerImpl, 1760697466, true, (Function4<PaddingValues, EditAction, Composer, Integer, Unit>) (padding, actions, c, ch) -> {
                    PrivacySettingsContentKt.PrivacySettingsContent(padding, attendanceVisible, listed, listingSheet, rememberState, observeState, c, 0);
                    return Unit.INSTANCE;
                }), composerImpl, 0, 24);
        // Both messages are resolved here, during composition, because the effect below runs
        // outside it and only receives plain strings.
        final String stringResource = StringResources_androidKt.stringResource(R.string.setting_updated, composerImpl, 0);
        final String stringResource2 = StringResources_androidKt.stringResource(R.string.update_failed, composerImpl, 0);
        // Keyed on the latest update result, so the effect restarts each time a new result
        // arrives. It also gets both messages, the navigator, the loaded values and both toggle
        // states.
        EffectsKt.LaunchedEffect((UpdatePrivacySettingResult) observeState2.getValue(),
                new ResultToastSuspend(observeState2, stringResource, navController, stringResource2, sessionAttendanceVisible, displayInList, attendanceVisible, listed, null),
                composerImpl, 0);
        // With constant keys this effect starts once when the screen enters composition, not on
        // each recomposition. Its body calls refresh through a new RefreshLambda and relies on the
        // static viewModel set above.
        EffectsKt.LaunchedEffect(null, null, (scope, continuation) -> new RefreshLambda(1, null).invoke(continuation), composerImpl, 0);
        // ListingSheet is composed only while the flag is true; setting it false removes the sheet
        // on the next recomposition.
        if (((Boolean) listingSheet.getValue()).booleanValue()) {
            composerImpl.startReplaceableGroup(1157296644);
            // The dismiss callback is remembered per state object, so the same lambda is reused
            // across recompositions; it closes the sheet by setting the flag false.
            boolean changed3 = composerImpl.changed(listingSheet);
            Object rememberedValue4 = composerImpl.rememberedValue();
            Object dismissAction = rememberedValue4;
            if (changed3 || rememberedValue4 == empty) {
                dismissAction = (kotlin.jvm.functions.Function0) () -> {
                    listingSheet.setValue(false);
                    return Unit.INSTANCE;
                };
                composerImpl.updateRememberedValue(dismissAction);
            }
            composerImpl.endReplaceableGroup();
            PrivacySettingsContentKt.ListingSheet((kotlin.jvm.functions.Function0) dismissAction, listingSheet, listed, composerImpl, 0);
        }
        // When Compose returns a scope, the registered block re-runs SettingsContent with the same
        // arguments and the flags with the low bit set, so this group can recompose by itself.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                SettingsContent(navController, viewModelStoreOwner, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
