/*
 * Compose screen listing the participants the user follows. Each composition fetches
 * FollowedParticipantsViewModel from the given owner, publishes it in the static profileViewModel,
 * and observes its paged items and followed count as state. It then lays out a column with a
 * title, a search bar, a count line and either an empty-state placeholder or a lazy list. Last, it
 * keys a LaunchedEffect on a remembered derived Boolean. The search handler, the list and the
 * effect share the remembered query, list state and composition coroutine scope.
 */
package app.participants;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material3.MaterialTheme;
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
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavHostController;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public abstract class FollowedParticipantsScreenKt {
  /** The screen's view model, set on each composition; the search and paging actions read it. */
  public static FollowedParticipantsViewModel profileViewModel;

  /**
   * Reading before FollowedParticipantsScreen has composed once throws an
   * UninitializedPropertyAccessException naming profileViewModel; afterwards it returns the view
   * model from the latest composition.
   */
  public static final FollowedParticipantsViewModel getProfileViewModel() {
    FollowedParticipantsViewModel viewModel = profileViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
      throw null;
    }
    return viewModel;
  }

  public static final void FollowedParticipantsScreen(
      NavHostController navController,
      ViewModelStoreOwner viewModelStoreOwner, Composer $composer, int $changed) {
    Composer composer = $composer.startRestartGroup(-242320020);

    CreationExtras creationExtras;
    composer.startReplaceableGroup(1729797275);
    // Owners with a default factory supply their own creation extras; any other owner gets
    // CreationExtras.Empty.
    if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)
      creationExtras = ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras();
    else
      creationExtras = CreationExtras.Empty.INSTANCE;

    // Returns the instance already in the owner's store if there is one, so recompositions see the
    // same view model.
    ViewModel profilesViewModel = ViewModelKt.viewModel(FollowedParticipantsViewModel.class, viewModelStoreOwner, null, null, creationExtras, composer, 0, 0);

    composer.endReplaceableGroup();

    // Assigned before the getProfileViewModel calls below, which would throw otherwise.
    profileViewModel = (FollowedParticipantsViewModel) profilesViewModel;

    // Both subscriptions last while this screen is composed and begin from each LiveData's current
    // value.
    State participantsState = LiveDataAdapterKt.observeAsState(getProfileViewModel().nextUrlFlow.getAllItems(), composer, 8);
    State followedCount = LiveDataAdapterKt.observeAsState(getProfileViewModel().followedCount, composer, 8);

    // rememberSaveable keeps the search query across recomposition and saved-state restore; the
    // empty input array means no key change ever resets it.
    MutableState query = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, StateFactory.Companion.getZeroArg(), composer, 6, 6);
    LazyListState model = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
    composer.startReplaceableGroup(773894976);
    composer.startReplaceableGroup(-492369756);

    // Composer.Empty marks the first composition: the scope is created once, stored in the slot
    // table and reused, and the canceller wrapper cancels it when the screen leaves composition.
    Object rememberObject = composer.rememberedValue();
    Object empty = Composer.Companion.getEmpty();
    Object scopeHolder = rememberObject;
    if (rememberObject == empty) {
      scopeHolder = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
      composer.updateRememberedValue(scopeHolder);
    }

    composer.endReplaceableGroup();

    CoroutineScope participantsCoroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();

    composer.endReplaceableGroup();
    composer.startReplaceableGroup(-492369756);

    // Derived state remembered once, read by the effect at the end of the screen
    rememberObject = composer.rememberedValue();
    if (rememberObject == empty) {
      // Remembered without keys, so the derived state keeps the list state and participants state
      // captured at first composition; it recomputes only when the states it reads change.
      rememberObject = SnapshotStateKt.derivedStateOf(new ScrollEndCheck(model, participantsState, 0));
      composer.updateRememberedValue(rememberObject);
    }

    composer.endReplaceableGroup();

    State isLoadingState = (State) rememberObject;
    Modifier baseModifier = Modifier.Companion;

    // The list background is the palette's Snow, as the other people lists.
    Modifier backgroundModifier = ComposeCalls.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), ColorKt.Color(0xFFF8F9F9L), RectangleShapeKt.getRectangleShape());
    float paddingValue = 20;
    Modifier paddingModifier = ComposeCalls.padding(backgroundModifier, paddingValue, 60);
    // Column children are spaced 20 apart, the same value handed to padding above.
    Arrangement.Vertical arrangement = ComposeCalls.spacedBy(paddingValue);

    composer.startReplaceableGroup(-483455358);

    MeasurePolicy columnLayout = ColumnKt.columnMeasurePolicy(
            arrangement,
            Alignment.Companion.getStart(), composer, 0);

    composer.startReplaceableGroup(-1323940314);
    int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();

    Function3 modifierFactory = LayoutKt.modifierMaterializerOf(paddingModifier);

    // Guards the node calls below: a composer with a different applier cannot build layout nodes
    // and fails through invalidApplier.
    if (!(composer.getApplier() instanceof Applier)) {
      ComposablesKt.invalidApplier();
      throw null;
    }

    composer.startReusableNode();

    // A new layout node is created on first insertion; on recomposition the existing node is
    // reused and only its properties are updated.
    if (composer.getInserting()) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }

    ComposeCalls.updaterSet(composer, columnLayout, ComposeUiNode.Companion.getSetMeasurePolicy());
    ComposeCalls.updaterSet(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();

    // The key hash is written only on insertion or when it differs from the remembered one, so an
    // unchanged node is not touched.
    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
      composer.updateRememberedValue(compositeKeyHash);
      composer.apply(compositeKeyHash, setKeyHash);
    }

    modifierFactory.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
    composer.startReplaceableGroup(2058660585);

    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

    ComposeCalls.text(StringResources_androidKt.stringResource(
                    R.string.followed_participants,
                    composer, 0), columnScope.align(baseModifier, Alignment.Companion.getCenterHorizontally()), ColorKt.UnspecifiedColor, 0F,
            null, null, null, 0F, null, null, 0F,
            0, false, 0, 0, null,
            MaterialTheme.INSTANCE.getTypography(composer, 6).getHeadlineSmall(),
            65528, composer, 0, 0);

    // A null saved query shows as an empty field. The handler is rebuilt on every composition but
    // always around the same remembered scope, query and list state.
    SearchBarKt.SearchBar(query.getValue() != null ? (String) query.getValue() : "",
            StringResources_androidKt.stringResource(
                    R.string.search_participants,
                    composer, 0),
            null, new SearchQueryHandler
                    (participantsCoroutineScope, query, model), composer, 0, 4);

    Object[] args = new Object[1];
    Integer count = (Integer) followedCount.getValue();
    // A missing count is shown as 0; for a followed count of 3 the string argument is 3.
    args[0] = count != null ? count.intValue() : 0;

    ComposeCalls.text(StringResources_androidKt.stringResource(R.string.no_followed_participants,
            args,
            composer, 0), null, ColorKt.UnspecifiedColor, 0F, null,
            null, null, 0F, null, null, 0F, 0, false, 0,
            0, null, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium(), 65530, composer, 0, 0);

    RepositoryDataState value = (RepositoryDataState) participantsState.getValue();
    RepositoryDataState noDataAvailable = RepositoryDataState.NoDataAvailable.INSTANCE;

    // Both an error and NoDataAvailable show the same placeholder, so a failed load looks like an
    // empty list; Idle and Loading fall through to the list branch.
    if (value instanceof RepositoryDataState.GotError || Intrinsics.areEqual(value, noDataAvailable)) {
      // Separate group keys per branch let Compose tell the placeholder and the list apart when
      // the state switches between them.
      composer.startReplaceableGroup(287198937);

      SearchResultItemsKt.PlaceholderContent(R.drawable.empty_state_no_people_followed,
              StringResources_androidKt.stringResource(
                      R.string.empty_followed_participants_list,
                      composer, 0), composer, 0);

      composer.endReplaceableGroup();
    } else {
      composer.startReplaceableGroup(287199209);

      RepositoryDataState participantsValue = (RepositoryDataState) participantsState.getValue();
      List participants = participantsValue != null ? (List) participantsValue.getData() : null;

      // A state without data or with an empty list draws nothing here, leaving only the header
      // rows.
      if (participants != null && !participants.isEmpty()) {

        List shown = participants;
        // The list uses the remembered list state, so its scroll position is the one the derived
        // state and the search handler see.
        LazyDslKt.LazyColumn(SizeKt.fillMaxWidth(baseModifier, 1.0F),
                model, null, false, ComposeCalls.spacedBy(16), null,
                null,
                false,
                null,
                (kotlin.jvm.functions.Function1) listScope -> {
                  PersonRowKt.followedParticipantItems((androidx.compose.foundation.lazy.LazyListScope) listScope, shown, participantsCoroutineScope, navController);
                  return Unit.INSTANCE;
                },
                composer, 24582, 492);

      }

      composer.endReplaceableGroup();
    }

    // These four closes match, innermost first, the content group, the node and the two layout
    // groups opened for the column; their order must mirror the opens.
    composer.endReplaceableGroup();
    composer.endNode();
    composer.endReplaceableGroup();
    composer.endReplaceableGroup();

    // Reading the derived value here makes this composition depend on it, so a change recomposes
    // and gives LaunchedEffect a new key.
    Boolean isLoading = ((Boolean) isLoadingState.getValue()).booleanValue();
    composer.startReplaceableGroup(511388516);

    // Non-short-circuit | makes both changed calls run, so both remembered slots stay aligned
    // across compositions; the effect is rebuilt when either state object changes.
    boolean hasChanged = composer.changed(isLoadingState) | composer.changed(query);
    Object loadingEffect = composer.rememberedValue();

    if (hasChanged || loadingEffect == empty) {
      loadingEffect = new ProfileSyncEffect(isLoadingState, query, null);
      composer.updateRememberedValue(loadingEffect);
    }

    composer.endReplaceableGroup();

    // When the Boolean key changes the running effect is cancelled and relaunched with the current
    // ProfileSyncEffect; an unchanged key keeps the running one.
    EffectsKt.LaunchedEffect(isLoading,
            (Function2) loadingEffect, composer, 0);

    ScopeUpdateScope endGroup = composer.endRestartGroup();

    // Null when the group needs no restart; otherwise the runtime re-calls the screen with the
    // same controller and owner and the updated flags.
    if (endGroup != null) {
      endGroup.updateScope((c, i) -> {
        FollowedParticipantsScreen(navController, viewModelStoreOwner, c, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      });
    }
  }
}
