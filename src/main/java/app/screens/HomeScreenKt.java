/*
 * Renders the event home screen and the bottom sheets opened from it: documents, document
 * categories, tracks, articles, business cards, useful information and a login web view that
 * carries a token. HomeScreen gets MainViewModel from the current ViewModelStoreOwner and stores
 * it in the static viewModel field. Most sheets read it back through getViewModel, so HomeScreen
 * must compose before any of them. Each sheet observes a repository flow as Compose state, filters
 * or sorts the data, and passes it to HomeContentKt renderers through ActionSheetsKt, usually
 * starting the matching request coroutine with a LaunchedEffect. openDocument and navigateToFilter
 * send a chosen document or filter to a web view page, an external app or the programme route.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavHostController;

import com.galnotro.models_library.Article;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.Document;
import com.galnotro.models_library.FilterModel;
import com.galnotro.models_library.PossibleValueFilterObject;
import com.galnotro.models_library.ProfileInfo;
import com.galnotro.models_library.UsefulInfo;

import app.buttons.ButtonsKt;
import app.components.ActionSheetsKt;
import app.compose.ComposeCalls;
import app.compose.screens.LogOutScreenKt;
import app.compose.screens.ProgrammeRoute;
import app.compose.screens.WebViewPageRoute;
import app.core.ContactErrorLogKt;
import app.core.EventDefaults;
import app.forum.ui.SheetScreensKt;
import app.participants.EditAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds only static members: the home composables, the shared view model reference and the
 * comparators used to sort tracks, category names and useful information. Nothing here keeps
 * per-instance state, so all coordination between the screen and its sheets goes through the
 * static field and the Compose state each function remembers.
 */
public abstract class HomeScreenKt {

    /**
     * Set on every HomeScreen composition from the nearest ViewModelStoreOwner and read by the
     * sheets through getViewModel. The field is public and reassigned on each pass, so whichever
     * owner composed HomeScreen last decides which instance the sheets observe and request
     * through.
     */
    public static MainViewModel viewModel;

    /** Tracks by their value (u1.p_2 kinds 15 and 16, a merged comparator class that exists nowhere). */
    private static final java.util.Comparator<PossibleValueFilterObject> TRACK_ORDER =
            (a, b) -> ComparisonsKt.compareValues(a.getValue(), b.getValue());
    /** Document categories by name (u1.p_2 kind 14). */
    private static final java.util.Comparator<String> CATEGORY_ORDER = ComparisonsKt::compareValues;
    /** Useful information by title (u1.p_2 kind 17). */
    private static final java.util.Comparator<UsefulInfo> USEFUL_INFO_ORDER =
            (a, b) -> ComparisonsKt.compareValues(a.getTitle(), b.getTitle());

    /**
     * Draws the help-agent icon-and-label button with a background colour taken from a colour
     * resource and an unspecified content colour. Bit 1 of defaults makes the modifier fall back
     * to Modifier.Companion, and bit 2 makes enabled fall back to true whatever value was passed.
     * For example, HomeScreen passes false with defaults 2, so the button it shows is always
     * enabled. The click handler is remembered and rebuilt only when enabled or onClick change.
     */
    public static final void helpAgentButton(Modifier modifier, boolean enabled, Function0 onClick, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1149001174);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier actualModifier;
        // Each parameter owns a three-bit slot in changed and dirty, and the modifier uses bits 1
        // to 3 (mask 0xe). A defaulted modifier is marked static (6). Otherwise, unless the caller
        // already filled the slot, composer.changed stores 4 for a different value or 2 for the
        // same value.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        // Same scheme for enabled in bits 4 to 6 (mask 0x70): 0x30 marks it static when defaulted,
        // and 32 or 16 record different or same.
        if (enabledDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(enabled) ? 32 : 16;
        }
        // onClick has no fallback value in the body. Bit 4 of defaults only marks its slot in bits
        // 7 to 9 as static (0x180), and the lambda that was passed is still the one used.
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        }
        // The body is skipped only when every slot reads same or static and bit 0, the force bit,
        // is clear. Example: all three parameters unchanged gives 2 | 16 | 128 = 146, and 146 &
        // 0x2db = 146, so the group is skipped. A changed onClick puts 256 in its slot, which
        // leaves 18 after masking, so the button is redrawn.
        if ((dirty & 0x2db) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults are resolved only on this path. The restart lambda captures the resolved
            // modifier and enabled, so a later restart sees the same values and not the raw
            // arguments.
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.help_agent, composerImpl, 0);
            String label = StringResources_androidKt.stringResource(R.string.help_agent, composerImpl, 0);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // ContextCompat.getColor returns the resource as a packed ARGB int, and ColorKt.Color
            // turns it into the Compose colour value that the button expects.
            long backgroundColor = ColorKt.Color(ContextCompat.getColor(context, R.color.help_agent_background));
            long contentColor = ComposeCalls.unspecifiedColor();
            Boolean enabledKey = enabled;
            composerImpl.startReplaceableGroup(511388516);
            // Both keys are compared with | rather than || so that changed() is called for each
            // key on every pass. The composer reads remembered slots in call order, and skipping
            // one call would shift the slots that follow.
            boolean keysChanged = composerImpl.changed(enabledKey) | composerImpl.changed(onClick);
            Object clickHandler = composerImpl.rememberedValue();
            if (keysChanged || clickHandler == Composer.Companion.getEmpty()) {
                clickHandler = new ConditionalActionLambda(enabled, onClick, 0);
                composerImpl.updateRememberedValue(clickHandler);
            }
            composerImpl.endReplaceableGroup();
            // dirty << 6 & 0x380 moves the modifier's slot from bits 1 to 3 into bits 7 to 9,
            // because the modifier is iconLabelButton's third argument. The constant part
            // describes the arguments this call fixes itself. Example: a changed modifier with
            // value 4 becomes 256 in the third slot.
            ButtonsKt.iconLabelButton(painter, label, actualModifier, (Function0) clickHandler, null, false, backgroundColor,
                    contentColor, composerImpl, dirty << 6 & 0x380 | 0xc00008, 48);
        }
        // endRestartGroup returns null when nothing read in this group can invalidate it.
        // Otherwise the lambda recomposes just this button with the same arguments, and changed |
        // 1 sets the force bit so the restart is not skipped.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = actualModifier;
            boolean restartEnabled = enabled;
            scope.updateScope((c, ch) -> {
                helpAgentButton(restartModifier, restartEnabled, onClick, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Composes the home screen: it resolves and publishes the view model, observes the profile,
     * the event prefs and the help-agent LiveData, and remembers three pieces of UI state. It then
     * lays out a full-size Box holding the option-sheet route, with the optional help button on
     * top. After the Box it registers the browse-tracking effect and the effect that opens the
     * help-agent URI.
     */
    public static final void HomeScreen(NavHostController navController, String eventId, String userId, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1746320922);
        composerImpl.startReplaceableGroup(1729797275);
        // Without an owner from LocalViewModelStoreOwner the screen cannot create its view model,
        // so it throws IllegalStateException instead of composing anything.
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Owners that supply default creation extras hand them to the view model factory. Any
        // other owner gets CreationExtras.Empty, which is enough for a view model that needs no
        // arguments.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel created = androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(MainViewModel.class, owner, null, null, extras, composerImpl, 4168, 0);
        composerImpl.endReplaceableGroup();
        // Storing the instance and eventId on every composition is what makes getViewModel usable
        // in the sheets. viewModel() returns the instance already held by the same owner, so
        // recompositions hand back the same object.
        viewModel = (MainViewModel) created;
        getViewModel().eventId = eventId;
        // The profile comes from the shared main view model and not from the screen's own. A null
        // state or null data gives a null profile, which is passed on to HomeEventPane as is.
        RepositoryDataState profileState = (RepositoryDataState) LiveDataAdapterKt.observeAsState(LogOutScreenKt.getSharedMainViewModel().flowOne.getLiveData(), composerImpl, 8).getValue();
        ProfileInfo profileInfo = profileState != null ? (ProfileInfo) profileState.getData() : null;
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // The current event's stored prefs, which the browse-page tracking names the event by.
        State eventPrefs = SnapshotStateKt.collectAsState(getViewModel().currentEventPrefs, null, composerImpl, 8, 1);
        // Three remembered states survive recomposition in this screen's slots. contentState and
        // textState go only to HomeSheet, while sheetState goes to both HomeSheet and
        // HomeEventPane, so the pane and the sheet read and write the same value.
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedContent = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // With structural equality, setting a value equal to the current one does not invalidate
        // readers. All three states share this policy.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        if (rememberedContent == empty) {
            rememberedContent = SnapshotStateKt.mutableStateOf(null, policy);
            composerImpl.updateRememberedValue(rememberedContent);
        }
        composerImpl.endReplaceableGroup();
        MutableState contentState = (MutableState) rememberedContent;
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedText = composerImpl.rememberedValue();
        if (rememberedText == empty) {
            rememberedText = SnapshotStateKt.mutableStateOf("", policy);
            composerImpl.updateRememberedValue(rememberedText);
        }
        composerImpl.endReplaceableGroup();
        MutableState textState = (MutableState) rememberedText;
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedSheet = composerImpl.rememberedValue();
        if (rememberedSheet == empty) {
            rememberedSheet = SnapshotStateKt.mutableStateOf(null, policy);
            composerImpl.updateRememberedValue(rememberedSheet);
        }
        composerImpl.endReplaceableGroup();
        MutableState sheetState = (MutableState) rememberedSheet;
        State helpAgentVisible = LiveDataAdapterKt.observeAsState(getViewModel().helpAgentEnabled, Boolean.FALSE, composerImpl, 56);
        State helpAgentUri = LiveDataAdapterKt.observeAsState(getViewModel().helpAgentUri, composerImpl, 8);
        HomeContentKt.statusBarIcons((View) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView()), false, composerImpl, 56);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        // The Box is laid out by hand: a top-start measure policy, then a reusable layout node.
        // The node is created on first insertion and reused afterwards, and its measure policy,
        // composition locals and compound key hash are written into it.
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableContent = LayoutKt.materializerOf(fillMaxSize);
        // Emitting a layout node needs the UI applier. Any other applier cannot host it, and
        // invalidApplier throws before a node is created.
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The compound key hash is remembered and pushed into the node only on insertion or when
        // it differs. Unchanged passes therefore do no node update for it.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash);
            composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
        }
        ComposeCalls.materialize(skippableContent, composerImpl, 0);
        composerImpl.startReplaceableGroup(2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // OptionSheetRoute receives two composable lambdas. The first renders the sheet for a
        // given tag with the shared states, and the second renders the event pane inside the given
        // padding. The fixed integer keys identify each lambda across recompositions, so their
        // internal state is kept.
        SheetScreensKt.OptionSheetRoute(navController,
                ComposableLambdaKt.composableLambda(composerImpl, 1350248634, true,
                        (Function4<String, EditAction, Composer, Integer, Unit>) (tag, actions, c, ch) -> {
                            HomeContentKt.HomeSheet(tag, actions, navController, textState, sheetState, eventId, contentState, c, 0);
                            return Unit.INSTANCE;
                        }),
                false, false, false, () -> {
                    // Leaving home closes the app's main screen.
                    Context host = context;
                    // LocalContext can be a ContextWrapper around the activity. Unwrapping stops
                    // at the first Activity or at the first context that is not a wrapper. If no
                    // Activity is found, the callback does nothing.
                    while (host instanceof ContextWrapper && !(host instanceof Activity)) {
                        host = ((ContextWrapper) host).getBaseContext();
                    }
                    if (host instanceof Activity) {
                        ((Activity) host).finish();
                    }
                    return Unit.INSTANCE;
                }, null,
                ComposableLambdaKt.composableLambda(composerImpl, -1260387348, true,
                        (Function4<PaddingValues, EditAction, Composer, Integer, Unit>) (padding, actions, c, ch) -> {
                            HomeContentKt.HomeEventPane(padding, actions, navController, eventId, userId, profileInfo, sheetState, c, 0);
                            return Unit.INSTANCE;
                        }),
                composerImpl, 12582968, 92);
        composerImpl.startReplaceableGroup(-1515431410);
        // helpAgentEnabled is observed with an initial FALSE, so the button stays hidden until the
        // LiveData emits true.
        Boolean visible = (Boolean) helpAgentVisible.getValue();
        if (visible) {
            Modifier aligned = boxScope.align(modifierCompanion, Alignment.Companion.getBottomEnd());
            float padding = 20;
            // Three paddings are stacked on the bottom-end alignment: a fixed 20, the bottom
            // navigation height and its bottom padding from dimension resources. Navigation-bar
            // insets are added on top of them. The false for enabled is replaced by true because
            // defaults is 2, and 384 marks the click handler's slot as static.
            helpAgentButton(WindowInsetsPadding_androidKt.navigationBarsPadding(ComposeCalls.padding(
                    ComposeCalls.padding(ComposeCalls.padding(aligned,
                            0.0F, 0.0F, padding, padding, 3), 0.0F, 0.0F, 0.0F,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.bottom_nav_height, composerImpl, 0), 7), 0.0F, 0.0F,
                    0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.bottom_nav_padding_bottom, composerImpl, 0), 7)), false,
                    HelpButtonAction.Companion.getRequestHelpAgentLink(), composerImpl, 384, 2);
        }
        composerImpl.endReplaceableGroup();
        // These ends mirror the starts above in reverse: the help-button group, the Box content
        // group, the node, the layout group and the Box group. A missing or extra end would
        // desynchronise the slot table.
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(511388516);
        // The tracking effect is rebuilt when eventId or the eventPrefs state changes.
        // Otherwise the stored one is reused.
        boolean keysChanged = composerImpl.changed(eventId) | composerImpl.changed(eventPrefs);
        Object effect = composerImpl.rememberedValue();
        // For example, switching to another event or receiving new prefs rebuilds
        // TrackBrowsePageCoroutine with the new eventId and prefs state. Any other pass reuses the
        // stored instance.
        if (keysChanged || effect == empty) {
            effect = new TrackBrowsePageCoroutine(eventId, eventPrefs, null);
            composerImpl.updateRememberedValue(effect);
        }
        composerImpl.endReplaceableGroup();
        ContactErrorLogKt.onStartEvent(null, null, HomeContentKt.launchEachStart(effect), composerImpl, 512, 3);
        // The effect is keyed on the current help-agent URI. Each new URI cancels the running
        // OpenUriCoroutine and starts one for the new value. While the key stays equal,
        // recompositions do not relaunch it, even though a new coroutine object is built on each
        // pass.
        EffectsKt.LaunchedEffect((Uri) helpAgentUri.getValue(), new OpenUriCoroutine(helpAgentUri, context, null), composerImpl, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                HomeScreen(navController, eventId, userId, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the business cards action sheet with an empty title and the business cards content for
     * the event. It reads no view model state, so it redraws only when eventId or sheetActions
     * change or when a restart is forced.
     */
    public static final void businessCardsSheet(String eventId, EditAction sheetActions, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(327412575);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(eventId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(sheetActions) ? 32 : 16;
        }
        // 0x5b keeps the force bit and the flag bits of both slots. Example: both parameters the
        // same gives 2 | 16 = 18, which survives the mask, so the group can be skipped. A changed
        // sheetActions gives 2 | 32 = 34, and masking leaves 2, so the sheet is drawn.
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // dirty & 0x70 passes sheetActions' slot straight through, because sheetActions is the
            // second argument here as well. The tag names the sheet for sheetActions.
            ActionSheetsKt.showActionSheet("BUSINESS_CARDS", sheetActions, "", null,
                    (Function3) ComposableLambdaKt.composableLambda(composerImpl, -1858469825, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        HomeContentKt.HomeBusinessCardsContent(eventId, sheetActions, c, 0);
                        return Unit.INSTANCE;
                    }), composerImpl,
                    dirty & 0x70 | 0x6180, 8);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                businessCardsSheet(eventId, sheetActions, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Builds the documents overview sheet as a list of section rows, each a string-resource id
     * paired with the key of the sheet it opens. Nothing is drawn and no request runs unless the
     * profile grants library permission. Once permission is granted, the documents and useful-info
     * requests start even before any documents have arrived.
     */
    public static final void documentsSheet(EditAction sheetActions, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(2008453047);
        // The skip test is inlined for the single parameter: mask 0xb keeps the force bit and the
        // flag bits of slot 0, and 2 means sheetActions is unchanged.
        if ((((changed & 0xe) == 0 ? (composerImpl.changed(sheetActions) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            State profileState = LiveDataAdapterKt.observeAsState(LogOutScreenKt.getSharedMainViewModel().flowOne.getLiveData(), composerImpl, 8);
            State documentsState = LiveDataAdapterKt.observeAsState(getViewModel().documentsFlow.getLiveData(), composerImpl, 8);
            RepositoryDataState profileValue = (RepositoryDataState) profileState.getValue();
            ProfileInfo info;
            if (profileValue != null) {
                info = (ProfileInfo) profileValue.getData();
            } else {
                info = null;
            }
            // A missing profile counts as no permission. Without library permission nothing is
            // shown, and the two requests below do not run either.
            boolean hasLibraryPermission = info != null ? info.hasEventLibrarysPermission() : false;
            // Here useful information is offered only when the phase is anything but "before",
            // while usefulInformationSheet shows it only during "before". Both also require
            // logistics permission, so the phase decides which of the two shows it.
            int showUsefulInfo = info != null && info.hasEventLogisticsPermission()
                    && !Intrinsics.areEqual(EventDefaults.phase, "before") ? 1 : 0;
            if (hasLibraryPermission) {
                RepositoryDataState documentsValue = (RepositoryDataState) documentsState.getValue();
                List documents;
                if (documentsValue != null) {
                    documents = (List) documentsValue.getData();
                } else {
                    documents = null;
                }
                composerImpl.startReplaceableGroup(-890469399);
                if (documents != null) {
                    // Rows are added in a fixed order: useful information, then featured, then
                    // other documents. Example: with logistics permission outside "before" and
                    // documents [A top, B not top], all three rows appear. With only top documents
                    // and no useful info, only the featured row appears.
                    ArrayList sections = new ArrayList<>();
                    if (showUsefulInfo != 0) {
                        Integer title = R.string.useful_information;
                        String section = "USEFUL_INFO";
                        sections.add(new Pair(title, section));
                    }
                    Iterable documentItems = (Iterable) documents;
                    Iterator iterator = documentItems.iterator();
                    Object featured;
                    // Stops at the first document with is_top set. An empty list leaves featured
                    // null, so the featured row is added only if at least one top document exists.
                    do {
                        if (!iterator.hasNext()) {
                            featured = null;
                            break;
                        }
                        featured = iterator.next();
                    } while (!((Document) featured).is_top());
                    if ((Document) featured != null) {
                        Integer title = R.string.featured_documents;
                        String section = "FEATURED_DOCUMENTS";
                        sections.add(new Pair(title, section));
                    }
                    Iterator otherIterator = documentItems.iterator();
                    Object other;
                    // The mirror search stops at the first document whose is_top is false. A
                    // single plain document is enough to add the other-documents row.
                    do {
                        if (!otherIterator.hasNext()) {
                            other = null;
                            break;
                        }
                        other = otherIterator.next();
                    } while (((Document) other).is_top());
                    if ((Document) other != null) {
                        Integer title = R.string.other_documents;
                        String section = "DOCUMENTS_CATEGORIES";
                        sections.add(new Pair(title, section));
                    }
                    // An empty list becomes null so that no titled sheet is drawn, for example
                    // when the document list is empty and the useful-info row is not offered.
                    if (sections.isEmpty()) {
                        sections = null;
                    }
                    if (sections != null) {
                        List rows = sections;
                        ActionSheetsKt.showTitledSheet(StringResources_androidKt.stringResource(R.string.documents, composerImpl, 0),
                                ComposeCalls.padding(Modifier.Companion, 20, 10), null, null, null, null,
                                (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1776958339, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                                    HomeContentKt.HomeDocumentSections(rows, sheetActions, c, 0);
                                    return Unit.INSTANCE;
                                }),
                                composerImpl, 1572912, 60);
                    }
                }
                composerImpl.endReplaceableGroup();
                // With a null key, each effect starts once when this branch enters composition and
                // is cancelled when it leaves, such as when permission disappears. Recompositions
                // in between do not restart them.
                EffectsKt.LaunchedEffect((Object) null, new RequestDocumentsCoroutine(2, null), composerImpl, 0);
                EffectsKt.LaunchedEffect((Object) null, new RequestUsefulInfoForDocumentsCoroutine(2, null), composerImpl, 0);
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                documentsSheet(sheetActions, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows tracks as a titled section with a "view all" action that carries the TRACKS tag and
     * sheetActions. It has no skip check, so the body runs on every recomposition of its caller,
     * and the tracks request starts once when it enters composition.
     */
    public static final void tracksSection(EditAction sheetActions, NavHostController navController, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1419867590);
        RepositoryDataState state = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().tracksFlow.getLiveData(), composerImpl, 8).getValue();
        FilterModel filterModel;
        if (state != null) {
            filterModel = (FilterModel) state.getData();
        } else {
            filterModel = null;
        }
        composerImpl.startReplaceableGroup(893614583);
        if (filterModel != null) {
            ArrayList<PossibleValueFilterObject> possibleValues = filterModel.getPossibleValues();
            // compareValues orders nulls first, so tracks with a null value lead the list. A
            // filter model without possible values still draws the section, with an empty list.
            List tracks = possibleValues != null ? CollectionsKt.sortedWith(possibleValues, TRACK_ORDER) : new ArrayList<>();
            // changed << 12 & 0xe000 moves sheetActions' slot from bits 1 to 3 into bits 13 to 15,
            // because it is the fifth argument of showTitledSheet. Example: a changed value 4
            // becomes 0x4000.
            ActionSheetsKt.showTitledSheet(StringResources_androidKt.stringResource(R.string.tracks, composerImpl, 0),
                    ComposeCalls.padding(Modifier.Companion, 20, 10),
                    StringResources_androidKt.stringResource(R.string.view_all, composerImpl, 0), "TRACKS", sheetActions, null,
                    (Function3) ComposableLambdaKt.composableLambda(composerImpl, 546144942, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        HomeContentKt.HomeTracks(tracks, navController, filterModel, c, 64);
                        return Unit.INSTANCE;
                    }),
                    composerImpl, changed << 12 & 0xe000 | 0x180030, 32);
        }
        composerImpl.endReplaceableGroup();
        // The request runs even when topics data has not arrived yet.
        EffectsKt.LaunchedEffect((Object) null, new RequestTracksCoroutine(2, null), composerImpl, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                tracksSection(sheetActions, navController, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Renders the same sorted tracks as tracksSection, but as the full TRACKS action sheet with no
     * title and no action button. Until tracks data arrives nothing is drawn, and this variant
     * starts no request of its own.
     */
    public static final void tracksSheet(EditAction sheetActions, NavHostController navController, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(514992763);
        RepositoryDataState state = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().tracksFlow.getLiveData(), composerImpl, 8).getValue();
        FilterModel filterModel;
        if (state != null) {
            filterModel = (FilterModel) state.getData();
        } else {
            filterModel = null;
        }
        if (filterModel != null) {
            ArrayList<PossibleValueFilterObject> possibleValues = filterModel.getPossibleValues();
            List tracks = possibleValues != null ? CollectionsKt.sortedWith(possibleValues, TRACK_ORDER) : new ArrayList<>();
            ActionSheetsKt.showActionSheet("TRACKS", sheetActions, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composerImpl, -1853446905, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        HomeContentKt.HomeTracks(tracks, navController, filterModel, c, 64);
                        return Unit.INSTANCE;
                    }),
                    composerImpl, changed << 3 & 0x70 | 0x6000, 12);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                tracksSheet(sheetActions, navController, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows one useful-information entry as an action sheet titled with the entry's title and with
     * its detailed content as the body. Either text may be null, and both are tracked for skipping
     * like sheetActions.
     */
    public static final void usefulInfoDetailsSheet(String title, String detailedContent, EditAction sheetActions,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1912489202);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(detailedContent) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changed(sheetActions) ? 256 : 128;
        }
        // Example: title, content and actions all unchanged give 2 | 16 | 128 = 146, and 146 &
        // 0x2db = 146, so the sheet is skipped. Any changed value breaks the match and redraws it.
        if ((dirty & 0x2db) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The flags are remapped to the callee's positions. dirty >> 3 & 0x70 moves
            // sheetActions from the third slot to the second, so a changed 256 becomes 32. dirty
            // << 6 & 0x380 moves title from the first slot to the third, so a changed 4 becomes
            // 256.
            ActionSheetsKt.showActionSheet("USEFUL_INFO_DETAILS", sheetActions, title, null,
                    (Function3) ComposableLambdaKt.composableLambda(composerImpl, -1897708526, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        SheetContentLambdaKt.SheetContent(scope, detailedContent, c, 0);
                        return Unit.INSTANCE;
                    }), composerImpl,
                    dirty >> 3 & 0x70 | 0x6000 | dirty << 6 & 0x380, 8);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                usefulInfoDetailsSheet(title, detailedContent, sheetActions, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lists the fetched useful-information entries in an action sheet and hands each selection to
     * onItemSelected. It does not filter by platform or sort, unlike usefulInformationSheet, and
     * it uses the same tag as the details sheet.
     */
    public static final void usefulInfoSheet(EditAction sheetActions, Function1 onItemSelected, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(sheetActions, "sheetActions");
        Intrinsics.checkNotNullParameter(onItemSelected, "onItemSelected");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1701479317);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(sheetActions) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onItemSelected) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            RepositoryDataState state = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().usefulInfoFlow.getLiveData(), composerImpl, 8).getValue();
            List usefulInfos = null;
            if (state != null) {
                List data = (List) state.getData();
                // A missing state, null data or an empty list all leave usefulInfos null, and in
                // every one of those cases no sheet is drawn.
                if (data != null && !((Collection) data).isEmpty()) {
                    usefulInfos = data;
                }
            }
            if (usefulInfos != null) {
                List infos = usefulInfos;
                ActionSheetsKt.showActionSheet("USEFUL_INFO_DETAILS", sheetActions, null, null,
                        (Function3) ComposableLambdaKt.composableLambda(composerImpl, -1213519354, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                            HomeContentKt.HomeUsefulInfos(infos, onItemSelected, sheetActions, c, 0);
                            return Unit.INSTANCE;
                        }),
                        composerImpl, dirty << 3 & 0x70 | 0x6000, 12);
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                usefulInfoSheet(sheetActions, onItemSelected, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Opens a document according to its URL and type, then invokes the optional callback once it
     * has been handed off. The branches are tried in order: a URL with the help-desk prefix goes
     * to the web view route whatever the type; hosted documents open through an intent, or through
     * the portal address for portal URLs; file documents go through
     * ContactErrorLogKt.openDocument; and any other type goes to the web view.
     */
    public static final void openDocument(Document document, NavHostController navController, Function0 onOpened, Composer composer,
            int changed, int defaults) {
        Intrinsics.checkNotNullParameter(document, "document");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-616096421);
        Function0 callback;
        // Bit 4 of defaults is the slot of onOpened, the third parameter. When it is set the
        // callback is dropped and no completion is reported.
        if ((defaults & 4) != 0) {
            callback = null;
        } else {
            callback = onOpened;
        }
        String url = document.getUrl();
        // The prefix match is case-sensitive because ignoreCase is false. Matching documents skip
        // every type check below.
        if (url != null && StringsKt.startsWith(url, "https://helpdesk.example/help", false)) {
            String currentUrl;
            // The URL is read again and defaults to an empty string. It cannot be null at this
            // point because the prefix check already passed.
            navController.navigate(new WebViewPageRoute((currentUrl = document.getUrl()) == null ? "" : currentUrl).getPath(), null, null);
            if (callback != null) {
                callback.invoke();
            }
        } else if (Intrinsics.areEqual(document.getType(), "hosted")) {
            String hostedUrl = document.getUrl();
            if (hostedUrl != null) {
                Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                // Only hosted URLs with the portal prefix wait for portalLinkFlow. Every other
                // hosted URL opens directly through a VIEW intent below.
                if (StringsKt.startsWith(hostedUrl, "https://portal.example", false)) {
                    // Portal links are opened through the address supplied by the view model
                    RepositoryDataState state = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().portalLinkFlow.getLiveData(), composerImpl, 8).getValue();
                    // Until portalLinkFlow holds non-null data, nothing is opened and the callback
                    // is not invoked. The request effect below is launched either way.
                    if (state != null) {
                        String target = (String) state.getData();
                        if (target != null) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(target)));
                            if (callback != null) {
                                callback.invoke();
                            }
                        }
                    }
                    // The request coroutine is remembered per hosted URL, so another portal
                    // document gets a freshly built request object.
                    composerImpl.startReplaceableGroup(1157296644);
                    boolean urlChanged = composerImpl.changed(hostedUrl);
                    Object effect = composerImpl.rememberedValue();
                    if (urlChanged || effect == Composer.Companion.getEmpty()) {
                        effect = new RequestPortalLinkCoroutine(hostedUrl, null);
                        composerImpl.updateRememberedValue(effect);
                    }
                    composerImpl.endReplaceableGroup();
                    EffectsKt.LaunchedEffect((Object) null, (Function2) effect, composerImpl, 0);
                } else {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(hostedUrl)));
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            }
        } else if (Intrinsics.areEqual(document.getType(), "file")) {
            Context fileContext = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The open runs in the view model's scope, so it is tied to the view model's lifetime
            // and not to this composition. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
            // context that is not an Activity.
            ContactErrorLogKt.openDocument(document, androidx.lifecycle.ViewModelKt.getViewModelScope(getViewModel()), opened -> {
                // The file opens where the system sends its address.
                fileContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(opened.getUrl()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit.INSTANCE;
            });
            // The callback is invoked as soon as openDocument returns, without waiting for the
            // open lambda to run.
            if (callback != null) {
                callback.invoke();
            }
        } else {
            // Any other type opens in the web view when a URL exists, and only then is the
            // callback invoked. A hosted document without a URL never invokes it.
            String pageUrl = document.getUrl();
            if (pageUrl != null) {
                navController.navigate(new WebViewPageRoute(pageUrl).getPath(), null, null);
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                // The restart passes the resolved callback and the same defaults. When bit 4 is
                // set, the callback is nulled again on restart.
                openDocument(document, navController, callback, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows a WebView for url, adding the token from salesforceIdTokenFlow as a loginToken query
     * parameter when one is present. Nothing is drawn until the token state exists, and the token
     * request starts once when this composable enters composition.
     */
    public static final void loginWebView(String url, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(url, "url");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(201723155);
        if ((((changed & 0xe) == 0 ? (composerImpl.changed(url) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            RepositoryDataState state = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().salesforceIdTokenFlow.getLiveData(), composerImpl, 8).getValue();
            composerImpl.startReplaceableGroup(-524832882);
            if (state != null) {
                String token = (String) state.getData();
                String fullUrl;
                // Example: url "U" with token "t" gives "U?loginToken=t". A state whose data is
                // null falls back to the bare url, so the page loads without a token.
                if (token == null || (fullUrl = url + "?loginToken=" + token) == null) {
                    fullUrl = url;
                }
                // The factory is rebuilt only when fullUrl changes, and the update lambda below is
                // keyed the same way.
                composerImpl.startReplaceableGroup(1157296644);
                boolean factoryKeyChanged = composerImpl.changed(fullUrl);
                Object factory = composerImpl.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (factoryKeyChanged || factory == empty) {
                    String factoryUrl = fullUrl;
                    factory = (Function1<Context, WebView>) webContext -> {
                        WebView webView = new WebView(webContext);
                        webView.loadUrl(factoryUrl);
                        return webView;
                    };
                    composerImpl.updateRememberedValue(factory);
                }
                composerImpl.endReplaceableGroup();
                Function1 factoryFunction = (Function1) factory;
                composerImpl.startReplaceableGroup(1157296644);
                boolean updateKeyChanged = composerImpl.changed(fullUrl);
                Object update = composerImpl.rememberedValue();
                if (updateKeyChanged || update == empty) {
                    String updateUrl = fullUrl;
                    update = (Function1<WebView, Unit>) webView -> {
                        webView.loadUrl(updateUrl);
                        return Unit.INSTANCE;
                    };
                    composerImpl.updateRememberedValue(update);
                }
                composerImpl.endReplaceableGroup();
                // AndroidView builds the WebView once through the factory, which loads fullUrl.
                // The update lambda runs again when it is replaced, so a new fullUrl reloads the
                // existing WebView instead of creating another one.
                AndroidView_androidKt.AndroidView(factoryFunction, null, (Function1) update, composerImpl, 0, 2);
            }
            composerImpl.endReplaceableGroup();
            // This request runs whether or not token state has arrived.
            EffectsKt.LaunchedEffect((Object) null, new RequestSalesforceIdTokenCoroutine(2, null), composerImpl, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                loginWebView(url, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows fetched articles in an action sheet, using a remembered list state and the current
     * context for the rows. An absent or empty list draws nothing.
     */
    public static final void articlesSheet(EditAction sheetActions, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-727505503);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(sheetActions) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            State articlesState = LiveDataAdapterKt.observeAsState(getViewModel().articlesFlow.getLiveData(), composerImpl, 8);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The list state is remembered before the data checks, so the scroll position survives
            // passes in which the sheet is not drawn.
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
            RepositoryDataState value = (RepositoryDataState) articlesState.getValue();
            List articles = null;
            if (value != null) {
                List data = (List) value.getData();
                if (data != null && !((Collection) data).isEmpty()) {
                    articles = data;
                }
            }
            if (articles != null) {
                List shownArticles = articles;
                ActionSheetsKt.showActionSheet("ARTICLES", sheetActions, null, null,
                        (Function3) ComposableLambdaKt.composableLambda(composerImpl, 788445904, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                            HomeContentKt.HomeArticles(listState, shownArticles, context, c, 512);
                            return Unit.INSTANCE;
                        }),
                        composerImpl, dirty << 3 & 0x70 | 0x6000, 12);
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                articlesSheet(sheetActions, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Builds the list of document category names for the categories sheet. Chinese-flagged
     * documents are dropped, a localised "featured" entry comes first when any top document
     * remains, and the distinct, sorted categories of the other documents follow. Each chosen name
     * goes to onItemSelected, and documentsByCategory later matches on the same strings.
     */
    public static final void documentCategoriesSheet(EditAction sheetActions, Function1 onItemSelected, Composer composer,
            int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-418113190);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(sheetActions) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onItemSelected) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            RepositoryDataState state = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().documentsFlow.getLiveData(), composerImpl, 8).getValue();
            List documents;
            if (state != null) {
                documents = (List) state.getData();
            } else {
                documents = null;
            }
            if (documents != null) {
                // Example: documents [A top, B "Maps", C "Agenda", D chinese "Maps"] give featured
                // [A] and others [B, C]. The list shown is ["featured", "Agenda", "Maps"].
                ArrayList nonChinese = new ArrayList<>();
                for (Object item : (Iterable) documents) {
                    if (!((Document) item).is_chinese()) {
                        nonChinese.add(item);
                    }
                }
                Iterable visibleDocuments = (Iterable) CollectionsKt.distinct(nonChinese);
                ArrayList topDocuments = new ArrayList<>();
                for (Object item : visibleDocuments) {
                    if (((Document) item).is_top()) {
                        topDocuments.add(item);
                    }
                }
                List featured = CollectionsKt.distinct(topDocuments);
                ArrayList otherDocuments = new ArrayList<>();
                for (Object item : visibleDocuments) {
                    if (!((Document) item).is_top()) {
                        otherDocuments.add(item);
                    }
                }
                List others = CollectionsKt.distinct(otherDocuments);
                ArrayList categories = new ArrayList<>();
                composerImpl.startReplaceableGroup(-87902785);
                // The replaceable group wraps the conditional stringResource call so that the slot
                // layout stays consistent whether or not the label is read.
                if (!((Collection) featured).isEmpty()) {
                    categories.add(StringResources_androidKt.stringResource(R.string.featured, composerImpl, 0));
                }
                composerImpl.endReplaceableGroup();
                ArrayList otherCategories = new ArrayList<>();
                for (Document document : (Iterable<Document>) others) {
                    String category = document.getCategory();
                    if (category != null) {
                        otherCategories.add(category);
                    }
                }
                // Documents without a category are skipped, and duplicates are removed before
                // sorting. compareValues sorts strings in natural order, which is case-sensitive,
                // so "Zoo" comes before "agenda".
                categories.addAll((Collection) CollectionsKt.sortedWith((Iterable) CollectionsKt.distinct(otherCategories), CATEGORY_ORDER));
                ActionSheetsKt.showActionSheet("DOCUMENTS_CATEGORIES", sheetActions, null, null,
                        (Function3) ComposableLambdaKt.composableLambda(composerImpl, -588758775, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                            HomeContentKt.HomeDocumentCategories(categories, onItemSelected, sheetActions, c, 0);
                            return Unit.INSTANCE;
                        }),
                        composerImpl, dirty << 3 & 0x70 | 0x6000, 12);
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                documentCategoriesSheet(sheetActions, onItemSelected, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the documents of one category with download progress. Choosing a document opens it
     * through openDocument and then clears the choice. The name that equals the localised
     * "featured" label selects top documents instead of a category match. Documents are not
     * filtered by is_chinese here, unlike the categories list.
     */
    public static final void documentsByCategory(String category, EditAction sheetActions, NavHostController navController,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-976308942);
        State progress = SnapshotStateKt.collectAsState(getViewModel().downloadProgress, null, composerImpl, 8, 1);
        State documentsState = LiveDataAdapterKt.observeAsState(getViewModel().documentsFlow.getLiveData(), composerImpl, 8);
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        List documents = null;
        // The selected document lives in remembered state and starts null. HomeDocuments receives
        // the state object, which lets it set a selection.
        if (remembered == empty) {
            remembered = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        MutableState selectedDocument = (MutableState) remembered;
        RepositoryDataState value = (RepositoryDataState) documentsState.getValue();
        if (value != null) {
            documents = (List) value.getData();
        }
        composerImpl.startReplaceableGroup(233808555);
        if (documents != null) {
            List filtered;
            // The comparison uses the same string resource that documentCategoriesSheet put first,
            // so the featured row leads here. A real category whose name equals that text would
            // also be read as featured.
            if (Intrinsics.areEqual(category, StringResources_androidKt.stringResource(R.string.featured, composerImpl, 0))) {
                ArrayList matching = new ArrayList<>();
                for (Object item : (Iterable) documents) {
                    if (((Document) item).is_top()) {
                        matching.add(item);
                    }
                }
                filtered = CollectionsKt.distinct(matching);
            } else {
                ArrayList matching = new ArrayList<>();
                for (Object item : (Iterable) documents) {
                    if (Intrinsics.areEqual(((Document) item).getCategory(), category)) {
                        matching.add(item);
                    }
                }
                filtered = CollectionsKt.distinct(matching);
            }
            List shownDocuments = filtered;
            ActionSheetsKt.showActionSheet("DOCUMENTS", sheetActions, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1225530785, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        HomeContentKt.HomeDocuments(category, null, shownDocuments, selectedDocument, progress, c, 0);
                        return Unit.INSTANCE;
                    }),
                    composerImpl, changed & 0x70 | 0x6000, 12);
        }
        composerImpl.endReplaceableGroup();
        // A non-null selection composes openDocument in this pass. Its callback sets the selection
        // back to null, so the next pass no longer composes it.
        Document selected = (Document) selectedDocument.getValue();
        if (selected != null) {
            composerImpl.startReplaceableGroup(1157296644);
            boolean stateChanged = composerImpl.changed(selectedDocument);
            Object rememberedAction = composerImpl.rememberedValue();
            Object onOpened = stateChanged || rememberedAction == empty
                    ? (Function0<Unit>) () -> {
                        selectedDocument.setValue(null);
                        return Unit.INSTANCE;
                    } : rememberedAction;
            composerImpl.endReplaceableGroup();
            openDocument(selected, navController, (Function0) onOpened, composerImpl, 72, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                documentsByCategory(category, sheetActions, navController, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Same flow as documentsByCategory, fixed to the distinct top documents and shown with the
     * featured title and subtitle resources.
     */
    public static final void featuredDocuments(EditAction sheetActions, NavHostController navController, Composer composer,
            int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-615937069);
        State progress = SnapshotStateKt.collectAsState(getViewModel().downloadProgress, null, composerImpl, 8, 1);
        State documentsState = LiveDataAdapterKt.observeAsState(getViewModel().documentsFlow.getLiveData(), composerImpl, 8);
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        List documents = null;
        if (remembered == empty) {
            remembered = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceableGroup();
        MutableState selectedDocument = (MutableState) remembered;
        RepositoryDataState value = (RepositoryDataState) documentsState.getValue();
        if (value != null) {
            documents = (List) value.getData();
        }
        composerImpl.startReplaceableGroup(1456076614);
        if (documents != null) {
            // The full document list is used, including Chinese-flagged entries, and only is_top
            // decides membership before duplicates are removed.
            ArrayList matching = new ArrayList<>();
            for (Object item : (Iterable) documents) {
                if (((Document) item).is_top()) {
                    matching.add(item);
                }
            }
            List featured = CollectionsKt.distinct(matching);
            ActionSheetsKt.showActionSheet("DOCUMENTS", sheetActions, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composerImpl, -1078382268, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        HomeContentKt.HomeDocuments(StringResources_androidKt.stringResource(R.string.featured_documents, c, 0),
                                StringResources_androidKt.stringResource(R.string.featured_documents_subtitle, c, 0), featured, selectedDocument,
                                progress, c, 0);
                        return Unit.INSTANCE;
                    }),
                    composerImpl, changed << 3 & 0x70 | 0x6000, 12);
        }
        composerImpl.endReplaceableGroup();
        Document selected = (Document) selectedDocument.getValue();
        if (selected != null) {
            composerImpl.startReplaceableGroup(1157296644);
            boolean stateChanged = composerImpl.changed(selectedDocument);
            Object rememberedAction = composerImpl.rememberedValue();
            Object onOpened = stateChanged || rememberedAction == empty
                    ? (Function0<Unit>) () -> {
                        selectedDocument.setValue(null);
                        return Unit.INSTANCE;
                    } : rememberedAction;
            composerImpl.endReplaceableGroup();
            openDocument(selected, navController, (Function0) onOpened, composerImpl, 72, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                featuredDocuments(sheetActions, navController, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the useful-information section on the home screen during the "before" phase for
     * profiles with logistics permission. The entries are limited to those targeted at all
     * platforms or at mobile, sorted by title, and cut to four until the section is expanded.
     * onOpen is passed to the section renderer for opening an entry.
     */
    public static final void usefulInformationSheet(Function2 onOpen, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1795940183);
        if ((((changed & 0xe) == 0 ? (composerImpl.changedInstance(onOpen) ? 4 : 2) | changed : changed) & 0xb) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            State profileState = LiveDataAdapterKt.observeAsState(LogOutScreenKt.getSharedMainViewModel().flowOne.getLiveData(), composerImpl, 8);
            State usefulInfoState = LiveDataAdapterKt.observeAsState(getViewModel().usefulInfoFlow.getLiveData(), composerImpl, 8);
            RepositoryDataState profileValue = (RepositoryDataState) profileState.getValue();
            if (profileValue != null) {
                ProfileInfo info = (ProfileInfo) profileValue.getData();
                // Renders only with logistics permission during the "before" phase. Otherwise
                // nothing is shown and the request below does not run.
                if (info != null && info.hasEventLogisticsPermission() && Intrinsics.areEqual(EventDefaults.phase, "before")) {
                    composerImpl.startReplaceableGroup(-492369756);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // The expanded flag starts false and is kept across recompositions.
                        // HomeUsefulInfoSection receives the state and can flip it.
                        remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endReplaceableGroup();
                    MutableState expanded = (MutableState) remembered;
                    RepositoryDataState usefulInfoValue = (RepositoryDataState) usefulInfoState.getValue();
                    List usefulInfos;
                    if (usefulInfoValue != null) {
                        List data = (List) usefulInfoValue.getData();
                        if (data != null) {
                            ArrayList forMobile = new ArrayList<>();
                            for (Object item : (Iterable) data) {
                                UsefulInfo usefulInfo = (UsefulInfo) item;
                                // The platform is lowercased with Locale.ROOT, so "Mobile" and
                                // "ALL" match regardless of device locale. A null platform never
                                // matches, because the list holds no null.
                                Iterable platforms = (Iterable) CollectionsKt.listOf(new String[]{"all", "mobile"});
                                String targetedPlatform = usefulInfo.getTargetedPlatform();
                                String platform;
                                if (targetedPlatform != null) {
                                    platform = targetedPlatform.toLowerCase(Locale.ROOT);
                                } else {
                                    platform = null;
                                }
                                if (CollectionsKt.contains(platforms, platform)) {
                                    forMobile.add(item);
                                }
                            }
                            List sorted;
                            // Titles sort by compareValues, so entries with a null title come
                            // first. If nothing is left after filtering, the section is not drawn.
                            usefulInfos = sorted = CollectionsKt.sortedWith(forMobile, USEFUL_INFO_ORDER);
                            if (((Collection) sorted).isEmpty()) {
                                usefulInfos = null;
                            }
                        } else {
                            usefulInfos = null;
                        }
                    } else {
                        usefulInfos = null;
                    }
                    composerImpl.startReplaceableGroup(-563327850);
                    if (usefulInfos != null) {
                        // Only the first four entries are shown until the list is expanded
                        List shown = !((Boolean) expanded.getValue()).booleanValue()
                                ? CollectionsKt.take((Iterable) usefulInfos, 4) : usefulInfos;
                        // Example: six matching entries with expanded false show the first four.
                        // The full list of six is passed as well, so the renderer has all six for
                        // when the section is expanded.
                        List allInfos = usefulInfos;
                        ActionSheetsKt.showTitledSheet(StringResources_androidKt.stringResource(R.string.useful_information, composerImpl, 0),
                                ComposeCalls.padding(Modifier.Companion, 20, 10), null, null, null, null,
                                (Function3) ComposableLambdaKt.composableLambda(composerImpl, -505929255, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                                    HomeContentKt.HomeUsefulInfoSection(shown, allInfos, expanded, onOpen, c, 0);
                                    return Unit.INSTANCE;
                                }),
                                composerImpl, 1572912, 60);
                    }
                    composerImpl.endReplaceableGroup();
                    // This request starts only on the permitted path above. It starts once when
                    // that path enters composition, even before any entries have arrived.
                    EffectsKt.LaunchedEffect((Object) null, new RequestUsefulInfoCoroutine(2, null), composerImpl, 0);
                }
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> {
                usefulInformationSheet(onOpen, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Returns the instance stored by HomeScreen. Before the first HomeScreen composition the field
     * is null, and any caller gets an UninitializedPropertyAccessException naming viewModel.
     */
    public static final MainViewModel getViewModel() {
        MainViewModel current = viewModel;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return current;
    }

    /**
     * Navigates to the programme route with the filter model serialised to JSON and URI-encoded
     * into the path. A null filter, or any exception while serialising or encoding, means no
     * navigation takes place.
     */
    public static final void navigateToFilter(NavHostController navController, FilterModel filterModel) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        if (filterModel != null) {
            String encoded;
            try {
                // Uri.encode escapes characters such as braces, quotes and slashes, so the JSON
                // fits into a single path segment of the route.
                encoded = Uri.encode(filterModel.toJson());
            } catch (Exception e) {
                int code = ContactErrorLogKt.defaultIndex;
                encoded = null;
            }
            if (encoded != null) {
                navController.navigate(new ProgrammeRoute(encoded, 2).getPath(), null, null);
            }
        }
    }
}
