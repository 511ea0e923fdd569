package app.members;

import android.content.Context;

import com.google.android.gms.internal.measurement.g6_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BusinessCard;
import com.galnotro.models_library.Flag;
import com.galnotro.models_library.Member;
import com.galnotro.models_library.Participant;
import com.galnotro.models_library.SocialMedia;
import com.galnotro.models_library.Topic;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.actions.ActionLambda;
import async.DispatcherProvider;
import async.LambdaFactory;
import net.JsonUtils;
import collections.CollectionUtils;
import app.ui.components.SquareStackItemData;
import app.channel.sync.DeferredAction;
import app.events.screens.ContentSlotLambda;
import events.ExpandableTextContent;
import extras.EmptyViewModelExtras;
import extras.ViewModelExtras;
import app.filter.EventContentRenderer;
import app.filter.SetVisibilityAction;
import flows.FlowEmitter;
import app.forum.ui.ForumContentLambda;
import app.forum.ui.ForumSectionLambda;
import app.forum.ui.SheetScreensKt;
import functions.Action;
import functions.OneArgFunction;
import functions.TwoArgFunction;
import helpers.ComposeHelpers;
import intrinsics.KotlinChecks;
import lambdas.ContentLambda;
import layout.Arrangements;
import app.ui.compose.ColumnScope2;
import layout.ColumnScopeHolder;
import layout.RowPolicies;
import layout.SpacedArrangement;
import app.ui.lambdas2.StateHolder;
import lists.StateHolders;
import app.ui.lambdas2.StateSelector;
import livedata.FlowLiveData;
import markers.EmptyMarker;
import material.Dialogs;
import measure.LayoutPolicy;
import app.meetingrequest.CreateMeetingRequestKt;
import navigation.NavigationController;
import node.NodeConstructor;
import node.NodeSetter;
import node.NodeSetters;
import owners.OwnerGroups;
import participants.AboutSheetContent;
import app.participants.ParticipantAction;
import app.participants.ParticipantContentRenderer;
import app.participants.ProfileActionLambda;
import app.ui.state.ComposeRenderLambda;
import resources.StringResources;
import app.state.ComposeContent;
import app.state.ComposeFlags;
import runtime.Composers;
import app.state.EmptyContext;
import runtime.LocalValuesMap;
import app.state.MutableStack;
import runtime.RecomposeHandle;
import runtime.UiComposer;
import runtime.UiComposerImpl;
import app.state.ValueState;
import app.state.WritableState;
import scopes.ViewModelScopes;
import app.screens.SwitchableComposableLambda;
import app.compose.screens.SectionRenderer;
import app.compose3.HashUtils;
import shapes.RoundedShape;
import shapes.ShapeFactory;
import sheet.EditAction;
import app.ui2.ComposableSlotLambda;
import app.ui2.DelegatingAction;
import storeowner.LocalStoreOwner;
import text.StringUtils;
import theme.AppTheme;
import topics.TopicListContent;
import tuples.ValuePair;
import ui.Alignments;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.UiModifier;
import viewmodels.ViewModelResolver;

/**
 * Composables for the participant profile screen. ParticipantScreen stores both view models in
 * static fields, and every other composable here reads them through getViewModel, so those
 * composables must only run after ParticipantScreen has composed at least once in the process.
 */
public abstract class ParticipantScreenKt {
    // Set each time ParticipantScreen is composed.
    public static ParticipantViewModel viewModel;
    public static ShortlistViewModel membersViewModel;

    public static final void ParticipantScreen(NavigationController navController, String participantId, String eventId,
            UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        // Throws when no ViewModelStoreOwner is available. The group entered here is closed by the
        // endGroup after the view model is resolved, so these calls must stay paired.
        androidx.lifecycle.v1_2 owner = OwnerGroups.startAndGetOwner(composer, -2134259065, 1729797275, composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Uses the owner's default creation extras when it provides them, otherwise empty extras.
        ViewModelExtras extras = owner instanceof androidx.lifecycle.u_2
                ? ((androidx.lifecycle.u_2) owner).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
        // No key is given, so this is the owner's default ParticipantViewModel instance.
        androidx.lifecycle.o1_2 participantModel = ViewModelResolver.resolve(ParticipantViewModel.class, owner, null,
                extras, composer);
        composer.endGroup(false);
        viewModel = (ParticipantViewModel) participantModel;
        composer.startReplaceableGroup(1729797275);
        androidx.lifecycle.v1_2 membersOwner = LocalStoreOwner.current(composer);
        if (membersOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        ViewModelExtras membersExtras = membersOwner instanceof androidx.lifecycle.u_2
                ? ((androidx.lifecycle.u_2) membersOwner).getDefaultViewModelCreationExtras()
                : EmptyViewModelExtras.INSTANCE;
        // Requested under the key "members", so this instance is kept apart from any unkeyed
        // ShortlistViewModel in the same owner.
        androidx.lifecycle.o1_2 membersModel = ViewModelResolver.resolve(ShortlistViewModel.class, membersOwner,
                "members", membersExtras, composer);
        composer.endGroup(false);
        membersViewModel = (ShortlistViewModel) membersModel;
        // participant is null until membersFlow has delivered a data state, and also while that
        // state carries no data.
        WritableState memberState = com.bumptech.glide.d_2.M(getViewModel().membersFlow.liveData(), composer);
        RepositoryDataState memberData = (RepositoryDataState) memberState.getValue();
        Participant participant;
        if (memberData != null) {
            participant = (Participant) memberData.getData();
        } else {
            participant = null;
        }
        WritableState infoFlowState = com.bumptech.glide.d_2.M(getViewModel().errorFlow.liveData(), composer);
        WritableState participantFlowState = com.bumptech.glide.d_2.M(getViewModel().participantFlow.liveData(),
                composer);
        ValueState flagState = com.bumptech.glide.d_2.M(getViewModel().flagLiveData, composer);
        composer.startReplaceableGroup(-492369756);
        Object rememberedEvent = composer.rememberedValue();
        EmptyMarker empty = Composers.EMPTY;
        EmptyContext policy = EmptyContext.INSTANCE;
        if (rememberedEvent == empty) {
            Boolean no = Boolean.FALSE;
            // Remembered once, starting as (false, false). The first element records that the flag
            // turned true, and the second that it then turned false with a Flag loaded.
            rememberedEvent = com.bumptech.glide.d_2.J(new ValuePair(no, no), policy);
            composer.updateRememberedValue(rememberedEvent);
        }
        composer.endGroup(false);
        WritableState viewEventState = (WritableState) rememberedEvent;
        composer.startReplaceableGroup(-492369756);
        Object rememberedBack = composer.rememberedValue();
        if (rememberedBack == empty) {
            rememberedBack = com.bumptech.glide.d_2.J(Boolean.FALSE, policy);
            composer.updateRememberedValue(rememberedBack);
        }
        composer.endGroup(false);
        WritableState backState = (WritableState) rememberedBack;
        composer.startReplaceableGroup(-492369756);
        Object rememberedFailed = composer.rememberedValue();
        if (rememberedFailed == empty) {
            rememberedFailed = com.bumptech.glide.d_2.J(null, policy);
            composer.updateRememberedValue(rememberedFailed);
        }
        composer.endGroup(false);
        WritableState failedMembersState = (WritableState) rememberedFailed;
        composer.startReplaceableGroup(-492369756);
        Object rememberedError = composer.rememberedValue();
        if (rememberedError == empty) {
            // Derived once from participantFlowState. Because the derivation is remembered without
            // keys, it stays bound to that state object.
            rememberedError = com.bumptech.glide.d_2.q(new StateSelector(participantFlowState, 15));
            composer.updateRememberedValue(rememberedError);
        }
        composer.endGroup(false);
        ValueState errorState = (ValueState) rememberedError;
        RepositoryDataState cardData = (RepositoryDataState) ComposeHelpers.collectState(getViewModel().initialFlow,
                composer);
        BusinessCard businessCard = cardData != null ? (BusinessCard) cardData.getData() : null;
        Boolean flagValue = (Boolean) flagState.getValue();
        Boolean yes = Boolean.TRUE;
        // The flag has turned true while on this screen, so record that in the first element. This
        // is guarded on first being false so that later recompositions with the flag still true
        // never clear the second element once it is set.
        if (KotlinChecks.areEqual(flagValue, yes) && !(Boolean) ((ValuePair) viewEventState.getValue()).first) {
            Boolean no = Boolean.FALSE;
            viewEventState.setValue(new ValuePair(yes, no));
        }
        Boolean flagValue2 = (Boolean) flagState.getValue();
        Boolean no = Boolean.FALSE;
        // The pair becomes (true, true) only after the flag was seen true and then false, with a
        // Flag present in participantFlow. A null flag value matches neither check and leaves the
        // pair unchanged.
        if (KotlinChecks.areEqual(flagValue2, no)) {
            RepositoryDataState flagData = (RepositoryDataState) participantFlowState.getValue();
            if ((flagData != null ? (Flag) flagData.getData() : null) != null
                    && (Boolean) ((ValuePair) viewEventState.getValue()).first) {
                viewEventState.setValue(new ValuePair(yes, yes));
            }
        }
        composer.startReplaceableGroup(444770945);
        // The dialog shows when the pair is (true, true) or backState is true. The replaceable
        // group keeps the slot layout stable whether or not the dialog is composed.
        if (KotlinChecks.areEqual((ValuePair) viewEventState.getValue(), new ValuePair(yes, yes))
                || (Boolean) backState.getValue()) {
            RepositoryDataState flagData = (RepositoryDataState) participantFlowState.getValue();
            boolean hasFlag = (flagData != null ? (Flag) flagData.getData() : null) != null;
            boolean isError = (Boolean) errorState.getValue();
            boolean notBack = !(Boolean) backState.getValue();
            composer.startReplaceableGroup(1157296644);
            // The setter is rebuilt when the failedMembersState object changes, or on the first
            // pass when the slot is empty.
            boolean failedChanged = composer.changed(failedMembersState);
            Object rememberedSetter = composer.rememberedValue();
            Object failedSetter = failedChanged || rememberedSetter == empty
                    ? HashUtils.rememberSetter(failedMembersState, 25, composer) : rememberedSetter;
            composer.endGroup(false);
            OneArgFunction onFailed = (OneArgFunction) failedSetter;
            DeferredAction onError = new DeferredAction(22, participant);
            composer.startReplaceableGroup(511388516);
            // The dismiss lambda captures both states, so it is rebuilt if either state object
            // changes.
            boolean stateChanged = composer.changed(viewEventState) | composer.changed(backState);
            Object onDismiss = composer.rememberedValue();
            if (stateChanged || onDismiss == empty) {
                onDismiss = new ProfileActionLambda(viewEventState, backState, 4);
                composer.updateRememberedValue(onDismiss);
            }
            composer.endGroup(false);
            ParticipantShortlistDialog(participant, hasFlag, isError, notBack, onFailed, onError, (Action) onDismiss,
                    composer, 8);
        }
        composer.endGroup(false);
        // Keyed on the failed-members value, so the loader starts again each time that value
        // changes, including to or from null.
        ComposeFlags.launchedEffect((Boolean) failedMembersState.getValue(),
                new ParticipantMembersLoader(participant, failedMembersState, participantFlowState, participantId, null),
                composer);
        // Keyed on the participant id, which is null until the participant loads. The tracker
        // therefore runs again once a real id arrives and on each later id change.
        ComposeFlags.launchedEffect(participant != null ? participant.getId() : null,
                new UserPageTracker(participant, null), composer);
        // Keyed on the flag value, so a follow change restarts the tracker.
        ComposeFlags.launchedEffect((Boolean) flagState.getValue(),
                new FollowEventTracker(participant, flagState, participantFlowState, null), composer);
        User user = CurrentUserManagement.loadCurrentUser();
        WritableState removeState = com.bumptech.glide.d_2.M(getViewModel().removeFlow.liveData(), composer);
        composer.startReplaceableGroup(-492369756);
        Object rememberedUser = composer.rememberedValue();
        if (rememberedUser == empty) {
            // This is remembered with no keys, so it captures the user and removeState from the
            // first composition only. The loadCurrentUser call above runs on every recomposition,
            // but later results never reach this derived state.
            rememberedUser = com.bumptech.glide.d_2.q(new ActionLambda(24, user, removeState));
            composer.updateRememberedValue(rememberedUser);
        }
        composer.endGroup(false);
        ValueState userDerivedState = (ValueState) rememberedUser;
        // Also keyed on the participant id. It runs alongside the page tracker whenever the id
        // changes.
        ComposeFlags.launchedEffect(participant != null ? participant.getId() : null,
                new ParticipantClearer(participant, null), composer);
        RepositoryDataState speakerData = (RepositoryDataState) ComposeHelpers.collectState(getViewModel().cardsFlow,
                composer);
        List speakerAt = speakerData != null ? (List) speakerData.getData() : null;
        RepositoryDataState engagementData = (RepositoryDataState) ComposeHelpers.collectState(
                getViewModel().updateFlow, composer);
        List engagements = engagementData != null ? (List) engagementData.getData() : null;
        composer.startReplaceableGroup(-492369756);
        Object rememberedFuncName = composer.rememberedValue();
        if (rememberedFuncName == empty) {
            rememberedFuncName = com.bumptech.glide.d_2.J(null, policy);
            composer.updateRememberedValue(rememberedFuncName);
        }
        composer.endGroup(false);
        WritableState funcNameState = (WritableState) rememberedFuncName;
        composer.startReplaceableGroup(-492369756);
        Object rememberedShare = composer.rememberedValue();
        if (rememberedShare == empty) {
            rememberedShare = com.bumptech.glide.d_2.J(no, policy);
            composer.updateRememberedValue(rememberedShare);
        }
        composer.endGroup(false);
        WritableState shareSheetState = (WritableState) rememberedShare;
        // Keyed on the Participant object itself, so any unequal participant value, including
        // null, restarts the update.
        ComposeFlags.launchedEffect(participant, new ParticipantFlowsUpdater(participant, eventId, null), composer);
        composer.startReplaceableGroup(-492369756);
        Object rememberedInfo = composer.rememberedValue();
        if (rememberedInfo == empty) {
            rememberedInfo = com.bumptech.glide.d_2.J(null, policy);
            composer.updateRememberedValue(rememberedInfo);
        }
        composer.endGroup(false);
        WritableState infoState = (WritableState) rememberedInfo;
        // The sheet content captures most of the screen's state holders and the loaded lists.
        // Adding a sheet that needs other state means passing it through here.
        SheetScreensKt.SheetRoute(navController,
                LambdaFactory.composableLambda(composer, 1038271063,
                        new EventContentRenderer(participant, infoState, navController, 11)),
                null,
                LambdaFactory.composableLambda(composer, -1096969851,
                        new ParticipantSheetContent(navController, funcNameState, memberState, infoFlowState,
                                businessCard, participantId, failedMembersState, errorState, shareSheetState, changed,
                                speakerAt, engagements, participantFlowState, backState, userDerivedState)),
                composer, 3128, 4);
        composer.startReplaceableGroup(511388516);
        // The reset block is rebuilt when either id changes, but the effect below is keyed only on
        // participantId. A change of eventId alone swaps the remembered block without restarting
        // the effect.
        boolean idsChanged = composer.changed(participantId) | composer.changed(eventId);
        Object resetBlock = composer.rememberedValue();
        if (idsChanged || resetBlock == empty) {
            resetBlock = new ResetStateCoroutine(participantId, eventId, null);
            composer.updateRememberedValue(resetBlock);
        }
        composer.endGroup(false);
        ComposeFlags.launchedEffect(participantId, (TwoArgFunction) resetBlock, composer);
        // On recomposition the whole screen is re-invoked with the same navigation controller, ids
        // and flags.
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ScreenContentWrapper(navController, participantId, eventId, changed, 0);
        }
    }

    /**
     * Alert dialog for the shortlist/follow outcome. The dismiss wrapper is re-remembered only
     * when onDismiss changes. The restart block repeats the arguments in declared order, so the
     * parameter order and this call must change together.
     */
    public static final void ParticipantShortlistDialog(Participant participant, boolean hasFlag, boolean isError,
            boolean notBack, OneArgFunction onFailed, Action onError, Action onDismiss, UiComposer composerParam,
            int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(1461999122);
        UiModifier modifier = androidx.compose.foundation.layout.a_2.r(
                androidx.compose.foundation.layout.c_2.e(EmptyModifier.INSTANCE, 1.0F), 32);
        RoundedShape shape = ShapeFactory.roundedCorners(8);
        long background = AppTheme.colors(composer).dialogBackground;
        composer.startReplaceableGroup(1157296644);
        boolean dismissChanged = composer.changed(onDismiss);
        Object rememberedDismiss = composer.rememberedValue();
        Object dismissAction = dismissChanged || rememberedDismiss == Composers.EMPTY
                ? g6_2.q(0, onDismiss, composer) : rememberedDismiss;
        composer.endGroup(false);
        Dialogs.alertDialog((Action) dismissAction, ParticipantScreenSingletons.dialogButton, modifier, null,
                LambdaFactory.composableLambda(composer, 1879271,
                        new ParticipantShortlistFollowContent(participant, isError, onFailed, onDismiss, changed,
                                hasFlag, notBack, onError)),
                shape, background, 0L, null, composer, 25008, 392);
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ParticipantShortlistFollowContent(participant, hasFlag, isError, notBack,
                    onFailed, onError, onDismiss, changed);
        }
    }

    /**
     * Bottom sheet that lists topics under a title resource. Note that changed comes before the
     * composer in the parameter list. sheetKey must match the key the opening section or summary
     * uses.
     */
    public static final void TopicsSheet(int titleRes, int changed, UiComposer composerParam, EditAction editAction,
            String sheetKey, List topics) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(-1862827299);
        ContentLambda content = LambdaFactory.composableLambda(composer, 280127421,
                new TopicListContent(topics, titleRes, changed, 1));
        int shifted = changed >> 6;
        JsonUtils.bottomSheet(sheetKey, editAction, null, null, content, composer,
                shifted & 0xe | 0x6000 | shifted & 0x70, 12);
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ResultSection(titleRes, topics, sheetKey, editAction, changed);
        }
    }

    /**
     * Shown only when the participant has a non-blank profile. For example, a profile of "   "
     * renders nothing. viewMoreState starts false and is handed to the expandable text, and the
     * "view more" label appears only while it is true.
     */
    public static final void AboutSection(Participant participant, EditAction editAction, UiComposer composerParam,
            int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(-309848902);
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        if (remembered == Composers.EMPTY) {
            remembered = com.bumptech.glide.d_2.J(Boolean.FALSE, EmptyContext.INSTANCE);
            composer.updateRememberedValue(remembered);
        }
        composer.endGroup(false);
        WritableState viewMoreState = (WritableState) remembered;
        String profile = participant.getProfile();
        if (profile == null || StringUtils.isBlank(profile)) {
            profile = null;
        }
        if (profile != null) {
            String title = StringResources.stringResource(R.string.about, composer);
            composer.startReplaceableGroup(2011450289);
            String viewMoreText = ((Boolean) viewMoreState.getValue()).booleanValue()
                    ? StringResources.stringResource(R.string.view_more, composer) : null;
            composer.endGroup(false);
            // This key must equal the one used by AboutSheet, or the section's action opens no
            // sheet.
            JsonUtils.section(title, null, viewMoreText, "P_ABOUT_SHEET", editAction, null,
                    LambdaFactory.composableLambda(composer, -1560001116,
                            new ExpandableTextContent(2, viewMoreState, profile)),
                    composer, changed << 9 & 0xe000 | 0x180000, 34);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ParticipantContentRenderer(participant, editAction, changed, 1);
        }
    }

    public static final void AboutSheet(Participant participant, EditAction editAction, UiComposer composerParam,
            int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(-1238253319);
        // Same key as the section in AboutSection.
        JsonUtils.bottomSheet("P_ABOUT_SHEET", editAction, null, null,
                LambdaFactory.composableLambda(composer, 447959065, new AboutSheetContent(participant, 1)), composer,
                changed & 0x70 | 0x6000, 12);
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ParticipantContentRenderer(participant, editAction, changed, 2);
        }
    }

    /**
     * A centred row with 24 spacing. The message and meet buttons are optional. The shortlist
     * button is always present, with a filled star when shortlisted and an outline star otherwise.
     */
    public static final void ParticipantActions(ColumnScope2 columnScope, NavigationController navController,
            String participantId, boolean message, boolean meet, boolean shortlisted, Action onShortlist,
            Action onMeet, UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(-187954817);
        EmptyModifier baseModifier = EmptyModifier.INSTANCE;
        HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
        ColumnScopeHolder scopeHolder = (ColumnScopeHolder) columnScope;
        UiModifier rowModifier = scopeHolder.align(baseModifier, centerHorizontally);
        SpacedArrangement arrangement = Arrangements.spacedBy(24);
        composer.startReplaceableGroup(693286680);
        LayoutPolicy measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, Alignments.top, composer);
        composer.startReplaceableGroup(-1323940314);
        int compoundKeyHash = composer.compoundKeyHash;
        LocalValuesMap localMap = composer.currentLocalMap();
        NodeConstructor nodeFactory = NodeSetters.factory;
        ContentLambda skippableContent = androidx.compose.ui.layout.a_2.k(rowModifier);
        // The row node can only be emitted under a MutableStack applier. With any other applier
        // this branch ends in an exception. If F returns, throw null raises a
        // NullPointerException.
        if (!(composer.applier instanceof MutableStack)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composer.startReusableNode();
        // A new node is created while inserting, and the existing one is reused otherwise.
        if (composer.inserting) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        com.bumptech.glide.c_2.Q1(composer, measurePolicy, NodeSetters.setMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composer, localMap, NodeSetters.setLocalMap);
        NodeSetter setKeyHash = NodeSetters.setKeyHash;
        // The key hash is written on insertion, or when the stored value differs from the current
        // hash.
        if (composer.inserting || !KotlinChecks.areEqual(composer.rememberedValue(), compoundKeyHash)) {
            ComposeHelpers.updateCompoundKey(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
        }
        ComposeHelpers.startSkippableContent(0, skippableContent, new ComposeContent(composer), composer, 2058660585);
        composer.startReplaceableGroup(-1554298323);
        if (message) {
            com.bumptech.glide.c_2.a(R.drawable.icon_24_filled_message,
                    StringResources.stringResource(R.string.message, composer), true, null,
                    new SearchQueryAction(0, navController, participantId), composer, 384, 8);
        }
        composer.endGroup(false);
        composer.startReplaceableGroup(-1554298073);
        EmptyMarker empty = Composers.EMPTY;
        if (meet) {
            String meetText = StringResources.stringResource(R.string.meet, composer);
            composer.startReplaceableGroup(1157296644);
            boolean meetChanged = composer.changed(onMeet);
            Object meetAction = composer.rememberedValue();
            if (meetChanged || meetAction == empty) {
                meetAction = new DelegatingAction(27, onMeet);
                composer.updateRememberedValue(meetAction);
            }
            composer.endGroup(false);
            com.bumptech.glide.c_2.a(R.drawable.icon_24_filled_programme, meetText, true, null, (Action) meetAction,
                    composer, 384, 8);
        }
        composer.endGroup(false);
        // Each branch uses its own group key, so toggling shortlisted replaces the button's group
        // instead of reusing its slots.
        if (shortlisted) {
            composer.startReplaceableGroup(-1554297839);
            String shortlistText = StringResources.stringResource(R.string.shortlist, composer);
            composer.startReplaceableGroup(1157296644);
            boolean shortlistChanged = composer.changed(onShortlist);
            Object shortlistAction = composer.rememberedValue();
            if (shortlistChanged || shortlistAction == empty) {
                shortlistAction = new DelegatingAction(28, onShortlist);
                composer.updateRememberedValue(shortlistAction);
            }
            composer.endGroup(false);
            com.bumptech.glide.c_2.a(R.drawable.icon_24_filled_star, shortlistText, true, null,
                    (Action) shortlistAction, composer, 384, 8);
            composer.endGroup(false);
        } else {
            composer.startReplaceableGroup(-1554297638);
            String shortlistText = StringResources.stringResource(R.string.shortlist, composer);
            composer.startReplaceableGroup(1157296644);
            boolean shortlistChanged = composer.changed(onShortlist);
            Object shortlistAction = composer.rememberedValue();
            if (shortlistChanged || shortlistAction == empty) {
                shortlistAction = new DelegatingAction(29, onShortlist);
                composer.updateRememberedValue(shortlistAction);
            }
            composer.endGroup(false);
            com.bumptech.glide.c_2.a(R.drawable.icon_24_star, shortlistText, true, null, (Action) shortlistAction,
                    composer, 384, 8);
            composer.endGroup(false);
        }
        RecomposeHandle endRestartGroup = ComposeHelpers.endRowGroups(composer, false, true, false, false);
        if (endRestartGroup != null) {
            endRestartGroup.block = new ActionRowRecomposer(scopeHolder, navController, participantId, message, meet,
                    shortlisted, onShortlist, onMeet, changed);
        }
    }

    /**
     * Shown when there is at least one social media entry or a non-blank email. An empty list with
     * an email of "   " hides the section.
     */
    public static final void ContactSection(Participant participant, UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(1302737079);
        Context context = (Context) composer.consume(androidx.compose.ui.platform.z0_2.b);
        List<SocialMedia> socialMedias = participant.getSocialMedias();
        String email = participant.getEmail();
        if (socialMedias != null && !socialMedias.isEmpty() || email != null && !StringUtils.isBlank(email)) {
            JsonUtils.section(StringResources.stringResource(R.string.contact, composer), null, null, null, null, null,
                    LambdaFactory.composableLambda(composer, 1857489022,
                            new SectionRenderer(email, socialMedias, context, 6)),
                    composer, 1572864, 62);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ParticipantAction(participant, changed, 1);
        }
    }

    public static final void MeetingRequestSheet(Participant participant, EditAction editAction,
            UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(1396135697);
        // Only the id, full name, thumbnail URL and top-level organisation id are carried over.
        // Every other Member field is null.
        Member member = new Member(participant.getId(), participant.getFullName(), null, null, null, null, null,
                participant.getThumbnailUrl(), null, null, participant.getTopLevelOrganizationId(), null, 2940, null);
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        if (remembered == Composers.EMPTY) {
            // The random id is created once, when the slot is first filled. It stays the same
            // across recompositions, so one sheet instance keeps one request id.
            remembered = com.bumptech.glide.d_2.J(UUID.randomUUID().toString(), EmptyContext.INSTANCE);
            composer.updateRememberedValue(remembered);
        }
        composer.endGroup(false);
        CreateMeetingRequestKt.CreateMeetingRequestSheet("MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET", member,
                editAction, (WritableState) remembered, MemberListTransform.ignoreString, composer,
                changed << 3 & 0x380 | 0x6c40, 0);
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ParticipantContentRenderer(participant, editAction, changed, 3);
        }
    }

    /**
     * Hidden when engagements is null or empty. The restart block passes the original list, not
     * the filtered value.
     */
    public static final void ForumEngagementsSection(List engagements, EditAction editAction,
            UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(-1045836161);
        List shown = null;
        if (engagements != null && !engagements.isEmpty()) {
            shown = engagements;
        }
        if (shown != null) {
            JsonUtils.groupedSection(StringResources.stringResource(R.string.forum_engagements, composer), null, null,
                    null, null, null,
                    LambdaFactory.composableLambda(composer, -1322777072,
                            new ForumSectionLambda(shown, editAction, changed, 3)),
                    composer, 1572864, 62);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableSlotLambda(engagements, editAction, changed, 28);
        }
    }

    public static final void ExpertInTopicsSheet(EditAction editAction, UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(-680044222);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(editAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped when editAction is reported unchanged and the composer allows
        // skipping.
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            RepositoryDataState data = (RepositoryDataState) ComposeHelpers.collectState(getViewModel().updateFlow,
                    composer);
            // This sheet reads updateFlow, the same list the screen passes to the forum
            // engagements section.
            TopicsSheet(R.string.expert_in_topics, dirty << 9 & 0x1c00 | 0x40, composer, editAction,
                    "FORUM_ENGAGEMENT_SHEET", data != null ? (List) data.getData() : null);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SwitchableComposableLambda(editAction, changed, 2);
        }
    }

    public static final void InCommonSection(EditAction editAction, UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(-1022493662);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(editAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        content: {
            if ((dirty & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                RepositoryDataState followsData = (RepositoryDataState) ComposeHelpers.collectState(
                        getViewModel().bilateralFlow, composer);
                List follows;
                if (followsData != null) {
                    follows = (List) followsData.getData();
                } else {
                    follows = null;
                }
                RepositoryDataState topicsData = (RepositoryDataState) ComposeHelpers.collectState(
                        getViewModel().clearFlow, composer);
                List topics;
                if (topicsData != null) {
                    topics = (List) topicsData.getData();
                } else {
                    topics = null;
                }
                // Nothing in common: skip the section.
                if (follows == null || follows.isEmpty()) {
                    if (topics == null || topics.isEmpty()) {
                        break content;
                    }
                }
                JsonUtils.groupedSection(StringResources.stringResource(R.string.in_common, composer), null, null,
                        null, null, null,
                        LambdaFactory.composableLambda(composer, 1077303421,
                                new ForumContentLambda(dirty, 3, follows, topics, editAction)),
                        composer, 1572864, 62);
            }
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SwitchableComposableLambda(editAction, changed, 3);
        }
    }

    public static final void InCommonFollowsSheet(NavigationController navController, EditAction editAction,
            UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(1988653394);
        // Reads bilateralFlow, the same follows list InCommonSection checks for emptiness.
        WritableState followsState = com.bumptech.glide.d_2.M(getViewModel().bilateralFlow.liveData(), composer);
        JsonUtils.bottomSheet("IN_COMMON_FOLLOWS_SHEET", editAction, null, null,
                LambdaFactory.composableLambda(composer, 579620978,
                        new SectionRenderer(followsState, navController, editAction, 7)),
                composer, changed & 0x70 | 0x6000, 12);
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableSlotLambda(navController, editAction, changed, 29);
        }
    }

    public static final void InCommonTopicsSheet(EditAction editAction, UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(1717109891);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(editAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            RepositoryDataState data = (RepositoryDataState) ComposeHelpers.collectState(getViewModel().clearFlow,
                    composer);
            // Reads clearFlow, the same topics list InCommonSection checks.
            TopicsSheet(R.string.in_common, dirty << 9 & 0x1c00 | 0x40, composer, editAction, "IN_COMMON_TOPICS_SHEET",
                    data != null ? (List) data.getData() : null);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SwitchableComposableLambda(editAction, changed, 4);
        }
    }

    /**
     * Shows at most the first 3 insights. For example, 5 insights show 3 with a "view all" link,
     * while exactly 3 show all with no link. This section's key must match InterestsSheet's key.
     */
    public static final void InterestsSection(Participant participant, EditAction editAction,
            UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(720124990);
        List<Topic> insights = participant.getInsights();
        if (insights == null || insights.isEmpty()) {
            insights = null;
        }
        if (insights != null) {
            List topics = CollectionUtils.take(insights, 3);
            composer.startReplaceableGroup(139615466);
            String viewAllText = topics.size() < insights.size()
                    ? StringResources.stringResource(R.string.view_all, composer) : null;
            composer.endGroup(false);
            StateHolder listState = StateHolders.remember(composer);
            JsonUtils.section(StringResources.stringResource(R.string.interests, composer), null, viewAllText,
                    "INTERESTS_SHEET", editAction, null,
                    LambdaFactory.composableLambda(composer, 1180147835,
                            new DetailSectionContent(listState, topics, 0)),
                    composer, changed << 9 & 0xe000 | 0x180000, 34);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ParticipantContentRenderer(participant, editAction, changed, 4);
        }
    }

    public static final void InterestsSheet(EditAction editAction, UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(-504700292);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(editAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(-492369756);
            Object remembered = composer.rememberedValue();
            if (remembered == Composers.EMPTY) {
                remembered = com.bumptech.glide.d_2.J("", EmptyContext.INSTANCE);
                composer.updateRememberedValue(remembered);
            }
            composer.endGroup(false);
            WritableState filterState = (WritableState) remembered;
            ParticipantViewModel model = getViewModel();
            String filter = (String) filterState.getValue();
            // Built on every run of this body with the current filter value. A filter change
            // therefore produces a new flow and a new LiveData, not an update to an existing one.
            TopicsFilterBlock filterBlock = new TopicsFilterBlock(model, filter, null);
            // Topics matching the current filter, loaded off the main thread.
            WritableState topicsState = com.bumptech.glide.d_2.M(FlowLiveData.asLiveData(
                    KotlinChecks.adaptFlow(KotlinChecks.flowOn(new FlowEmitter(filterBlock),
                            DispatcherProvider.background)),
                    ViewModelScopes.scopeOf(model).getCoroutineContext(), 2), composer);
            JsonUtils.bottomSheet("INTERESTS_SHEET", editAction, null, null,
                    LambdaFactory.composableLambda(composer, 670929308, new SheetLambda(filterState, topicsState)),
                    composer, dirty << 3 & 0x70 | 0x6000, 12);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SwitchableComposableLambda(editAction, changed, 5);
        }
    }

    /**
     * Shows at most the first 2 entries. For example, 3 entries show 2 plus "view all", while 2
     * entries show both with no link. The section key must match SpeakerAtSheet's key.
     */
    public static final void SpeakerAtSection(NavigationController navController, List speakerAt,
            EditAction editAction, UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(1320321813);
        List shown;
        if (speakerAt != null && !speakerAt.isEmpty()) {
            shown = speakerAt;
        } else {
            shown = null;
        }
        if (shown != null) {
            List firstItems = CollectionUtils.take(shown, 2);
            composer.startReplaceableGroup(-973345342);
            String viewAllText = firstItems.size() < shown.size()
                    ? StringResources.stringResource(R.string.view_all, composer) : null;
            composer.endGroup(false);
            StateHolder listState = StateHolders.remember(composer);
            JsonUtils.section(StringResources.stringResource(R.string.speaker_at, composer), null, viewAllText,
                    "SPEAKER_AT_SHEET", editAction, null,
                    LambdaFactory.composableLambda(composer, 1259753528,
                            new SectionRenderer(listState, firstItems, navController, 8)),
                    composer, changed << 6 & 0xe000 | 0x180000, 34);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeRenderLambda(changed, 27, navController, speakerAt, editAction);
        }
    }

    public static final void SpeakerAtSheet(EditAction editAction, UiComposer composerParam, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(1921216965);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(editAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Collects cardsFlow, the same list the screen passes as speakerAt.
            WritableState speakerState = com.bumptech.glide.d_2.M(getViewModel().cardsFlow.liveData(), composer);
            JsonUtils.bottomSheet("SPEAKER_AT_SHEET", editAction, null, null,
                    LambdaFactory.composableLambda(composer, -1198120731, new ContentSlotLambda(speakerState, 1)),
                    composer, dirty << 3 & 0x70 | 0x6000, 12);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SwitchableComposableLambda(editAction, changed, 6);
        }
    }

    /**
     * Shows an image stack, a count and the joined topic names. Tapping it opens the sheet under
     * sheetKey.
     */
    public static final void TopicsSummary(int countRes, int changed, UiComposer composerParam, EditAction editAction,
            String sheetKey, List topics) {
        UiComposerImpl composer = (UiComposerImpl) composerParam;
        composer.startRestartGroup(-31679710);
        List shown;
        if (topics != null && !topics.isEmpty()) {
            shown = topics;
        } else {
            shown = null;
        }
        if (shown != null) {
            ArrayList<SquareStackItemData> imageList = new ArrayList<>();
            ArrayList<String> topicNames = new ArrayList<>();
            // A topic without an image is left out of the stack, and one without a name is left
            // out of the names, but the count still uses every topic. For example, 4 topics with
            // one unnamed give a count of 4 and three joined names.
            for (Topic topic : (List<Topic>) shown) {
                String imageUrl = topic.imageURL();
                if (imageUrl != null) {
                    imageList.add(new SquareStackItemData(imageUrl));
                }
                String name = topic.getName();
                if (name != null) {
                    topicNames.add(name);
                }
            }
            l3_2.j(androidx.compose.foundation.a_2.l(EmptyModifier.INSTANCE, false, null,
                            new SetVisibilityAction(editAction, sheetKey, 1), 7),
                    StringResources.stringResourceFormatted(countRes, new Object[]{shown.size()}, composer), null,
                    CollectionUtils.joinToString(topicNames, null, null, null, null, 63),
                    LambdaFactory.composableLambda(composer, 1633683172, new TopicTileImage(imageList, 1)), composer,
                    24576, 4);
        }
        RecomposeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ResultSection(countRes, topics, editAction, sheetKey, changed);
        }
    }

    /**
     * Throws until ParticipantScreen has assigned viewModel.
     */
    public static final ParticipantViewModel getViewModel() {
        ParticipantViewModel participantViewModel = viewModel;
        if (participantViewModel == null) {
            // The throw null after this call only runs if the call returns. In that case it raises
            // a NullPointerException.
            KotlinChecks.throwUninitialized("viewModel");
            throw null;
        }
        return participantViewModel;
    }
}
