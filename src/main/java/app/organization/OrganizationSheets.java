package app.organization;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.calendar2.AppUtilsKt;
import app.callbacks.Action;
import app.callbacks.Function3;
import app.callbacks.OneArgFunction;
import app.codec.SessionFormatter;
import app.collections.CollectionUtils;
import app.collections.ListFactory;
import app.common.ServiceLocator;
import app.compose3.ComposeLambda;
import app.compose3.HashUtils;
import app.dialogs.ComposeResources;
import app.events.screens.OrganizationSheetLambda;
import app.flow2.BuildersKt;
import app.flow2.CoroutineScope;
import app.forum.ui.SheetScreensKt;
import app.functions.ViewModelStoreLocal;
import app.kotlin.UnitValue;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import app.lambdas2.MeasurePolicy;
import app.layout.AlignmentCompanion;
import app.layout.Modifier;
import app.layout.ModifierCompanion;
import app.meetingrequest.MemberCallback;
import app.navigation.NavigationAction;
import app.navigation.NavigationController;
import app.node.ComposeNodeCompanion;
import app.node.ComposeNodeCompanion2;
import app.node.ComposeNodeSetter;
import app.node.ComposeUiNodeFactory;
import app.resources.StringResources;
import app.scan.Divider;
import app.screens.DetailSheetLambda;
import app.shape.DpHelper;
import app.sheets.EditAction;
import app.state.ComposeContent;
import app.state.ComposeFlags;
import app.state.Composer;
import app.state.ComposerCompanion;
import app.state.ComposerImpl;
import app.state.CompositionLocalMap;
import app.state.FrameDispatcher;
import app.state.MutableStack;
import app.state.ScopeUpdateScope;
import app.state.StructuralEquality;
import app.state.ValueState;
import app.state.WritableState;
import app.peltedor.cache.ViewModels;
import app.theme.AppTheme;
import app.ui.compose.ArrangementCompanion;
import app.ui.compose.ColumnLayout;
import app.ui.compose.VerticalArrangement;
import app.ui2.ComposableSlotLambda;
import app.ui2.DelegatingAction;
import app.ui2.ScreenLambda;
import app.ui2.ScrollStateHolder;
import app.ui3.ComposableLambda;
import app.ui3.ContentSlot;
import app.util.StringUtils;
import app.viewmodel.EmptyViewModelExtras;
import app.viewmodel.ViewModelExtras;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BaseOrganization;
import com.galnotro.models_library.Member;
import com.galnotro.models_library.Organization;

import net.JsonUtils;

import popup.ui.SheetConfig;

import ui.canvas.ColorProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class OrganizationSheets {
    /**
     * Shows the address in a dialog whose dismiss callback is remembered per onDialogDismiss. Each
     * argument has a 3-bit slot in flags: bits 1–3 (mask 14) for the first, bits 4–6 (mask 112)
     * for the second. A value of 4 or 32 means changed, and 2 or 16 means unchanged.
     */
    public static final void showAddressDialog(String formattedAddress, Action onDialogDismiss, Composer composer, int flags) {
        int dirty;
        Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
        Intrinsics.checkNotNullParameter(onDialogDismiss, "onDialogDismiss");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-747217844);
        // A slot that is still zero was not decided by the caller, so it is filled here by
        // comparing with the value from the previous composition.
        if ((flags & 14) == 0) {
            dirty = (composerImpl.changed(formattedAddress) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 112) == 0) {
            dirty |= composerImpl.changedInstance(onDialogDismiss) ? 32 : 16;
        }
        // 91 covers bit 0 plus both argument slots, and 18 equals 2|16, so both are unchanged. The
        // body is skipped only when both arguments are unchanged, bit 0 is clear and the composer
        // allows skipping.
        if ((dirty & 91) != 18 || !composerImpl.isSkipping()) {
            SheetConfig properties = new SheetConfig(true, true, 4);
            composerImpl.startReplaceableGroup(1157296644);
            // The wrapper is rebuilt only when onDialogDismiss changes, so later recompositions
            // hand Dialog the same instance.
            boolean changed = composerImpl.changed(onDialogDismiss);
            Object remembered = composerImpl.rememberedValue();
            if (changed || remembered == ComposerCompanion.Empty) {
                remembered = new DelegatingAction(25, onDialogDismiss);
                composerImpl.updateRememberedValue(remembered);
            }
            composerImpl.endReplaceableGroup(false);
            // 432 equals (3<<4)|(3<<7), which presets the flag slots of the second and third
            // arguments, properties and the content lambda.
            ComposeResources.Dialog((Action) remembered, properties, BuildersKt.rememberComposable(composerImpl, -260728683, new AddressDialogContent(formattedAddress, onDialogDismiss, dirty, 0)), composerImpl, 432, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart block gets the caller's original flags, not dirty, so a restart runs the
        // change checks again.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new AddressDialogContent(formattedAddress, onDialogDismiss, flags, 1);
        }
    }

    /**
     * Builds the address row, telling it whether the maps app is installed. The flag handling
     * matches showAddressDialog.
     */
    public static final void showMapsButton(String formattedAddress, Action onDialogDismiss, Composer composer, int flags) {
        int dirty;
        Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
        Intrinsics.checkNotNullParameter(onDialogDismiss, "onDialogDismiss");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1673653615);
        if ((flags & 14) == 0) {
            dirty = (composerImpl.changed(formattedAddress) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 112) == 0) {
            dirty |= composerImpl.changedInstance(onDialogDismiss) ? 32 : 16;
        }
        if ((dirty & 91) != 18 || !composerImpl.isSkipping()) {
            Object currentCompositionLocal = composerImpl.consume(androidx.compose.ui.platform.z0_2.b);
            Object rememberKeyed = HashUtils.rememberKeyed(composerImpl, 773894976, -492369756);
            if (rememberKeyed == ComposerCompanion.Empty) {
                rememberKeyed = HashUtils.rememberCoroutineScope(ComposeFlags.currentContext(composerImpl), composerImpl);
            }
            composerImpl.endReplaceableGroup(false);
            FrameDispatcher frameDispatcher = (FrameDispatcher) rememberKeyed;
            CoroutineScope scope = frameDispatcher.scope;
            composerImpl.endReplaceableGroup(false);
            Context context = (Context) currentCompositionLocal;
            PackageManager packageManager = context.getPackageManager();
            // Whether the Google Maps app is installed
            boolean mapsInstalled = false;
            // getPackageInfo throws NameNotFoundException when the package is absent. The catch
            // leaves mapsInstalled false, as does a null PackageManager.
            try {
                PackageInfo packageInfo = packageManager != null ? packageManager.getPackageInfo("com.google.android.apps.maps", 0) : null;
                if (packageInfo != null) {
                    mapsInstalled = true;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            Divider.draw(androidx.compose.foundation.layout.c_2.e(ModifierCompanion.Default, 1.0f), DpHelper.dp(8), 0L, 0.0f, BuildersKt.rememberComposable(composerImpl, 1511461236, new AddressCopyRow(mapsInstalled, scope, onDialogDismiss, formattedAddress, context)), composerImpl, 1572870, 60);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new AddressDialogContent(formattedAddress, onDialogDismiss, flags, 2);
        }
    }

    /**
     * Loads one organization by orgId and renders it as a sheet route. It throws
     * IllegalStateException when no ViewModelStoreOwner is in scope.
     */
    public static final void OrganizationScreen(NavigationController navController, String orgId, String eventId, String eventName, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ViewModelStoreOwner currentViewModelStoreOwner = SessionFormatter.currentViewModelStoreOwner(composerImpl, 129263882, 1729797275, composerImpl);
        if (currentViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // The owner's default creation extras are used only if it implements
        // HasDefaultViewModelProviderFactory. Otherwise the extras are empty.
        ViewModelExtras defaultViewModelCreationExtras = currentViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) currentViewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
        ViewModel viewModel = ViewModels.viewModel(OrganizationsViewModel.class, currentViewModelStoreOwner, null, defaultViewModelCreationExtras, composerImpl);
        composerImpl.endReplaceableGroup(false);
        OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
        Object collectAsStateValue = StringUtils.collectAsStateValue(organizationsViewModel.organizationsFlow, composerImpl);
        RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsStateValue;
        Organization organization = (Organization) (repositoryDataState != null ? repositoryDataState.getData() : null);
        // Keyed on the organization id, so the effect starts again when the id changes, including
        // the change from null to a loaded id.
        ComposeFlags.LaunchedEffect(organization != null ? organization.getId() : null, new OrganizationViewTracker(organization, null), composerImpl);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        Object empty = ComposerCompanion.Empty;
        StructuralEquality structuralEquality = StructuralEquality.INSTANCE;
        // The holder is created on the first composition only, and every later recomposition
        // reuses the same instance.
        if (rememberedValue == empty) {
            rememberedValue = com.bumptech.glide.d_2.J(null, structuralEquality);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup(false);
        WritableState writableState = (WritableState) rememberedValue;
        ScrollStateHolder scrollState = androidx.compose.foundation.a_2.n(1, composerImpl);
        WritableState rememberUpdatedState = com.bumptech.glide.d_2.S(new NavigationAction(navController, 6), composerImpl);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (rememberedValue2 == empty) {
            rememberedValue2 = com.bumptech.glide.d_2.J(Boolean.FALSE, structuralEquality);
            composerImpl.updateRememberedValue(rememberedValue2);
        }
        composerImpl.endReplaceableGroup(false);
        WritableState writableState2 = (WritableState) rememberedValue2;
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed = composerImpl.changed(writableState2);
        Object derivedValue = composerImpl.rememberedValue();
        // The derived value is rebuilt only when the writableState2 instance changes or nothing is
        // remembered yet. Since writableState2 is itself remembered once, that happens at most on
        // the first pass.
        if (changed || derivedValue == empty) {
            derivedValue = HashUtils.derivedStateOf(writableState2, 19, composerImpl);
        }
        composerImpl.endReplaceableGroup(false);
        WritableState derivedState = com.bumptech.glide.d_2.S(derivedValue, composerImpl);
        SheetScreensKt.SheetRoute(navController, BuildersKt.rememberComposable(composerImpl, -384443174, new DetailSheetLambda(organization, writableState, eventId, flags, eventName, rememberUpdatedState)), null, BuildersKt.rememberComposable(composerImpl, -151909752, new OrganizationSheetLambda(organization, scrollState, eventId, flags, writableState2, navController, eventName, rememberUpdatedState, derivedState)), composerImpl, 3128, 4);
        // The search effect is keyed on orgId, so it runs once per distinct orgId and restarts
        // when orgId changes.
        ComposeFlags.LaunchedEffect(orgId, new SearchOrganizationsRunner(organizationsViewModel, orgId, null), composerImpl);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentSlot(flags, 9, navController, orgId, eventId, eventName);
        }
    }

    /**
     * Shows the participants modal sheet for an organization. Selections go to onMemberSelected,
     * and a remembered string drives reloading.
     */
    public static final void ParticipantsSheet(BaseOrganization baseOrganization, String orgId, EditAction sheetActions, OneArgFunction onMemberSelected, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(baseOrganization, "baseOrganization");
        Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
        Intrinsics.checkNotNullParameter(onMemberSelected, "onMemberSelected");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ViewModelStoreOwner currentViewModelStoreOwner = SessionFormatter.currentViewModelStoreOwner(composerImpl, 1189837758, 1729797275, composerImpl);
        if (currentViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        ViewModelExtras defaultViewModelCreationExtras = currentViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) currentViewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
        ViewModel viewModel = ViewModels.viewModel(OrganizationsViewModel.class, currentViewModelStoreOwner, null, defaultViewModelCreationExtras, composerImpl);
        composerImpl.endReplaceableGroup(false);
        OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        Object empty = ComposerCompanion.Empty;
        if (rememberedValue == empty) {
            // The key starts as an empty string. Any later value written to this state changes the
            // LaunchedEffect key and restarts the load.
            rememberedValue = com.bumptech.glide.d_2.J("", StructuralEquality.INSTANCE);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup(false);
        WritableState writableState = (WritableState) rememberedValue;
        WritableState collectAsState = com.bumptech.glide.d_2.M(organizationsViewModel.selectedFlow.asFlow(), composerImpl);
        // Groups close in reverse order of opening, so the two ends below pair with these two
        // starts.
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue2 = composerImpl.rememberedValue();
        Object remembered = rememberedValue2;
        if (rememberedValue2 == empty) {
            remembered = HashUtils.rememberCoroutineScope(ComposeFlags.currentContext(composerImpl), composerImpl);
        }
        composerImpl.endReplaceableGroup(false);
        CoroutineScope scope = ((FrameDispatcher) remembered).scope;
        composerImpl.endReplaceableGroup(false);
        // (flags >> 3) & 112 moves sheetActions from slot 2 (mask 896) to slot 1, the slot of
        // ModalSheet's second argument. For example, a changed bit of 256 becomes 32. 24576 equals
        // 3<<13, which presets the slot of the fifth argument, the content lambda. Default mask 12
        // (bits 2 and 3) matches the two nulls passed as the third and fourth arguments.
        JsonUtils.ModalSheet("PARTICIPANTS_SHEET", sheetActions, null, null, BuildersKt.rememberComposable(composerImpl, -399263586, new ParticipantsSheetContent(collectAsState, scope, sheetActions, onMemberSelected)), composerImpl, ((flags >> 3) & 112) | 24576, 12);
        // The effect is handed writableState itself, and it restarts each time that state's value
        // changes.
        ComposeFlags.LaunchedEffect((String) writableState.getValue(), new LoadOrganizationSuspend(organizationsViewModel, baseOrganization, orgId, writableState, null), composerImpl);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new OrganizationDetailContent(baseOrganization, orgId, sheetActions, onMemberSelected, flags, 2);
        }
    }

    /**
     * Shows the About sheet. A remembered boolean, false at first, decides whether a "view more"
     * label is passed.
     */
    public static final void AboutSheet(BaseOrganization organization, EditAction actions, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2017740049);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        if (rememberedValue == ComposerCompanion.Empty) {
            rememberedValue = com.bumptech.glide.d_2.J(Boolean.FALSE, StructuralEquality.INSTANCE);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup(false);
        ValueState writableState = (WritableState) rememberedValue;
        String stringResource = StringResources.stringResource(R.string.about, composerImpl);
        Modifier modifier = androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.a_2.e(ModifierCompanion.Default, AppTheme.colors(composerImpl).background, ColorProvider.RectangleShape), 20);
        composerImpl.startReplaceableGroup(-1720671672);
        // The "view more" action is only offered once the content reports it overflows
        String stringResource2 = ((Boolean) writableState.getValue()).booleanValue() ? StringResources.stringResource(R.string.view_more, composerImpl) : null;
        composerImpl.endReplaceableGroup(false);
        // (flags << 9) & 57344 moves actions from slot 1 (mask 112) to slot 4, the fifth argument.
        // 1572864 equals 3<<19, which presets slot 6, the content lambda. Default mask 32 matches
        // the null sixth argument.
        JsonUtils.SheetWithTitle(stringResource, modifier, stringResource2, "ABOUT_SHEET", actions, null, BuildersKt.rememberComposable(composerImpl, 499338651, new ScreenLambda(8, organization, writableState)), composerImpl, ((flags << 9) & 57344) | 1572864, 32);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new AboutSheetRecomposer(organization, actions, flags, 0);
        }
    }

    public static final void AboutSheetContent(BaseOrganization organization, EditAction actions, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1525582248);
        // actions keeps slot 1 because it is also ModalSheet's second argument.
        JsonUtils.ModalSheet("ABOUT_SHEET", actions, null, null, BuildersKt.rememberComposable(composerImpl, 1145645880, new ComposeLambda(12, organization)), composerImpl, (flags & 112) | 24576, 12);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new AboutSheetRecomposer(organization, actions, flags, 1);
        }
    }

    /**
     * Shows the contact section for an organization. The current Context is read once and passed
     * into the content.
     */
    public static final void ContactSheet(Organization organization, Action onDialogDismiss, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(618951151);
        Object consume = composerImpl.consume(androidx.compose.ui.platform.z0_2.b);
        String stringResource = StringResources.stringResource(R.string.contact, composerImpl);
        Modifier background = androidx.compose.foundation.a_2.e(ModifierCompanion.Default, AppTheme.colors(composerImpl).background, ColorProvider.RectangleShape);
        float inset = 20;
        JsonUtils.SheetWithTitle(stringResource, androidx.compose.foundation.layout.a_2.v(background, inset, inset, 0.0f, inset, 4), null, null, null, null, BuildersKt.rememberComposable(composerImpl, 2088690627, new OrganizationContactSection(organization, onDialogDismiss, flags, (Context) consume)), composerImpl, 1572864, 60);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableSlotLambda(organization, onDialogDismiss, flags, 26);
        }
    }

    /**
     * Lists up to two engagement managers, primary before secondary.
     */
    public static final void EngagementManagers(NavigationController navController, BaseOrganization organization, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1730625090);
        // Null managers are dropped, so the list has zero, one or two entries.
        ArrayList managers = ListFactory.filterNotNull(new Member[]{organization.getPrimaryEngagementManager(), organization.getSecondaryEngagementManager()});
        // With no managers, nothing is emitted, not even the title.
        if (!managers.isEmpty()) {
            JsonUtils.SectionWithTitle(StringResources.stringResource(R.string.forum_contact, composerImpl), androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.a_2.e(ModifierCompanion.Default, AppTheme.colors(composerImpl).background, ColorProvider.RectangleShape), 20), null, null, null, null, BuildersKt.rememberComposable(composerImpl, 638614617, new MemberListSection(managers, navController, 0)), composerImpl, 1572864, 60);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableSlotLambda(navController, organization, flags, 27);
        }
    }

    /**
     * Shows an "organization contacts" section from the search results, with a "view all" action.
     */
    public static final void OrganizationContactsSheet(BaseOrganization organization, String orgId, EditAction actions, OneArgFunction onMemberSelected, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ViewModelStoreOwner currentViewModelStoreOwner = SessionFormatter.currentViewModelStoreOwner(composerImpl, 392341604, 1729797275, composerImpl);
        if (currentViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        ViewModelExtras defaultViewModelCreationExtras = currentViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) currentViewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
        ViewModel viewModel = ViewModels.viewModel(OrganizationsViewModel.class, currentViewModelStoreOwner, null, defaultViewModelCreationExtras, composerImpl);
        composerImpl.endReplaceableGroup(false);
        OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
        RepositoryDataState repositoryDataState = (RepositoryDataState) StringUtils.collectAsStateValue(organizationsViewModel.searchFlow, composerImpl);
        List list = null;
        // Missing state, missing data and an empty list all become null, so the section is drawn
        // only for a non-empty list.
        if (repositoryDataState != null && (list = (List) repositoryDataState.getData()) != null && list.isEmpty()) {
            list = null;
        }
        composerImpl.startReplaceableGroup(1514774058);
        if (list != null) {
            // (flags << 6) & 57344 moves actions from slot 2 (mask 896) to slot 4, the fifth
            // argument of SectionWithTitle.
            JsonUtils.SectionWithTitle(StringResources.stringResource(R.string.organization_contacts, composerImpl), androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.a_2.e(ModifierCompanion.Default, AppTheme.colors(composerImpl).background, ColorProvider.RectangleShape), 20), StringResources.stringResource(R.string.view_all, composerImpl), "FORUM_CONTACTS_SHEET", actions, null, BuildersKt.rememberComposable(composerImpl, -1939109517, new ScreenLambda(9, actions, list)), composerImpl, ((flags << 6) & 57344) | 1572864, 32);
        }
        composerImpl.endReplaceableGroup(false);
        // This effect restarts when orgId changes and is given both orgId and the organization.
        ComposeFlags.LaunchedEffect(orgId, new EmitOrganizationSelected(organizationsViewModel, orgId, organization, null), composerImpl);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new OrganizationDetailContent(organization, orgId, actions, onMemberSelected, flags, 0);
        }
    }

    /**
     * Shows the forum contacts modal sheet from the same search results, but only while the list
     * is non-empty.
     */
    public static final void ForumContactsSheet(BaseOrganization organization, String orgId, EditAction actions, OneArgFunction onMemberSelected, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ViewModelStoreOwner currentViewModelStoreOwner = SessionFormatter.currentViewModelStoreOwner(composerImpl, 390155829, 1729797275, composerImpl);
        if (currentViewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        ViewModelExtras defaultViewModelCreationExtras = currentViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) currentViewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
        ViewModel viewModel = ViewModels.viewModel(OrganizationsViewModel.class, currentViewModelStoreOwner, null, defaultViewModelCreationExtras, composerImpl);
        composerImpl.endReplaceableGroup(false);
        OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
        ValueState collectAsState = com.bumptech.glide.d_2.M(organizationsViewModel.searchFlow.asFlow(), composerImpl);
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        Object remembered = rememberedValue;
        if (rememberedValue == ComposerCompanion.Empty) {
            remembered = HashUtils.rememberCoroutineScope(ComposeFlags.currentContext(composerImpl), composerImpl);
        }
        composerImpl.endReplaceableGroup(false);
        CoroutineScope scope = ((FrameDispatcher) remembered).scope;
        composerImpl.endReplaceableGroup(false);
        RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsState.getValue();
        List list = null;
        if (repositoryDataState != null && (list = (List) repositoryDataState.getData()) != null && list.isEmpty()) {
            list = null;
        }
        composerImpl.startReplaceableGroup(-1113900725);
        if (list != null) {
            // (flags >> 3) & 112 moves actions from slot 2 to slot 1, as in ParticipantsSheet.
            JsonUtils.ModalSheet("FORUM_CONTACTS_SHEET", actions, null, null, BuildersKt.rememberComposable(composerImpl, -489296730, new ContactsSheetContent(list, scope, actions, onMemberSelected, 0)), composerImpl, ((flags >> 3) & 112) | 24576, 12);
        }
        composerImpl.endReplaceableGroup(false);
        // With a constant null key, no key change ever restarts this effect, even when orgId
        // changes.
        ComposeFlags.LaunchedEffect(null, new CommandResult(organizationsViewModel, orgId, organization, null), composerImpl);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new OrganizationDetailContent(organization, orgId, actions, onMemberSelected, flags, 1);
        }
    }

    /**
     * Shows a column with a titled header and up to four member rows. It uses four flag slots:
     * orgId, eventId, actions and onMemberSelected.
     */
    public static final void ParticipantsList(String orgId, String eventId, EditAction actions, OneArgFunction onMemberSelected, Composer composer, int flags) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-400352536);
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
        // 5851 covers bit 0 plus four slots, and 1170 equals 2|16|128|1024, so all four are
        // unchanged. Only then, and only if the composer is skipping, is the body skipped.
        if ((dirty & 5851) != 1170 || !composerImpl.isSkipping()) {
            composerImpl.startReplaceableGroup(1729797275);
            ViewModelStoreOwner current = ViewModelStoreLocal.current(composerImpl);
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            ViewModelExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
            ViewModel viewModel = ViewModels.viewModel(OrganizationsViewModel.class, current, null, defaultViewModelCreationExtras, composerImpl);
            composerImpl.endReplaceableGroup(false);
            OrganizationsViewModel organizationsViewModel = (OrganizationsViewModel) viewModel;
            ValueState collectAsState = com.bumptech.glide.d_2.M(organizationsViewModel.filtersFlow.asFlow(), composerImpl);
            // A null or empty eventId selects the member_list title. Any other eventId selects
            // participants.
            int titleRes = (eventId == null || eventId.length() == 0) ? R.string.member_list : R.string.participants;
            RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsState.getValue();
            List list = null;
            // An empty result is treated like no data, so the column is left out entirely.
            if (repositoryDataState != null && (list = (List) repositoryDataState.getData()) != null && list.isEmpty()) {
                list = null;
            }
            composerImpl.startReplaceableGroup(1339190233);
            if (list != null) {
                Modifier modifier = androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.a_2.e(ModifierCompanion.Default, AppTheme.colors(composerImpl).background, ColorProvider.RectangleShape), 20);
                VerticalArrangement spacedBy = ArrangementCompanion.spacedBy(12);
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(spacedBy, AlignmentCompanion.CenterHorizontally, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int compositeKeyHash = composerImpl.compoundKeyHash;
                CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
                ComposeNodeCompanion2.Constructor.getClass();
                ComposeUiNodeFactory composeUiNodeFactory = ComposeNodeCompanion.Create;
                ComposableLambda content = androidx.compose.ui.layout.a_2.k(modifier);
                // The column node can be emitted only into a MutableStack applier. Any other
                // applier makes this branch throw.
                if (!(composerImpl.applier instanceof MutableStack)) {
                    com.bumptech.glide.d_2.F();
                    throw null;
                }
                composerImpl.startNode();
                // A node is created while inserting for the first time and reused on
                // recomposition.
                if (composerImpl.inserting) {
                    composerImpl.createNode(composeUiNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                com.bumptech.glide.c_2.Q1(composerImpl, columnMeasurePolicy, ComposeNodeCompanion.SetMeasurePolicy);
                com.bumptech.glide.c_2.Q1(composerImpl, currentCompositionLocalMap, ComposeNodeCompanion.SetCompositionLocalMap);
                ComposeNodeSetter composeNodeSetter = ComposeNodeCompanion.SetResolvedCompositionLocals;
                // The composite key hash is reapplied only when inserting or when the stored hash
                // differs from the current one.
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                    StringUtils.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, composeNodeSetter);
                }
                StringUtils.composeChildren(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);
                // (dirty << 6) & 57344 moves actions from slot 2 to slot 4. Default mask 98 (bits
                // 1, 5 and 6) matches the nulls in the second, sixth and seventh positions.
                JsonUtils.SheetWithTitle(StringResources.stringResource(titleRes, composerImpl), null, StringResources.stringResource(R.string.view_all, composerImpl), "PARTICIPANTS_SHEET", actions, null, null, composerImpl, (dirty << 6) & 57344, 98);
                composerImpl.startReplaceableGroup(1339190753);
                // Only a preview of the first four members is shown
                Iterable preview = (Iterable) CollectionUtils.take((Iterable) list, 4);
                ArrayList results = new ArrayList<>(CollectionUtilsKt.collectionSizeOrDefault(preview, 10));
                for (Member member : (Iterable<Member>) preview) {
                    AppUtilsKt.ShowPopupMenu(member.getPhotoUrl(), member.getFullName(), member.getPositionTitle(), member.getOrganizationName(), null, null, null, null, null, null, 0.0f, new Function3[0], null, member.getInitials(), 0L, 0L, new MemberCallback(onMemberSelected, member, 1), composerImpl, 0, 64, 55280);
                    ServiceLocator.Spacer(null, composerImpl, 0, 1);
                    results.add(UnitValue.INSTANCE);
                }
                HashUtils.endColumn(composerImpl, false, false, true, false);
                composerImpl.endReplaceableGroup(false);
            }
            composerImpl.endReplaceableGroup(false);
            // Loading restarts only when orgId changes. A new eventId alone does not restart it.
            ComposeFlags.LaunchedEffect(orgId, new LoadParticipantsEffect(organizationsViewModel, orgId, eventId, null), composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentSlot(flags, 10, orgId, eventId, actions, onMemberSelected);
        }
    }
}
