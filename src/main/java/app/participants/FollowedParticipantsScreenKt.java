package app.participants;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.channel.sync.ChatLambda;
import app.compose3.HashUtils;
import app.compose4.TextComposable;
import app.composegroups.GroupHelpers;
import app.kotlin.util.KotlinSupport;
import app.markers.EmptyMarker;
import app.navigation.NavigationController;
import app.resources.StringResources;
import app.state.ComposeContent;
import app.state.ComposerApi;
import app.state.ComposerApplier;
import app.state.ComposerCompanion;
import app.state.ComposerRuntime;
import app.state.Effects;
import app.state.EffectsHolder;
import app.state.LocalValuesMap;
import app.state.RestartScope;
import app.state.ValueState;
import app.state.WritableState;
import app.theme.AppColors;
import app.typography.TypographyAccess;
import app.ui.canvas.Shapes;
import app.ui.compose.AlignmentCompanion;
import app.ui.compose.ArrangementCompanion;
import app.ui.compose.ColumnLayout;
import app.ui.compose.ColumnScopeImpl;
import app.ui.compose.ComposeNodeCompanion;
import app.ui.compose.ComposeNodeSetter;
import app.ui.compose.ComposeResources;
import app.ui.compose.ComposeUiNodeFactory;
import app.ui.compose.ListStates;
import app.ui.compose.ModifierCompanion;
import app.ui.lambdas2.StateHolder;
import app.ui.compose.UiModifier;
import app.ui.compose.VerticalArrangement;
import app.ui.lambdas2.LayoutPolicy;
import app.ui2.ComposableSlotLambda;
import app.ui3.ContentLambda;
import app.viewmodelcompose.ViewModelComposables;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Composable screen listing followed participants, with a title, a search field, a count line, and
 * either an empty state or the list.
 */
public abstract class FollowedParticipantsScreenKt {
  public static final void FollowedParticipantsScreen(
      NavigationController navController,
      ViewModelStoreOwner viewModelStoreOwner, ComposerApi $composer, int $changed) {
    ComposerRuntime composer = (ComposerRuntime) $composer;
    // This restart group is closed by endRestartGroup at the end. Every start must be matched by
    // one end in the same order, or the slot table is corrupted.
    composer.startRestartGroup(-242320020);

    CreationExtras creationExtras;
    composer.startReplaceableGroup(1729797275);
    // Owners that provide a default factory supply their own creation extras. All other owners get
    // empty extras.
    if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)
      creationExtras = ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras();
    else
      creationExtras = CreationExtras.Empty.INSTANCE;

    ViewModel profilesViewModel = ViewModelComposables.viewModel(FollowedParticipantsViewModel.class, viewModelStoreOwner, null, creationExtras, composer);

    composer.end(false);

    // The view model is stored in a static field, so later reads through getProfileViewModel see
    // the instance from the most recent composition.
    MyProfileScreen.profileViewModel = (FollowedParticipantsViewModel) profilesViewModel;

    ValueState participantsState = com.bumptech.glide.d_2.M(MyProfileScreen.getProfileViewModel().nextUrlFlow.dataFlow(), composer);
    ValueState followedCount = com.bumptech.glide.d_2.M(MyProfileScreen.getProfileViewModel().followedCount, composer);

    // rememberSaveable keeps the query across recreation. Its value may be null, which the search
    // field below treats as "".
    WritableState query = (WritableState) ComposeResources.rememberSaveable(new Object[0], null, StateFactory.zeroArg, composer, 6);
    StateHolder model = ListStates.rememberState(composer);
    composer.startReplaceableGroup(773894976);
    composer.startReplaceableGroup(-492369756);

    // The slot holds the empty marker only on first composition, so the coroutine scope is created
    // once and reused on recompositions.
    Object rememberObject = composer.nextSlot();
    EmptyMarker empty = ComposerCompanion.empty;
    Object scopeHolder = rememberObject == empty
            ? GroupHelpers.rememberCompositionScope(Effects.createCompositionScope(composer), composer)
            : rememberObject;

    composer.end(false);

    CoroutineScope participantsCoroutineScope = ((EffectsHolder) scopeHolder).coroutineScope;

    // The two end calls close the groups opened just above, innermost first.
    composer.end(false);
    composer.startReplaceableGroup(-492369756);

    // Derived state remembered once, read by the effect at the end of the screen
    rememberObject = composer.nextSlot();
    if (rememberObject == empty) {
      // The derived state reads the list state and the participants state, and it is remembered
      // for the lifetime of this composition.
      rememberObject = com.bumptech.glide.d_2.q(new ScrollEndCheck(model, participantsState, 0));
      composer.updateValue(rememberObject);
    }

    composer.end(false);

    ValueState isLoadingState = (ValueState) rememberObject;
    ModifierCompanion baseModifier = ModifierCompanion.INSTANCE;

    UiModifier backgroundModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.c, AppColors.background, Shapes.defaultShape);
    // 20 is used both as the vertical spacing between children and as the first padding argument.
    float paddingValue = 20;
    UiModifier paddingModifier = androidx.compose.foundation.layout.a_2.s(backgroundModifier, paddingValue, 60);
    VerticalArrangement arrangement = ArrangementCompanion.spacedBy(paddingValue);

    composer.startReplaceableGroup(-483455358);

    LayoutPolicy columnLayout = ColumnLayout.columnPolicy(
            arrangement,
            AlignmentCompanion.columnAlignment, composer);

    composer.startReplaceableGroup(-1323940314);
    int compositeKeyHash = composer.compoundKeyHash;
    LocalValuesMap localMap = composer.currentCompositionLocalMap();
    ComposeUiNodeFactory nodeFactory = ComposeNodeCompanion.Constructor;

    ContentLambda modifierFactory = androidx.compose.ui.layout.a_2.k(paddingModifier);

    // The throw only runs if the helper returns; throwing null raises NullPointerException.
    if (!(composer.applier instanceof ComposerApplier)) {
      com.bumptech.glide.d_2.F();
      throw null;
    }

    composer.startNode();

    // The node is created when it is first inserted and reused on later recompositions.
    if (composer.inserting) {
      composer.createNode(nodeFactory);
    } else {
      composer.useNode();
    }

    com.bumptech.glide.c_2.Q1(composer, columnLayout, ComposeNodeCompanion.SetMeasurePolicy);
    com.bumptech.glide.c_2.Q1(composer, localMap, ComposeNodeCompanion.SetResolvedCompositionLocals);
    ComposeNodeSetter setKeyHash = ComposeNodeCompanion.SetCompositeKeyHash;

    // The key hash is written only on insert or when it differs from the slot, which avoids
    // redundant node updates.
    if (composer.inserting || !KotlinSupport.areEqual(composer.nextSlot(), compositeKeyHash)) {
      HashUtils.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
    }

    HashUtils.applyMaterializedModifier(0, modifierFactory, new ComposeContent(composer),
            composer,
            2058660585);

    ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;

    TextComposable.text(StringResources.stringResource(
                    R.string.followed_participants,
                    composer), columnScope.align(baseModifier, AlignmentCompanion.titleAlignment), AppColors.titleText, 0L,
            null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null,
            TypographyAccess.current(composer).headlineStyle, composer,
            0, 0, 65528);

    com.bumptech.glide.c_2.Y(query.getValue() != null ? (String) query.getValue() : "",
            StringResources.stringResource(
                    R.string.search_participants,
                    composer),
            null, false, null, new SearchQueryHandler
                    (participantsCoroutineScope, query, model), composer, 0, 28);

    Object[] args = new Object[1];
    Integer count = (Integer) followedCount.getValue();
    // A missing count is shown as 0.
    args[0] = count != null ? count.intValue() : 0;

    TextComposable.text(StringResources.formattedStringResource(R.string.no_followed_participants,
            args,
            composer), null, AppColors.secondaryText, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, TypographyAccess.current(composer).bodyStyle, composer, 0, 0, 65530);

    RepositoryDataState value = (RepositoryDataState) participantsState.getValue();
    RepositoryDataState noDataAvailable = RepositoryDataState.NoDataAvailable.INSTANCE;

    // Both an error and NoDataAvailable show the empty-state illustration. Idle, Loading and data
    // states go to the else branch.
    if (value instanceof RepositoryDataState.GotError || KotlinSupport.areEqual(value, noDataAvailable)) {
      composer.startReplaceableGroup(287198937);

      com.bumptech.glide.c_2.n(R.drawable.empty_state_no_people_followed,
              StringResources.stringResource(
                      R.string.empty_followed_participants_list,
                      composer), null, composer, 0, 4);

      composer.end(false);
    } else {
      composer.startReplaceableGroup(287199209);

      RepositoryDataState participantsValue = (RepositoryDataState) participantsState.getValue();
      List participants = participantsValue != null ? (List) participantsValue.getData() : null;

      // The list is drawn only for non-empty data. A null or empty list shows nothing below the
      // header.
      if (participants != null && !participants.isEmpty()) {

        com.bumptech.glide.d_2.d(androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F),
                model, null, false, ArrangementCompanion.spacedBy(16), null,
                null,
                false,
                new ChatLambda(participants, participantsCoroutineScope, navController, 16),
                composer, 24582, 236);

      }

      composer.end(false);
    }

    GroupHelpers.endColumnGroups(composer, false, true, false, false);

    // This cast fails if the derived state ever holds null.
    Boolean isLoading = ((Boolean) isLoadingState.getValue()).booleanValue();
    composer.startReplaceableGroup(511388516);

    // A non-short-circuit | makes both changed calls run. Each call consumes a slot, so skipping
    // one would misalign the slots that follow.
    boolean hasChanged = composer.changed(isLoadingState) | composer.changed(query);
    Object loadingEffect = composer.nextSlot();

    if (hasChanged || loadingEffect == empty) {
      loadingEffect = new ProfileSyncEffect(isLoadingState, query, null);
      composer.updateValue(loadingEffect);
    }

    composer.end(false);

    // The effect is keyed on isLoading, so it restarts each time the value flips.
    Effects.launchedEffect(isLoading,
            (Function2) loadingEffect, composer);

    RestartScope endGroup = composer.endRestartGroup();

    // The restart scope is null when nothing read state. Otherwise the screen recomposes with the
    // same arguments.
    if (endGroup != null) {
      endGroup.block = new ComposableSlotLambda(
              navController, viewModelStoreOwner, $changed, 21);
    }
  }
}
