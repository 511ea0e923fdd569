/*
 * Builds the notification settings screen in Compose. ProfileScreen gets a
 * FollowedParticipantsViewModel and stores it in the static profileViewModel field, which the
 * refresh and save lambdas read. It turns the view model's live data and flow into states for the
 * notification flag, the saved settings and the save's progress. It also remembers three states of
 * its own: the edited settings, whether the leave dialog shows, and a pending result pair. It
 * passes these, with a permission launcher, to NotificationSettingsContent. LeaveScreenDialog,
 * PrivacyOptionsList and openNotificationSettings are the helpers for the leave dialog, the toggle
 * list and the system settings page.
 */
package app.ui.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavHostController;

import app.compose.ComposeCalls;
import app.components.SwitchRowKt;
import app.participants.EditAction;
import app.participants.FollowedParticipantsViewModel;
import app.forum.ui.SheetScreensKt;
import app.theme.AppColors;
import app.theme.AppTheme;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.App;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.PrivacyPrefs;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public abstract class ProfileScreenKt {
    /**
     * ProfileScreen sets this on each composition, and ProfileRefreshLambda,
     * PrivacyPrefsSaveLambda and the result effect read it statically. Readers that find it null
     * throw, except the result effect, which only skips its reset.
     */
    public static FollowedParticipantsViewModel profileViewModel;

    /**
     * Bit 2 of defaults marks viewModelStoreOwner as omitted. In that case, and also when it is null,
     * the view model comes from the composition's owner. Throws IllegalStateException when there
     * is no owner at all.
     */
    public static final void ProfileScreen(final NavHostController navController, final ViewModelStoreOwner viewModelStoreOwner, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Composer composerImpl = composer.startRestartGroup(-1304437123);
        final ViewModelStoreOwner owner;
        // With bit 2 set, the passed owner is ignored even when it is non-null, and the
        // composition's own owner is used below.
        if ((defaults & 2) != 0) {
            owner = null;
        } else {
            owner = viewModelStoreOwner;
        }
        composerImpl.startReplaceableGroup(88120229);
        FollowedParticipantsViewModel viewModel;
        if (owner == null) {
            viewModel = null;
        } else {
            composerImpl.startReplaceableGroup(1729797275);
            // An owner with a default factory supplies its own creation extras; any other owner
            // gets empty extras.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            // The instance lives in the owner's store, so later compositions with the same owner
            // get the same view model back.
            ViewModel created = ViewModelKt.viewModel(FollowedParticipantsViewModel.class, owner, null, null, extras, composerImpl, 0, 0);
            composerImpl.endReplaceableGroup();
            viewModel = (FollowedParticipantsViewModel) created;
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(88120208);
        // Fall back to the owner provided by the composition
        if (viewModel == null) {
            composerImpl.startReplaceableGroup(1729797275);
            ViewModelStoreOwner localOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, LocalViewModelStoreOwner.$stable);
            if (localOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            CreationExtras extras = localOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) localOwner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            ViewModel created = ViewModelKt.viewModel(FollowedParticipantsViewModel.class, localOwner, null, null, extras, composerImpl, 0, 0);
            composerImpl.endReplaceableGroup();
            viewModel = (FollowedParticipantsViewModel) created;
        }
        composerImpl.endReplaceableGroup();
        // This is overwritten on each composition, so the static field refers to the view model
        // from the most recent one.
        profileViewModel = viewModel;
        final Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        Object scopeHolder = remembered;
        if (remembered == empty) {
            // The scope is remembered with the composition and cancelled when the screen leaves
            // it, so jobs launched into it, such as the refresh on resume, end with the screen.
            scopeHolder = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl));
            composerImpl.updateRememberedValue(scopeHolder);
        }
        composerImpl.endReplaceableGroup();
        final CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
        composerImpl.endReplaceableGroup();
        // profileViewModel is read again from the static field before each use, and each read is
        // checked on its own.
        FollowedParticipantsViewModel followedParticipantsViewModel = profileViewModel;
        if (followedParticipantsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
            throw null;
        }
        // Whether the app may post notifications, as the view model read it.
        Boolean initialFlag = Boolean.FALSE;
        // Reads as false until the view model's data emits.
        final State loadingState = LiveDataAdapterKt.observeAsState(followedParticipantsViewModel.notificationsEnabledLive, initialFlag, composerImpl, 56);
        FollowedParticipantsViewModel followedParticipantsViewModel2 = profileViewModel;
        if (followedParticipantsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
            throw null;
        }
        // The saved privacy and notification settings, as refresh() loads them.
        final State prefsState = SnapshotStateKt.collectAsState(followedParticipantsViewModel2.pagedState, null, composerImpl, 8, 1);
        FollowedParticipantsViewModel followedParticipantsViewModel3 = profileViewModel;
        if (followedParticipantsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
            throw null;
        }
        // The save's state. Reads as Idle until the first emission.
        final State dataState = LiveDataAdapterKt.observeAsState(followedParticipantsViewModel3.loadingStateView, RepositoryDataState.Idle.INSTANCE, composerImpl, 56);
        // Structural equality means setting a value equal to the current one does not count as a
        // change.
        androidx.compose.runtime.SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        composerImpl.startReplaceableGroup(-492369756);
        Object editedValue = composerImpl.rememberedValue();
        if (editedValue == empty) {
            // Null means nothing has been edited yet, and Back then leaves without asking.
            editedValue = SnapshotStateKt.mutableStateOf(null, policy);
            composerImpl.updateRememberedValue(editedValue);
        }
        composerImpl.endReplaceableGroup();
        final MutableState editedPrefs = (MutableState) editedValue;
        composerImpl.startReplaceableGroup(-492369756);
        Object dialogValue = composerImpl.rememberedValue();
        if (dialogValue == empty) {
            // The dialog starts hidden (false); onBack sets it to true when unsaved edits exist.
            dialogValue = SnapshotStateKt.mutableStateOf(initialFlag, policy);
            composerImpl.updateRememberedValue(dialogValue);
        }
        composerImpl.endReplaceableGroup();
        final MutableState dialogVisible = (MutableState) dialogValue;
        composerImpl.startReplaceableGroup(-492369756);
        Object pendingValue = composerImpl.rememberedValue();
        if (pendingValue == empty) {
            // Holds a Pair of a success flag and a message; null means there is nothing to report.
            pendingValue = SnapshotStateKt.mutableStateOf(null, policy);
            composerImpl.updateRememberedValue(pendingValue);
        }
        composerImpl.endReplaceableGroup();
        final MutableState pendingNavigation = (MutableState) pendingValue;
        // Used by openNotificationSettings to ask for the permission when it has not been granted.
        // Its answer shows in the system's own state, which the switch reads when the screen is
        // composed again.
        final ActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.RequestPermission(),
                (Function1<Boolean, Unit>) granted -> Unit.INSTANCE, composerImpl, 8);
        String title = StringResources_androidKt.stringResource(R.string.notifications, composerImpl, 0);
        // Back (DataAction kind 8): with settings loaded and edited to differ from the saved ones,
        // only the leave dialog is raised; otherwise the screen is left.
        Function0 onBack = () -> {
            // With editedPrefs null, nothing was touched, so the screen is popped directly.
            if (editedPrefs.getValue() != null) {
                Object saved = ((RepositoryDataState) prefsState.getValue()).getData();
                // The comparison uses equals, so edits that end back at the saved values leave
                // without the dialog, and so does a screen whose saved data has not loaded.
                // Example: saved {a=true} and edited {a=false} raise the dialog and stay on the
                // screen.
                if (saved != null && !Intrinsics.areEqual(saved, editedPrefs.getValue())) {
                    dialogVisible.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            }
            // Back pops the screen here; the dialog branch returns before this line.
            navController.popBackStack();
            return Unit.INSTANCE;
        };
        // The notifications route has no sheet (ProfileItems.firstItem draws nothing).
        SheetScreensKt.TitledSheetRoute(navController, (Function4) ComposableLambdaKt.composableLambda(composerImpl, -865742361, true, (Function4<String, EditAction, Composer, Integer, Unit>) (tag, actions, c, ch) -> Unit.INSTANCE),
                title, null, onBack,
                (Function4) ComposableLambdaKt.composableLambda(composerImpl, -847372009, true, (Function4<PaddingValues, EditAction, Composer, Integer, Unit>) (padding, actions, c, ch) -> {
                    // The screen state is passed down as State objects, so the content reads the
                    // current values itself.
                    NotificationSettingsContentKt.NotificationSettingsContent(padding, prefsState, loadingState, context, launcher, editedPrefs, coroutineScope, dataState, navController, dialogVisible, pendingNavigation, c, 0, 0);
                    return Unit.INSTANCE;
                }), composerImpl, 0, 8);
        // Each resume, including the first one after the screen appears, launches a refresh in the
        // remembered scope, so the view model is refreshed after the user returns from the system
        // settings page.
        LifecycleEffectKt.LifecycleEventEffect(Lifecycle.Event.ON_RESUME, null, () -> {
            // A new ProfileRefreshLambda with no continuation is invoked directly with the
            // launch's continuation, so its body runs inside the launched job.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ProfileRefreshLambda(1, null).invoke(continuation));
            return Unit.INSTANCE;
        }, composerImpl, 6, 2);
        // Restarts whenever the pending navigation value changes, including a change back to null.
        // A save's result is shown once: its message as a toast, then a saved setting leaves the
        // screen; the result and the message are cleared either way.
        EffectsKt.LaunchedEffect((Pair) pendingNavigation.getValue(), (scope, continuation) -> {
            Pair result = (Pair) pendingNavigation.getValue();
            if (result != null) {
                // The toast uses App.instance rather than the composition's context.
                android.widget.Toast.makeText(App.instance, (String) result.getSecond(), android.widget.Toast.LENGTH_SHORT).show();
                FollowedParticipantsViewModel current = profileViewModel;
                if (current != null) {
                    // The reset is skipped when no view model is stored, but the result is still
                    // cleared below.
                    current.loadingState.setValue(RepositoryDataState.Idle.INSTANCE);
                }
                // Clearing the key restarts this effect once more with null, and that run does
                // nothing.
                pendingNavigation.setValue(null);
                // Example: Pair(true, msg) shows msg, clears the edits and pops the screen;
                // Pair(false, msg) shows msg and stays, with the edits kept.
                if (Boolean.TRUE.equals(result.getFirst())) {
                    editedPrefs.setValue(null);
                    navController.popBackStack();
                }
            }
            return Unit.INSTANCE;
        }, composerImpl, 0);
        ScopeUpdateScope updateScope = composerImpl.endRestartGroup();
        // The scope exists only when this group read state. Its lambda reruns ProfileScreen with
        // the same arguments, and or-ing 1 into changed sets bit 0, which forces the rerun.
        if (updateScope != null) {
            updateScope.updateScope((c, ch) -> {
                // The same owner and defaults are passed, so a rerun makes the same choice of
                // owner as the first run.
                ProfileScreen(navController, owner, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    public static final void LeaveScreenDialog(final boolean show, final Function1 leaveScreen, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(leaveScreen, "leaveScreen");
        Composer composerImpl = composer.startRestartGroup(-1038747317);
        // The low bits of changed describe show. A value of 0 means the state is unknown, so the
        // composer is asked: 4 means changed, 2 means unchanged. Bits 16 and 32 do the same for
        // leaveScreen.
        int dirty = (changed & 14) == 0 ? (composerImpl.changed(show) ? 4 : 2) | changed : changed;
        // The same check for leaveScreen compares the lambda instance itself, so a new lambda on
        // each call counts as changed.
        if ((changed & 112) == 0) {
            dirty |= composerImpl.changedInstance(leaveScreen) ? 32 : 16;
        }
        // The mask 91 keeps the force bit and the change markers of both parameters; 18 means both
        // are unchanged (2 | 16). Example: show unchanged and leaveScreen unchanged give dirty 18,
        // so the body may be skipped; a changed show gives 4 | 16 = 20, so the body runs.
        if ((dirty & 91) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else if (show) {
            // The dialog's title, text and buttons (ProfileItems' items and ActionHelper): OK
            // leaves, Cancel and a dismiss stay.
            NotificationSettingsContentKt.LeaveScreenDialogContent(leaveScreen, composerImpl, 0);
        }
        ScopeUpdateScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((c, ch) -> {
                // The rerun keeps the same show and leaveScreen and forces recomposition through
                // bit 0.
                LeaveScreenDialog(show, leaveScreen, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws the title and then one toggle row per entry of options, in the map's iteration order.
     * Each row gives onOptionChange the row's index among the keys and the new value.
     */
    public static final void PrivacyOptionsList(final String title, final Map options, final Function2 onOptionChange, Composer composer, final int changed) {
        Composer composerImpl = composer.startRestartGroup(-1084659452);
        Modifier modifier = Modifier.Companion;
        // The column fills the width and draws the Bright background behind the title and all
        // rows.
        Modifier background = ComposeCalls.background(SizeKt.fillMaxWidth(modifier, 1.0F), AppColors.Bright, RectangleShapeKt.getRectangleShape());
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        Function3 content = LayoutKt.modifierMaterializerOf(background);
        // The column node can only be emitted into an Applier. Any other applier ends in a throw.
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // A new node is created only while inserting; on recomposition the existing node is
        // reused, so the column keeps its identity.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(factory);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written to the node only when inserting or when it differs from the
        // remembered one, so unchanged recompositions skip the write.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            composerImpl.updateRememberedValue(keyHash);
            composerImpl.apply(keyHash, setKeyHash);
        }
        content.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
        composerImpl.startReplaceableGroup(2058660585);
        // f (20) is shared by the title padding, the row padding and the divider call.
        float f = 20;
        ComposeCalls.text(title, ComposeCalls.padding(modifier, f, f, f, 0.0F), AppColors.Stone, 0F, null, null, null, 0F, null, null, 0F,
                0, false, 0, 0, null, AppTheme.typography.getTitle(), 65528, composerImpl, changed & 14, 0);
        composerImpl.startReplaceableGroup(-1018417483);
        for (Map.Entry entry : (Set<Map.Entry>) options.entrySet()) {
            final String key = (String) entry.getKey();
            // ChatLambda kind 17: the row's index among the keys and the new value.
            SwitchRowKt.SwitchRow(key, (Boolean) entry.getValue(),
                    ComposeCalls.padding(SizeKt.fillMaxWidth(modifier, 1.0F), f, 16),
                    (Function1<Boolean, Unit>) checked -> {
                        // The index is looked up from the key each time a switch is toggled.
                        // Example: with keys [a, b, c], toggling b calls onOptionChange(1,
                        // checked).
                        onOptionChange.invoke(CollectionsKt.indexOf((Iterable) options.keySet(), key), checked);
                        return Unit.INSTANCE;
                    }, composerImpl, 0);
            // Separate every option from the next one
            if (!Intrinsics.areEqual(CollectionsKt.last((Iterable) options.keySet()), key)) {
                ComposeCalls.divider(androidx.compose.ui.graphics.ColorKt.Color(0xFFEBEBEBL), f, composerImpl, 0);
            }
        }
        // The groups close in reverse order of opening: the loop group, the content group, the
        // node, the layout group, then the column group.
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        ScopeUpdateScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((c, ch) -> {
                PrivacyOptionsList(title, options, onOptionChange, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void openNotificationSettings(boolean requestPermission, Context context, ActivityResultLauncher launcher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        // With requestPermission false, or with POST_NOTIFICATIONS already granted, the app's
        // notification settings page opens; otherwise only the permission request is launched, and
        // no page opens.
        if (!requestPermission || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package name goes under the platform's APP_PACKAGE extra and again under
            // app_package, alongside app_uid with the app's uid.
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            context.startActivity(intent);
        } else {
            // The request's answer is not handled here; the launcher's callback ignores it.
            launcher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }
}
