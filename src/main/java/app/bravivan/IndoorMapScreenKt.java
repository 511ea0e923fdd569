/*
 * Builds the indoor map screen with Jetpack Compose. IndoorMapContent stores the view model in a
 * static field, observes its LiveData, and places a bottom-sheet scaffold and two overlay
 * composables inside one full-size box. The sheet body switches by MapPage between a loading grid,
 * a category's POIs or sessions, a search result list, and a selected-POI card with event dates.
 * LevelSelectorHeader reads the levels, or the default level, of the site's first building from
 * the Pointr SDK, but only while that SDK is RUNNING. Composables that need the view model read it
 * through getBraviVanViewModel, so IndoorMapContent must compose first or that getter throws. Most
 * composables open a restart group and, when it closes, register a lambda that recomposes them
 * with the same arguments.
 */
package app.bravivan;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.material.BottomSheetScaffoldKt;
import androidx.compose.material.BottomSheetScaffoldState;
import androidx.compose.material.BottomSheetState;
import androidx.compose.material.BottomSheetValue;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.compose.ComposeBridge;
import app.compose.ComposeCalls;
import app.compose3.ComposeGroupUtils;
import app.compose3.FocusCallbackLambda;
import app.forum.ui.PoiContentLambda;
import app.lists.SessionListLambda;
import app.session.ui.SessionComposablesKtKt;
import app.theme.AppTheme;
import app.ui2.ClearPoiLambda;
import app.ui2.DelegatingAction;
import app.util.StringUtils;

import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.models.Building;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.poi.models.Poi;
import com.brabevel.core.site.SiteManager;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the composables of the indoor map screen and the one view model they share through a
 * static field.
 */
public abstract class IndoorMapScreenKt {
    /**
     * Shared by every composable here and written only by IndoorMapContent on each composition;
     * read it through getBraviVanViewModel, which throws while it is still null.
     */
    public static BraviVanViewModel braviVanViewModel;

    /**
     * Root of the screen. It must be composed before any other composable here that calls
     * getBraviVanViewModel, because that getter depends on the assignment made below. The
     * composable argument fills the scaffold's main content slot. The scope is handed to
     * ContentLambda so the sheet content can launch coroutines.
     */
    public static final void IndoorMapContent(BraviVanViewModel viewModel, Function2 composable, CoroutineScope scope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(composable, "composable");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Composer impl = composer;
        // Opens this call's restart group; endRestartGroup at the bottom closes it and returns the
        // scope used to recompose just this function.
        impl.startRestartGroup(1618654237);
        // Must run before any getBraviVanViewModel call below or in the children; a newer view
        // model passed on recomposition replaces the older one for the whole screen.
        IndoorMapScreenKt.braviVanViewModel = viewModel;
        // Each observeAsState subscribes to a LiveData for as long as this call stays in the
        // composition; a new value posted to it triggers recomposition here.
        State pointrReady = ComposeBridge.observeAsState(getBraviVanViewModel().pointrReady, impl, 8);
        State loadState = ComposeBridge.observeAsState(getBraviVanViewModel().pointrLoadState, impl, 8);
        State poiTypeCategories = ComposeBridge.observeAsState(getBraviVanViewModel().poiTypeCategories, impl, 8);
        State selectedPoi = ComposeBridge.observeAsState(getBraviVanViewModel().selectedPoi, impl, 8);
        State roomPois = ComposeBridge.observeAsState(getBraviVanViewModel().roomPois, impl, 8);
        // The sheet starts collapsed; the same state object goes to the scaffold state,
        // ContentLambda and both overlays, so all of them see one expand or collapse.
        BottomSheetState bottomSheetState = BottomSheetScaffoldKt.rememberBottomSheetState(BottomSheetValue.Collapsed, null, null, impl, 6, 6);
        BottomSheetScaffoldState scaffoldState = BottomSheetScaffoldKt.rememberBottomSheetScaffoldState(bottomSheetState, null, impl, 0, 2);

        // remember pattern: the slot is empty only on the first composition at this position, so
        // the Boolean.FALSE state is created once and then reused on every recomposition.
        impl.startReplaceableGroup(-492369756);
        Object rememberedValue = impl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (rememberedValue == empty) {
            rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(rememberedValue);
        }
        impl.endReplaceableGroup();
        // Whether the search field is active; starts false and is handed to ContentLambda, which
        // is the only shown code that receives it.
        MutableState searchActive = (MutableState) rememberedValue;

        // Same remember pattern, so focus requests always target the same FocusRequester instance
        // across recompositions.
        impl.startReplaceableGroup(-492369756);
        Object rememberedValue2 = impl.rememberedValue();
        if (rememberedValue2 == empty) {
            rememberedValue2 = new FocusRequester();
            impl.updateRememberedValue(rememberedValue2);
        }
        impl.endReplaceableGroup();
        FocusRequester focusRequester = (FocusRequester) rememberedValue2;
        // Read from the composition local, so it is the focus manager of the window this screen is
        // in.
        FocusManager focusManager = impl.consume(CompositionLocalsKt.getLocalFocusManager());
        // rememberSaveable keeps the query text across activity recreation, not only across
        // recomposition; InitialStateSupplier.EMPTY_ENTRY supplies its first value.
        MutableState searchQuery = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], InitialStateSupplier.EMPTY_ENTRY, impl, 6);
        State searchResults = ComposeBridge.observeAsState(getBraviVanViewModel().searchResults, impl, 8);

        // The outer box fills the screen but stops above the navigation bar through the window
        // inset padding.
        Modifier fillModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F));
        Alignment center = Alignment.Companion.getCenter();
        impl.startReplaceableGroup(733328855);
        // Box measure policy with centre alignment and no minimum-size propagation; remembered so
        // it is rebuilt only when the alignment changes.
        MeasurePolicy boxMeasure = ComposeBridge.rememberBoxMeasurePolicy(center, false, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        int compoundKeyHash = impl.getCompoundKeyHash();
        CompositionLocalMap screenLocals = impl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        Function3 modifierComposable = ComposeBridge.modifierMaterializerOf(fillModifier);
        // Layout nodes can only be emitted into a UI applier; any other applier ends composition
        // here.
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        // On first composition a new layout node is created; on later ones the existing node in
        // the slot table is reused.
        if (impl.getInserting()) {
            impl.createNode(constructor);
        } else {
            impl.useNode();
        }
        // The measure policy and composition locals are pushed to the node on every pass; the
        // updater only applies them when they differ.
        ComposeCalls.updaterSet(impl, boxMeasure, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(impl, screenLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only when the node is new or the stored hash differs, so an
        // unchanged node is not touched.
        if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), compoundKeyHash)) {
            StringUtils.updateNode(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash);
        }
        // Runs the modifier materializer so the box's modifier chain is resolved inside this node
        // before children are emitted.
        StringUtils.invokeContent(0, modifierComposable, ComposeCalls.skippableUpdater(impl), impl, 2058660585);

        // Sheet peek height: 280 (collapsedSheetHeight) while pointrReady is not TRUE and no room
        // POI is set, otherwise 0. A null pointrReady counts as not ready here, so with
        // pointrReady null and roomPois null the peek is 280; once pointrReady is TRUE the peek
        // drops to 0.
        float sheetHeight = !Intrinsics.areEqual((Boolean) pointrReady.getValue(), Boolean.TRUE) && (Poi) roomPois.getValue() == null ? collapsedSheetHeight : 0;

        // Only the top two corners are rounded, 12 each, so the sheet meets the bottom edge
        // square.
        float cornerRadius = 12;
        Shape shape = ComposeCalls.roundedCornerShape(cornerRadius, cornerRadius, 0.0F, 0.0F);
        // The sheet content lambda captures every observed state plus the scope, view model, sheet
        // state and focus manager; its key keeps the same lambda instance across recompositions.
        IndoorMapScreenParts.MapSheetScaffold((Function3) ComposableLambdaKt.composableLambda(impl, 606287784, true, new ContentLambda(loadState, searchQuery, searchActive, scope, viewModel, bottomSheetState, focusManager, searchResults, poiTypeCategories, selectedPoi)),
                scaffoldState, shape, sheetHeight,
                // the content slot runs the content passed in (DropdownMenuLambda kind 1, a merge that stays out)
                (Function3) ComposableLambdaKt.composableLambda(impl, 1036999313, true, (Function3<PaddingValues, Composer, Integer, Unit>) (padding, content, changed) -> {
                    // Skips the body when the changed flags mark the padding and the composer
                    // unchanged and the composer is allowed to skip.
                    if ((changed & 0x51) == 0x10 && content.getSkipping()) {
                        content.skipToGroupEnd();
                    } else {
                        // i >> 3 & 0xe moves the caller's changed bits for the composable
                        // parameter down into the first parameter slot expected by that lambda.
                        composable.invoke(content, i >> 3 & 0xe);
                    }
                    return Unit.INSTANCE;
                }), impl, 0);
        // Both overlays are emitted after the scaffold inside the same box, so they are drawn
        // above it; each gets the shared sheet state.
        BottomSheetHost(bottomSheetState, impl, 0);
        LevelSelectorHeader(bottomSheetState, impl, 0);
        impl.endReplaceableGroup();
        impl.endNode();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        // Called after the box's groups are closed, so the date effect sits beside the box, not
        // inside it.
        LaunchUserDateEffect(viewModel, impl, 8);
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            // i | 1 sets the force bit so the restarted call does not skip on its first pass.
            restart.updateScope((c, flags) -> { IndoorMapContent(viewModel, composable, scope, c, ComposeBridge.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Keeps a remembered Boolean state and starts a LoadStateCollector effect with it and the
     * sheet state; it draws nothing itself.
     */
    public static final void BottomSheetHost(BottomSheetState bottomSheetState, Composer composer, int i) {
        Composer impl = composer;
        impl.startRestartGroup(580915147);
        // Skip test: an unchanged sheet state gives 2 | i, and with i = 0 that masks to 2, so the
        // body is skipped while the composer is skipping; a changed state gives 4, which masks to
        // 0 and forces the body to run.
        if ((((i & 0xe) == 0 ? (impl.changed(bottomSheetState) ? 4 : 2) | i : i) & 0xb) == 2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            impl.startReplaceableGroup(-492369756);
            Object rememberedValue = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                impl.updateRememberedValue(rememberedValue);
            }
            impl.endReplaceableGroup();
            MutableState writableState = (MutableState) rememberedValue;

            impl.startReplaceableGroup(511388516);
            // Both inputs are checked so a new sheet state or a new state holder rebuilds the
            // coroutine lambda instead of reusing one bound to stale objects.
            boolean changed = impl.changed(bottomSheetState) | impl.changed(writableState);
            Object rememberedValue2 = impl.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new LoadStateCollector(bottomSheetState, writableState, null);
                impl.updateRememberedValue(rememberedValue2);
            }
            impl.endReplaceableGroup();
            // The effect is keyed on the sheet state only: it restarts when a different
            // BottomSheetState arrives, not when the Boolean changes.
            ComposeBridge.launchedEffect(bottomSheetState, (Function2) rememberedValue2, impl, 0);
        }
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            // Kind 0 of ScreenRenderLambda is the restart path for this function;
            // LevelSelectorHeader uses kind 1.
            restart.updateScope(new ScreenRenderLambda(bottomSheetState, i, 0));
        }
    }

    /**
     * Sheet peek height used by IndoorMapContent while the map is not ready and no room POI is
     * selected.
     */
    public static final float collapsedSheetHeight = 280;
    /**
     * 280 + 16 = 296; used below as the bottom padding of the level selector box.
     */
    public static final float expandedSheetHeight = collapsedSheetHeight + 16;

    /**
     * Shows the level selector box only while the map is not ready, no room POI is set, search is
     * not active and its remembered flag is false. It lists the levels when location permission is
     * granted, otherwise it shows the current level's short title.
     */
    public static final void LevelSelectorHeader(BottomSheetState bottomSheetState, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(bottomSheetState, "bottomSheetState");
        Composer impl = composer;
        impl.startRestartGroup(1263576410);

        if ((((i & 0xe) == 0 ? (impl.changed(bottomSheetState) ? 4 : 2) | i : i) & 0xb) == 2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            impl.startReplaceableGroup(-492369756);
            Object rememberedValue = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                impl.updateRememberedValue(rememberedValue);
            }
            impl.endReplaceableGroup();
            // Starts false; nothing in this method writes it. It is passed to SuspendLoadLambda,
            // and the header is drawn only while it reads false.
            MutableState sheetExpanded = (MutableState) rememberedValue;

            impl.startReplaceableGroup(511388516);
            boolean changed = impl.changed(bottomSheetState) | impl.changed(sheetExpanded);
            Object rememberedValue2 = impl.rememberedValue();
            // Kept null so a Result.Failure below can be turned into a missing value.
            Object noValue = null;
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new SuspendLoadLambda(bottomSheetState, sheetExpanded, null);
                impl.updateRememberedValue(rememberedValue2);
            }
            impl.endReplaceableGroup();
            // Keyed on the sheet state, so the effect restarts only when a different
            // BottomSheetState is passed in.
            ComposeBridge.launchedEffect(bottomSheetState, (Function2) rememberedValue2, impl, 0);

            if (!(Boolean) sheetExpanded.getValue()) {
                State roomPois = ComposeBridge.observeAsState(getBraviVanViewModel().roomPois, impl, 8);
                State pointrReady = ComposeBridge.observeAsState(getBraviVanViewModel().pointrReady, impl, 8);
                Shape zeroCornerShape = ComposeCalls.roundedCornerShape(0.0F);
                // Unlike the peek-height test in IndoorMapContent, pointrReady must be exactly
                // FALSE here, so a null value hides the header.
                if (ComposeBridge.observeAsState(getBraviVanViewModel().pointrLoadState, impl, 8).getValue() != MapPage.SEARCH_ACTIVE
                        && (Poi) roomPois.getValue() == null && Intrinsics.areEqual((Boolean) pointrReady.getValue(), Boolean.FALSE)) {
                    State permissionGranted = ComposeBridge.observeAsState(getBraviVanViewModel().permissionGranted, impl, 8);
                    State mapSwitchState = ComposeBridge.observeAsState(getBraviVanViewModel().mapSwitchState, impl, 8);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // Bottom padding is expandedSheetHeight (296), which keeps the box above the
                    // collapsed sheet plus a 16 margin.
                    Modifier sheetContentModifier = ComposeCalls.padding(modifierCompanion, 0.0F, 0.0F, 16, expandedSheetHeight, 3);

                    Alignment alignmentCompanion = Alignment.Companion.getCenter();
                    impl.startReplaceableGroup(733328855);
                    MeasurePolicy measurePolicy = ComposeBridge.rememberBoxMeasurePolicy(alignmentCompanion, false, impl, 0);
                    impl.startReplaceableGroup(-1323940314);
                    int hashCode = impl.getCompoundKeyHash();
                    CompositionLocalMap compositionLocalMap = impl.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion.getClass();
                    Function0 composeUiNodeFactory = ComposeUiNode.Companion.getConstructor();
                    Function3 composableLambda = ComposeBridge.modifierMaterializerOf(sheetContentModifier);
                    if (!(impl.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(composeUiNodeFactory);
                    } else {
                        impl.useNode();
                    }
                    ComposeCalls.updaterSet(impl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeCalls.updaterSet(impl, compositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 composeNodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), hashCode)) {
                        StringUtils.updateNode(hashCode, impl, hashCode, composeNodeSetter);
                    }
                    StringUtils.invokeContent(0, composableLambda, ComposeCalls.skippableUpdater(impl), impl, 2058660585);

                    // Permission granted selects the full level list; any other value, null
                    // included, shows the single current-level item.
                    if (Intrinsics.areEqual((Boolean) permissionGranted.getValue(), Boolean.TRUE)) {
                        impl.startReplaceableGroup(1763786691);
                        BraviVanViewModel currentViewModel = getBraviVanViewModel();
                        // Levels of the site's first building; any failure yields no list
                        Object levels;
                        try {
                            Pointr pointr = Pointr.getPointr();
                            if (pointr != null) {
                                // An SDK instance that is not RUNNING is treated like no instance,
                                // so no level data is read from it.
                                if (pointr.getState() != Pointr.State.RUNNING) {
                                    pointr = null;
                                }
                                String siteId;
                                SiteManager siteManager;
                                Site site;
                                List<Building> buildings;
                                Building building;
                                // Each link of the chain can be null; the first null one ends the
                                // lookup with no levels. The site id comes from the view model,
                                // and only the first building is consulted.
                                if (pointr != null && (siteId = currentViewModel.siteId) != null
                                        && (siteManager = pointr.getSiteManager()) != null
                                        && (site = siteManager.getSite(siteId)) != null
                                        && (buildings = site.getBuildings()) != null
                                        && (building = CollectionsKt.firstOrNull(buildings)) != null) {
                                    levels = building.getLevels();
                                } else {
                                    levels = null;
                                }
                            } else {
                                levels = null;
                            }
                        } catch (Throwable e) {
                            // Any throwable from the SDK calls is caught and wrapped, so a lookup
                            // failure hides the list instead of crashing composition.
                            levels = ResultKt.createFailure(e);
                        }
                        // A failure becomes null, so after this step the result is either the
                        // level list or nothing.
                        List list = (List) (!(levels instanceof Result.Failure) ? levels : noValue);
                        if (list != null) {
                            // The levels are drawn as a lazy column on the bright theme colour
                            // with no spacing between items; IndoorMapScreenParts.levelItems
                            // builds the rows.
                            ComposeBridge.lazyColumn(ComposeCalls.background(modifierCompanion, AppTheme.colors.bright(), RectangleShapeKt.getRectangleShape()),
                                    null, null, false, ComposeCalls.spacedBy(0), null, null, false, IndoorMapScreenParts.levelItems(list), impl, 24576,
                                    238);
                        }
                        impl.endReplaceableGroup();
                    } else {
                        impl.startReplaceableGroup(1763787742);
                        // A level already chosen through mapSwitchState takes priority over the
                        // building's default level.
                        Level currentLevel = (Level) mapSwitchState.getValue();
                        if (currentLevel == null) {
                            BraviVanViewModel currentViewModel = getBraviVanViewModel();
                            // Default level of the site's first building; any failure yields none
                            Object defaultLevel;
                            try {
                                Pointr pointr = Pointr.getPointr();
                                if (pointr != null) {
                                    if (pointr.getState() != Pointr.State.RUNNING) {
                                        pointr = null;
                                    }
                                    String siteId;
                                    SiteManager siteManager;
                                    Site site;
                                    List<Building> buildings;
                                    Building building;
                                    if (pointr != null && (siteId = currentViewModel.siteId) != null
                                            && (siteManager = pointr.getSiteManager()) != null
                                            && (site = siteManager.getSite(siteId)) != null
                                            && (buildings = site.getBuildings()) != null
                                            && (building = CollectionsKt.firstOrNull(buildings)) != null) {
                                        defaultLevel = building.getDefaultLevel();
                                    } else {
                                        defaultLevel = null;
                                    }
                                } else {
                                    defaultLevel = null;
                                }
                            } catch (Throwable e) {
                                defaultLevel = ResultKt.createFailure(e);
                            }
                            // Same failure-to-null mapping as the level list, so an SDK error
                            // simply leaves no level.
                            currentLevel = (Level) (!(defaultLevel instanceof Result.Failure) ? defaultLevel : noValue);
                        }
                        String shortTitle;
                        // A missing level or short title shows an empty title, not a placeholder
                        // text.
                        if (currentLevel == null || (shortTitle = currentLevel.getShortTitle()) == null) {
                            shortTitle = "";
                        }
                        // The item's click is the fixed handler InitialStateSupplier.LEVEL_CLICK,
                        // so it does not depend on which level is shown.
                        IndoorMapScreenParts.SettingsItem(shortTitle, false, true, InitialStateSupplier.LEVEL_CLICK, impl, 3504, 0);
                        impl.endReplaceableGroup();
                    }
                    // Closes the box's node and groups opened above; it must pair with the start
                    // calls of this branch only.
                    ComposeGroupUtils.endGroups(impl, false, true, false, false);
                }
            }
        }
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            // Kind 1 of ScreenRenderLambda recomposes this function with the same sheet state and
            // flags.
            restart.updateScope(new ScreenRenderLambda(bottomSheetState, i, 1));
        }
    }

    /**
     * Lays out the sheet body as a column: a drag handle, a search field in the search or category
     * pages, a 10 spacer, then one panel picked by mapPage. The list is the search result list and
     * poi the selected POI; the callbacks come from the caller and are passed through unchanged.
     */
    public static final void SearchScreenContent(MapPage mapPage, String searchQuery, boolean searchActive, Function1 onFocusChanged, Function0 onClearSearch, Function1 onQueryChange, List list, PoiCategory poiCategory, Poi poi, Function0 onClearSelectedPoi, Composer composer, int i) {
        Composer impl = composer;
        impl.startRestartGroup(1094573541);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier backgroundModifier = ComposeCalls.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), AppTheme.colors.bright(), RectangleShapeKt.getRectangleShape());
        float f = 16;
        // 16 padding on left, right and bottom, none on top, so the drag handle touches the sheet
        // edge.
        Modifier paddedModifier = ComposeCalls.padding(backgroundModifier, f, 0, f, f);
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy columnMeasurePolicy = ComposeBridge.columnMeasurePolicy(verticalArrangement, horizontalAlignment, impl, 0);
        impl.startReplaceableGroup(-1323940314);
        int hash = impl.getCompoundKeyHash();
        CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 composeUiNodeFactory = ComposeUiNode.Companion.getConstructor();
        Function3 columnContent = ComposeBridge.modifierMaterializerOf(paddedModifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(composeUiNodeFactory);
        } else {
            impl.useNode();
        }
        ComposeCalls.updaterSet(impl, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(impl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 composeNodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), hash)) {
            StringUtils.updateNode(hash, impl, hash, composeNodeSetter);
        }
        StringUtils.invokeContent(0, columnContent, ComposeCalls.skippableUpdater(impl), impl, 2058660585);
        DragHandle(impl, 0);
        impl.startReplaceableGroup(-1893592279);
        // The search field is shown only on the SEARCH_ACTIVE and CATEGORIES pages; other pages
        // keep the group but emit nothing in it.
        if (mapPage == MapPage.SEARCH_ACTIVE || mapPage == MapPage.CATEGORIES) {
            String stringResource = StringResources_androidKt.stringResource(R.string.where_to, impl, 0);
            Modifier focusModifier = FocusRequesterModifierKt.focusRequester(modifierCompanion, new FocusRequester());
            // The focus callback is remembered and rebuilt only when onFocusChanged changes, so
            // focus events always go to the current callback.
            impl.startReplaceableGroup(1157296644);
            boolean changed = impl.changed(onFocusChanged);
            Object rememberedValue = impl.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FocusCallbackLambda(13, onFocusChanged);
                impl.updateRememberedValue(rememberedValue);
            }
            impl.endReplaceableGroup();
            // The changed flags are rearranged from this function's parameter slots into
            // MapSearchField's order so it can skip when the query and callbacks are unchanged.
            IndoorMapScreenParts.MapSearchField(searchQuery, stringResource, FocusChangedModifierKt.onFocusChanged(focusModifier, (Function1) rememberedValue), searchActive, onClearSearch, onQueryChange, impl,
                    i >> 3 & 0xe | i << 3 & 0x1c00 | i & 0xe000 | i & 0x70000, 0);
        }
        impl.endReplaceableGroup();
        ComposeBridge.spacer(ComposeCalls.height(modifierCompanion, 10), impl, 0);
        // A null page maps to -1 and reaches the empty branch; otherwise PointrStateSwitchMap
        // turns the enum's ordinal into 1 to 4 for the four panels.
        int ordinal = mapPage == null ? -1 : PointrStateSwitchMap.$SwitchMap$bravivan$MapPage[mapPage.ordinal()];
        // Each branch opens its own replaceable group so switching panels replaces the old content
        // instead of updating it in place.
        if (ordinal == 1) {
            impl.startReplaceableGroup(-1893591518);
            ShimmerPlaceholder(impl, 0);
            impl.endReplaceableGroup();
        } else if (ordinal == 2) {
            impl.startReplaceableGroup(-1893591440);
            CategoryHeader(poiCategory, impl, i >> 21 & 0xe);
            impl.endReplaceableGroup();
        } else if (ordinal == 3) {
            impl.startReplaceableGroup(-1893591341);
            SearchResultsCount(list, impl, 8);
            impl.endReplaceableGroup();
        } else if (ordinal == 4) {
            impl.startReplaceableGroup(-1893591252);
            // The view model's category for this POI wins; the category passed in is used only
            // when it finds none.
            PoiCategory currentCategory = getBraviVanViewModel().findCategoryForPoi(poi);
            if (currentCategory == null) {
                currentCategory = poiCategory;
            }
            // Only poiCategory's changed bits are carried over; 0x40 marks the POI argument as
            // uncertain so it is always compared.
            SelectedPoiSheet(currentCategory, poi, onClearSelectedPoi, impl, i >> 21 & 0x380 | 0x40);
            impl.endReplaceableGroup();
        } else {
            // Any other page opens and closes an empty group so the panel slot keeps a consistent
            // group layout.
            impl.startReplaceableGroup(-1893591062);
            impl.endReplaceableGroup();
        }
        ScopeUpdateScope endRestartGroup = StringUtils.endNodeResult(impl, false, true, false, false);
        if (endRestartGroup != null) {
            // MapScreenContent carries all ten arguments and the flags so this function can be
            // recomposed alone.
            endRestartGroup.updateScope(new MapScreenContent(mapPage, searchQuery, searchActive, onFocusChanged, onClearSearch, onQueryChange, list, poiCategory, poi, onClearSelectedPoi, i));
        }
    }

    /**
     * Shows a category's icon and title with its POI count and a close cross, then either the
     * session list or the category's POIs. A null category draws nothing.
     */
    public static final void CategoryHeader(PoiCategory poiCategory, Composer composer, int i) {
        Composer impl = composer;
        impl.startRestartGroup(1964592406);
        // Skips when the category is unchanged (2 | i masks to 2) and the composer may skip.
        if ((((i & 0xe) == 0 ? (impl.changed(poiCategory) ? 4 : 2) | i : i) & 0xb) == 2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else if (poiCategory != null) {
            // Fetched once and used both for the count in the title and for the list below, so
            // both always agree.
            List pois = getBraviVanViewModel().getPoisForCategory(poiCategory);
            Alignment.Vertical verticalCenter = Alignment.Companion.getCenterVertically();
            Modifier.Companion modifier = Modifier.Companion;
            float rowPadding = 10;
            // 10 vertical padding around the header row, and the same 10 is used as the spacing
            // between the row's children.
            Modifier rowModifier = ComposeCalls.padding(modifier, 0.0F, rowPadding, 1);
            impl.startReplaceableGroup(693286680); MeasurePolicy rowMeasurePolicy = ComposeBridge.rowMeasurePolicy(ComposeCalls.spacedBy(rowPadding), verticalCenter, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int i2 = impl.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap = impl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 composeUiNodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 composableLambda = ComposeBridge.modifierMaterializerOf(rowModifier);
            boolean validApplier = impl.getApplier() instanceof Applier;
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(composeUiNodeFactory);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeCalls.updaterSet(impl, rowMeasurePolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeCalls.updaterSet(impl, compositionLocalMap, setLocals);
            Function2 composeNodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), i2)) {
                StringUtils.updateNode(i2, impl, i2, composeNodeSetter);
            }
            StringUtils.invokeContent(0, composableLambda, ComposeCalls.skippableUpdater(impl), impl, 2058660585);
            RowScope rowScope = ComposeBridge.rowScopeInstance();
            int iconResource = poiCategory.getIconResource();
            impl.startReplaceableGroup(-1653109021);
            // The icon is tinted with the primary text colour and scaled to fit a 24 box, so any
            // category drawable matches the text.
            Painter icon = PainterResources_androidKt.painterResource(iconResource, impl, 0);
            Modifier iconModifier = ComposeCalls.size(modifier, 24);
            ContentScale contentScale = ContentScale.Companion.getFit();
            int blendMode = 5; // BlendMode.SrcIn (an inline class: Java has no name for it)
            ImageKt.Image(icon, "content description", iconModifier, null, contentScale, 0.0F, IndoorMapScreenParts.tint(AppTheme.colors.primaryText()),
                    impl, 25016, 40);
            impl.endReplaceableGroup();
            // The title column takes all remaining width, leaving the icon and the close cross at
            // their own sizes.
            Modifier weightedModifier = rowScope.weight(modifier, 1.0F, true);
            float horizontalSpacing = 16;
            Modifier columnModifier = ComposeCalls.padding(weightedModifier, horizontalSpacing, 0.0F, 2);
            impl.startReplaceableGroup(-483455358);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal alignment = Alignment.Companion.getStart();
            MeasurePolicy columnMeasure = ComposeBridge.columnMeasurePolicy(verticalArrangement, alignment, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int i3 = impl.getCompoundKeyHash();
            CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
            Function3 columnModifierComposable = ComposeBridge.modifierMaterializerOf(columnModifier);
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(composeUiNodeFactory);
            } else {
                impl.useNode();
            }
            ComposeCalls.updaterSet(impl, columnMeasure, setMeasurePolicy);
            ComposeCalls.updaterSet(impl, locals, setLocals);
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), i3)) {
                StringUtils.updateNode(i3, impl, i3, composeNodeSetter);
            }
            StringUtils.invokeContent(0, columnModifierComposable, ComposeCalls.skippableUpdater(impl), impl, 2058660585);
            String categoryId = poiCategory.type;
            String categoryText;
            // The "my_sessions" category shows no count; others show the POI count, for three POIs
            // built by StringUtils.wrapCount from "(", 3 and ")".
            if (Intrinsics.areEqual(categoryId, "my_sessions")) {
                categoryText = "";
            } else {
                categoryText = StringUtils.wrapCount("(", pois.size(), ")");
            }
            // The title uses the subtitle style, at most 2 lines, joining the display name and the
            // count with a space.
            ComposeBridge.text(StringUtils.joinWithSpace(poiCategory.getDisplayName(), " ", categoryText), null, AppTheme.colors.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
                    0, null, AppTheme.typography.getSubtitle(), impl, 0, 3120, 55290);
            ComposeGroupUtils.endGroups(impl, false, true, false, false);
            impl.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasure2 = ComposeBridge.columnMeasurePolicy(verticalArrangement, alignment, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int i4 = impl.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap2 = impl.getCurrentCompositionLocalMap();
            Function3 composableLambda2 = ComposeBridge.modifierMaterializerOf(modifier);
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(composeUiNodeFactory);
            } else {
                impl.useNode();
            }
            ComposeCalls.updaterSet(impl, columnMeasure2, setMeasurePolicy);
            ComposeCalls.updaterSet(impl, compositionLocalMap2, setLocals);
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), i4)) {
                StringUtils.updateNode(i4, impl, i4, composeNodeSetter);
            }
            StringUtils.invokeContent(0, composableLambda2, ComposeCalls.skippableUpdater(impl), impl, 2058660585);
            // The cross is a 30 box whose click runs the fixed
            // InitialStateSupplier.CLEAR_SELECTION handler, not a callback from the caller.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.icon_24_cross, impl, 0), null,
                    ComposeCalls.clickable(ComposeCalls.size(modifier, 30), false, null,
                    InitialStateSupplier.CLEAR_SELECTION, 7), null, null, 0.0F, null, impl, 56, 120);
            ComposeBridge.spacer(ComposeCalls.height(modifier, 14), impl, 0);
            impl.endReplaceableGroup();
            impl.endNode();
            ComposeGroupUtils.endGroups(impl, false, false, false, true);
            impl.endReplaceableGroup();
            impl.endReplaceableGroup();
            // The same id check as the count decides the body: "my_sessions" shows the user's
            // sessions, every other category its POIs.
            if (Intrinsics.areEqual(categoryId, "my_sessions")) {
                impl.startReplaceableGroup(1675431043);
                // Session clicks and direction requests here use the fixed handlers in
                // BraviVanListLambda. The category does not affect them.
                SessionsList(BraviVanListLambda.Companion.getLAMBDA_6(), BraviVanListLambda.Companion.getLAMBDA_7(), impl, 54);
                impl.endReplaceableGroup();
            } else {
                impl.startReplaceableGroup(1675431267);
                // The category's POIs are drawn in a full-width lazy column with 16 spacing;
                // IndoorMapScreenParts.categoryPoiItems builds each row with the category.
                ComposeBridge.lazyColumn(SizeKt.fillMaxWidth(modifier, 1.0F), null, null, false,
                        ComposeCalls.spacedBy(horizontalSpacing), null, null, false, IndoorMapScreenParts.categoryPoiItems(pois, poiCategory), impl, 24582, 238);
                impl.endReplaceableGroup();
            }
        }
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope((c, flags) -> { CategoryHeader(poiCategory, c, ComposeBridge.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Loading placeholder: a 4-column lazy grid whose cells come from BraviVanListLambda LAMBDA_1.
     * It has no parameters, so it can skip whenever its flags are 0.
     */
    public static final void ShimmerPlaceholder(Composer composer, int i) {
        Composer impl = composer;
        impl.startRestartGroup(944334105);
        if (i == 0 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // Four fixed columns, 12 between rows and 8 between columns, padded 16 horizontally
            // and 12 vertically.
            GridCells.Fixed columns = new GridCells.Fixed(4);
            float spacingAmount = 12;
            Arrangement.HorizontalOrVertical arrangementVertical = ComposeCalls.spacedBy(spacingAmount);
            Arrangement.HorizontalOrVertical itemArrangementHorizontal = ComposeCalls.spacedBy(8);
            ComposeCalls.lazyVerticalGrid(columns, ComposeCalls.padding(Modifier.Companion, 16, spacingAmount), arrangementVertical, itemArrangementHorizontal,
                    (Function1) BraviVanListLambda.Companion.getLAMBDA_1(), impl, 0);
        }
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope((c, flags) -> { ShimmerPlaceholder(c, ComposeBridge.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Shows the estimated walking time to a POI as an icon-and-text item. It shows it only with
     * location permission, with the user inside the site, and with a non-null estimate.
     */
    public static final void WalkingTimeLabel(Poi poi, Function1 onClick, Composer composer, int i) {
        Composer impl = composer;
        impl.startRestartGroup(-616494973);
        // hasLocationPermission is static; calling the getter first still makes it throw when the
        // view model was never set.
        getBraviVanViewModel();
        if (BraviVanViewModel.hasLocationPermission() && getBraviVanViewModel().isUserInsideSite()) {
            getBraviVanViewModel();
            Number travelTime = BraviVanViewModel.estimateTravelTime(poi);
            if (travelTime != null) {
                // The estimate is used as whole minutes; walkingTimeText turns it into the label,
                // and a null label becomes an empty string.
                int minutes = travelTime.intValue();
                long primaryColor = AppTheme.colors.bright();
                long secondaryColor = AppTheme.colors.accent();
                String label = SessionComposablesKtKt.walkingTimeText(minutes, impl, 0);
                // Kind 0 of WalkingTimeClickLambda hands the POI to onClick when the item is
                // tapped.
                IndoorMapScreenParts.IconTextItem(R.drawable.walking_man, primaryColor, secondaryColor, label == null ? "" : label, new WalkingTimeClickLambda(onClick, poi, 0), impl, 0, 0);
            }
        }
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope(new PoiBinderLambda(poi, onClick, i, 0));
        }
    }

    /**
     * Card for one POI: a clickable full-width row holding a title row with an optional image, a
     * location line, and an optional walking-time label. defaults bit 4 resets showImage and bit 8
     * resets hideWalkingTime to false. A null POI draws nothing.
     */
    public static final void PoiCard(Poi poi, PoiCategory poiCategory, boolean showImage, boolean hideWalkingTime, Composer composer, int i, int defaults) {
        Composer impl = composer;
        impl.startRestartGroup(2015906610);
        Integer zero = 0;
        if ((defaults & 4) != 0) {
            showImage = false;
        }
        if ((defaults & 8) != 0) {
            hideWalkingTime = false;
        }
        if (poi != null) {
            // This fixed resource is the fallback image; a category icon replaces it when a
            // category is given.
            Painter placeholder = PainterResources_androidKt.painterResource(2131231498, impl, 0);
            Number categoryIcon;
            if (poiCategory != null) {
                categoryIcon = poiCategory.getIconResource();
            } else {
                categoryIcon = null;
            }
            impl.startReplaceableGroup(-1931052163);
            if (categoryIcon != null) {
                placeholder = PainterResources_androidKt.painterResource(categoryIcon.intValue(), impl, 0);
            }
            impl.endReplaceableGroup();
            Modifier.Companion modifier = Modifier.Companion;
            // The whole card is clickable. A tap posts the POI as selected, switches the page to
            // POI_DETAILS and calls trackPoiView. postValue makes this work from any thread, with
            // observers updated later on the main thread.
            Modifier cardModifier = ComposeCalls.clickable(ComposeCalls.background(SizeKt.fillMaxWidth(modifier,
                    1.0F), AppTheme.colors.bright(), RectangleShapeKt.getRectangleShape()), true, null, () -> {
                // ActionLambda kind 16 (a merge that stays out): the POI is selected, its page opens, its room's sessions are asked for
                getBraviVanViewModel().selectedPoi.postValue(poi);
                getBraviVanViewModel().pointrLoadState.postValue(MapPage.POI_DETAILS);
                getBraviVanViewModel().trackPoiView(poi);
                return Unit.INSTANCE;
            }, 6);

            impl.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy = ComposeBridge.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int j = impl.getCompoundKeyHash();
            CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 composeUiNodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 rowContent = ComposeBridge.modifierMaterializerOf(cardModifier);
            boolean validApplier = impl.getApplier() instanceof Applier;
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(composeUiNodeFactory);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeCalls.updaterSet(impl, rowMeasurePolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeCalls.updaterSet(impl, locals, setLocals);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), j)) {
                StringUtils.updateNode(j, impl, j, setCompositeKeyHash);
            }
            ComposeGroupUtils.invokeNodeContent(impl, rowContent, impl, zero, 2058660585);

            // The text column takes the remaining width of the row and gets end padding of 16.
            Modifier columnModifierWithAlign = ComposeCalls.padding(ComposeBridge.rowScopeInstance().weight(modifier, 1.0F, true), 0.0F, 0.0F, 16, 0.0F, 11);
            float smallSpacing = 4;
            Arrangement.HorizontalOrVertical verticalArrangement = ComposeCalls.spacedBy(smallSpacing);
            impl.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ComposeBridge.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int i2b = impl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = impl.getCurrentCompositionLocalMap();
            Function3 columnContent = ComposeBridge.modifierMaterializerOf(columnModifierWithAlign);
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(composeUiNodeFactory);
            } else {
                impl.useNode();
            }
            ComposeCalls.updaterSet(impl, columnMeasurePolicy, setMeasurePolicy);
            ComposeCalls.updaterSet(impl, columnLocals, setLocals);
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), i2b)) {
                StringUtils.updateNode(i2b, impl, i2b, setCompositeKeyHash);
            }
            ComposeGroupUtils.invokeNodeContent(impl, columnContent, impl, zero, 2058660585);

            Alignment.Vertical verticalCenter = Alignment.Companion.getCenterVertically();
            float rowSpacing = 12;
            // Title row: image and name vertically centred with 12 between them.
            impl.startReplaceableGroup(693286680); MeasurePolicy rowMp = ComposeBridge.rowMeasurePolicy(ComposeCalls.spacedBy(rowSpacing), verticalCenter, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int i3b = impl.getCompoundKeyHash();
            CompositionLocalMap locals2 = impl.getCurrentCompositionLocalMap();
            Function3 titleRowContent = ComposeBridge.modifierMaterializerOf(modifier);
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(composeUiNodeFactory);
            } else {
                impl.useNode();
            }
            ComposeCalls.updaterSet(impl, rowMp, setMeasurePolicy);
            ComposeCalls.updaterSet(impl, locals2, setLocals);
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), i3b)) {
                StringUtils.updateNode(i3b, impl, i3b, setCompositeKeyHash);
            }
            ComposeGroupUtils.invokeNodeContent(impl, titleRowContent, impl, zero, 2058660585);
            impl.startReplaceableGroup(-1177580464);
            // The image source is the first entry of getImageUrls, or getImageUrl when that list
            // is null or empty.
            if (showImage) {
                List<String> imageUrls = poi.getImageUrls();
                String imageUrl;
                if (imageUrls == null || (imageUrl = CollectionsKt.firstOrNull(imageUrls)) == null) {
                    imageUrl = poi.getImageUrl();
                }
                List<String> sizeImageUrls = poi.getImageUrls();
                // A real first URL gives a 60 image with corner radius 4; otherwise the image is
                // 24 with radius 12. For example, an empty URL list yields 24 and 12, and the
                // placeholder covers both the loading and the error state.
                float imageSize = (sizeImageUrls != null ? CollectionsKt.firstOrNull(sizeImageUrls) : null) != null ? 60 : 24;
                List<String> cornerImageUrls = poi.getImageUrls();
                float cornerRadius = (cornerImageUrls != null ? CollectionsKt.firstOrNull(cornerImageUrls) : null) == null ? rowSpacing : smallSpacing;
                ImageKt.Image(IndoorMapScreenParts.asyncImagePainter(imageUrl, placeholder, placeholder, impl, 576), null,
                        ClipKt.clip(ComposeCalls.size(modifier, imageSize), ComposeCalls.roundedCornerShape(cornerRadius)),
                        null, ContentScale.Companion.getCrop(), 0.0F, null, impl, 24624, 104);
            }
            impl.endReplaceableGroup();
            TextStyle titleStyle;
            // Each style branch opens its own group key so switching showImage replaces the group
            // cleanly; the title is a subtitle with the image and body text without it.
            if (showImage) {
                impl.startReplaceableGroup(-1177579733);
                titleStyle = AppTheme.typography.getSubtitle();
            } else {
                impl.startReplaceableGroup(-1177579676);
                titleStyle = AppTheme.typography.getBody();
            }
            impl.endReplaceableGroup();
            String name = poi.getName();
            // A null name shows an empty title; at most 2 lines are drawn.
            ComposeBridge.text(name == null ? "" : name, null, AppTheme.colors.primaryText(), 0L, null, null, null, 0L, null, null, 0L, 2, false,
                    1, 0, null, titleStyle, impl, 0, 3120, 55290);
            impl.endReplaceableGroup();
            impl.endNode();
            impl.endReplaceableGroup();
            impl.endReplaceableGroup();
            // The location line joins the building title and the level short title with ", ", for
            // example "Hall A, L2". A missing part is left out, so only one of them shows with no
            // comma. The -1 limit means no truncation.
            ArrayList<String> locationParts = new ArrayList<>();
            Building building = poi.getLocation().getBuilding();
            if (building != null) {
                String title = building.getTitle();
                if (title != null) {
                    locationParts.add(title);
                }
            }
            Level level = poi.getLocation().getLevel();
            if (level != null) {
                String shortTitle = level.getShortTitle();
                if (shortTitle != null) {
                    locationParts.add(shortTitle);
                }
            }
            ComposeBridge.text(CollectionsKt.joinToString(locationParts, ", ", "", "", -1, "...", null), null, AppTheme.colors.primaryText(), 0L, null, null, null, 0L, null,
                    null, 0L, 2, false, 1, 0, null, AppTheme.typography.getCaption(), impl, 0, 3120, 55290);
            ComposeGroupUtils.endGroups(impl, false, true, false, false);
            impl.startReplaceableGroup(-1931050108);
            // The walking label is added unless hideWalkingTime is set; kind 0 of
            // PoiWalkingTimeClickLambda decides what a tap on it does for this POI.
            if (!hideWalkingTime) {
                WalkingTimeLabel(poi, new PoiWalkingTimeClickLambda(poi, 0), impl, 8);
            }
            ComposeGroupUtils.endGroups(impl, false, false, true, false);
            impl.endReplaceableGroup();
        }
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope(new PoiContentLambda(poi, poiCategory, showImage, hideWalkingTime, i, defaults));
        }
    }

    /**
     * Shows "N results" for the search list and then the list itself. It has no skip check, so it
     * runs on every recomposition of its parent.
     */
    public static final void SearchResultsCount(List list, Composer composer, int i) {
        Composer impl = composer;
        impl.startRestartGroup(-1964118485);

        Modifier.Companion modifier = Modifier.Companion;
        impl.startReplaceableGroup(-483455358);
        MeasurePolicy columnMeasurePolicy = ComposeBridge.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl, 0);
        impl.startReplaceableGroup(-1323940314);
        int i2 = impl.getCompoundKeyHash();
        CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 composeUiNodeFactory = ComposeUiNode.Companion.getConstructor();
        Function3 columnModifierComposable = ComposeBridge.modifierMaterializerOf(modifier);

        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(composeUiNodeFactory);
        } else {
            impl.useNode();
        }
        ComposeCalls.updaterSet(impl, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(impl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 composeNodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), i2)) {
            StringUtils.updateNode(i2, impl, i2, composeNodeSetter);
        }
        StringUtils.invokeContent(0, columnModifierComposable, ComposeCalls.skippableUpdater(impl), impl, 2058660585);

        // A null list counts as 0, so the label reads "0 results"; a list of five gives "5
        // results".
        String size = (list != null ? list.size() : 0) + " results";

        float padding16 = 16;
        ComposeBridge.text(size, ComposeCalls.padding(modifier, 0.0F, padding16, 1), AppTheme.colors.primaryText(), 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, AppTheme.typography.getBodySmall(), impl, 48, 0, 65528);

        impl.startReplaceableGroup(1270627808);
        // The results list is drawn only for a non-null list; an empty list still gets an empty
        // lazy column.
        if (list != null) {
            ComposeBridge.lazyColumn(SizeKt.fillMaxWidth(modifier, 1.0F), null, null, false, ComposeCalls.spacedBy(padding16),
                    null, null, false, IndoorMapScreenParts.searchResultItems(list), impl, 24582, 238);
        }
        ComposeGroupUtils.endGroups(impl, false, false, true, false);
        impl.endReplaceableGroup();

        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope(new SearchResultsLambda(list, i, 0));
        }
    }

    /**
     * Lists the pending event dates with onSessionClicked for taps. Only the callback's change
     * bits decide skipping; poi is only carried into the restart lambda.
     */
    public static final void EventDatesList(Poi poi, Function1 onSessionClicked, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
        Composer impl = composer;
        impl.startRestartGroup(1863410230);
        // Skips when onSessionClicked is the same instance (its slot masks to 16) and the composer
        // may skip.
        if ((((i & 0x70) == 0 ? (impl.changedInstance(onSessionClicked) ? 32 : 16) | i : i) & 0x51) == 16 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            State collectAsState = ComposeBridge.observeAsState(getBraviVanViewModel().pendingEventFlow.getAllItems(), impl, 8);
            // The formatter is built on each run with a day, abbreviated month and four-digit year
            // pattern, and IndoorMapScreenParts.eventDateItems uses it for the rows.
            DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("dd MMM yyyy");

            // Only the HaveData state draws anything; loading, no data and other states leave this
            // area empty.
            if ((RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.HaveData) {
                RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsState.getValue();
                List list;
                if (repositoryDataState != null) {
                    list = (List) repositoryDataState.getData();
                } else {
                    list = null;
                }
                // A null or empty list also draws nothing, so no empty lazy column is added.
                if (list != null && !((Collection) list).isEmpty()) {
                    ComposeBridge.lazyColumn(ComposeCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion,
                            1.0F), 0.0F, 16, 1), null, null, false, null, null, null, false,
                            IndoorMapScreenParts.eventDateItems(list, ofPattern, onSessionClicked), impl, 6, 254);
                }
            }
        }
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope(new PoiBinderLambda(poi, onSessionClicked, i, 1));
        }
    }

    /**
     * Sends the current user's id, today's date and the view model's time zone through a
     * PoiEventSendCoroutine effect.
     */
    public static final void LaunchUserDateEffect(BraviVanViewModel viewModel, Composer composer, int i) {
        Composer impl = composer;
        impl.startRestartGroup(-1269920001);

        // Formats today in the device's default time zone as year-month-day; that string is also
        // the key of the effect below.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentLocalDate;
        try {
            // keeps the checked ParseException catch valid
            if (false) {
                throw (ParseException) null;
            }
            currentLocalDate = format.format(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
            currentLocalDate = null;
        }

        CurrentUserManagement.INSTANCE.getClass();
        User user = CurrentUserManagement.loadCurrentUser();
        String userID;
        // A missing user or user id is sent as an empty string rather than skipping the effect.
        if (user == null || (userID = user.getUserId()) == null) {
            userID = "";
        }
        String timeZone = viewModel.timeZone;
        // A null time zone in the view model falls back to "UTC".
        String userTimeZone = timeZone == null ? "UTC" : timeZone;

        if (currentLocalDate != null) {
            // launchedEffect keyed on the date string: the coroutine runs once per composition
            // entry and restarts only when the formatted day changes between recompositions.
            ComposeBridge.launchedEffect(currentLocalDate, new PoiEventSendCoroutine(viewModel, userID, currentLocalDate, userTimeZone, null), impl, 0);
        }

        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope((c, flags) -> { LaunchUserDateEffect(viewModel, c, ComposeBridge.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Walking time for a POI found by its room id; the same permission, inside-site and estimate
     * checks as WalkingTimeLabel apply, plus a null id or unknown POI drawing nothing.
     */
    public static final void SelectedPoiWalkingTime(String poiId, Function1 onClick, Composer composer, int i) {
        Composer impl = composer;
        impl.startRestartGroup(-1934542754);

        int i2;
        // First slot: poiId compared by equality, giving 4 when changed and 2 when not.
        if ((i & 0xe) == 0) {
            i2 = (impl.changed(poiId) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Second slot compares onClick by instance. The 0x5b mask equals 18 only when both
        // arguments report unchanged and no force bit is set, so then the body can skip.
        if ((((i & 0x70) == 0 ? i2 | (impl.changedInstance(onClick) ? 32 : 16) : i2) & 0x5b) == 18 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            getBraviVanViewModel();
            if (BraviVanViewModel.hasLocationPermission() && getBraviVanViewModel().isUserInsideSite() && poiId != null) {
                Poi poi = getBraviVanViewModel().findPoiByRoomId(poiId);
                if (poi != null) {
                    getBraviVanViewModel();
                    Number travelTime = BraviVanViewModel.estimateTravelTime(poi);
                    if (travelTime != null) {
                        int minutes = travelTime.intValue();
                        long primaryColor = AppTheme.colors.bright();
                        long secondaryColor = AppTheme.colors.accent();
                        String description = SessionComposablesKtKt.walkingTimeText(minutes, impl, 0);
                        // Kind 1 of WalkingTimeClickLambda hands the looked-up POI, not the id, to
                        // onClick.
                        IndoorMapScreenParts.IconTextItem(R.drawable.walking_man, primaryColor, secondaryColor, description == null ? "" : description, new WalkingTimeClickLambda(onClick, poi, 1), impl, 0, 0);
                    }
                }
            }
        }

        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            // DelegatingAction kind 20 recomposes this function with the same id, callback and
            // flags.
            restart.updateScope(new DelegatingAction(poiId, onClick, i, 20));
        }
    }

    /**
     * Draws the drag_bottom_sheet drawable 40 wide above the sheet content. It takes no
     * parameters, so it skips whenever its flags are 0 and the composer is skipping.
     */
    public static final void DragHandle(Composer composer, int i) {
        Composer impl = composer;
        impl.startRestartGroup(697418502);

        if (i == 0 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.drag_bottom_sheet, impl, 0);

            Modifier.Companion modifier = Modifier.Companion;
            Modifier size = ComposeCalls.width(modifier, 40);
            Modifier padding = ComposeCalls.padding(size, 0.0F, 6, 0.0F, 16, 5);

            ImageKt.Image(painter, null, padding, null, null, 0.0F, null, impl, 440, 120);
        }

        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope((c, flags) -> { DragHandle(c, ComposeBridge.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Shows the sessions from actionFlow: a loading state, a no-sessions state, or a lazy list
     * whose rows receive both click callbacks.
     */
    public static final void SessionsList(Function1 onSessionClicked, Function1 onDirectionsButtonClick, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
        Intrinsics.checkNotNullParameter(onDirectionsButtonClick, "onDirectionsButtonClick");
        Composer impl = composer;
        impl.startRestartGroup(-720114820);
        int i2;
        if ((i & 0xe) == 0) {
            i2 = (impl.changedInstance(onSessionClicked) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Flags for both callbacks, each compared by instance; i3 is also handed to
        // SessionListLambda so its rows can skip on unchanged callbacks.
        int i3 = (i & 0x70) == 0 ? i2 | (impl.changedInstance(onDirectionsButtonClick) ? 32 : 16) : i2;
        if ((i3 & 0x5b) == 18 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // Remembers a composition-scoped coroutine scope once for this position; it is
            // cancelled when this call leaves the composition.
            Object rememberedValue = ComposeGroupUtils.startRememberGroup(impl, 773894976, -492369756);
            Object scopeHolder = rememberedValue == Composer.Companion.getEmpty() ? ComposeGroupUtils.rememberScope(ComposeBridge.createCompositionCoroutineScope(impl), impl) : rememberedValue;
            impl.endReplaceableGroup();
            ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getClass();
            // Closes the outer group opened by startRememberGroup with its first key.
            impl.endReplaceableGroup();
            State sessionsState = ComposeBridge.observeAsState(getBraviVanViewModel().actionFlow.getLiveData(), impl, 8);
            // Loading is checked first, then NoDataAvailable; any other state, data or null, falls
            // to the list branch.
            if ((RepositoryDataState) sessionsState.getValue() instanceof RepositoryDataState.Loading) {
                impl.startReplaceableGroup(844086910);
                IndoorMapScreenParts.MapEmptyState(null, R.drawable.programme_empty_state, StringResources_androidKt.stringResource(R.string.loading, impl, 0), null,
                        0L, impl, 0, 25);
                impl.endReplaceableGroup();
            } else if ((RepositoryDataState) sessionsState.getValue() instanceof RepositoryDataState.NoDataAvailable) {
                impl.startReplaceableGroup(844087112);
                IndoorMapScreenParts.MapEmptyState(null, R.drawable.programme_empty_state,
                        StringResources_androidKt.stringResource(R.string.no_sessions_to_display, impl, 0), null, 0L, impl, 0, 25);
                impl.endReplaceableGroup();
            } else {
                impl.startReplaceableGroup(844087292);
                RepositoryDataState value = (RepositoryDataState) sessionsState.getValue();
                List list = value != null ? (List) value.getData() : null;
                // A null data list draws nothing, while an empty list shows the same no-sessions
                // state as NoDataAvailable.
                if (list != null) {
                    if (list.isEmpty()) {
                        impl.startReplaceableGroup(1076494230);
                        IndoorMapScreenParts.MapEmptyState(null, R.drawable.programme_empty_state,
                                StringResources_androidKt.stringResource(R.string.no_sessions_to_display, impl, 0), null, 0L, impl, 0, 25);
                        impl.endReplaceableGroup();
                    } else {
                        impl.startReplaceableGroup(1076494441);
                        // SessionListLambda gets the flags, the list and both callbacks; it builds
                        // the rows of the lazy column.
                        ComposeBridge.lazyColumn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null,
                                false, null, null, null, false, new SessionListLambda(i3, 6, list, onSessionClicked, onDirectionsButtonClick), impl, 6, 254);
                        impl.endReplaceableGroup();
                    }
                }
                impl.endReplaceableGroup();
            }
        }
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope(new DelegatingAction(onSessionClicked, onDirectionsButtonClick, i));
        }
    }

    /**
     * Selected-POI panel: a close cross at the far end of a row, the POI card with image and
     * walking time, then the POI's event dates.
     */
    public static final void SelectedPoiSheet(PoiCategory poiCategory, Poi poi, Function0 onClearSelectedPoi, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(onClearSelectedPoi, "onClearSelectedPoi");
        Composer impl = composer;
        impl.startRestartGroup(814685770);
        impl.startReplaceableGroup(693286680);
        Modifier.Companion modifier = Modifier.Companion;
        MeasurePolicy rowMeasurePolicy = ComposeBridge.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), impl, 0);
        impl.startReplaceableGroup(-1323940314);
        int hash = impl.getCompoundKeyHash();
        CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 composeUiNodeFactory = ComposeUiNode.Companion.getConstructor();
        Function3 rowContent = ComposeBridge.modifierMaterializerOf(modifier);
        if (!(impl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        impl.startReusableNode();
        if (impl.getInserting()) {
            impl.createNode(composeUiNodeFactory);
        } else {
            impl.useNode();
        }
        ComposeCalls.updaterSet(impl, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(impl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 composeNodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), hash)) {
            StringUtils.updateNode(hash, impl, hash, composeNodeSetter);
        }
        StringUtils.invokeContent(0, rowContent, ComposeCalls.skippableUpdater(impl), impl, 2058660585);
        // A weighted spacer takes the whole row width, which pushes the cross to the end.
        ComposeBridge.spacer(ComposeBridge.rowScopeInstance().weight(modifier, 1.0F, true), impl, 0);
        Painter closeIcon = PainterResources_androidKt.painterResource(R.drawable.icon_24_cross, impl, 0);
        Modifier closeModifier = ComposeCalls.size(modifier, 30);
        // The close handler is remembered and rebuilt only when onClearSelectedPoi changes, so the
        // cross always calls the current callback.
        impl.startReplaceableGroup(1157296644);
        boolean changed = impl.changed(onClearSelectedPoi);
        Object rememberedValue = impl.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ClearPoiLambda(22, onClearSelectedPoi);
            impl.updateRememberedValue(rememberedValue);
        }
        impl.endReplaceableGroup();
        ImageKt.Image(closeIcon, null, ComposeCalls.clickable(closeModifier, false, null, (Function0) rememberedValue, 7),
                null, null, 0.0F, null, impl, 56, 120);
        ComposeGroupUtils.endGroups(impl, false, true, false, false);
        // showImage is true; defaults bit 8 resets hideWalkingTime to false, so the walking time
        // is always shown here. Only the category's changed bits are forwarded.
        PoiCard(poi, poiCategory, true, false, impl, i << 3 & 0x70 | 0x188, 8);
        if (poi != null) {
            // Session taps from the POI sheet go to BraviVanListLambda.Companion.getLAMBDA_5(),
            // separate from the handlers used by the "my_sessions" list.
            EventDatesList(poi, BraviVanListLambda.Companion.getLAMBDA_5(), impl, 56);
        }
        ScopeUpdateScope restart = impl.endRestartGroup();
        if (restart != null) {
            restart.updateScope((c, flags) -> { SelectedPoiSheet(poiCategory, poi, onClearSelectedPoi, c, ComposeBridge.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Returns the shared view model set by IndoorMapContent; while it is still null this throws an
     * uninitialized-property exception instead of returning null.
     */
    public static final BraviVanViewModel getBraviVanViewModel() {
        BraviVanViewModel current = IndoorMapScreenKt.braviVanViewModel;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("braviVanViewModel");
            throw null;
        }
        return current;
    }
}
