package search;

import android.view.View;

import androidx.compose.ui.platform.z0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.analytics2.ScreenCallbackLambda;
import search.SearchLazyColumn;
import app.codec.SessionFormatter;
import app.compose3.HashUtils;
import app.compose3.ScreenLambda;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.Search;

import kotlinx.coroutines.BuildersKt;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import app.filter.EventContentRenderer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import app.ui3.ComposableLambda;
import app.ui.compose.ArrangementCompanion;
import app.ui.compose.ColumnLayout;
import app.ui.lambdas2.StateHolder;
import lists.StateHolderFactory;
import app.ui.lambdas2.StateSelector;
import app.scan.Text;
import measure.MeasurePolicy;
import app.members.ScreenContentWrapper;
import navigation.NavigationController;
import net.JsonUtils;
import node.ComposeNode;
import node.ComposeNodeCompanion;
import node.ComposeNodeFactory;
import node.ComposeNodeSetter;
import app.organization.MemberListSection;
import resources.StringResources;
import app.state.ComposeContent;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import app.state.IntStateBridge;
import app.state.MutableStack;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import app.state.WritableState;
import saveable.ComposeResources;
import app.forum.ui.SheetScreensKt;
import app.media.MediaSupportUtil;
import ui.AlignmentCompanion;
import ui.Modifier;
import ui.ModifierCompanion;
import util.StringUtils;
import viewmodel.ViewModelHelper;

/**
 * Composable search screens. They share one SearchViewModel through the static field, and every
 * screen except showEventSearch reads it through getViewModel.
 */
public abstract class SearchScreenKt {
    /**
     * Only showEventSearch assigns this field, and it does so on every composition. Reading it
     * before that assignment throws in getViewModel.
     */
    public static SearchViewModel viewModel;

    /**
     * Shows the pending-loads list first. The trending section follows only when resultsFlow holds
     * a non-null data list.
     */
    public static final void showTrendingSearches(NavigationController navController, Function1 onRecentSearchClicked, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(onRecentSearchClicked, "onRecentSearchClicked");
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1847408957);
        com.bumptech.glide.c_2.T(getViewModel().pendingLoads, androidx.compose.foundation.layout.a_2.v(ModifierCompanion.INSTANCE, 20, 0.0f, 20, 0.0f, 10), new ScreenCallbackLambda(10, navController, onRecentSearchClicked), impl, 56, 0);
        RepositoryDataState state = (RepositoryDataState) StringUtils.collectAsState(getViewModel().resultsFlow, impl);
        // A null state or null data skips the trending section, and no placeholder is shown in its
        // place.
        List list2 = state != null ? (List) state.getData() : null;
        if (list2 != null) {
            JsonUtils.surface(StringResources.getString(R.string.trending, impl), androidx.compose.foundation.layout.a_2.v(ModifierCompanion.INSTANCE, 20, 0.0f, 20, 0.0f, 10), null, null, null, null, BuildersKt.composableLambda(impl, 745214886, new MemberListSection(list2, navController, 1)), impl, 1572912, 60);
        }
        // Lets the runtime re-run this function on recomposition.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = impl.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // On recomposition this re-runs the function with the same arguments.
            scopeUpdateScopeEndRestartGroup.block = new ComposableDispatcher(navController, onRecentSearchClicked, i, 0);
        }
    }

    /**
     * Resolves the SearchViewModel from the current ViewModelStoreOwner and publishes it through
     * the static field. It must compose before any screen that calls getViewModel.
     */
    public static final void showEventSearch(NavigationController navController, String eventId, String eventTimezone, Composer composer, int i) {
        NavigationController navController2;
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventTimezone, "eventTimezone");
        ComposerImpl impl = (ComposerImpl) composer;
        ViewModelStoreOwner owner = SessionFormatter.currentViewModelStoreOwner(impl, -764743249, 1729797275, impl);
        // There is no fallback when no owner is provided; composition fails here.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // Owners with a default factory supply their own creation extras. Other owners get empty
        // extras.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
        ViewModel viewModelViewModel = ViewModelHelper.viewModel(SearchViewModel.class, owner, null, extras, impl);
        impl.endGroup(false);
        // This overwrites the shared instance, so the other screens follow the most recently
        // composed owner.
        viewModel = (SearchViewModel) viewModelViewModel;
        getViewModel().eventId = eventId;
        // lastTerm receives eventTimezone as it is passed in.
        getViewModel().lastTerm = eventTimezone;
        navController2 = navController;
        // Both states are saveable with no inputs. They survive recomposition and state
        // restoration, and are reset only when they leave the composition.
        WritableState writableState = (WritableState) ComposeResources.rememberSaveable(new Object[0], null, StateFactoryLambda.STRING_STATE_FACTORY, impl, 6);
        IntStateBridge intStateBridge = (IntStateBridge) ComposeResources.rememberSaveable(new Object[0], null, StateFactoryLambda.INT_STATE_FACTORY, impl, 6);
        l3_2.z((View) impl.consume(z0_2.f), true, impl, 56);
        // The sheet content receives the same text and int state, so its edits drive the effects
        // below.
        SheetScreensKt.LabeledSheetRoute(navController2, null, false, SearchComposables.content, null, false, null, null, null, BuildersKt.composableLambda(impl, 1629480742, new EventContentRenderer(navController, writableState, intStateBridge, 12)), impl, 805309448, 502);
        String str = (String) writableState.getValue();
        // The effect block is cached and rebuilt only when the writableState instance changes or
        // the slot is empty.
        impl.startKeyedGroup(1157296644);
        boolean zChanged = impl.changed(writableState);
        Object objNextSlot = impl.nextSlot();
        if (zChanged || objNextSlot == Composer.EMPTY) {
            objNextSlot = new MapController(writableState, null);
            impl.updateSlot(objNextSlot);
        }
        impl.endGroup(false);
        // The current text is the effect key, so this runs again whenever the text value changes.
        ComposeFlags.sideEffect(str, (Function2) objNextSlot, impl);
        String str2 = (String) writableState.getValue();
        impl.startKeyedGroup(1157296644);
        boolean zChanged2 = impl.changed(writableState);
        Object objNextSlot2 = impl.nextSlot();
        // Same caching rule as above. A second block is keyed on the same text and registered
        // after MapController.
        if (zChanged2 || objNextSlot2 == Composer.EMPTY) {
            objNextSlot2 = new ResetAndSearchLambda(writableState, null);
            impl.updateSlot(objNextSlot2);
        }
        impl.endGroup(false);
        ComposeFlags.sideEffect(str2, (Function2) objNextSlot2, impl);
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = impl.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // On recomposition this re-runs the function with the same arguments.
            scopeUpdateScopeEndRestartGroup.block = new ScreenContentWrapper(navController, eventId, eventTimezone, i, 2);
        }
    }

    /**
     * Lists the suggestions when they hold at least one entry. Otherwise it shows the search icon
     * with the "no results" message.
     */
    public static final void showSearchResults(NavigationController navController, Composer composer, int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-934686668);
        State stateCollectState = com.bumptech.glide.d_2.M(getViewModel().suggestionsFlow.get(), impl);
        RepositoryDataState state = (RepositoryDataState) stateCollectState.getValue();
        Search search;
        List<Search.Object> data;
        // A null state, null Search, null list and empty list all fall through to the empty state.
        if (state != null && (search = (Search) state.getData()) != null && (data = search.getData()) != null && !((Collection) data).isEmpty()) {
            impl.startKeyedGroup(-1747745133);
            // Re-reads the state and checks for null again, so the list is drawn only when the
            // data is still present.
            RepositoryDataState state2 = (RepositoryDataState) stateCollectState.getValue();
            Search search2;
            List<Search.Object> data2;
            if (state2 != null && (search2 = (Search) state2.getData()) != null) {
                data2 = search2.getData();
            } else {
                data2 = null;
            }
            if (data2 != null) {
                com.bumptech.glide.d_2.d(androidx.compose.foundation.layout.a_2.v(ModifierCompanion.INSTANCE, 0.0f, 16, 0.0f, 0.0f, 13), null, null, false, null, null, null, false, new ItemsLazyColumn(data2, navController), impl, 6, 254);
            }
            impl.endGroup(false);
        } else {
            impl.startKeyedGroup(-1747742274);
            com.bumptech.glide.c_2.m(androidx.compose.foundation.layout.a_2.v(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 200, 7).then(androidx.compose.foundation.layout.c_2.c), R.drawable.icon_24_search, StringResources.getString(R.string.empty_state_no_search_results, impl), null, MediaSupportUtil.currentLocalSettings(impl).emptyStateColor, impl, 6, 8);
            impl.endGroup(false);
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = impl.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.block = new SearchLazyColumn(navController, i, 5);
        }
    }

    /**
     * In the defaults mask i2, bit 0x10 marks modifier as omitted. Other bits are only passed on
     * to the restart lambda.
     */
    public static final void showResultsList(String query, SearchResultsState state, Function1 onClick, String resultsLabel, Modifier modifier, Function3 content, Composer composer, int i, int i2) {
        Modifier modifier2;
        ComposerImpl impl_ = (ComposerImpl) composer;
        impl_.startRestartGroup(1472089666);
        // Bit 0x10 of the defaults mask means no modifier was passed.
        if ((i2 & 16) != 0) {
            modifier2 = ModifierCompanion.INSTANCE;
        } else {
            modifier2 = modifier;
        }
        // loadingState supplies the rows, and countState supplies the number shown in the header.
        WritableState stateCollectState = com.bumptech.glide.d_2.M(state.loadingState, impl_);
        State stateCollectState2 = com.bumptech.glide.d_2.M(state.countState, impl_);
        // One holder is shared by the lazy list and the remembered state below, so both observe
        // the same list.
        StateHolder stateHolderCreate = StateHolderFactory.create(impl_);
        impl_.startKeyedGroup(-492369756);
        Object objNextSlot = impl_.nextSlot();
        // This is remembered with no keys. It keeps the holder, loading state and onClick from the
        // first composition for as long as it stays in the composition.
        if (objNextSlot == Composer.EMPTY) {
            objNextSlot = com.bumptech.glide.d_2.q(new SeekBarHost(stateHolderCreate, stateCollectState, onClick));
            impl_.updateSlot(objNextSlot);
        }
        impl_.endGroup(false);
        State valueState = (State) objNextSlot;
        impl_.startKeyedGroup(-492369756);
        Object objNextSlot2 = impl_.nextSlot();
        if (objNextSlot2 == Composer.EMPTY) {
            // Also remembered once. It is derived from valueState, and its Boolean is the key for
            // the effect at the end.
            objNextSlot2 = com.bumptech.glide.d_2.q(new StateSelector(valueState, 19));
            impl_.updateSlot(objNextSlot2);
        }
        impl_.endGroup(false);
        State valueState2 = (State) objNextSlot2;
        RepositoryDataState state2 = (RepositoryDataState) stateCollectState.getValue();
        List data;
        // A null state, null data or empty list shows the empty state instead of the column.
        if (state2 != null && (data = (List) state2.getData()) != null && !((Collection) data).isEmpty()) {
            impl_.startKeyedGroup(1056538268);
            RepositoryDataState state3 = (RepositoryDataState) stateCollectState.getValue();
            List data2 = state3 != null ? (List) state3.getData() : null;
            if (data2 != null) {
                // The same 12 is used for the column's top padding and for the header text
                // padding.
                float f = 12;
                Modifier modifierPadding = androidx.compose.foundation.layout.a_2.v(modifier2, 0.0f, f, 0.0f, 0.0f, 13);
                impl_.startKeyedGroup(-483455358);
                MeasurePolicy measurePolicyA2 = ColumnLayout.columnMeasurePolicy(ArrangementCompanion.TOP, AlignmentCompanion.START, impl_);
                impl_.startKeyedGroup(-1323940314);
                int currentCompoundHash = impl_.compoundKeyHash;
                CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = impl_.currentLocalMap();
                ComposeNode.COMPANION.getClass();
                ComposeNodeFactory composeNodeFactory = ComposeNodeCompanion.CONSTRUCTOR;
                ComposableLambda composableLambdaMaterialize = androidx.compose.ui.layout.a_2.k(modifierPadding);
                // Any other applier type fails here before the node is created.
                if (!(impl_.applier instanceof MutableStack)) {
                    com.bumptech.glide.d_2.F();
                    throw null;
                }
                // A node is created while inserting and reused on recomposition.
                impl_.startNode();
                if (impl_.inserting) {
                    impl_.createNode(composeNodeFactory);
                } else {
                    impl_.useNode();
                }
                com.bumptech.glide.c_2.Q1(impl_, measurePolicyA2, ComposeNodeCompanion.SET_MEASURE_POLICY);
                com.bumptech.glide.c_2.Q1(impl_, compositionLocalMapCurrentCompositionLocalMap, ComposeNodeCompanion.SET_LOCAL_MAP);
                ComposeNodeSetter composeNodeSetter = ComposeNodeCompanion.SET_COMPOSITE_KEY_HASH;
                // The composite key hash is written only on insert or when the stored value
                // differs, which avoids redundant node updates.
                if (impl_.inserting || !Intrinsics.areEqual(impl_.nextSlot(), Integer.valueOf(currentCompoundHash))) {
                    StringUtils.updateNode(currentCompoundHash, impl_, currentCompoundHash, composeNodeSetter);
                }
                StringUtils.invokeComposable(0, composableLambdaMaterialize, new ComposeContent(impl_), impl_, 2058660585);
                // The header joins the count and the label with one space, so 42 with "results"
                // gives "42 results".
                Text.text(stateCollectState2.getValue() + " " + resultsLabel, androidx.compose.foundation.layout.a_2.s(ModifierCompanion.INSTANCE, 8, f), MediaSupportUtil.currentLocalSettings(impl_).labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MediaSupportUtil.currentLocalPlayerSettings(impl_).labelStyle, impl_, 48, 0, 65528);
                com.bumptech.glide.d_2.d(androidx.compose.foundation.layout.c_2.e(ModifierCompanion.INSTANCE, 1.0f), stateHolderCreate, null, false, null, null, null, false, new ResultsListItems(data2, onClick, content, i), impl_, 6, 252);
                HashUtils.endNode(impl_, false, true, false, false);
            }
            impl_.endGroup(false);
        } else {
            impl_.startKeyedGroup(1056538931);
            com.bumptech.glide.c_2.m(androidx.compose.foundation.layout.a_2.v(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 200, 7).then(androidx.compose.foundation.layout.c_2.c), R.drawable.icon_24_search, StringResources.getString(R.string.empty_state_no_search_results, impl_), null, MediaSupportUtil.currentLocalSettings(impl_).emptyStateColor, impl_, 6, 8);
            impl_.endGroup(false);
        }
        // The effect is keyed on the derived Boolean and reruns each time it flips.
        Boolean boolValueOf = (Boolean) valueState2.getValue();
        impl_.startKeyedGroup(511388516);
        // The block is rebuilt when query or the derived state changes, so it always saves the
        // current query.
        boolean zChanged = impl_.changed(query) | impl_.changed(valueState2);
        Object objNextSlot3 = impl_.nextSlot();
        if (zChanged || objNextSlot3 == Composer.EMPTY) {
            objNextSlot3 = new SaveSearchTermLambda(query, valueState2, null);
            impl_.updateSlot(objNextSlot3);
        }
        impl_.endGroup(false);
        ComposeFlags.sideEffect(boolValueOf, (Function2) objNextSlot3, impl_);
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = impl_.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // This passes the resolved modifier, so a restart does not fall back to the default.
            scopeUpdateScopeEndRestartGroup.block = new ScreenLambda(query, state, onClick, resultsLabel, modifier2, content, i, i2);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until showEventSearch has assigned the field.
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
