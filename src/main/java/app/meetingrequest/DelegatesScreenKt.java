/*
 * Renders the add-delegation screen and its Done button with the Compose runtime. DelegatesScreen
 * gets a DelegatesViewModel from the current ViewModelStoreOwner, writes the event id and the
 * caller's preselected members into it, and collects its delegatesFlow twice: once to choose what
 * the content area shows, and once, through a remembered StateSelector, as the member list. Each
 * listed member gets a remembered selection state keyed by its id and seeded from the preselected
 * ids. A map of these states is shared with the search field's callbacks. A LaunchedEffect keyed
 * on the event id runs FetchEventInfoContinuation.
 */
package app.meetingrequest;

import androidx.compose.foundation.layout.FillElement;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.actions.ActionLambda;
import app.callbacks.DataAction;
import app.calendar.ui.MyCalendarScreenKt;
import app.codec.SessionFormatter;
import app.ui3.ComposableLambda;
import core.CurrentEvent;
import extras.CreationExtras;
import extras.EmptyExtras;
import functions.OneArgFunction;
import functions.TwoArgFunction;
import app.compose3.HashUtils;
import helpers.ComposeGroups;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import lambdas.RestartLambda;
import app.ui.lambdas2.StateHolder;
import lambdas.StateHolders;
import app.ui.lambdas2.StateSelector;
import markers.EmptyMarker;
import material.Texts;
import app.lambdas2.MeasurePolicy;
import modifier.Alignment2;
import modifier.AlignmentCompanion;
import modifier.Modifier;
import modifier.ModifierCompanion;
import modifier.ModifierFactory;
import node.ComposeNodeCompanion;
import node.ComposeNodeCompanion2;
import node.ComposeNodeSetter;
import node.NodeConstructor;
import owners.ViewModelOwners;
import app.theme.AppColors;
import resources.StringResources;
import semantics.SemanticsHelper;
import app.state.ComposeContent;
import app.state.ComposeFlags;
import app.state.Composer;
import app.state.ComposerCompanion;
import app.state.ComposerImpl;
import app.state.CompositionLocalMap;
import app.state.EmptyContext;
import app.state.MutableStack;
import app.state.ScopeUpdateScope;
import app.state.ValueState;
import app.state.WritableState;
import strings.StringChecks;
import text.TextStyle2;
import app.lazy.TextAlign;
import theme.ThemeAccess;
import app.ui.compose.ArrangementCompanion;
import app.ui.compose.BoxLayout;
import uilayout.BoxPolicies;
import app.ui.compose.ColumnPolicy;
import uilayout.ModifierLambda;
import uilayout.RowScopeHolder;
import app.ui2.ComposableSlotLambda;
import app.ui2.WebContentLoader;

import com.google.android.gms.internal.measurement.g6_2;
import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract holder of static composable functions; nothing in it creates an instance.
 */
public abstract class DelegatesScreenKt {
    /**
     * Runs in full on every call, so every assignment into the view model below repeats on each
     * recomposition. The last argument i is a flag word, and only its bits 4 to 6 (mask 112) are
     * forwarded, into the position DoneButton uses for its second parameter, onDoneClick.
     */
    public static final void DelegatesScreen(ArrayList preselectedDelegates, OneArgFunction onDoneClick, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(preselectedDelegates, "preselectedDelegates");
        Intrinsics.checkNotNullParameter(onDoneClick, "onDoneClick");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The owner lookup can yield null, and the screen then fails fast with
        // IllegalStateException instead of building a view model without a store.
        ViewModelStoreOwner owner = ViewModelOwners.startAndGetOwner(composerImpl, 1891157440, 1729797275, composerImpl);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // Owners that supply default creation extras pass them on to getViewModel; any other owner
        // gets EmptyExtras, so getViewModel never receives null extras.
        CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
        ViewModel viewModel = SessionFormatter.getViewModel(DelegatesViewModel.class, owner, null, creationExtras, composerImpl);
        composerImpl.endGroup(false);
        DelegatesViewModel delegatesViewModel = (DelegatesViewModel) viewModel;
        String currentEventId = CurrentEvent.eventId;
        // A missing current event id becomes an empty string, so eventId is never null after this
        // line and the null check before LaunchedEffect cannot throw in this call.
        delegatesViewModel.eventId = currentEventId == null ? "" : currentEventId;
        // The reference to the caller's list is stored as is, and it is replaced on every
        // recomposition.
        delegatesViewModel.preselectedDelegates = preselectedDelegates;
        composerImpl.startReplaceableGroup(-492369756);
        Object t = composerImpl.rememberedValue();
        EmptyMarker empty = ComposerCompanion.Empty;
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        // On the first composition the slot is empty, so the state is built from an empty string
        // and stored. Later passes reuse the stored object, which is why the search text survives
        // recomposition.
        if (t == empty) {
            t = com.bumptech.glide.d_2.J("", emptyContext);
            composerImpl.updateRememberedValue(t);
        }
        composerImpl.endGroup(false);
        WritableState writableState = (WritableState) t;
        // Read once per call and handed both to the remembered SignupAction, which uses it as a
        // key, and to ParticipantSearchContent.
        StateHolder stateHolder = StateHolders.current(composerImpl);
        BaseViewModel.SimpleFlow simpleFlow = delegatesViewModel.delegatesFlow;
        // Collected value of delegatesFlow; its RepositoryDataState decides between the search
        // field and the fallback content.
        ValueState dataState = com.bumptech.glide.d_2.M(simpleFlow.getFlow(), composerImpl);
        composerImpl.startReplaceableGroup(-492369756);
        Object t2 = composerImpl.rememberedValue();
        // The StateSelector is remembered without a key, so it stays built around the dataState
        // object from the first composition. Its value is read below as a List of Member, or null.
        if (t2 == empty) {
            t2 = com.bumptech.glide.d_2.q(new StateSelector(dataState, 8));
            composerImpl.updateRememberedValue(t2);
        }
        composerImpl.endGroup(false);
        ValueState valueState = (ValueState) t2;
        // Rebuilt on every call, mapping each member id to that member's remembered selection
        // state. With a null list it stays empty but is still passed to the search callbacks.
        HashMap hashMap = new HashMap();
        List list = (List) valueState.getValue();
        // Wraps the per-member groups, so a list that grows or shrinks between calls changes only
        // the contents of this one group.
        composerImpl.startReplaceableGroup(225736081);
        if (list != null) {
            // Ids of the preselected members, sized to that list, or 10 when its size is unknown.
            // For example, preselected ids a and c make listed member c start selected and member
            // b start unselected. contains is a linear scan, so seeding costs the number of listed
            // members times the number of preselected ids.
            ArrayList arrayList2 = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(preselectedDelegates, 10));
            Iterator it = preselectedDelegates.iterator();
            while (it.hasNext()) {
                arrayList2.add(((Member) it.next()).getId());
            }
            // Each element is cast to Member; any other element type fails here with
            // ClassCastException.
            for (Member member : (List<Member>) list) {
                String id = member.getId();
                composerImpl.startReplaceableGroup(-492369756);
                // changed(id) comes before rememberedValue(), so each pass reads the id's slot and
                // then the selection's, in the order the first pass wrote them.
                boolean idChanged = composerImpl.changed(id);
                Object t3 = composerImpl.rememberedValue();
                // The initial selection comes from preselectedDelegates only when this slot is
                // first created or holds a different member id. Later changes to
                // preselectedDelegates do not reset it.
                if (idChanged || t3 == empty) {
                    t3 = com.bumptech.glide.d_2.J(arrayList2.contains(member.getId()), emptyContext);
                    composerImpl.updateRememberedValue(t3);
                }
                composerImpl.endGroup(false);
                // A duplicate id overwrites the earlier entry, so the map keeps only the state of
                // the last member with that id.
                hashMap.put(id, t3);
            }
        }
        composerImpl.endGroup(false);
        // Second collection of the same flow; it is read only in the fallback branch to choose
        // between the loading box and the empty state.
        ValueState dataState2 = com.bumptech.glide.d_2.M(simpleFlow.getFlow(), composerImpl);
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        // The outer modifier starts from a composed ModifierLambda and then goes through the
        // layout helper with the value 16, which the content box below also uses.
        Modifier composed = ModifierFactory.composed(companion, new ModifierLambda(11));
        float f = 16;
        Modifier outerModifier = androidx.compose.foundation.layout.a_2.t(composed, f, 0.0F, 2);
        // Opens a layout node in the order every node here follows: a TopStart box policy, the key
        // hash and current locals, the applier check, then creating the node when inserting or
        // reusing it otherwise, and last setting policy, locals and key hash before the content.
        // Reordering these calls would make later passes read the composer's slots out of step.
        composerImpl.startReplaceableGroup(733328855);
        Alignment2 alignment = AlignmentCompanion.TopStart;
        MeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(alignment, false, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int i2 = composerImpl.compositeKeyHash;
        CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
        ComposeNodeCompanion2.Companion.getClass();
        NodeConstructor constructor = ComposeNodeCompanion.Constructor;
        ComposableLambda content = androidx.compose.ui.layout.a_2.k(outerModifier);
        // Checked once and reused for every nested node. An applier that is not a MutableStack
        // stops composition before any node is started.
        boolean hasApplier = composerImpl.applier instanceof MutableStack;
        if (!hasApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.applyState();
        }
        ComposeNodeSetter composeNodeSetter = ComposeNodeCompanion.SetMeasurePolicy;
        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, composeNodeSetter);
        ComposeNodeSetter composeNodeSetter2 = ComposeNodeCompanion.SetCompositionLocalMap;
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, composeNodeSetter2);
        ComposeNodeSetter composeNodeSetter3 = ComposeNodeCompanion.SetCompositeKeyHash;
        // The key hash is written only for a new node or when the stored value differs, so an
        // unchanged node skips the setter.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i2)) {
            ComposeGroups.updateCompositeKeyHash(i2, composerImpl, i2, composeNodeSetter3);
        }
        ComposeGroups.startSkippableContent(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);
        String title = StringResources.stringResource(R.string.add_a_delegation, composerImpl);
        long titleColor = AppColors.textPrimary;
        Modifier titleModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
        TextStyle2 titleStyle = ThemeAccess.typography(composerImpl).heading;
        // Screen title from the add_a_delegation string, at full width, in the primary text color
        // and the heading style.
        Texts.text(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 48, 0, 65016);
        Modifier rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
        composerImpl.startReplaceableGroup(693286680);
        // Header row with Start arrangement and Top alignment, built with the same node order as
        // the box above.
        MeasurePolicy rowPolicy = ColumnPolicy.rowMeasurePolicy(ArrangementCompanion.Start, AlignmentCompanion.Top, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int i3 = composerImpl.compositeKeyHash;
        CompositionLocalMap localMap2 = composerImpl.currentCompositionLocalMap();
        ComposableLambda content2 = androidx.compose.ui.layout.a_2.k(rowModifier);
        if (!hasApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.applyState();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, composeNodeSetter);
        com.bumptech.glide.c_2.Q1(composerImpl, localMap2, composeNodeSetter2);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i3)) {
            ComposeGroups.updateCompositeKeyHash(i3, composerImpl, i3, composeNodeSetter3);
        }
        ComposeGroups.startSkippableContent(0, content2, new ComposeContent(composerImpl), composerImpl, 2058660585);
        // Given a weight through the row scope and placed ahead of DoneButton in the row.
        androidx.compose.foundation.layout.a_2.d(BoxLayout.weighted(RowScopeHolder.INSTANCE, companion), composerImpl);
        // DoneButton receives the view model and onDoneClick, with the forwarded bits of i plus 8
        // as flags. The default mask is zero, so onDoneClick is used as given.
        DoneButton(delegatesViewModel, onDoneClick, composerImpl, (i & 112) | 8, 0);
        // These two calls close the groups of the row and then of the outer node, in reverse of
        // their opening order; the content box below opens after them.
        HashUtils.endCompositionGroup(composerImpl, false, true, false, false);
        HashUtils.endCompositionGroup(composerImpl, false, true, false, false);
        // Content box, opened with the same node order and a TopStart policy.
        Modifier contentModifier = androidx.compose.foundation.layout.a_2.t(companion, f, 0.0F, 2);
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy measurePolicy2 = BoxPolicies.boxMeasurePolicy(alignment, false, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int i4 = composerImpl.compositeKeyHash;
        CompositionLocalMap localMap3 = composerImpl.currentCompositionLocalMap();
        ComposableLambda content3 = androidx.compose.ui.layout.a_2.k(contentModifier);
        if (!hasApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.applyState();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy2, composeNodeSetter);
        com.bumptech.glide.c_2.Q1(composerImpl, localMap3, composeNodeSetter2);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i4)) {
            ComposeGroups.updateCompositeKeyHash(i4, composerImpl, i4, composeNodeSetter3);
        }
        ComposeGroups.startSkippableContent(0, content3, new ComposeContent(composerImpl), composerImpl, 2058660585);
        // The search field is shown unless loading is in progress, failed or returned nothing while the query is blank
        if (!((RepositoryDataState) dataState.getValue() instanceof RepositoryDataState.NoDataAvailable)
                && !((RepositoryDataState) dataState.getValue() instanceof RepositoryDataState.GotError)
                && !((RepositoryDataState) dataState.getValue() instanceof RepositoryDataState.Loading)
                || !StringChecks.isBlank((CharSequence) writableState.getValue())) {
            // Search branch. Once the search text is non-blank, the field stays visible even while
            // loading, after an error or when nothing was found.
            composerImpl.startReplaceableGroup(-1780135284);
            String searchHint = StringResources.stringResource(R.string.search_delegates, composerImpl);
            float f2 = 8;
            Modifier searchModifier = androidx.compose.foundation.layout.a_2.v(companion, 0.0F, f2, 0.0F, f2, 5);
            composerImpl.startReplaceableGroup(511388516);
            // The non-short-circuit | makes both changed calls run on every pass, so both keys are
            // always compared and stored in the same slots. A new SignupAction is built only when
            // either key changes.
            boolean changed = composerImpl.changed(writableState) | composerImpl.changed(stateHolder);
            Object t4 = composerImpl.rememberedValue();
            if (changed || t4 == empty) {
                t4 = new SignupAction(stateHolder, writableState, null);
                composerImpl.updateRememberedValue(t4);
            }
            composerImpl.endGroup(false);
            // The search field gets the hint, a padding modifier, the remembered SignupAction, a
            // DataAction and a ParticipantSearchContent. The last two share the selection map, the
            // view model, the member list state and the search text state.
            com.bumptech.glide.c_2.W(searchHint, searchModifier, (TwoArgFunction) t4, new DataAction(hashMap, delegatesViewModel, valueState, writableState, 7), new ParticipantSearchContent(valueState, writableState, stateHolder, hashMap, delegatesViewModel), composerImpl, 560, 0);
            composerImpl.endGroup(false);
        } else {
            // Reached only with a blank query and a Loading, NoDataAvailable or GotError state.
            composerImpl.startReplaceableGroup(-1780135842);
            // Decided from dataState2, not dataState. A Loading value shows a LoadingBox inside a
            // box built on a FillElement.
            if ((RepositoryDataState) dataState2.getValue() instanceof RepositoryDataState.Loading) {
                composerImpl.startReplaceableGroup(-1780135753);
                FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                composerImpl.startReplaceableGroup(733328855);
                MeasurePolicy measurePolicy3 = BoxPolicies.boxMeasurePolicy(alignment, false, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int i5 = composerImpl.compositeKeyHash;
                CompositionLocalMap localMap4 = composerImpl.currentCompositionLocalMap();
                ComposableLambda content4 = androidx.compose.ui.layout.a_2.k(fillElement);
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.applyState();
                }
                com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy3, composeNodeSetter);
                com.bumptech.glide.c_2.Q1(composerImpl, localMap4, composeNodeSetter2);
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i5)) {
                    ComposeGroups.updateCompositeKeyHash(i5, composerImpl, i5, composeNodeSetter3);
                }
                ComposeGroups.startSkippableContent(0, content4, new ComposeContent(composerImpl), composerImpl, 2058660585);
                // The LoadingBox is aligned to the center of its box.
                MyCalendarScreenKt.LoadingBox(androidx.compose.foundation.layout.b_2.a.a(companion, AlignmentCompanion.Center), composerImpl, 0, 0);
                HashUtils.endCompositionGroup(composerImpl, false, true, false, false);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-1780135560);
                // Shown for NoDataAvailable, for GotError, and for any other value of dataState2
                // that is not Loading.
                com.bumptech.glide.c_2.n(R.drawable.empty_state_no_participants, StringResources.stringResource(R.string.no_delegation_members, composerImpl), null, composerImpl, 0, 4);
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(false);
        }
        HashUtils.endCompositionGroup(composerImpl, false, true, false, false);
        String str = delegatesViewModel.eventId;
        // eventId was given a non-null value at the top of this call, so this throwing path is not
        // taken here.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventId");
            throw null;
        }
        // The effect is keyed on eventId. It starts FetchEventInfoContinuation for a new id and
        // keeps running across recompositions that carry the same id.
        ComposeFlags.LaunchedEffect(str, new FetchEventInfoContinuation(delegatesViewModel, null), composerImpl);
        // end returns a scope only when this composition can restart. Its updateBlock then calls
        // the screen again with the same preselected list, callback and flags.
        ScopeUpdateScope end = composerImpl.end();
        if (end != null) {
            end.updateBlock = new ComposableSlotLambda(preselectedDelegates, onDoneClick, i, 16);
        }
    }

    /**
     * Clickable Done label. The bit with value 2 in i2 marks onClick as omitted; onClick is then
     * null, and that null is what both ActionLambda and the restart lambda receive.
     */
    public static final void DoneButton(DelegatesViewModel delegatesViewModel, OneArgFunction oneArgFunction, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(798689643);
        OneArgFunction onClick;
        if ((i2 & 2) != 0) {
            onClick = null;
        } else {
            onClick = oneArgFunction;
        }
        String label = StringResources.stringResource(R.string.done, composerImpl);
        // The click handler is an ActionLambda holding onClick and the view model.
        Modifier clickableModifier = androidx.compose.foundation.a_2.l(ModifierCompanion.INSTANCE, false, null, new ActionLambda(7, onClick, delegatesViewModel), 7);
        composerImpl.startReplaceableGroup(1157296644);
        // The semantics block is remembered against the label, so a new WebContentLoader is built
        // only when the resolved string changes.
        boolean changed = composerImpl.changed(label);
        Object t = composerImpl.rememberedValue();
        if (changed || t == ComposerCompanion.Empty) {
            t = new WebContentLoader(label, 7);
            composerImpl.updateRememberedValue(t);
        }
        composerImpl.endGroup(false);
        Modifier semanticsModifier = SemanticsHelper.semantics(clickableModifier, true, (OneArgFunction) t);
        // Row policy built with CenterVertically alignment and the same group key that the header
        // row opens with.
        MeasurePolicy rowPolicy = g6_2.o(8, composerImpl, 693286680, AlignmentCompanion.CenterVertically, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int i3 = composerImpl.compositeKeyHash;
        CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
        ComposeNodeCompanion2.Companion.getClass();
        NodeConstructor constructor = ComposeNodeCompanion.Constructor;
        ComposableLambda content = androidx.compose.ui.layout.a_2.k(semanticsModifier);
        if (!(composerImpl.applier instanceof MutableStack)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.applyState();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, ComposeNodeCompanion.SetMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, ComposeNodeCompanion.SetCompositionLocalMap);
        ComposeNodeSetter composeNodeSetter = ComposeNodeCompanion.SetCompositeKeyHash;
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i3)) {
            ComposeGroups.updateCompositeKeyHash(i3, composerImpl, i3, composeNodeSetter);
        }
        ComposeGroups.startSkippableContent(0, content, new ComposeContent(composerImpl), composerImpl, 2058660585);
        TextStyle2 labelStyle = ThemeAccess.typography(composerImpl).heading;
        // Label drawn in the accent color with the heading style.
        Texts.text(label, null, AppColors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 0, 0, 65530);
        // Closes the row node and its groups. A returned scope gets a RestartLambda holding i, i2,
        // the view model and the resolved onClick, so a restart applies the same defaulting.
        ScopeUpdateScope end = ComposeGroups.endNodeAndRestart(composerImpl, false, true, false, false);
        if (end != null) {
            end.updateBlock = new RestartLambda(i, i2, 3, delegatesViewModel, onClick);
        }
    }
}
