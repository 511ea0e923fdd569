package app.ui.notifications;

import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.platform.z0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.s0_2;

import app.activity.ResultLauncher;
import app.activity.contracts.PermissionContract;
import app.callbacks.DataAction;
import app.channel.sync.ChatLambda;
import app.compose3.HashUtils;
import app.core.LifecycleEffects;
import app.flow2.BuildersKt;
import app.flow2.CoroutineScope;
import app.forum.ui.SheetScreensKt;
import app.graphics.Shapes;
import app.kotlin.Pair;
import app.kotlin.collections.CollectionUtils;
import app.kotlin.functions.Function0;
import app.kotlin.functions.Function1;
import app.kotlin.functions.Function2;
import app.kotlin.util.Intrinsics;
import app.lambdas2.MeasurePolicy;
import app.marker.EmptyMarker;
import app.media.MediaSupportUtil;
import app.navigation.NavigationController;
import app.node.ClickLambda;
import app.node.ComposeNode;
import app.node.ComposeNodeCompanion;
import app.node.KeyHashSetter;
import app.node.NodeFactory;
import app.participants.FollowedParticipantsViewModel;
import app.permissions.Permissions;
import app.resources.StringResources;
import app.restart.ScreenRestartLambda;
import app.scan.Divider;
import app.scan.Text;
import app.state.ComposeContent;
import app.state.ComposeFlags;
import app.state.Composer;
import app.state.ComposerCompanion;
import app.state.ComposerImpl;
import app.state.CompositionLocalMap;
import app.state.EmptyContext;
import app.state.FrameDispatcher;
import app.state.NodeApplier;
import app.state.ScopeUpdateScope;
import app.state.ValueState;
import app.state.WritableState;
import app.theme.AppColors;
import app.ui.compose.ArrangementCompanion;
import app.ui.compose.ColumnLayout;
import app.ui.lambdas.DelegatingComposableFunction;
import app.ui.modifier.AlignmentCompanion;
import app.ui.modifier.Modifier;
import app.ui.modifier.ModifierCompanion;
import app.ui.state.ComposeRenderLambda;
import app.ui.text.TextStyle2;
import app.ui3.ComposableLambda;
import app.util.StringUtils;
import app.viewmodel.ViewModelProviders;
import app.viewmodel.extras.CreationExtras;
import app.viewmodel.extras.EmptyExtras;
import app.viewmodel.owner.ViewModelOwners;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;

import java.util.Map;
import java.util.Set;

import net.JsonUtils;

import popup.ui.SheetConfig;

/**
 * Notification settings screen and its parts. The screen keeps its view model in a static field so
 * that the save and refresh lambdas in this package can reach it.
 */
public abstract class ProfileScreenKt {
    /**
     * Written on every composition of ProfileScreen, and the last writer wins. Readers throw while
     * it is still null.
     */
    public static FollowedParticipantsViewModel profileViewModel;

    /**
     * Bit 2 of i2 marks viewModelStoreOwner as omitted. In that case, and also when it is null,
     * the view model comes from the composition's owner. Throws IllegalStateException when there
     * is no owner at all.
     */
    public static final void ProfileScreen(NavigationController navController, ViewModelStoreOwner viewModelStoreOwner, Composer composer, int i, int i2) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1304437123);
        ViewModelStoreOwner owner;
        if ((i2 & 2) != 0) {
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
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : EmptyExtras.INSTANCE;
            ViewModel created = ViewModelProviders.viewModel(FollowedParticipantsViewModel.class, owner, null, extras, composerImpl);
            composerImpl.end(false);
            viewModel = (FollowedParticipantsViewModel) created;
        }
        composerImpl.end(false);
        composerImpl.startReplaceableGroup(88120208);
        // Fall back to the owner provided by the composition
        if (viewModel == null) {
            composerImpl.startReplaceableGroup(1729797275);
            ViewModelStoreOwner localOwner = ViewModelOwners.current(composerImpl);
            if (localOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            CreationExtras extras = localOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) localOwner).getDefaultViewModelCreationExtras()
                    : EmptyExtras.INSTANCE;
            ViewModel created = ViewModelProviders.viewModel(FollowedParticipantsViewModel.class, localOwner, null, extras, composerImpl);
            composerImpl.end(false);
            viewModel = (FollowedParticipantsViewModel) created;
        }
        composerImpl.end(false);
        // This is published before any of the reads below. Each later access goes through the
        // static field and its own null check.
        profileViewModel = viewModel;
        Context context = (Context) composerImpl.consume(z0_2.b);
        // The coroutine scope is created on the first composition and then reused, so every
        // recomposition hands the same scope to the content lambda.
        Object remembered = HashUtils.startGroupsAndRemembered(composerImpl, 773894976, -492369756);
        EmptyMarker empty = ComposerCompanion.Empty;
        Object scopeHolder = remembered == empty
                ? HashUtils.rememberScope(ComposeFlags.createCompositionScope(composerImpl), composerImpl)
                : remembered;
        composerImpl.end(false);
        CoroutineScope coroutineScope = ((FrameDispatcher) scopeHolder).coroutineScope;
        composerImpl.end(false);
        FollowedParticipantsViewModel followedParticipantsViewModel = profileViewModel;
        if (followedParticipantsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
            throw null;
        }
        s0_2 loadingData = followedParticipantsViewModel.isLoading;
        Boolean initialFlag = Boolean.FALSE;
        // Reads as false until the view model's loading data emits.
        WritableState loadingState = com.bumptech.glide.d_2.L(loadingData, initialFlag, composerImpl);
        FollowedParticipantsViewModel followedParticipantsViewModel2 = profileViewModel;
        if (followedParticipantsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
            throw null;
        }
        WritableState prefsState = StringResources.collectAsState(followedParticipantsViewModel2.privacyPrefs, composerImpl);
        FollowedParticipantsViewModel followedParticipantsViewModel3 = profileViewModel;
        if (followedParticipantsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
            throw null;
        }
        // Reads as Idle until the first emission.
        WritableState dataState = com.bumptech.glide.d_2.L(followedParticipantsViewModel3.dataState, RepositoryDataState.Idle.INSTANCE, composerImpl);
        composerImpl.startReplaceableGroup(-492369756);
        Object editedValue = composerImpl.rememberedValue();
        EmptyContext policy = EmptyContext.INSTANCE;
        // Edited preferences start as null and survive recomposition, because the remembered value
        // is replaced only while it is still Empty.
        if (editedValue == empty) {
            editedValue = com.bumptech.glide.d_2.J(null, policy);
            composerImpl.updateRememberedValue(editedValue);
        }
        composerImpl.end(false);
        WritableState editedPrefs = (WritableState) editedValue;
        composerImpl.startReplaceableGroup(-492369756);
        Object dialogValue = composerImpl.rememberedValue();
        if (dialogValue == empty) {
            // Starts as false.
            dialogValue = com.bumptech.glide.d_2.J(initialFlag, policy);
            composerImpl.updateRememberedValue(dialogValue);
        }
        composerImpl.end(false);
        WritableState dialogVisible = (WritableState) dialogValue;
        composerImpl.startReplaceableGroup(-492369756);
        Object pendingValue = composerImpl.rememberedValue();
        // Starts as null. Its value is the key of the LaunchedEffect below, so setting a new Pair
        // restarts that effect.
        if (pendingValue == empty) {
            pendingValue = com.bumptech.glide.d_2.J(null, policy);
            composerImpl.updateRememberedValue(pendingValue);
        }
        composerImpl.end(false);
        WritableState pendingNavigation = (WritableState) pendingValue;
        composerImpl.startReplaceableGroup(-492369756);
        Object derivedValue = composerImpl.rememberedValue();
        if (derivedValue == empty) {
            // Built once from editedPrefs and prefsState and then remembered. Only the states it
            // holds change afterwards.
            derivedValue = com.bumptech.glide.d_2.q(new ScanConfig(editedPrefs, prefsState));
            composerImpl.updateRememberedValue(derivedValue);
        }
        composerImpl.end(false);
        ValueState hasChanges = (ValueState) derivedValue;
        // Used by openNotificationSettings to ask for the permission when it has not been granted.
        // The result goes to PermissionResultLambda.
        ResultLauncher launcher = com.bumptech.glide.c_2.M1(new PermissionContract(1), PermissionResultLambda.INSTANCE, composerImpl, 56);
        String title = StringResources.stringResource(R.string.notifications, composerImpl);
        SheetScreensKt.TitledSheetRoute(navController, ProfileItems.firstItem, title, null, new DataAction(navController, editedPrefs, prefsState, dialogVisible, 8),
                BuildersKt.composableLambda(composerImpl, -847372009, new NotificationSettingsLambda(hasChanges, loadingState, context, launcher, editedPrefs, coroutineScope, prefsState, dataState, navController, dialogVisible, pendingNavigation)),
                composerImpl, 196664, 8);
        // Refreshes on every resume, not only on the first composition.
        LifecycleEffects.OnResume(null, null, new ProfileRefreshLambda(1, null), composerImpl, 512, 3);
        // Restarts whenever the pending navigation value changes, including a change back to null.
        ComposeFlags.LaunchedEffect((Pair) pendingNavigation.getValue(), new NavigationEffectLambda(pendingNavigation, navController, editedPrefs, null), composerImpl);
        ScopeUpdateScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            // On recomposition the screen is called again with the same flags, navController and
            // resolved owner.
            updateScope.block = new ScreenRestartLambda(i, i2, 4, navController, owner);
        }
    }

    public static final void LeaveScreenDialog(boolean show, Function1 leaveScreen, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(leaveScreen, "leaveScreen");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1038747317);
        // The low bits of i describe show. A value of 0 means the state is unknown, so the
        // composer is asked: 4 means changed, 2 means unchanged. Bits 16 and 32 do the same for
        // leaveScreen.
        int i2 = (i & 14) == 0 ? (composerImpl.changed(show) ? 4 : 2) | i : i;
        if ((i & 112) == 0) {
            i2 |= composerImpl.changedInstance(leaveScreen) ? 32 : 16;
        }
        // With both parameters unchanged, 2 | 16 gives 18, and the body can be skipped when the
        // composer allows it.
        if ((i2 & 91) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else if (show) {
            long color = AppColors.Sunset;
            SheetConfig sheetConfig = new SheetConfig(true, true, 4);
            composerImpl.startReplaceableGroup(1157296644);
            boolean changed = composerImpl.changed(leaveScreen);
            Object onDismiss = composerImpl.rememberedValue();
            // The dismiss callback is rebuilt only when leaveScreen changes or on the first
            // composition, so an unchanged caller keeps the same instance.
            if (changed || onDismiss == ComposerCompanion.Empty) {
                onDismiss = new ClickLambda(9, leaveScreen);
                composerImpl.updateRememberedValue(onDismiss);
            }
            composerImpl.end(false);
            Divider.AlertDialog((Function0) onDismiss, BuildersKt.composableLambda(composerImpl, -1136676258, new ActionHelper(i2, 0, leaveScreen)), null, ProfileItems.fourthItem, ProfileItems.fifthItem, null, color, 0L, sheetConfig, composerImpl,
                    100690992, 164);
        }
        ScopeUpdateScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            updateScope.block = new DelegatingComposableFunction(show, leaveScreen, i);
        }
    }

    /**
     * Draws the title and then one toggle row per entry of options, in the map's iteration order.
     * Each row gets a callback built from onOptionChange, options and that row's key.
     */
    public static final void PrivacyOptionsList(String title, Map options, Function2 onOptionChange, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1084659452);
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        Modifier background = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), AppColors.Bright, Shapes.rectangle);
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(ArrangementCompanion.top, AlignmentCompanion.start, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int keyHash = composerImpl.compoundKeyHash;
        CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
        ComposeNode.Companion.getClass();
        NodeFactory factory = ComposeNodeCompanion.constructor;
        ComposableLambda content = androidx.compose.ui.layout.a_2.k(background);
        // The column node can only be emitted into a NodeApplier. Any other applier ends in a
        // throw.
        if (!(composerImpl.applier instanceof NodeApplier)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.startReusableNode();
        // A new node is created while inserting. Otherwise the existing node is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory);
        } else {
            composerImpl.useNode();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, ComposeNodeCompanion.setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, ComposeNodeCompanion.setCompositionLocalMap);
        KeyHashSetter setKeyHash = ComposeNodeCompanion.setCompositeKeyHash;
        // The key hash is written only on insertion or when it differs from the remembered one.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            StringUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
        }
        StringUtils.invokeContent(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);
        TextStyle2 textStyle2 = MediaSupportUtil.typography(composerImpl).title;
        long color = AppColors.Stone;
        // One spacing value is shared by the title padding, the row padding and the dividers.
        float f = 20;
        Text.Render(title, androidx.compose.foundation.layout.a_2.v(modifier, f, f, f, 0.0F, 8), color, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, textStyle2, composerImpl, i & 14, 0, 65528);
        composerImpl.startReplaceableGroup(-1018417483);
        // With an empty map, only the title is drawn.
        for (Map.Entry entry : (Set<Map.Entry>) options.entrySet()) {
            String key = (String) entry.getKey();
            JsonUtils.ToggleRow(key, (Boolean) entry.getValue(),
                    androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), f, 16),
                    new ChatLambda(onOptionChange, options, key, 17), composerImpl, 384, 0);
            // Separate every option from the next one
            if (!Intrinsics.areEqual(CollectionUtils.last((Iterable) options.keySet()), key)) {
                Divider.Line(null, AppColors.Sunset, 0.0F, f, composerImpl, 3072, 5);
            }
        }
        HashUtils.endGroups(composerImpl, false, false, true, false);
        composerImpl.end(false);
        ScopeUpdateScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            updateScope.block = new ComposeRenderLambda(i, 24, title, options, onOptionChange);
        }
    }

    /**
     * Opens the system notification settings for this app. If requestPermission is true and
     * POST_NOTIFICATIONS is not granted, it launches the permission request instead and does not
     * open settings.
     */
    public static final void openNotificationSettings(boolean requestPermission, Context context, ResultLauncher launcher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        // A result of 0 counts as granted.
        if (!requestPermission || Permissions.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.addFlags(268435456);
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            // The package and uid are also passed under the app_package and app_uid keys, next to
            // the platform extra, for settings screens that read those older keys.
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            context.startActivity(intent);
        } else {
            launcher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }
}
