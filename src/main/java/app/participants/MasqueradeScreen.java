/*
 * Draws a screen for choosing a user to act as, and reacts to the outcome of that choice.
 * MasqueradeContent gets the MasqueradeViewModel, stores it in the static viewModel field, and
 * gives it the current access token and stored user. It then observes two of the view model's
 * LiveData streams: one for search results shown under a search field, and one for the masquerade
 * response. A title and the search field are laid out in nested Column and Box nodes that are
 * opened by hand and closed with endLayout. After layout, a response that carries an id token is
 * handed to SwitchUserLambda; a loading state shows a spinner and failures show a toast.
 */
package app.participants;

import android.content.Context;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavHostController;

import app.compose.ComposeCalls;

import com.galnotro.connectivity_library.AuthStateManager;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.MasqueradeUserResponse;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * Holds no instances. Its static viewModel is null until MasqueradeContent first composes.
 */
public abstract class MasqueradeScreen {
  /**
   * Written at the top of every MasqueradeContent composition. The later reads in that method
   * check it for null and throw UninitializedPropertyAccessException rather than carry on.
   */
  public static MasqueradeViewModel viewModel;

  /**
   * Must run inside composition. The restart group opened here is closed at the end of the method,
   * and the lambda registered there calls this method again with the same arguments when state it
   * read changes.
   */
  public static final void MasqueradeContent(NavHostController navController, ViewModelStoreOwner viewModelStoreOwner, Function0 onMasqueradedSuccess, Composer composer, int changed) {
    Intrinsics.checkNotNullParameter(navController, "navController");
    Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
    Intrinsics.checkNotNullParameter(onMasqueradedSuccess, "onMasqueradedSuccess");
    // Every group started between here and endRestartGroup must be ended in reverse order, or the
    // composer's slot table falls out of step.
    Composer composerImpl = composer.startRestartGroup(-1946019072);
    composerImpl.startReplaceableGroup(1729797275);
    // An owner that supplies default creation extras passes them to the view-model factory; any
    // other owner gets the empty extras.
    CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    // Returns the MasqueradeViewModel already held in the owner's store if there is one, so
    // recompositions that share the owner reuse one instance.
    ViewModel createdViewModel = ViewModelKt.viewModel(MasqueradeViewModel.class, viewModelStoreOwner, null, null, defaultViewModelCreationExtras, composerImpl, 0, 0);
    composerImpl.endReplaceableGroup();
    MasqueradeViewModel masqueradeViewModel = viewModel = (MasqueradeViewModel) createdViewModel;
    // A missing auth state and a null token both become an empty string, so token is never set to
    // null here.
    String accessToken = AuthStateManager.Companion.getAuthState() != null ? AuthStateManager.Companion.getAuthState().getAccessToken() : null;
    if (accessToken == null) {
        accessToken = "";
    }
    masqueradeViewModel.token = accessToken;
    // When no current user is stored, the view model keeps whatever user it already had.
    User user = CurrentUserManagement.loadCurrentUser();
    if (user != null) {
        MasqueradeViewModel currentViewModel = viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        currentViewModel.user = user;
    }
    // The Android context is read here so the toast effects below can be given it.
    Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
    MasqueradeViewModel masqueradeViewModel2 = viewModel;
    if (masqueradeViewModel2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
    // Masquerade outcome. It is read again on recomposition whenever refreshFlow's LiveData emits,
    // and it is null until the first emission.
    State collectAsState = LiveDataAdapterKt.observeAsState(masqueradeViewModel2.refreshFlow.getLiveData(), composerImpl, 8);
    // The query text is held with rememberSaveable, so it survives configuration changes and
    // saved-state restore.
    MutableState queryState = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, StateFactory.Companion.getOneArg(), composerImpl, 6, 6);
    // The result list's scroll position starts at the first item with offset 0. The same state is
    // handed to QueryUpdater and to SearchResultsContent.
    LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
    MasqueradeViewModel masqueradeViewModel3 = viewModel;
    if (masqueradeViewModel3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
    // Search results from updateFlow. SearchResultsContent reads them both raw and through the
    // derived list below.
    State collectAsState2 = LiveDataAdapterKt.observeAsState(masqueradeViewModel3.updateFlow.getLiveData(), composerImpl, 8);
    composerImpl.startReplaceableGroup(-492369756);
    Object nextSlot = composerImpl.rememberedValue();
    Object emptySlot = Composer.Companion.getEmpty();
    // The derived state is built only on the first composition and reused from the slot
    // afterwards. It reads collectAsState2 as a State, so it still follows new emissions.
    if (nextSlot == emptySlot) {
        // The search results: the list the user lookup delivered, or null before any.
        nextSlot = SnapshotStateKt.derivedStateOf(() -> {
            RepositoryDataState results = (RepositoryDataState) collectAsState2.getValue();
            return results != null ? results.getData() : null;
        });
        composerImpl.updateRememberedValue(nextSlot);
    }
    composerImpl.endReplaceableGroup();
    State valueState = (State) nextSlot;
    Modifier companion = Modifier.Companion;
    float largePadding = 16;
    // The outer Column is padded with the values 0 and 16 in that order; the Box and the search
    // Column use the same two values swapped.
    Modifier columnModifier = ComposeCalls.padding(companion, 0.0F, largePadding);
    composerImpl.startReplaceableGroup(-483455358);
    Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
    MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0);
    composerImpl.startReplaceableGroup(-1323940314);
    int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
    CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
    Function0 composeUiNodeFactory = ComposeUiNode.Companion.getConstructor();
    Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
    // Checked once and reused for the Box and the search Column, which share this composer's
    // applier.
    boolean hasApplier = composerImpl.getApplier() instanceof Applier;
    if (!hasApplier) {
        ComposablesKt.invalidApplier();
        throw null;
    }
    // On first composition a new layout node is created; on recomposition the node already at this
    // position is reused.
    composerImpl.startReusableNode();
    if (composerImpl.getInserting()) {
        composerImpl.createNode(composeUiNodeFactory);
    } else {
        composerImpl.useNode();
    }
    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    ComposeCalls.updaterSet(composerImpl, columnMeasurePolicy, setMeasurePolicy);
    Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    ComposeCalls.updaterSet(composerImpl, currentCompositionLocalMap, setCompositionLocalMap);
    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    // The key hash is written to the node only when inserting or when it differs from the
    // remembered one, which saves a node update on unchanged recompositions.
    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
        composerImpl.updateRememberedValue(compositeKeyHash);
        composerImpl.apply(compositeKeyHash, setCompositeKeyHash);
    }
    // Applies the column's modifier to the node. The content group that follows is closed later by
    // endLayout.
    columnContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
    composerImpl.startReplaceableGroup(2058660585);
    Modifier boxModifier = ComposeCalls.padding(companion, largePadding, 0.0F);
    composerImpl.startReplaceableGroup(733328855);
    // The Box aligns its child to the top start and passes false, so minimum constraints are not
    // propagated to the child.
    MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
    composerImpl.startReplaceableGroup(-1323940314);
    int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
    CompositionLocalMap currentCompositionLocalMap2 = composerImpl.getCurrentCompositionLocalMap();
    Function3 boxContent = LayoutKt.modifierMaterializerOf(boxModifier);
    if (!hasApplier) {
        ComposablesKt.invalidApplier();
        throw null;
    }
    composerImpl.startReusableNode();
    if (composerImpl.getInserting()) {
        composerImpl.createNode(composeUiNodeFactory);
    } else {
        composerImpl.useNode();
    }
    ComposeCalls.updaterSet(composerImpl, boxMeasurePolicy, setMeasurePolicy);
    ComposeCalls.updaterSet(composerImpl, currentCompositionLocalMap2, setCompositionLocalMap);
    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
        composerImpl.updateRememberedValue(boxKeyHash);
        composerImpl.apply(boxKeyHash, setCompositeKeyHash);
    }
    boxContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
    composerImpl.startReplaceableGroup(2058660585);
    // Title row: full width, 8 in the last padding slot, in the theme's large title style.
    String title = StringResources_androidKt.stringResource(R.string.masquerade_as, composerImpl, 0);
    long titleColor = ColorKt.UnspecifiedColor;
    Modifier fullWidthModifier = SizeKt.fillMaxWidth(companion, 1.0F);
    float smallPadding = 8;
    Modifier titleModifier = ComposeCalls.padding(fullWidthModifier, 0.0F, 0.0F, 0.0F, smallPadding);
    TextStyle textStyle2 = MaterialTheme.INSTANCE.getTypography(composerImpl, 6).getTitleLarge();
    ComposeCalls.text(title, titleModifier, titleColor, 0F, null, null, null, 0F, null, 3, 0F, 0, false, 0, 0, null, textStyle2,
            65016, composerImpl, 0, 0);
    // Closes the Box but leaves the outer Column open, so the search Column becomes the Column's
    // second child.
    endLayout(composerImpl);
    Modifier searchColumnModifier = ComposeCalls.padding(companion, largePadding, 0.0F);
    composerImpl.startReplaceableGroup(-483455358);
    MeasurePolicy searchMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0);
    composerImpl.startReplaceableGroup(-1323940314);
    int searchKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
    CompositionLocalMap currentCompositionLocalMap3 = composerImpl.getCurrentCompositionLocalMap();
    Function3 searchContent = LayoutKt.modifierMaterializerOf(searchColumnModifier);
    if (!hasApplier) {
        ComposablesKt.invalidApplier();
        throw null;
    }
    composerImpl.startReusableNode();
    if (composerImpl.getInserting()) {
        composerImpl.createNode(composeUiNodeFactory);
    } else {
        composerImpl.useNode();
    }
    ComposeCalls.updaterSet(composerImpl, searchMeasurePolicy, setMeasurePolicy);
    ComposeCalls.updaterSet(composerImpl, currentCompositionLocalMap3, setCompositionLocalMap);
    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), searchKeyHash)) {
        composerImpl.updateRememberedValue(searchKeyHash);
        composerImpl.apply(searchKeyHash, setCompositeKeyHash);
    }
    searchContent.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
    composerImpl.startReplaceableGroup(2058660585);
    String searchLabel = StringResources_androidKt.stringResource(R.string.search_delegates, composerImpl, 0);
    Modifier searchBarModifier = ComposeCalls.padding(companion, 0.0F, smallPadding, 0.0F, smallPadding);
    composerImpl.startReplaceableGroup(511388516);
    // Uses a bitwise | rather than || so that both changed calls always run. Each call consumes a
    // slot, and skipping one would misalign the reads that follow.
    boolean stateChanged = composerImpl.changed(queryState) | composerImpl.changed(listState);
    Object nextSlot2 = composerImpl.rememberedValue();
    // The updater is rebuilt on first composition or when either state object changes identity;
    // otherwise the remembered one is reused.
    if (stateChanged || nextSlot2 == emptySlot) {
        nextSlot2 = new QueryUpdater(listState, queryState);
        composerImpl.updateRememberedValue(nextSlot2);
    }
    composerImpl.endReplaceableGroup();
    // The trailing content is a composable lambda with a fixed key, so its group stays stable
    // across recompositions. It renders results from both the raw stream and the derived list.
    SearchFieldKt.SearchField(searchLabel, searchBarModifier, (QueryUpdater) nextSlot2,
            (Function3) ComposableLambdaKt.composableLambda(composerImpl, -1455380394, true,
                    (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                        SearchResultsContentKt.SearchResultsContent(scope, collectAsState2, valueState, listState, c, 0);
                        return Unit.INSTANCE;
                    }), composerImpl, 0);
    // The first call closes the search Column and the second closes the outer Column, matching the
    // order in which they were opened.
    endLayout(composerImpl);
    endLayout(composerImpl);
    composerImpl.startReplaceableGroup(1579814218);
    RepositoryDataState repositoryDataState = (RepositoryDataState) collectAsState.getValue();
    // Only a masquerade response with data goes further; a null state or empty data skips the
    // whole block.
    if ((repositoryDataState != null ? (MasqueradeUserResponse) repositoryDataState.getData() : null) != null) {
        RepositoryDataState repositoryDataState2 = (RepositoryDataState) collectAsState.getValue();
        MasqueradeUserResponse masqueradeUserResponse;
        String idToken;
        if (repositoryDataState2 != null && (masqueradeUserResponse = (MasqueradeUserResponse) repositoryDataState2.getData()) != null) {
            idToken = masqueradeUserResponse.getId_token();
        } else {
            idToken = null;
        }
        // Sign in as the chosen user only when no masquerade session is active yet
        if (idToken != null && CurrentUserManagement.getMasqueradeSession() == null) {
            // The token is copied into an effectively final local so the lambda can capture it.
            String token = idToken;
            try {
                // runBlocking holds the calling thread until SwitchUserLambda finishes with the
                // token, the nav controller and the success callback. Being in the composable
                // body, this block runs again on any recomposition while the condition holds.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> new SwitchUserLambda(token, navController, onMasqueradedSuccess).invoke(continuation));
            } catch (InterruptedException e) {
                // An interruption during the wait is absorbed, but the thread's interrupt flag is
                // set again so code further up can still see it.
                Thread.currentThread().interrupt();
            }
        } else if ((RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.NoDataAvailable) {
            // Reached when there is no id token or a session already exists, and the state is
            // NoDataAvailable. The null key means the toast runs once when the effect enters
            // composition, not on every recomposition.
            EffectsKt.LaunchedEffect((Object) null, new ShowToastEffect(context, R.string.an_error_has_occured, null), composerImpl, 0);
        }
    }
    composerImpl.endReplaceableGroup();
    composerImpl.startReplaceableGroup(1579815665);
    // The spinner is shown as long as the masquerade state is Loading, and leaves composition with
    // the next state that is not loading.
    if ((RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.Loading) {
        LoadingIndicatorKt.LoadingIndicator(null, composerImpl, 0, 1);
    }
    composerImpl.endReplaceableGroup();
    // GotError and NoDataAvailable both give the same message. The null-keyed LaunchedEffect
    // starts once when the condition first holds and is cancelled when the condition stops
    // holding.
    if ((RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.GotError
            || (RepositoryDataState) collectAsState.getValue() instanceof RepositoryDataState.NoDataAvailable) {
        EffectsKt.LaunchedEffect((Object) null, new ShowErrorToastEffect(context, R.string.an_error_has_occured, null), composerImpl, 0);
    }
    // endRestartGroup returns null when nothing read in this group can trigger recomposition.
    // Otherwise the lambda calls this method again with changed | 1, passed through
    // updateChangedFlags.
    ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
    if (restartScope != null) {
        restartScope.updateScope((c, i) -> {
            MasqueradeContent(navController, viewModelStoreOwner, onMasqueradedSuccess, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        });
    }
  }

  /** Closes a Column's or Box's groups and its node (what the layout's inline body ends with). */
  private static void endLayout(Composer composer) {
    // Ends the content group, then the node, then the node's group, then the outer Column or Box
    // group. This is the reverse of the order in which the layout opened them, which the composer
    // requires.
    composer.endReplaceableGroup();
    composer.endNode();
    composer.endReplaceableGroup();
    composer.endReplaceableGroup();
  }
}
