/*
 * Builds the organization screen and its sheets as Compose functions: an address dialog and its
 * actions, the about, contact, engagement-manager, contacts and participants sheets, and the
 * screen that hosts them through SheetRoute. OrganizationScreen, ParticipantsSheet, both contacts
 * sheets and ParticipantsList each get an OrganizationsViewModel from the current
 * ViewModelStoreOwner, so under one owner they share one instance. Each of them observes one of
 * its LiveData streams and starts work with a LaunchedEffect keyed on its ids or event name.
 * ActionSheetsKt supplies the sheet frames and OrganizationContentKt draws the bodies. Every
 * function opens a restart group and registers a lambda that re-invokes it with the same
 * arguments. showAddressDialog, showMapsButton and ParticipantsList can also skip when their
 * arguments report unchanged.
 */
package app.organization;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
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
import androidx.compose.runtime.SkippableUpdater;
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
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavHostController;

import app.compose.ComposeCalls;
import app.compose.screens.MemberDetailRoute;
import app.components.ActionSheetsKt;
import app.forum.ui.SheetScreensKt;
import app.meetingrequest.MemberCallback;
import app.participants.EditAction;
import app.participants.PersonRowKt;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BaseOrganization;
import com.galnotro.models_library.Member;
import com.galnotro.models_library.Organization;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public abstract class OrganizationSheets {
    /**
     * Shows the address in a dialog whose body is AddressDialogBody, and dismissing the dialog
     * calls onDialogDismiss. Both parameters must be non-null. The body gets the same callback
     * directly, so its own actions can close the dialog too.
     */
    public static final void showAddressDialog(String formattedAddress, Function0 onDialogDismiss, Composer composer, int flags) {
        int dirty;
        Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
        Intrinsics.checkNotNullParameter(onDialogDismiss, "onDialogDismiss");
        Composer composerImpl = composer.startRestartGroup(-747217844);
        // Change flags give each parameter a three-bit slot after bit 0: mask 14 for
        // formattedAddress and 112 for onDialogDismiss. A zero slot means the caller did not know,
        // so the composer compares the value itself and records 4 (changed) or 2 (same) in the
        // first slot, and 32 or 16 in the second.
        if ((flags & 14) == 0) {
            dirty = (composerImpl.changed(formattedAddress) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 112) == 0) {
            dirty |= composerImpl.changedInstance(onDialogDismiss) ? 32 : 16;
        }
        // 91 keeps bit 0 and the low two bits of both slots, and skipping is allowed only when the
        // result is 18, meaning both parameters are the same and no run is forced. Example:
        // address and callback unchanged give 2|16 = 18, so the body can skip. A new address gives
        // 4|16 = 20, and 20 & 91 = 16, so the dialog is rebuilt.
        if ((dirty & 91) != 18 || !composerImpl.getSkipping()) {
            // All three dialog property flags are passed as true.
            DialogProperties properties = new DialogProperties(true, true, true);
            composerImpl.startReplaceableGroup(1157296644);
            boolean changed = composerImpl.changed(onDialogDismiss);
            Object remembered = composerImpl.rememberedValue();
            // The wrapper lambda is rebuilt only on first composition or when onDialogDismiss
            // changes, so Dialog gets the same dismiss instance between recompositions.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0<Unit>) () -> {
                    onDialogDismiss.invoke();
                    return Unit.INSTANCE;
                };
                composerImpl.updateRememberedValue(remembered);
            }
            composerImpl.endReplaceableGroup();
            // 432 equals (3<<4)|(3<<7), which presets the flag slots of the second and third
            // arguments, properties and the content lambda.
            // The dialog's body (AddressDialogContent kind 0, which exists nowhere) is
            // OrganizationContentKt.AddressDialogBody.
            AndroidDialog_androidKt.Dialog((Function0) remembered, properties, (Function2) ComposableLambdaKt.composableLambda(composerImpl, -260728683, true, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                // The body captures the address and callback of the composition that built this
                // lambda.
                OrganizationContentKt.AddressDialogBody(formattedAddress, onDialogDismiss, c, 0);
                return Unit.INSTANCE;
            }), composerImpl, 432, 0);
        } else {
            // Skipping leaves the dialog emitted earlier in place without re-running its setup.
            composerImpl.skipToGroupEnd();
        }
        // When a recompose scope exists, its lambda re-invokes this function with the original
        // arguments. Bit 0 is set in the flags passed to updateChangedFlags, so the 91/18 check
        // cannot skip that run.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                showAddressDialog(formattedAddress, onDialogDismiss, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws the address actions through AddressActions. It passes whether the Google Maps app is
     * installed, a coroutine scope tied to this composition, the dismiss callback, the address and
     * the current Context.
     */
    public static final void showMapsButton(String formattedAddress, Function0 onDialogDismiss, Composer composer, int flags) {
        int dirty;
        Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
        Intrinsics.checkNotNullParameter(onDialogDismiss, "onDialogDismiss");
        Composer composerImpl = composer.startRestartGroup(-1673653615);
        if ((flags & 14) == 0) {
            dirty = (composerImpl.changed(formattedAddress) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 112) == 0) {
            dirty |= composerImpl.changedInstance(onDialogDismiss) ? 32 : 16;
        }
        // Uses the same skip rule as showAddressDialog: both slots must report the same value, so
        // dirty & 91 equals 18.
        if ((dirty & 91) != 18 || !composerImpl.getSkipping()) {
            // The Context is read from the composition locals.
            Object currentCompositionLocal = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composerImpl.startReplaceableGroup(773894976);
            composerImpl.startReplaceableGroup(-492369756);
            // The scope is created only on first composition and then reused from the slot table.
            // The canceller wrapper cancels it when this call leaves the composition, so jobs
            // launched with it stop at that point.
            Object rememberKeyed = composerImpl.rememberedValue();
            if (rememberKeyed == Composer.Companion.getEmpty()) {
                rememberKeyed = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl));
                composerImpl.updateRememberedValue(rememberKeyed);
            }
            composerImpl.endReplaceableGroup();
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) rememberKeyed).getCoroutineScope();
            composerImpl.endReplaceableGroup();
            Context context = (Context) currentCompositionLocal;
            PackageManager packageManager = context.getPackageManager();
            // Whether the Google Maps app is installed
            boolean mapsInstalled = false;
            // The lookup runs on every composition that is not skipped. getPackageInfo throws
            // NameNotFoundException when the package is absent, and catching it leaves the flag
            // false. A null PackageManager also leaves it false.
            try {
                PackageInfo packageInfo = packageManager != null ? packageManager.getPackageInfo("com.google.android.apps.maps", 0) : null;
                if (packageInfo != null) {
                    mapsInstalled = true;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // The full-width frame that laid the actions 8 apart (app.scan.Divider.draw) and the
            // actions' row (AddressCopyRow) exist nowhere: OrganizationContentKt.AddressActions
            // draws both.
            OrganizationContentKt.AddressActions(mapsInstalled, scope, onDialogDismiss, formattedAddress, context, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                showMapsButton(formattedAddress, onDialogDismiss, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Hosts the organization page. It observes the organization loaded by OrganizationsViewModel,
     * tracks views of it, and hands shared state to the pane and to the sheets chosen by tag.
     * orgId and navController must be non-null, while eventId and eventName are only passed down.
     */
    public static final void OrganizationScreen(NavHostController navController, String orgId, String eventId, String eventName, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Composer composerImpl = composer.startRestartGroup(129263882);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModelStoreOwner currentViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        // Without a ViewModelStoreOwner in the composition, no view model can be obtained and the
        // call fails here with IllegalStateException.
        if (currentViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // Owners that supply a default factory also supply its creation extras; any other owner
        // falls back to empty extras.
        CreationExtras defaultViewModelCreationExtras = currentViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) currentViewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // With a null key and the same owner, viewModel returns the instance already stored for
        // this class, which the sheets below also receive.
        ViewModel viewModel = ViewModelKt.viewModel(OrganizationsViewModel.class, currentViewModelStoreOwner, null, null, defaultViewModelCreationExtras, composerImpl, 0, 0);
        composerImpl.endReplaceableGroup();
        OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
        Object collectAsStateValue = LiveDataAdapterKt.observeAsState(organizationsViewModel.organizationsFlow.getLiveData(), composerImpl, 8).getValue();
        RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsStateValue;
        // organization stays null until the LiveData has emitted a state that carries data, so
        // everything below must accept a null organization.
        Organization organization = (Organization) (repositoryDataState != null ? repositoryDataState.getData() : null);
        // The effect is keyed on the organization id, so OrganizationViewTracker starts when data
        // first arrives (the key goes from null to an id). It restarts only when the id changes,
        // not on each emission with the same id. It receives the organization captured in that
        // composition.
        EffectsKt.LaunchedEffect(organization != null ? organization.getId() : null, (Function2) new OrganizationViewTracker(organization, null), composerImpl, 0);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        
        // On first composition this stores a nullable state, starting at null, that the sheet
        // lambda receives. Later compositions reuse the same state object.
        if (rememberedValue == empty) {
            rememberedValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup();
        MutableState writableState = (MutableState) rememberedValue;
        // The scroll position starts at 0, survives recomposition, and is handed to
        // OrganizationPane.
        ScrollState scrollState = ScrollKt.rememberScrollState(0, composerImpl, 0, 1);
        // A member's click (NavigationAction kind 6, which the tree's NavigationAction has not): the
        // member's id opens its profile.
        State rememberUpdatedState = SnapshotStateKt.rememberUpdatedState((Function1<Object, Unit>) memberId -> {
            navController.navigate(new MemberDetailRoute((String) memberId).getPath());
            return Unit.INSTANCE;
        }, composerImpl, 0);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (rememberedValue2 == empty) {
            // A flag that starts false, remembered once and handed to OrganizationPane as mutable
            // state.
            rememberedValue2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(rememberedValue2);
        }
        composerImpl.endReplaceableGroup();
        MutableState writableState2 = (MutableState) rememberedValue2;
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed = composerImpl.changed(writableState2);
        Object derivedValue = composerImpl.rememberedValue();
        if (changed || derivedValue == empty) {
            // The block (a merged lambda's kind 19) is not in the tree: the derived value follows
            // writableState2.
            derivedValue = SnapshotStateKt.derivedStateOf(writableState2::getValue);
            composerImpl.updateRememberedValue(derivedValue);
        }
        composerImpl.endReplaceableGroup();
        State derivedState = SnapshotStateKt.rememberUpdatedState(derivedValue, composerImpl, 0);
        // The sheets by tag (DetailSheetLambda kind 2) and the content (OrganizationSheetLambda kind
        // 1): both merged lambdas are out of the build, their branches are OrganizationContentKt's.
        SheetScreensKt.SheetRoute(navController, (Function4) ComposableLambdaKt.composableLambda(composerImpl, -384443174, true, (Function4<String, EditAction, Composer, Integer, Unit>) (tag, sheetActions, c, ch) -> {
            OrganizationContentKt.OrganizationSheet(tag, sheetActions, organization, writableState, eventId, eventName, (Function1) rememberUpdatedState.getValue(), c, 0);
            return Unit.INSTANCE;
        }), null, (Function4) ComposableLambdaKt.composableLambda(composerImpl, -151909752, true, (Function4<PaddingValues, EditAction, Composer, Integer, Unit>) (padding, actions, c, ch) -> {
            OrganizationContentKt.OrganizationPane(padding, actions, organization, scrollState, writableState2, eventId, eventName, navController, (Function1) rememberUpdatedState.getValue(), c, 0);
            return Unit.INSTANCE;
        }), composerImpl, 0, 4);
        // The effect is keyed on orgId, so SearchOrganizationsRunner runs with the view model and
        // orgId on entry and restarts whenever orgId changes.
        EffectsKt.LaunchedEffect(orgId, (Function2) new SearchOrganizationsRunner(organizationsViewModel, orgId, null), composerImpl, 0);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda re-runs the whole screen with the same four arguments.
            endRestartGroup.updateScope((c, ch) -> {
                OrganizationScreen(navController, orgId, eventId, eventName, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the PARTICIPANTS_SHEET action sheet with what selectedFlow holds, and starts
     * LoadOrganizationSuspend for the given organization and event. baseOrganization, sheetActions
     * and onMemberSelected must be non-null; eventId may be null.
     */
    public static final void ParticipantsSheet(BaseOrganization baseOrganization, String eventId, EditAction sheetActions, Function1 onMemberSelected, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(baseOrganization, "baseOrganization");
        Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
        Intrinsics.checkNotNullParameter(onMemberSelected, "onMemberSelected");
        Composer composerImpl = composer.startRestartGroup(1189837758);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModelStoreOwner currentViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (currentViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        CreationExtras defaultViewModelCreationExtras = currentViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) currentViewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel viewModel = ViewModelKt.viewModel(OrganizationsViewModel.class, currentViewModelStoreOwner, null, null, defaultViewModelCreationExtras, composerImpl, 0, 0);
        composerImpl.endReplaceableGroup();
        OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (rememberedValue == empty) {
            // The empty string is the first key of the load effect below. LoadOrganizationSuspend
            // receives this state, and any new value written into it restarts the load.
            rememberedValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup();
        MutableState writableState = (MutableState) rememberedValue;
        // selectedFlow is observed as state, so each emission recomposes the sheet body that reads
        // it.
        State collectAsState = LiveDataAdapterKt.observeAsState(organizationsViewModel.selectedFlow.getLiveData(), composerImpl, 8);
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue2 = composerImpl.rememberedValue();
        Object remembered = rememberedValue2;
        if (rememberedValue2 == empty) {
            remembered = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl));
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) remembered).getCoroutineScope();
        composerImpl.endReplaceableGroup();
        // (flags >> 3) & 112 moves sheetActions' slot (mask 896, bits 7-9) into slot 1 (mask 112),
        // where showActionSheet takes actions. 24576 is 3 << 13, the same value 3 that 432 gives
        // the lambdas above, placed in slot 4 for the content lambda. Default mask 12 (bits 2 and
        // 3) marks the two nulls.
        ActionSheetsKt.showActionSheet("PARTICIPANTS_SHEET", sheetActions, null, null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, -399263586, true, (Function3<ColumnScope, Composer, Integer, Unit>) (column, c, ch) -> {
            // ParticipantsSheetContent exists nowhere: the loaded participants' rows.
            RepositoryDataState state = (RepositoryDataState) collectAsState.getValue();
            // Until selectedFlow emits, or when its state has no data, the body gets null instead
            // of a list.
            OrganizationContentKt.ParticipantsSheetBody(state != null ? (List) state.getData() : null, onMemberSelected, c, 0);
            return Unit.INSTANCE;
        }), composerImpl, ((flags >> 3) & 112) | 24576, 12);
        // The effect is keyed on the string's current value, so the load runs on entry and again
        // only after that value changes.
        EffectsKt.LaunchedEffect((String) writableState.getValue(), (Function2) new LoadOrganizationSuspend(organizationsViewModel, baseOrganization, eventId, writableState, null), composerImpl, 0);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ParticipantsSheet(baseOrganization, eventId, sheetActions, onMemberSelected, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the organization's About section in a titled sheet tagged ABOUT_SHEET.
     * OrganizationAbout draws the text and receives the flag that controls the view-more label.
     */
    public static final void AboutSheet(BaseOrganization organization, EditAction actions, Composer composer, int flags) {
        Composer composerImpl = composer.startRestartGroup(-2017740049);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup();
        // The flag starts false, so the first frame offers no label. When OrganizationAbout's
        // state turns true, this function recomposes and passes the view_more label.
        MutableState writableState = (MutableState) rememberedValue;
        String stringResource = StringResources_androidKt.stringResource(R.string.about, composerImpl, 0);
        // The sheet is wrapped in a rectangular section background with padding 20, the same
        // recipe EngagementManagers, OrganizationContactsSheet and ParticipantsList use.
        Modifier modifier = ComposeCalls.padding(ComposeCalls.background(Modifier.Companion, OrganizationContentKt.sectionBackground(), RectangleShapeKt.getRectangleShape()), 20);
        // The label lookup runs in its own group because stringResource is called on only one
        // branch. The group keeps the slots after it aligned whichever branch runs.
        composerImpl.startReplaceableGroup(-1720671672);
        // The "view more" action is only offered once the content reports it overflows
        String stringResource2 = ((Boolean) writableState.getValue()).booleanValue() ? StringResources_androidKt.stringResource(R.string.view_more, composerImpl, 0) : null;
        composerImpl.endReplaceableGroup();
        // (flags << 9) & 57344 moves actions from slot 1 (bits 4-6) to slot 4 (bits 13-15), where
        // showTitledSheet takes actions. 1572864 is 3 << 19, slot 6, for the content lambda.
        // Default mask 32 (bit 5) marks the null sixth argument.
        ActionSheetsKt.showTitledSheet(stringResource, modifier, stringResource2, "ABOUT_SHEET", actions, null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, 499338651, true, (Function3<ColumnScope, Composer, Integer, Unit>) (column, c, ch) -> {
            OrganizationContentKt.OrganizationAbout(organization, writableState, c, 0);
            return Unit.INSTANCE;
        }), composerImpl, ((flags << 9) & 57344) | 1572864, 32);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                AboutSheet(organization, actions, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the about text through OrganizationAboutSheet in an action sheet under the same
     * ABOUT_SHEET tag as AboutSheet, with no title and no view-more label.
     */
    public static final void AboutSheetContent(BaseOrganization organization, EditAction actions, Composer composer, int flags) {
        Composer composerImpl = composer.startRestartGroup(-1525582248);
        // actions sit in slot 1 here just as they do in showActionSheet, so flags & 112 passes
        // their bits through unchanged. Default mask 12 marks the two nulls.
        ActionSheetsKt.showActionSheet("ABOUT_SHEET", actions, null, null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1145645880, true, (Function3<ColumnScope, Composer, Integer, Unit>) (column, c, ch) -> {
            OrganizationContentKt.OrganizationAboutSheet(organization, c, 0);
            return Unit.INSTANCE;
        }), composerImpl, (flags & 112) | 24576, 12);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                AboutSheetContent(organization, actions, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the organization's contact rows in a titled sheet that has no label, tag or actions.
     * The rows get the dismiss callback and the Context read here.
     */
    public static final void ContactSheet(Organization organization, Function0 onDialogDismiss, Composer composer, int flags) {
        Composer composerImpl = composer.startRestartGroup(618951151);
        // The Context is read outside the lambda and captured, so the rows use the Context current
        // at this call.
        Object consume = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        String stringResource = StringResources_androidKt.stringResource(R.string.contact, composerImpl, 0);
        Modifier background = ComposeCalls.background(Modifier.Companion, OrganizationContentKt.sectionBackground(), RectangleShapeKt.getRectangleShape());
        float inset = 20;
        // Default mask 60 (bits 2 to 5) marks the four nulls after the modifier as defaulted.
        // 1572864 is the content lambda's slot, as in AboutSheet.
        ActionSheetsKt.showTitledSheet(stringResource, ComposeCalls.padding(background, inset, inset, 0.0f, inset, 4), null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, 2088690627, true, (Function3<ColumnScope, Composer, Integer, Unit>) (column, c, ch) -> {
            // OrganizationContactSection is out (its rows' composables exist nowhere): the rows.
            OrganizationContentKt.OrganizationContactRows(organization, onDialogDismiss, (Context) consume, c, 0);
            return Unit.INSTANCE;
        }), composerImpl, 1572864, 60);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ContactSheet(organization, onDialogDismiss, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows a forum_contact titled sheet listing the primary and then the secondary engagement
     * manager, with rows drawn by EngagementManagerRows using navController.
     */
    public static final void EngagementManagers(NavHostController navController, BaseOrganization organization, Composer composer, int flags) {
        Composer composerImpl = composer.startRestartGroup(-1730625090);
        // listOfNotNull drops any manager that is absent, so the list holds 0, 1 or 2 members in
        // primary-then-secondary order.
        List managers = CollectionsKt.listOfNotNull(new Member[]{organization.getPrimaryEngagementManager(), organization.getSecondaryEngagementManager()});
        // With neither manager set, nothing is emitted for this section.
        if (!managers.isEmpty()) {
            ActionSheetsKt.showTitledSheet(StringResources_androidKt.stringResource(R.string.forum_contact, composerImpl, 0), ComposeCalls.padding(ComposeCalls.background(Modifier.Companion, OrganizationContentKt.sectionBackground(), RectangleShapeKt.getRectangleShape()), 20), null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, 638614617, true, (Function3<ColumnScope, Composer, Integer, Unit>) (column, c, ch) -> {
                // MemberListSection (kind 0) is out (its row composable exists nowhere): the rows.
                OrganizationContentKt.EngagementManagerRows(managers, navController, c, 0);
                return Unit.INSTANCE;
            }), composerImpl, 1572864, 60);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                EngagementManagers(navController, organization, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Previews the contacts that searchFlow delivers in a titled sheet tagged FORUM_CONTACTS_SHEET
     * with a view_all label, and starts EmitOrganizationSelected for the event and organization.
     */
    public static final void OrganizationContactsSheet(BaseOrganization organization, String eventName, EditAction actions, Function1 onMemberSelected, Composer composer, int flags) {
        Composer composerImpl = composer.startRestartGroup(392341604);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModelStoreOwner currentViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (currentViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        CreationExtras defaultViewModelCreationExtras = currentViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) currentViewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel viewModel = ViewModelKt.viewModel(OrganizationsViewModel.class, currentViewModelStoreOwner, null, null, defaultViewModelCreationExtras, composerImpl, 0, 0);
        composerImpl.endReplaceableGroup();
        OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
        // The same searchFlow is read by ForumContactsSheet, so both show the same search result.
        RepositoryDataState repositoryDataState = (RepositoryDataState) LiveDataAdapterKt.observeAsState(organizationsViewModel.searchFlow.getLiveData(), composerImpl, 8).getValue();
        List list = null;
        // A null state, null data and an empty list all collapse to null, so the sheet appears
        // only when there is at least one contact. Example: data [] leaves list null, and the
        // group below emits nothing.
        if (repositoryDataState != null && (list = (List) repositoryDataState.getData()) != null && list.isEmpty()) {
            list = null;
        }
        // The group wraps the sheet that may or may not appear, so its presence does not shift the
        // slots of the effect after it.
        composerImpl.startReplaceableGroup(1514774058);
        if (list != null) {
            List contacts = list;
            // (flags << 6) & 57344 moves actions from slot 2 (bits 7-9) to slot 4 (bits 13-15).
            // Default mask 32 marks the null sixth argument.
            ActionSheetsKt.showTitledSheet(StringResources_androidKt.stringResource(R.string.organization_contacts, composerImpl, 0), ComposeCalls.padding(ComposeCalls.background(Modifier.Companion, OrganizationContentKt.sectionBackground(), RectangleShapeKt.getRectangleShape()), 20), StringResources_androidKt.stringResource(R.string.view_all, composerImpl, 0), "FORUM_CONTACTS_SHEET", actions, null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, -1939109517, true, (Function3<ColumnScope, Composer, Integer, Unit>) (column, c, ch) -> {
                OrganizationContentKt.ContactsPreview(actions, contacts, onMemberSelected, c, 0);
                return Unit.INSTANCE;
            }), composerImpl, ((flags << 6) & 57344) | 1572864, 32);
        }
        composerImpl.endReplaceableGroup();
        // This effect restarts when eventName changes and is given both eventName and the organization.
        EffectsKt.LaunchedEffect(eventName, (Function2) new EmitOrganizationSelected(organizationsViewModel, eventName, organization, null), composerImpl, 0);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                OrganizationContactsSheet(organization, eventName, actions, onMemberSelected, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the contacts from searchFlow as a full action sheet under FORUM_CONTACTS_SHEET, drawn
     * by ContactsSheetBody with the selection callback. It also starts CommandResult for the event
     * and organization.
     */
    public static final void ForumContactsSheet(BaseOrganization organization, String eventName, EditAction actions, Function1 onMemberSelected, Composer composer, int flags) {
        Composer composerImpl = composer.startRestartGroup(390155829);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModelStoreOwner currentViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (currentViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        CreationExtras defaultViewModelCreationExtras = currentViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) currentViewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel viewModel = ViewModelKt.viewModel(OrganizationsViewModel.class, currentViewModelStoreOwner, null, null, defaultViewModelCreationExtras, composerImpl, 0, 0);
        composerImpl.endReplaceableGroup();
        OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
        State collectAsState = LiveDataAdapterKt.observeAsState(organizationsViewModel.searchFlow.getLiveData(), composerImpl, 8);
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        Object remembered = rememberedValue;
        if (rememberedValue == Composer.Companion.getEmpty()) {
            remembered = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl));
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) remembered).getCoroutineScope();
        composerImpl.endReplaceableGroup();
        // The state value is read after the scope setup, but it is the same searchFlow value that
        // OrganizationContactsSheet reads.
        RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsState.getValue();
        List list = null;
        // Follows the same rule as OrganizationContactsSheet: missing or empty data hides the
        // sheet.
        if (repositoryDataState != null && (list = (List) repositoryDataState.getData()) != null && list.isEmpty()) {
            list = null;
        }
        composerImpl.startReplaceableGroup(-1113900725);
        if (list != null) {
            List contacts = list;
            // (flags >> 3) & 112 moves actions from slot 2 to showActionSheet's slot 1.
            ActionSheetsKt.showActionSheet("FORUM_CONTACTS_SHEET", actions, null, null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, -489296730, true, (Function3<ColumnScope, Composer, Integer, Unit>) (column, c, ch) -> {
                // ContactsSheetContent (kind 0) is out: the contacts by their type.
                OrganizationContentKt.ContactsSheetBody(contacts, onMemberSelected, c, 0);
                return Unit.INSTANCE;
            }), composerImpl, ((flags >> 3) & 112) | 24576, 12);
        }
        composerImpl.endReplaceableGroup();
        // Keyed on eventName, so this effect restarts when eventName changes.
        EffectsKt.LaunchedEffect(eventName, (Function2) new CommandResult(organizationsViewModel, eventName, organization, null), composerImpl, 0);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ForumContactsSheet(organization, eventName, actions, onMemberSelected, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a column with a title and up to four members from filtersFlow, and starts
     * LoadParticipantsEffect for orgId and eventId. Unlike the sheets above, it checks all four
     * parameters and can skip.
     */
    public static final void ParticipantsList(String orgId, String eventId, EditAction actions, Function1 onMemberSelected, Composer composer, int flags) {
        int dirty;
        Composer composerImpl = composer.startRestartGroup(-400352536);
        // Each parameter's slot is checked in turn, using masks 14, 112, 896 and 7168 for orgId,
        // eventId, actions and onMemberSelected. A nonzero slot from the caller is kept as given.
        if ((flags & 14) == 0) {
            dirty = (composerImpl.changed(orgId) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 112) == 0) {
            dirty |= composerImpl.changed(eventId) ? 32 : 16;
        }
        if ((flags & 896) == 0) {
            dirty |= composerImpl.changed(actions) ? 256 : 128;
        }
        if ((flags & 7168) == 0) {
            dirty |= composerImpl.changedInstance(onMemberSelected) ? 2048 : 1024;
        }
        // 5851 keeps bit 0 and the low two bits of all four slots, and 1170 is 2+16+128+1024:
        // every slot the same and no forced run. Example: if only eventId changed, dirty is
        // 2+32+128+1024 = 1186, and 1186 & 5851 = 1154, not 1170, so the body runs.
        if ((dirty & 5851) != 1170 || !composerImpl.getSkipping()) {
            composerImpl.startReplaceableGroup(1729797275);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel viewModel = ViewModelKt.viewModel(OrganizationsViewModel.class, current, null, null, defaultViewModelCreationExtras, composerImpl, 0, 0);
            composerImpl.endReplaceableGroup();
            OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
            State collectAsState = LiveDataAdapterKt.observeAsState(organizationsViewModel.filtersFlow.getLiveData(), composerImpl, 8);
            // A null or empty eventId picks member_list and any other value picks participants.
            // Example: eventId "" gives member_list, and "x" gives participants.
            int titleRes = (eventId == null || eventId.length() == 0) ? R.string.member_list : R.string.participants;
            RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsState.getValue();
            List list = null;
            // Missing or empty data leaves list null, so neither the column nor the rows are
            // emitted.
            if (repositoryDataState != null && (list = (List) repositoryDataState.getData()) != null && list.isEmpty()) {
                list = null;
            }
            composerImpl.startReplaceableGroup(1339190233);
            if (list != null) {
                // The column carries the section modifier, and the titled sheet inside it gets a
                // null modifier.
                Modifier modifier = ComposeCalls.padding(ComposeCalls.background(Modifier.Companion, OrganizationContentKt.sectionBackground(), RectangleShapeKt.getRectangleShape()), 20);
                // Children are placed 12 apart and centred horizontally.
                Arrangement.HorizontalOrVertical spacedBy = ComposeCalls.spacedBy(12);
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedBy, Alignment.Companion.getCenterHorizontally(), composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int compositeKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Function0<ComposeUiNode> composeUiNodeFactory = ComposeUiNode.Companion.getConstructor();
                // The modifier is turned into a materializer here and applied after the node is
                // set up.
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.materializerOf(modifier);
                // The column node can be emitted only into an Applier. Any other applier makes
                // this branch throw.
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                // The layout node is created when inserting and reused otherwise. It is then given
                // the measure policy and composition locals, in that order.
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(composeUiNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeCalls.updaterSet(composerImpl, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(composerImpl, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2<ComposeUiNode, Integer, Unit> composeNodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written to the node only when inserting or when it differs from
                // the remembered copy.
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                    composerImpl.updateRememberedValue(compositeKeyHash);
                    composerImpl.apply(compositeKeyHash, composeNodeSetter);
                }
                ComposeCalls.materialize(content, composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                // (dirty << 6) & 57344 moves actions from slot 2 to slot 4. Default mask 98 (bits
                // 1, 5 and 6) matches the nulls in the second, sixth and seventh positions.
                // The frame's content may be left out; here it is given as empty.
                ActionSheetsKt.showTitledSheet(StringResources_androidKt.stringResource(titleRes, composerImpl, 0), null, StringResources_androidKt.stringResource(R.string.view_all, composerImpl, 0), "PARTICIPANTS_SHEET", actions, null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1339190500, true, (Function3<ColumnScope, Composer, Integer, Unit>) (column, c, ch) -> Unit.INSTANCE), composerImpl, (dirty << 6) & 57344, 34);
                composerImpl.startReplaceableGroup(1339190753);
                // Only a preview of the first four members is shown
                Iterable preview = (Iterable) CollectionsKt.take((Iterable) list, 4);
                ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(preview, 10));
                // Each row shows initials, full name and organization name. Its click callback is
                // a MemberCallback built from onMemberSelected and that member.
                for (Member member : (Iterable<Member>) preview) {
                    // The row composable (app.calendar2.AppUtilsKt.ShowPopupMenu) and the spacer
                    // after it (app.common.ServiceLocator.Spacer) exist nowhere: the people part's
                    // PersonRow draws the member.
                    PersonRowKt.PersonRow(member.getInitials(), member.getFullName(), member.getOrganizationName(), new MemberCallback(onMemberSelected, member, 1), composerImpl, 0);
                    results.add(Unit.INSTANCE);
                }
                // These closes mirror the opens in reverse: the preview group, the content group,
                // the node, then the key-hash group. The next two closes end the column group and
                // the list group.
                composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
            }
            composerImpl.endReplaceableGroup();
            // Loading restarts when orgId or eventId changes.
            EffectsKt.LaunchedEffect(orgId, eventId, (Function2) new LoadParticipantsEffect(organizationsViewModel, orgId, eventId, null), composerImpl, 0);
        } else {
            // When skipped, the column and effect emitted earlier stay as they are.
            composerImpl.skipToGroupEnd();
        }
        // The restart lambda re-runs the call with bit 0 forced, so the 5851 mask can no longer
        // produce 1170 on that run.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ParticipantsList(orgId, eventId, actions, onMemberSelected, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
