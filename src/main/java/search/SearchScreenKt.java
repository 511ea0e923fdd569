/*
 * Compose screens for event search that share one SearchViewModel kept in the static viewModel
 * field. showEventSearch fetches that view model from the current ViewModelStoreOwner, stores the
 * event arguments on it, draws the search page and launches effects keyed on the typed text.
 * showTrendingSearches and showSearchResults read the view model's LiveData through getViewModel,
 * which throws while the field is unset; showEventSearch is the only code here that sets it.
 * showResultsList works from a SearchResultsState instead, drawing a counted list or an empty
 * state and launching an effect when the last row scrolls into view. Each function ends by
 * registering itself to restart on recomposition with the same arguments.
 */
package search;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavController;

import app.compose.ComposeCalls;
import app.compose.screens.MemberDetailRoute;
import app.compose.screens.SessionDetailRoute;
import app.theme.AppTheme;
import app.ui.components.EventItem;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.Search;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public abstract class SearchScreenKt {
    /**
     * Every composition of showEventSearch overwrites this field, so it always holds the view
     * model from the owner that composed last.
     */
    public static SearchViewModel viewModel;

    public static final void showTrendingSearches(NavController navController, Function1 onRecentSearchClicked, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(onRecentSearchClicked, "onRecentSearchClicked");
        // startRestartGroup opens a group that endRestartGroup below closes on every path; all
        // composable calls here sit between the two.
        Composer impl = composer.startRestartGroup(-1847408957);
        // The recent searches' list composable (an R8 static, glide.c_2.T) exists nowhere: it is
        // RecentSearchesList. A row's click is ScreenCallbackLambda's kind 10 body (that merged
        // class is out of the build): a plain search term goes back to the query, a session or a
        // participant opens its page; an organisation opens nothing (kind 10's branches by the
        // item type's ordinal do not tell which one, if any, was the organisation's).
        SearchPageKt.RecentSearchesList(getViewModel().pendingLoads, ComposeCalls.padding(Modifier.Companion, 20, 0.0f, 20, 0.0f, 10), (Function1<EventItem, Unit>) recent -> {
            String id = recent.getId();
            switch (recent.getType()) {
                case Default:
                    // A null url is passed on as the empty string, never as null.
                    onRecentSearchClicked.invoke(recent.getUrl() != null ? recent.getUrl() : "");
                    break;
                case Session:
                    // An item without an id is ignored instead of navigating with a null route
                    // argument.
                    if (id != null) {
                        navController.navigate(new SessionDetailRoute(id).getPath());
                    }
                    break;
                case Participant:
                    if (id != null) {
                        navController.navigate(new MemberDetailRoute(id).getPath());
                    }
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        }, impl, 0);
        // resultsFlow is re-read on each emission. The section is skipped while the state or its
        // data is null, but an empty list still draws it.
        RepositoryDataState state = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().resultsFlow.getLiveData(), impl, 8).getValue();
        List list2 = state != null ? (List) state.getData() : null;
        if (list2 != null) {
            // The titled section (an R8 static, JsonUtils.surface) over the trending sessions
            // (MemberListSection's kind 1, out) exists nowhere: it is TrendingSection.
            SearchPageKt.TrendingSection(StringResources_androidKt.stringResource(R.string.trending, impl, 0), list2, navController, ComposeCalls.padding(Modifier.Companion, 20, 0.0f, 20, 0.0f, 10), impl, 0);
        }
        // Lets the runtime re-run this function on recomposition.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = impl.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((c, x) -> {
                // Setting bit 0 of the changed flags forces the restarted call to recompose
                // instead of skipping.
                showTrendingSearches(navController, onRecentSearchClicked, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Binds the shared view model to this screen and connects the typed text to two effects.
     */
    public static final void showEventSearch(NavController navController, String eventId, String eventTimezone, Composer composer, int i) {
        NavController navController2;
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventTimezone, "eventTimezone");
        Composer impl = composer.startRestartGroup(-764743249);
        impl.startReplaceableGroup(1729797275);
        // Fails fast with IllegalStateException when nothing in the composition provides a
        // ViewModelStoreOwner.
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(impl, 6);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // An owner with a default factory supplies its creation extras; any other owner falls back
        // to empty extras.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // viewModel returns the instance cached in the owner's store, so every recomposition gets
        // the same SearchViewModel instead of a new one.
        ViewModel viewModelViewModel = ViewModelKt.viewModel(SearchViewModel.class, owner, null, null, extras, impl, 4168, 0);
        impl.endReplaceableGroup();
        viewModel = (SearchViewModel) viewModelViewModel;
        // eventId and lastTerm are reassigned on every composition, so they always reflect the
        // latest arguments.
        getViewModel().eventId = eventId;
        getViewModel().lastTerm = eventTimezone;
        navController2 = navController;
        // rememberSaveable with no inputs creates the text state once from FACTORY_1 and restores
        // it after configuration or process recreation. FACTORY_0 does the same for the int state.
        MutableState writableState = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], (Function0) StateFactoryLambdaKt.getFACTORY_1(), impl, 8);
        MutableIntState intStateBridge = (MutableIntState) RememberSaveableKt.rememberSaveable(new Object[0], (Function0) StateFactoryLambdaKt.getFACTORY_0(), impl, 8);
        // Next came a call with the LocalView and true (l3_2.z, a merged static whose code exists
        // nowhere in the tree). The sheet route that hosted the page (SheetScreensKt's
        // LabeledSheetRoute, nav part) is out of the build, so its content, EventContentRenderer's
        // kind 12 (SearchPage), is drawn alone; it receives the same text and int state, so its
        // edits drive the effects below.
        SearchPageKt.SearchPage(navController2, writableState, intStateBridge, impl, 0);
        String str = (String) writableState.getValue();
        impl.startReplaceableGroup(1157296644);
        // The block is rebuilt only when the text state object itself changes, not when its text
        // changes. Otherwise the block cached in the slot table is reused.
        boolean zChanged = impl.changed(writableState);
        Object objNextSlot = impl.rememberedValue();
        if (zChanged || objNextSlot == Composer.Companion.getEmpty()) {
            objNextSlot = new ClearIfBlankLambda(writableState, null);
            impl.updateRememberedValue(objNextSlot);
        }
        impl.endReplaceableGroup();
        // Keyed on the current text, so each change cancels the running block and starts it again;
        // only the effect for the latest text runs to completion.
        EffectsKt.LaunchedEffect(str, (Function2) objNextSlot, impl, 64);
        String str2 = (String) writableState.getValue();
        impl.startReplaceableGroup(1157296644);
        boolean zChanged2 = impl.changed(writableState);
        Object objNextSlot2 = impl.rememberedValue();
        // Same caching rule as above. A second block is keyed on the same text and registered
        // after ClearIfBlankLambda.
        if (zChanged2 || objNextSlot2 == Composer.Companion.getEmpty()) {
            objNextSlot2 = new ResetAndSearchLambda(writableState, null);
            impl.updateRememberedValue(objNextSlot2);
        }
        impl.endReplaceableGroup();
        // The two effects run as separate coroutines in the composition's scope, and neither waits
        // for the other.
        EffectsKt.LaunchedEffect(str2, (Function2) objNextSlot2, impl, 64);
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = impl.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((c, x) -> {
                showEventSearch(navController, eventId, eventTimezone, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the best matches when suggestionsFlow's Search carries a non-empty list. Otherwise it
     * shows the no-results empty state, including while nothing has loaded yet.
     */
    public static final void showSearchResults(NavController navController, Composer composer, int i) {
        Composer impl = composer.startRestartGroup(-934686668);
        State stateCollectState = LiveDataAdapterKt.observeAsState(getViewModel().suggestionsFlow.getLiveData(), impl, 8);
        RepositoryDataState state = (RepositoryDataState) stateCollectState.getValue();
        Search search;
        List<Search.Object> data;
        if (state != null && (search = (Search) state.getData()) != null && (data = search.getData()) != null && !((Collection) data).isEmpty()) {
            // Each branch has its own group key, so the composer drops the other branch's slots
            // when the result switches between data and empty.
            impl.startReplaceableGroup(-1747745133);
            RepositoryDataState state2 = (RepositoryDataState) stateCollectState.getValue();
            Search search2;
            List<Search.Object> data2;
            if (state2 != null && (search2 = (Search) state2.getData()) != null) {
                data2 = search2.getData();
            } else {
                data2 = null;
            }
            if (data2 != null) {
                // The list's rows (ItemsLazyColumn over the cards part's ListItemComposable, out)
                // are BestMatchesList's.
                SearchPageKt.BestMatchesList(data2, navController, ComposeCalls.padding(Modifier.Companion, 0.0f, 16, 0.0f, 0.0f, 13), impl, 8);
            }
            impl.endReplaceableGroup();
        } else {
            impl.startReplaceableGroup(-1747742274);
            // The empty state (an R8 static, glide.c_2.m) exists nowhere: it is SearchEmptyState.
            SearchPageKt.SearchEmptyState(ComposeCalls.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, 200, 7).then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f)), R.drawable.icon_24_search, StringResources_androidKt.stringResource(R.string.empty_state_no_search_results, impl, 0), impl, 0);
            impl.endReplaceableGroup();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = impl.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((c, x) -> {
                showSearchResults(navController, c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a counted, lazily built list from state.loadingState, or an empty state when there is
     * nothing to show. It also runs SaveSearchTermLambda's block each time the scrolled-to-end
     * flag changes. onClick serves as the key function for both the rows and that end check.
     */
    public static final void showResultsList(String query, SearchResultsState state, Function1 onClick, String resultsLabel, Modifier modifier, Function3 content, Composer composer, int i, int i2) {
        Modifier modifier2;
        Composer impl_ = composer.startRestartGroup(1472089666);
        // Bit 0x10 of the defaults mask means no modifier was passed.
        if ((i2 & 16) != 0) {
            modifier2 = Modifier.Companion;
        } else {
            modifier2 = modifier;
        }
        // loadingState supplies the items and countState the number shown before the label; each
        // emission of either recomposes this function.
        State stateCollectState = LiveDataAdapterKt.observeAsState(state.loadingState, impl_, 8);
        State stateCollectState2 = LiveDataAdapterKt.observeAsState(state.countState, impl_, 8);
        // Starts at index 0 and offset 0. The derived state below reads its layout info, so
        // scrolling re-evaluates it.
        LazyListState stateHolderCreate = LazyListStateKt.rememberLazyListState(0, 0, impl_, 0, 3);
        impl_.startReplaceableGroup(-492369756);
        Object objNextSlot = impl_.rememberedValue();
        // Created only once per slot with no keys, so it keeps the onClick from the first
        // composition even if a later one passes another.
        if (objNextSlot == Composer.Companion.getEmpty()) {
            // True while the last loaded result is on screen (its row's key is onClick's key of
            // the last item): the list has been scrolled to its end. (Its class, SeekBarHost,
            // exists nowhere; the body is written from this call.)
            objNextSlot = SnapshotStateKt.derivedStateOf((Function0<Boolean>) () -> {
                RepositoryDataState loaded = (RepositoryDataState) stateCollectState.getValue();
                List items = loaded != null ? (List) loaded.getData() : null;
                LazyListItemInfo last = CollectionsKt.lastOrNull(stateHolderCreate.getLayoutInfo().getVisibleItemsInfo());
                // For example, items [a, b, c] with the last visible row keyed onClick(c) give
                // true. An empty or null list, or no visible rows, give false.
                return items != null && !items.isEmpty() && last != null
                        && Intrinsics.areEqual(last.getKey(), onClick.invoke(CollectionsKt.last(items)));
            });
            impl_.updateRememberedValue(objNextSlot);
        }
        impl_.endReplaceableGroup();
        State valueState = (State) objNextSlot;
        impl_.startReplaceableGroup(-492369756);
        Object objNextSlot2 = impl_.rememberedValue();
        if (objNextSlot2 == Composer.Companion.getEmpty()) {
            // Also remembered once. It is derived from valueState, and its Boolean is the key for
            // the effect at the end (StateSelector's kind 19 passes the flag on).
            objNextSlot2 = SnapshotStateKt.derivedStateOf((Function0<Boolean>) () -> (Boolean) valueState.getValue());
            impl_.updateRememberedValue(objNextSlot2);
        }
        impl_.endReplaceableGroup();
        State valueState2 = (State) objNextSlot2;
        RepositoryDataState state2 = (RepositoryDataState) stateCollectState.getValue();
        List data;
        // Only a non-null, non-empty list draws the column; anything else falls to the empty
        // state.
        if (state2 != null && (data = (List) state2.getData()) != null && !((Collection) data).isEmpty()) {
            impl_.startReplaceableGroup(1056538268);
            RepositoryDataState state3 = (RepositoryDataState) stateCollectState.getValue();
            List data2 = state3 != null ? (List) state3.getData() : null;
            if (data2 != null) {
                float f = 12;
                Modifier modifierPadding = ComposeCalls.padding(modifier2, 0.0f, f, 0.0f, 0.0f, 13);
                impl_.startReplaceableGroup(-483455358);
                MeasurePolicy measurePolicyA2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl_, 0);
                impl_.startReplaceableGroup(-1323940314);
                // The column node is built by hand. The compound key hash and the current
                // composition locals are captured first so they can be written into the node
                // below.
                int currentCompoundHash = impl_.getCompoundKeyHash();
                CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = impl_.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> composableLambdaMaterialize = LayoutKt.materializerOf(modifierPadding);
                // invalidApplier throws, so control never reaches the throw after it.
                if (!(impl_.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                impl_.startReusableNode();
                // A node is created on first insertion; on recomposition the existing node is
                // reused and only updated.
                if (impl_.getInserting()) {
                    impl_.createNode(composeNodeFactory);
                } else {
                    impl_.useNode();
                }
                ComposeCalls.updaterSet(impl_, measurePolicyA2, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(impl_, compositionLocalMapCurrentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2<ComposeUiNode, Integer, Unit> composeNodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insertion or when it differs from the remembered
                // one, so it is not re-applied on every recomposition.
                if (impl_.getInserting() || !Intrinsics.areEqual(impl_.rememberedValue(), Integer.valueOf(currentCompoundHash))) {
                    impl_.updateRememberedValue(currentCompoundHash);
                    impl_.apply(currentCompoundHash, composeNodeSetter);
                }
                ComposeCalls.materialize(composableLambdaMaterialize, impl_, 0);
                impl_.startReplaceableGroup(2058660585);
                // Shows the count and then the label, so a count of 42 with the label "results"
                // reads "42 results".
                ComposeCalls.text(stateCollectState2.getValue() + " " + resultsLabel, ComposeCalls.padding(Modifier.Companion, 8, f), AppTheme.colors.textSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.typography.getCaption(), 65532, impl_, 0, 0);
                // The rows, one a result keyed by onClick (SearchLazyColumn: the items, their key
                // and the row content).
                ComposeCalls.lazyColumn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), stateHolderCreate, scope -> {
                    new SearchLazyColumn(data2, onClick, content).build(scope);
                    return Unit.INSTANCE;
                }, impl_, 0);
                // These closing calls mirror the openings in reverse order: the inner replaceable
                // group, then the node, then the two layout groups. The branch's own group closes
                // after the null check, so it closes even when data2 is null.
                impl_.endReplaceableGroup();
                impl_.endNode();
                impl_.endReplaceableGroup();
                impl_.endReplaceableGroup();
            }
            impl_.endReplaceableGroup();
        } else {
            impl_.startReplaceableGroup(1056538931);
            SearchPageKt.SearchEmptyState(ComposeCalls.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, 200, 7).then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f)), R.drawable.icon_24_search, StringResources_androidKt.stringResource(R.string.empty_state_no_search_results, impl_, 0), impl_, 0);
            impl_.endReplaceableGroup();
        }
        // Reading the flag here subscribes this composition to it, and each change relaunches the
        // effect below.
        Boolean boolValueOf = (Boolean) valueState2.getValue();
        impl_.startReplaceableGroup(511388516);
        // A block rebuilt for a new query launches only when the flag next changes, because
        // LaunchedEffect restarts on its key alone.
        boolean zChanged = impl_.changed(query) | impl_.changed(valueState2);
        Object objNextSlot3 = impl_.rememberedValue();
        if (zChanged || objNextSlot3 == Composer.Companion.getEmpty()) {
            objNextSlot3 = new SaveSearchTermLambda(query, valueState2, null);
            impl_.updateRememberedValue(objNextSlot3);
        }
        impl_.endReplaceableGroup();
        EffectsKt.LaunchedEffect(boolValueOf, (Function2) objNextSlot3, impl_, 64);
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = impl_.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The resolved modifier is copied to a local for the lambda. Because i2 is passed on
            // unchanged, a defaulted modifier is defaulted again on restart.
            Modifier modifier3 = modifier2;
            scopeUpdateScopeEndRestartGroup.updateScope((c, x) -> {
                showResultsList(query, state, onClick, resultsLabel, modifier3, content, c, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Throws UninitializedPropertyAccessException naming viewModel until showEventSearch has
     * stored one; control never reaches the throw null.
     */
    public static final SearchViewModel getViewModel() {
        SearchViewModel searchViewModel = viewModel;
        if (searchViewModel != null) {
            return searchViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
