/*
 * Builds the participant profile screen with Jetpack Compose. ParticipantScreen resolves the
 * participant view models and observes their LiveData streams as Compose state. It hands that
 * state to a sheet route, whose body and bottom sheets are drawn by the other composables here.
 * The resolved ParticipantViewModel is kept in a static field that getViewModel reads, so every
 * section or sheet calling getViewModel depends on ParticipantScreen having been composed first.
 * Sections open bottom sheets by string keys, and ParticipantSheet maps the same keys back to
 * sheet composables, while a Boolean pair plus a back flag decide when the shortlist follow dialog
 * shows. Every composable but ParticipantSheet opens a restart group and registers a scope that
 * calls it again with its captured arguments.
 */
package app.members;

import android.content.Context;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.layout.RowKt;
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
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavHostController;
import app.compose.ComposeCalls;
import app.filter.SetVisibilityAction;
import app.meetingrequest.CreateMeetingRequestKt;
import app.participants.EditAction;
import app.participants.ParticipantSheetContent;
import app.participants.ProfileColors;
import app.forum.ui.SheetScreensKt;
import app.ui.components.SquareStackItemData;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.BusinessCard;
import com.galnotro.models_library.Flag;
import com.galnotro.models_library.Member;
import com.galnotro.models_library.Participant;
import com.galnotro.models_library.Recipient;
import com.galnotro.models_library.SocialMedia;
import com.galnotro.models_library.Topic;
import events.ExpandableTextContent;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import net.JsonUtils;
import topics.TopicListContent;

/**
 * Holds only static members. The two fields below are shared by every composable in the class and
 * always hold whichever instances the most recent composition of ParticipantScreen resolved.
 */
public abstract class ParticipantScreenKt {
    // Set each time ParticipantScreen is composed.
    public static ParticipantViewModel viewModel;
    /**
     * Resolved under the key "members", so the owner's store hands back the same
     * ShortlistViewModel on every recomposition and keeps it apart from any instance stored under
     * another key.
     */
    public static ShortlistViewModel membersPartViewModel;

    /**
     * Composes the whole participant screen for participantId inside eventId. Both view models are
     * resolved and stored before any stream is observed, because every later read goes through
     * getViewModel. The remembered values are created in a fixed order, each in its own
     * replaceable group. Compose matches them by position, so inserting or moving one shifts the
     * slots the others are read from on the next recomposition.
     */
    public static final void ParticipantScreen(NavHostController navController, String participantId, String eventId,
            Composer composerParam, int changed) {
        // The restart group opened here is closed by endRestartGroup at the end of the method, and
        // everything emitted in between belongs to this method's recompose scope.
        Composer composer = composerParam.startRestartGroup(-2134259065);
        // Throws when no ViewModelStoreOwner is available. The group entered here is closed by the
        // endReplaceableGroup after the view model is resolved, so these calls must stay paired.
        composer.startReplaceableGroup(1729797275);
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Owners that provide default creation extras pass them on, so a factory that needs them
        // can build the view model. Other owners fall back to the empty extras object.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // No key is given, so the owner's store keeps one ParticipantViewModel for this class,
        // creates it on first use and returns the stored instance on later compositions.
        ViewModel participantModel = androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(ParticipantViewModel.class, owner, null, null, extras, composer, 0, 0);
        composer.endReplaceableGroup();
        // Published through the static field before any LiveData is observed below; moving this
        // assignment after the first getViewModel call would make that call throw on first
        // composition.
        viewModel = (ParticipantViewModel) participantModel;
        composer.startReplaceableGroup(1729797275);
        ViewModelStoreOwner membersOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
        if (membersOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        CreationExtras membersExtras = membersOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) membersOwner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        // Same lookup as above but with a key, so this ShortlistViewModel is stored separately
        // under "members" in the same owner's store.
        ViewModel membersModel = androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(ShortlistViewModel.class, membersOwner, "members", null, membersExtras, composer, 0, 0);
        composer.endReplaceableGroup();
        membersPartViewModel = (ShortlistViewModel) membersModel;
        // The member stream carries a RepositoryDataState whose data is the Participant. Until the
        // LiveData emits, the state value is null and participant stays null, so every consumer
        // below checks participant or its id for null.
        State memberState = LiveDataAdapterKt.observeAsState(getViewModel().membersFlow.getLiveData(), composer, 8);
        RepositoryDataState memberData = (RepositoryDataState) memberState.getValue();
        Participant participant;
        if (memberData != null) {
            participant = (Participant) memberData.getData();
        } else {
            participant = null;
        }
        // infoFlowState and participantFlowState are passed to the sheet body as State objects, so
        // the body reads their values itself; flagState is read only in this method.
        State infoFlowState = LiveDataAdapterKt.observeAsState(getViewModel().errorFlow.getLiveData(), composer, 8);
        State participantFlowState = LiveDataAdapterKt.observeAsState(getViewModel().participantFlow.getLiveData(), composer, 8);
        State flagState = LiveDataAdapterKt.observeAsState(getViewModel().flagLiveData, composer, 8);
        composer.startReplaceableGroup(-492369756);
        Object rememberedEvent = composer.rememberedValue();
        // This marker is what rememberedValue returns for a slot that has never been filled, so
        // each remember below creates its state only on first composition.
        Object empty = Composer.Companion.getEmpty();
        // One structural-equality policy is shared by the states created here: writing a value
        // equal to the current one is not treated as a change and triggers no recomposition.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        if (rememberedEvent == empty) {
            Boolean no = Boolean.FALSE;
            // Tracks the follow dialog as a pair: the first element records that flagLiveData
            // reported true, the second that it later turned false while a Flag was loaded. It
            // starts at (false, false).
            rememberedEvent = SnapshotStateKt.mutableStateOf(new Pair(no, no), policy);
            composer.updateRememberedValue(rememberedEvent);
        }
        composer.endReplaceableGroup();
        MutableState viewEventState = (MutableState) rememberedEvent;
        composer.startReplaceableGroup(-492369756);
        Object rememberedBack = composer.rememberedValue();
        if (rememberedBack == empty) {
            // Handed to the sheet body as backState. While true it opens the dialog without the
            // pair, and notBack is then passed as false.
            rememberedBack = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
            composer.updateRememberedValue(rememberedBack);
        }
        composer.endReplaceableGroup();
        MutableState backState = (MutableState) rememberedBack;
        composer.startReplaceableGroup(-492369756);
        Object rememberedFailed = composer.rememberedValue();
        if (rememberedFailed == empty) {
            // Holds the dialog's answer, null until one is given. Its value is the key of the
            // member-loading effect below, so every distinct answer restarts that effect.
            rememberedFailed = SnapshotStateKt.mutableStateOf(null, policy);
            composer.updateRememberedValue(rememberedFailed);
        }
        composer.endReplaceableGroup();
        MutableState failedMembersState = (MutableState) rememberedFailed;
        composer.startReplaceableGroup(-492369756);
        Object rememberedError = composer.rememberedValue();
        if (rememberedError == empty) {
            // Derived once from participantFlowState: whether the flag puts the participant on the
            // shortlist (kind 15 of the merged StateSelector, written here at its call site).
            // Because the derivation is remembered without keys, it stays bound to that state object.
            rememberedError = SnapshotStateKt.derivedStateOf((Function0<Boolean>) () -> {
                RepositoryDataState flagData = (RepositoryDataState) participantFlowState.getValue();
                Flag flag = flagData != null ? (Flag) flagData.getData() : null;
                return flag != null && flag.getShortlist();
            });
            composer.updateRememberedValue(rememberedError);
        }
        composer.endReplaceableGroup();
        State errorState = (State) rememberedError;
        // Read as a plain value on each composition, so businessCard is whatever the initial
        // stream last emitted, or null before its first emission.
        RepositoryDataState cardData = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().initialFlow.getLiveData(), composer, 8).getValue();
        BusinessCard businessCard = cardData != null ? (BusinessCard) cardData.getData() : null;
        Boolean flagValue = (Boolean) flagState.getValue();
        Boolean yes = Boolean.TRUE;
        // First step of the dialog trigger. Example: flagLiveData emits true while the pair is
        // (false, false), so the pair becomes (true, false). A later true does nothing, because
        // the first element is already true.
        if (Intrinsics.areEqual(flagValue, yes) && !(Boolean) ((Pair) viewEventState.getValue()).getFirst()) {
            Boolean no = Boolean.FALSE;
            viewEventState.setValue(new Pair(yes, no));
        }
        Boolean flagValue2 = (Boolean) flagState.getValue();
        Boolean no = Boolean.FALSE;
        // Second step: when flagLiveData turns false after the first step and participantFlow
        // holds a Flag, the pair becomes (true, true) and the dialog opens. With no Flag loaded
        // yet the pair stays at (true, false), and the check runs again when participantFlowState
        // changes and recomposes this method.
        if (Intrinsics.areEqual(flagValue2, no)) {
            RepositoryDataState flagData = (RepositoryDataState) participantFlowState.getValue();
            if ((flagData != null ? (Flag) flagData.getData() : null) != null
                    && (Boolean) ((Pair) viewEventState.getValue()).getFirst()) {
                viewEventState.setValue(new Pair(yes, yes));
            }
        }
        // This group wraps the optional dialog, so the composer meets the same group on every
        // composition whether or not the dialog is emitted inside it.
        composer.startReplaceableGroup(444770945);
        // Pair equality compares both elements, so only (true, true) matches here; backState true
        // shows the dialog with any pair.
        if (Intrinsics.areEqual((Pair) viewEventState.getValue(), new Pair(yes, yes))
                || (Boolean) backState.getValue()) {
            RepositoryDataState flagData = (RepositoryDataState) participantFlowState.getValue();
            // hasFlag turns true once participantFlow carries a Flag. isError is the shortlist
            // value derived above, so it stays false while no Flag is loaded.
            boolean hasFlag = (flagData != null ? (Flag) flagData.getData() : null) != null;
            boolean isError = (Boolean) errorState.getValue();
            boolean notBack = !(Boolean) backState.getValue();
            composer.startReplaceableGroup(1157296644);
            boolean failedChanged = composer.changed(failedMembersState);
            Object rememberedSetter = composer.rememberedValue();
            Object failedSetter = rememberedSetter;
            // The setter is rebuilt only when a different state object reaches changed.
            // failedMembersState is remembered once, so the first lambda is normally reused, and
            // the dialog keeps receiving the same callback instance.
            if (failedChanged || rememberedSetter == empty) {
                // The dialog's answer (follow or not) becomes the pending request the loader below
                // sends.
                failedSetter = (Function1<Boolean, Unit>) value -> {
                    failedMembersState.setValue(value);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(failedSetter);
            }
            composer.endReplaceableGroup();
            Function1 onFailed = (Function1) failedSetter;
            // Stop following: the flag on the participant is deleted (kind 22 of the merged
            // DeferredAction, written here at its call site; its selectParticipant is the participant
            // view model's loadParticipant, which deletes the flag and reloads it).
            Function0<Unit> onError = () -> {
                String id = participant != null ? participant.getId() : null;
                // Before the participant loads there is no id, and dismissing the follow is then a
                // no-op.
                if (id != null) {
                    getViewModel().loadParticipant(id);
                }
                return Unit.INSTANCE;
            };
            composer.startReplaceableGroup(511388516);
            // The non-short-circuit | makes both changed calls run on every composition, so each
            // records its slot even when the first already reports a change.
            boolean stateChanged = composer.changed(viewEventState) | composer.changed(backState);
            Object onDismiss = composer.rememberedValue();
            // Rebuilt only when either state object changes; both are remembered once, so the
            // dismiss lambda normally lives as long as the screen.
            if (stateChanged || onDismiss == empty) {
                // Dismissing closes the dialog: the pair goes back to (false, false) and backState to
                // false.
                onDismiss = (Function0<Unit>) () -> {
                    viewEventState.setValue(new Pair(Boolean.FALSE, Boolean.FALSE));
                    backState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onDismiss);
            }
            composer.endReplaceableGroup();
            // The flag arguments are recomputed on each composition, so while the dialog is open
            // it always sees the current Flag, shortlist value and back state.
            ParticipantShortlistDialog(participant, hasFlag, isError, notBack, onFailed, onError, (Function0) onDismiss,
                    composer, 8);
        }
        composer.endReplaceableGroup();
        // Keyed on the answer itself: each change between null, true and false cancels the running
        // ParticipantMembersLoader and starts a new one. Writing the same answer again is not a
        // change under the structural policy, so the loader is not relaunched.
        EffectsKt.LaunchedEffect((Boolean) failedMembersState.getValue(),
                new ParticipantMembersLoader(participant, failedMembersState, participantFlowState, participantId, null),
                composer, 0);
        // Keyed on the participant id, so the tracker first runs with a null key before the
        // participant loads, then restarts once the id arrives and again whenever it changes.
        EffectsKt.LaunchedEffect(participant != null ? participant.getId() : null,
                new UserPageTracker(participant, null), composer, 0);
        // Restarts FollowEventTracker whenever flagLiveData reports a different value, including
        // the null it holds before its first emission.
        EffectsKt.LaunchedEffect((Boolean) flagState.getValue(),
                new FollowEventTracker(participant, flagState, participantFlowState, null), composer, 0);
        User user = CurrentUserManagement.loadCurrentUser();
        State removeState = LiveDataAdapterKt.observeAsState(getViewModel().removeFlow.getLiveData(), composer, 8);
        composer.startReplaceableGroup(-492369756);
        Object rememberedUser = composer.rememberedValue();
        if (rememberedUser == empty) {
            // This is remembered with no keys, so it captures the user and removeState from the
            // first composition only. The loadCurrentUser call above runs on every recomposition,
            // but later results never reach this derived state. Messaging is offered when the
            // participant is a chat recipient and the user has messaging access (kind 24 of the
            // merged ActionLambda, written here at its call site).
            rememberedUser = SnapshotStateKt.derivedStateOf((Function0<Boolean>) () -> {
                RepositoryDataState recipientData = (RepositoryDataState) removeState.getValue();
                if (recipientData != null && (Recipient) recipientData.getData() != null) {
                    List permissions = user != null ? user.getPermissions() : null;
                    return permissions != null && permissions.contains("messaging:access");
                }
                return false;
            });
            composer.updateRememberedValue(rememberedUser);
        }
        composer.endReplaceableGroup();
        // Passed to the body as a State, so the body reads the derived Boolean itself and follows
        // later changes to the remove stream.
        State userDerivedState = (State) rememberedUser;
        // Keyed like the page tracker above, so both effects are cancelled and restarted whenever
        // the participant id changes, including the first change from null.
        EffectsKt.LaunchedEffect(participant != null ? participant.getId() : null,
                new ParticipantClearer(participant, null), composer, 0);
        // The speaker list comes from the cards stream and the engagement list from the update
        // stream. SpeakerAtSheet and ExpertInTopicsSheet observe these same streams again
        // themselves.
        RepositoryDataState speakerData = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().cardsFlow.getLiveData(), composer, 8).getValue();
        List speakerAt = speakerData != null ? (List) speakerData.getData() : null;
        RepositoryDataState engagementData = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().updateFlow.getLiveData(), composer, 8).getValue();
        List engagements = engagementData != null ? (List) engagementData.getData() : null;
        composer.startReplaceableGroup(-492369756);
        Object rememberedTitle = composer.rememberedValue();
        if (rememberedTitle == empty) {
            // Nullable state handed to the body as titleState; this method only creates it and
            // never writes it.
            rememberedTitle = SnapshotStateKt.mutableStateOf(null, policy);
            composer.updateRememberedValue(rememberedTitle);
        }
        composer.endReplaceableGroup();
        MutableState titleState = (MutableState) rememberedTitle;
        composer.startReplaceableGroup(-492369756);
        Object rememberedShare = composer.rememberedValue();
        if (rememberedShare == empty) {
            // Starts false and is handed to the body as shareSheetState.
            rememberedShare = SnapshotStateKt.mutableStateOf(no, policy);
            composer.updateRememberedValue(rememberedShare);
        }
        composer.endReplaceableGroup();
        MutableState shareSheetState = (MutableState) rememberedShare;
        // Keyed on the Participant object. Compose compares keys with equals, so an equal
        // participant from a new emission keeps the running updater, while a different one cancels
        // it and starts another with the same eventId.
        EffectsKt.LaunchedEffect(participant, new ParticipantFlowsUpdater(participant, eventId, null), composer, 0);
        composer.startReplaceableGroup(-492369756);
        Object rememberedInfo = composer.rememberedValue();
        if (rememberedInfo == empty) {
            // Receives the current sheet tag from ParticipantSheet each time the sheet lambda
            // runs.
            rememberedInfo = SnapshotStateKt.mutableStateOf(null, policy);
            composer.updateRememberedValue(rememberedInfo);
        }
        composer.endReplaceableGroup();
        MutableState infoState = (MutableState) rememberedInfo;
        // The route gets two composable lambdas. The first draws the bottom sheet for a tag, and
        // the second draws the screen body from the padding values and the sheet actions.
        SheetScreensKt.SheetRoute(navController,
                (Function4) ComposableLambdaKt.composableLambda(composer, 1038271063, true,
                        (Function4<String, EditAction, Composer, Integer, Unit>) (tag, actions, c, ch) -> {
                            ParticipantSheet(participant, infoState, navController, tag, actions, c);
                            return Unit.INSTANCE;
                        }),
                null,
                (Function4) ComposableLambdaKt.composableLambda(composer, -1096969851, true,
                        (Function4<PaddingValues, EditAction, Composer, Integer, Unit>) (pv, actions, c, ch) -> {
                            // Arguments are positional and many share a type, so a new state must
                            // be added at the matching position in ParticipantSheetContent or it
                            // will be read as a different one.
                            ParticipantSheetContentKt.ParticipantSheetContent(navController, titleState, memberState,
                                    infoFlowState, businessCard, participantId, failedMembersState, errorState,
                                    shareSheetState, speakerAt, engagements, participantFlowState, backState,
                                    userDerivedState, pv, actions, c, 0, 0);
                            return Unit.INSTANCE;
                        }),
                composer, 0, 4);
        composer.startReplaceableGroup(511388516);
        // Both ids are checked with the non-short-circuit |, so each changed call records its slot
        // on every composition.
        boolean idsChanged = composer.changed(participantId) | composer.changed(eventId);
        Object resetBlock = composer.rememberedValue();
        if (idsChanged || resetBlock == empty) {
            // A new reset block is built whenever participantId or eventId changes; otherwise the
            // remembered block is reused.
            resetBlock = new ResetStateCoroutine(participantId, eventId, null);
            composer.updateRememberedValue(resetBlock);
        }
        composer.endReplaceableGroup();
        // The effect is keyed on participantId only, so after a change to eventId alone the
        // running effect keeps its old block. The rebuilt block starts only when participantId
        // changes next.
        EffectsKt.LaunchedEffect(participantId, (Function2) resetBlock, composer, 0);
        // When Compose hands back a scope, the lambda registered on it lets this method alone
        // recompose with the arguments captured here, without its caller recomposing.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ParticipantScreen(navController, participantId, eventId, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The screen's sheet for a tag (kind 11 of the merged sheet renderer, written here at its one call
     * site): the tag is kept in tagState, and a sheet draws only once the participant has loaded.
     */
    private static void ParticipantSheet(Participant participant, MutableState tagState, NavHostController navController,
            String tag, EditAction actions, Composer c) {
        // Written before the null check, so tagState holds the latest tag even while no
        // participant is loaded and nothing is drawn.
        tagState.setValue(tag);
        if (participant == null) {
            return;
        }
        // Read back from the state just written in the same composition, so it equals tag.
        String shown = (String) tagState.getValue();
        // Each string must match the key that the matching section or sheet passes to JsonUtils.
        // For example, SPEAKER_AT_SHEET is used by both SpeakerAtSection and SpeakerAtSheet, so
        // renaming one side stops the sheet from opening.
        if ("P_ABOUT_SHEET".equals(shown)) {
            AboutSheet(participant, actions, c, 0);
        } else if ("SPEAKER_AT_SHEET".equals(shown)) {
            SpeakerAtSheet(actions, c, 0);
        } else if ("INTERESTS_SHEET".equals(shown)) {
            InterestsSheet(actions, c, 0);
        } else if ("IN_COMMON_FOLLOWS_SHEET".equals(shown)) {
            InCommonFollowsSheet(navController, actions, c, 0);
        } else if ("IN_COMMON_TOPICS_SHEET".equals(shown)) {
            InCommonTopicsSheet(actions, c, 0);
        } else if ("FORUM_ENGAGEMENT_SHEET".equals(shown)) {
            ExpertInTopicsSheet(actions, c, 0);
        } else if ("MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET".equals(shown)) {
            MeetingRequestSheet(participant, actions, c, 0);
        } else {
            // Any other tag, including an unknown one, draws a Box through ComposeCalls.size with
            // 1, so the sheet slot still holds content.
            BoxKt.Box(ComposeCalls.size(Modifier.Companion, 1), c, 0);
        }
    }

    /**
     * Draws the follow dialog through ComposeCalls.alertDialog, full width with padding of 32,
     * corners rounded by 8 and the profile background. The body comes from
     * ParticipantShortlistFollowContent, which gets every flag and callback together with this
     * call's changed mask.
     */
    public static final void ParticipantShortlistDialog(Participant participant, boolean hasFlag, boolean isError,
            boolean notBack, Function1 onFailed, Function0 onError, Function0 onDismiss, Composer composerParam,
            int changed) {
        Composer composer = composerParam.startRestartGroup(1461999122);
        Modifier modifier = ComposeCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 32);
        RoundedCornerShape shape = ComposeCalls.roundedCornerShape(8);
        long background = ProfileColors.background();
        composer.startReplaceableGroup(1157296644);
        // The dismiss wrapper is rebuilt only when a different onDismiss arrives. The screen
        // remembers its own onDismiss, so the wrapper is normally created once.
        boolean dismissChanged = composer.changed(onDismiss);
        Object rememberedDismiss = composer.rememberedValue();
        Object dismissAction = rememberedDismiss;
        if (dismissChanged || rememberedDismiss == Composer.Companion.getEmpty()) {
            dismissAction = (Function0<Unit>) () -> {
                onDismiss.invoke();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(dismissAction);
        }
        composer.endReplaceableGroup();
        ComposeCalls.alertDialog((Function0) dismissAction, ParticipantScreenSingletons.dialogButton, modifier, null,
                (Function2) ComposableLambdaKt.composableLambda(composer, 1879271, true,
                        new ParticipantShortlistFollowContent(participant, isError, onFailed, onDismiss, changed,
                                hasFlag, notBack, onError)),
                shape, background, composer, 0);
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ParticipantShortlistDialog(participant, hasFlag, isError, notBack, onFailed, onError, onDismiss, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Bottom sheet that lists topics under the title resource titleRes and opens under sheetKey.
     * The changed mask comes second and the composer third, so callers must keep that order.
     */
    public static final void TopicsSheet(int titleRes, int changed, Composer composerParam, EditAction editAction,
            String sheetKey, List topics) {
        Composer composer = composerParam.startRestartGroup(-1862827299);
        Function3 content = (Function3) ComposableLambdaKt.composableLambda(composer, 280127421, true,
                new TopicListContent(topics, titleRes, changed, 1));
        // Example from ExpertInTopicsSheet with dirty 4: changed is 0x840, shifted is 0x21, 0x21 &
        // 0xe is 0 and 0x21 & 0x70 is 0x20, so bottomSheet gets 0x6020.
        int shifted = changed >> 6;
        JsonUtils.bottomSheet(sheetKey, editAction, null, null, content, composer,
                shifted & 0xe | 0x6000 | shifted & 0x70, 12);
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                TopicsSheet(titleRes, RecomposeScopeImplKt.updateChangedFlags(changed | 1), c, editAction, sheetKey, topics);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the profile text in a section that opens the sheet under the key P_ABOUT_SHEET. A null
     * or blank profile draws nothing.
     */
    public static final void AboutSection(Participant participant, EditAction editAction, Composer composerParam,
            int changed) {
        Composer composer = composerParam.startRestartGroup(-309848902);
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        // Starts false and is handed to ExpandableTextContent with the profile, so whatever that
        // content writes here decides whether the view-more label is passed.
        MutableState viewMoreState = (MutableState) remembered;
        String profile = participant.getProfile();
        if (profile == null || StringsKt.isBlank(profile)) {
            profile = null;
        }
        if (profile != null) {
            String title = StringResources_androidKt.stringResource(R.string.about, composer, 0);
            // The lookup sits inside its own group, so the branch that skips it leaves the same
            // group structure as the branch that reads it.
            composer.startReplaceableGroup(2011450289);
            String viewMoreText = ((Boolean) viewMoreState.getValue()).booleanValue()
                    ? StringResources_androidKt.stringResource(R.string.view_more, composer, 0) : null;
            composer.endReplaceableGroup();
            JsonUtils.section(title, null, viewMoreText, "P_ABOUT_SHEET", editAction, null,
                    (Function2) ComposableLambdaKt.composableLambda(composer, -1560001116, true,
                            new ExpandableTextContent(2, viewMoreState, profile)),
                    composer, changed << 9 & 0xe000 | 0x180000, 34);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                AboutSection(participant, editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void AboutSheet(Participant participant, EditAction editAction, Composer composerParam,
            int changed) {
        // Full About sheet under the key P_ABOUT_SHEET, which ParticipantSheet selects; its body
        // is ParticipantSheetContent built for this participant.
        Composer composer = composerParam.startRestartGroup(-1238253319);
        JsonUtils.bottomSheet("P_ABOUT_SHEET", editAction, null, null,
                (Function3) ComposableLambdaKt.composableLambda(composer, 447959065, true, new ParticipantSheetContent(participant, 1)), composer,
                changed & 0x70 | 0x6000, 12);
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                AboutSheet(participant, editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lays out a row centred in the column with 24 between buttons. Message shows when message is
     * true, Meet when meet is true, and Shortlist always shows. The row node is built directly
     * through the composer, so every start call here needs its matching end call further down.
     */
    public static final void ParticipantActions(ColumnScope columnScope, NavHostController navController,
            String participantId, boolean message, boolean meet, boolean shortlisted, Function0 onShortlist,
            Function0 onMeet, Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(-187954817);
        Modifier.Companion baseModifier = Modifier.Companion;
        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
        Modifier rowModifier = columnScope.align(baseModifier, centerHorizontally);
        Arrangement.HorizontalOrVertical arrangement = ComposeCalls.spacedBy(24);
        composer.startReplaceableGroup(693286680);
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getTop(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int compoundKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableContent = LayoutKt.materializerOf(rowModifier);
        // The row node can only be emitted under an Applier. With any other applier this branch
        // ends in an exception.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // On the first composition the composer is inserting and creates a new layout node from
        // the factory; on later compositions it reuses the existing node.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        ComposeCalls.updaterSet(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is stored and applied to the node only on insertion or when it differs from
        // the remembered one, so an unchanged hash is not written again.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
            composer.updateRememberedValue(compoundKeyHash);
            composer.apply(compoundKeyHash, setKeyHash);
        }
        ComposeCalls.materialize(skippableContent, composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1554298323);
        // Message navigates through a SearchQueryAction built from navController and
        // participantId, so no remembered callback is needed for it.
        if (message) {
            ParticipantSectionsKt.ActionButton(R.drawable.icon_24_filled_message,
                    StringResources_androidKt.stringResource(R.string.message, composer, 0), true, null,
                    new SearchQueryAction(0, navController, participantId), composer, 384, 8);
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-1554298073);
        Object empty = Composer.Companion.getEmpty();
        if (meet) {
            String meetText = StringResources_androidKt.stringResource(R.string.meet, composer, 0);
            composer.startReplaceableGroup(1157296644);
            // The wrapper is rebuilt only when a different onMeet is passed; otherwise the
            // remembered one is reused.
            boolean meetChanged = composer.changed(onMeet);
            Object meetAction = composer.rememberedValue();
            if (meetChanged || meetAction == empty) {
                meetAction = (Function0<Unit>) () -> {
                    onMeet.invoke();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(meetAction);
            }
            composer.endReplaceableGroup();
            ParticipantSectionsKt.ActionButton(R.drawable.icon_24_filled_programme, meetText, true, null, (Function0) meetAction,
                    composer, 384, 8);
        }
        composer.endReplaceableGroup();
        // Both branches use the same Shortlist label and callback and differ only in icon, filled
        // star when shortlisted and outline star otherwise. Each branch has its own group, so
        // switching replaces the button instead of reusing the other branch's slots.
        if (shortlisted) {
            composer.startReplaceableGroup(-1554297839);
            String shortlistText = StringResources_androidKt.stringResource(R.string.shortlist, composer, 0);
            composer.startReplaceableGroup(1157296644);
            boolean shortlistChanged = composer.changed(onShortlist);
            Object shortlistAction = composer.rememberedValue();
            if (shortlistChanged || shortlistAction == empty) {
                shortlistAction = (Function0<Unit>) () -> {
                    onShortlist.invoke();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(shortlistAction);
            }
            composer.endReplaceableGroup();
            ParticipantSectionsKt.ActionButton(R.drawable.icon_24_filled_star, shortlistText, true, null,
                    (Function0) shortlistAction, composer, 384, 8);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-1554297638);
            String shortlistText = StringResources_androidKt.stringResource(R.string.shortlist, composer, 0);
            composer.startReplaceableGroup(1157296644);
            boolean shortlistChanged = composer.changed(onShortlist);
            Object shortlistAction = composer.rememberedValue();
            if (shortlistChanged || shortlistAction == empty) {
                shortlistAction = (Function0<Unit>) () -> {
                    onShortlist.invoke();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(shortlistAction);
            }
            composer.endReplaceableGroup();
            ParticipantSectionsKt.ActionButton(R.drawable.icon_24_star, shortlistText, true, null, (Function0) shortlistAction,
                    composer, 384, 8);
            composer.endReplaceableGroup();
        }
        // The row's content, node, layout and row groups close here.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ParticipantActions(columnScope, navController, participantId, message, meet, shortlisted, onShortlist, onMeet, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Contact section with email and social media rows. The context is read from LocalContext and
     * passed to ContactRows along with both values.
     */
    public static final void ContactSection(Participant participant, Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(1302737079);
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        List<SocialMedia> socialMedias = participant.getSocialMedias();
        String email = participant.getEmail();
        // && binds tighter than ||, so the section shows when the social media list is non-empty
        // or the email is non-blank. With no social media but a non-blank email, ContactRows still
        // gets the null or empty list.
        if (socialMedias != null && !socialMedias.isEmpty() || email != null && !StringsKt.isBlank(email)) {
            JsonUtils.section(StringResources_androidKt.stringResource(R.string.contact, composer, 0), null, null, null, null, null,
                    (Function2) ComposableLambdaKt.composableLambda(composer, 1857489022, true,
                            new ContactRows(email, socialMedias, context)),
                    composer, 1572864, 62);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ContactSection(participant, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Opens the meeting request sheet for this participant under the key that ParticipantSheet
     * selects.
     */
    public static final void MeetingRequestSheet(Participant participant, EditAction editAction,
            Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(1396135697);
        // Only the id, full name, thumbnail URL and top-level organization id are copied from the
        // participant; every other Member field is null.
        Member member = new Member(participant.getId(), participant.getFullName(), null, null, null, null, null,
                participant.getThumbnailUrl(), null, null, participant.getTopLevelOrganizationId(), null);
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            // The random id is made once for this position in the composition and survives
            // recompositions; leaving and re-entering the composition produces a new one.
            remembered = SnapshotStateKt.mutableStateOf(UUID.randomUUID().toString(), SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        CreateMeetingRequestKt.CreateMeetingRequestSheet("MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET", member,
                editAction, (MutableState) remembered, MemberListTransform.ignoreString, composer,
                changed << 3 & 0x380 | 0x6c40, 0);
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                MeetingRequestSheet(participant, editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Grouped section of forum engagements built from the list passed in; a null or empty list
     * draws nothing.
     */
    public static final void ForumEngagementsSection(List engagements, EditAction editAction,
            Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(-1045836161);
        List shown = null;
        if (engagements != null && !engagements.isEmpty()) {
            shown = engagements;
        }
        if (shown != null) {
            JsonUtils.groupedSection(StringResources_androidKt.stringResource(R.string.forum_engagements, composer, 0), null, null,
                    null, null, null,
                    (Function2) ComposableLambdaKt.composableLambda(composer, -1322777072, true,
                            new EngagementsContent(shown, editAction)),
                    composer, 1572864, 62);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ForumEngagementsSection(engagements, editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void ExpertInTopicsSheet(EditAction editAction, Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(-680044222);
        int dirty;
        // If the caller leaves the low bits of changed unset, editAction is compared here.
        // Example: changed 0 with a new editAction gives dirty 4, and 4 & 0xb is 0, so the body
        // runs; an unchanged one gives 2, which may skip.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(editAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped when editFunction0 is reported unchanged and the composer allows
        // skipping.
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The update stream's list fills the sheet, titled expert_in_topics and opened under
            // FORUM_ENGAGEMENT_SHEET.
            RepositoryDataState data = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().updateFlow.getLiveData(), composer, 8).getValue();
            TopicsSheet(R.string.expert_in_topics, dirty << 9 & 0x1c00 | 0x40, composer, editAction,
                    "FORUM_ENGAGEMENT_SHEET", data != null ? (List) data.getData() : null);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ExpertInTopicsSheet(editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Grouped in-common section built from two streams: follows from the bilateral stream and
     * topics from the clear stream, both observed here.
     */
    public static final void InCommonSection(EditAction editAction, Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(-1022493662);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(editAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The labelled block lets the empty case jump straight past the section to
        // endRestartGroup.
        content: {
            if ((dirty & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                RepositoryDataState followsData = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().bilateralFlow.getLiveData(), composer, 8).getValue();
                List follows;
                if (followsData != null) {
                    follows = (List) followsData.getData();
                } else {
                    follows = null;
                }
                RepositoryDataState topicsData = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().clearFlow.getLiveData(), composer, 8).getValue();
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
                // Reached when at least one of the lists has entries; the other may still be null
                // or empty and is passed on as it is.
                JsonUtils.groupedSection(StringResources_androidKt.stringResource(R.string.in_common, composer, 0), null, null,
                        null, null, null,
                        (Function2) ComposableLambdaKt.composableLambda(composer, 1077303421, true,
                                new InCommonContent(follows, topics, editAction)),
                        composer, 1572864, 62);
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                InCommonSection(editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void InCommonFollowsSheet(NavHostController navController, EditAction editAction,
            Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(1988653394);
        // The State itself, not its value, goes to InCommonFollowsList, so the list reads the
        // stream inside the sheet and updates there.
        State followsState = LiveDataAdapterKt.observeAsState(getViewModel().bilateralFlow.getLiveData(), composer, 8);
        JsonUtils.bottomSheet("IN_COMMON_FOLLOWS_SHEET", editAction, null, null,
                (Function3) ComposableLambdaKt.composableLambda(composer, 579620978, true,
                        new InCommonFollowsList(followsState, navController, editAction)),
                composer, changed & 0x70 | 0x6000, 12);
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                InCommonFollowsSheet(navController, editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void InCommonTopicsSheet(EditAction editAction, Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(1717109891);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(editAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Same shape as ExpertInTopicsSheet, but it reads the clear stream and opens under
            // IN_COMMON_TOPICS_SHEET with the in_common title.
            RepositoryDataState data = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().clearFlow.getLiveData(), composer, 8).getValue();
            TopicsSheet(R.string.in_common, dirty << 9 & 0x1c00 | 0x40, composer, editAction, "IN_COMMON_TOPICS_SHEET",
                    data != null ? (List) data.getData() : null);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                InCommonTopicsSheet(editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows at most three of the participant's insights and opens the sheet under INTERESTS_SHEET;
     * null or empty insights draw nothing.
     */
    public static final void InterestsSection(Participant participant, EditAction editAction,
            Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(720124990);
        List<Topic> insights = participant.getInsights();
        if (insights == null || insights.isEmpty()) {
            insights = null;
        }
        if (insights != null) {
            List topics = CollectionsKt.take(insights, 3);
            composer.startReplaceableGroup(139615466);
            // The label is passed only when some insights are left out. Five insights show three
            // with a view-all label; exactly three show all three with none, because 3 < 3 is
            // false.
            String viewAllText = topics.size() < insights.size()
                    ? StringResources_androidKt.stringResource(R.string.view_all, composer, 0) : null;
            composer.endReplaceableGroup();
            // The scroll position is remembered here and handed to DetailSectionContent, so it
            // survives recomposition of the section.
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
            JsonUtils.section(StringResources_androidKt.stringResource(R.string.interests, composer, 0), null, viewAllText,
                    "INTERESTS_SHEET", editAction, null,
                    (Function2) ComposableLambdaKt.composableLambda(composer, 1180147835, true,
                            new DetailSectionContent(listState, topics, 0)),
                    composer, changed << 9 & 0xe000 | 0x180000, 34);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                InterestsSection(participant, editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void InterestsSheet(EditAction editAction, Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(-504700292);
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
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceableGroup();
            // Starts as the empty string and is handed to SheetLambda together with the filtered
            // topics.
            MutableState filterState = (MutableState) remembered;
            ParticipantViewModel model = getViewModel();
            String filter = (String) filterState.getValue();
            // The block captures the filter text read now, so a new filter value yields a new
            // block, flow and LiveData on the next recomposition, and observeAsState switches to
            // it. asLiveData collects in the view model scope's context and keeps collecting for
            // 5000 ms after the last observer leaves.
            TopicsFilterBlock filterBlock = new TopicsFilterBlock(model, filter, null);
            // Topics matching the current filter, loaded off the main thread.
            State topicsState = LiveDataAdapterKt.observeAsState(FlowLiveDataConversions.asLiveData(
                    FlowKt.flowOn(FlowKt.flow(filterBlock), Dispatchers.getDefault()),
                    androidx.lifecycle.ViewModelKt.getViewModelScope(model).getCoroutineContext(), 5000L), composer, 8);
            JsonUtils.bottomSheet("INTERESTS_SHEET", editAction, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, 670929308, true, new SheetLambda(filterState, topicsState)),
                    composer, dirty << 3 & 0x70 | 0x6000, 12);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                InterestsSheet(editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the first two speaker entries in a section that opens SPEAKER_AT_SHEET; a null or
     * empty list draws nothing.
     */
    public static final void SpeakerAtSection(NavHostController navController, List speakerAt,
            EditAction editAction, Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(1320321813);
        List shown;
        if (speakerAt != null && !speakerAt.isEmpty()) {
            shown = speakerAt;
        } else {
            shown = null;
        }
        if (shown != null) {
            List firstItems = CollectionsKt.take(shown, 2);
            composer.startReplaceableGroup(-973345342);
            // Three entries show two with a view-all label; two or fewer show no label.
            String viewAllText = firstItems.size() < shown.size()
                    ? StringResources_androidKt.stringResource(R.string.view_all, composer, 0) : null;
            composer.endReplaceableGroup();
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
            JsonUtils.section(StringResources_androidKt.stringResource(R.string.speaker_at, composer, 0), null, viewAllText,
                    "SPEAKER_AT_SHEET", editAction, null,
                    (Function2) ComposableLambdaKt.composableLambda(composer, 1259753528, true,
                            new SpeakerAtList(listState, firstItems, navController)),
                    composer, changed << 6 & 0xe000 | 0x180000, 34);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                SpeakerAtSection(navController, speakerAt, editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public static final void SpeakerAtSheet(EditAction editAction, Composer composerParam, int changed) {
        Composer composer = composerParam.startRestartGroup(1921216965);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(editAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The cards stream is passed as State to SpeakerAtSheetBody, which reads the list
            // inside the sheet.
            State speakerState = LiveDataAdapterKt.observeAsState(getViewModel().cardsFlow.getLiveData(), composer, 8);
            JsonUtils.bottomSheet("SPEAKER_AT_SHEET", editAction, null, null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, -1198120731, true, new SpeakerAtSheetBody(speakerState)),
                    composer, dirty << 3 & 0x70 | 0x6000, 12);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                SpeakerAtSheet(editAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * One clickable summary row for a topic list with a count text, the joined topic names and a
     * stack of topic images. A click runs SetVisibilityAction with editAction and sheetKey; null
     * or empty topics draw nothing.
     */
    public static final void TopicsSummary(int countRes, int changed, Composer composerParam, EditAction editAction,
            String sheetKey, List topics) {
        Composer composer = composerParam.startRestartGroup(-31679710);
        List shown;
        if (topics != null && !topics.isEmpty()) {
            shown = topics;
        } else {
            shown = null;
        }
        if (shown != null) {
            ArrayList<SquareStackItemData> imageList = new ArrayList<>();
            ArrayList<String> topicNames = new ArrayList<>();
            // Topics without an image URL add no tile and topics without a name add no text, but
            // every topic counts toward the size. Example: three topics, one with an image and two
            // with names, give one tile, two names and a count of 3.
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
            // The count is passed as the only format argument of countRes. joinToString with limit
            // -1 has no limit, so names are joined by a comma and a space and the "..." truncation
            // text never appears.
            ParticipantSectionsKt.SummaryRow(ComposeCalls.clickable(Modifier.Companion, false, null,
                            new SetVisibilityAction(editAction, sheetKey, 1), 7),
                    StringResources_androidKt.stringResource(countRes, new Object[]{shown.size()}, composer, 64), null,
                    CollectionsKt.joinToString(topicNames, ", ", "", "", -1, "...", null),
                    (Function2) ComposableLambdaKt.composableLambda(composer, 1633683172, true, new TopicTileImage(imageList, 1)), composer,
                    24576, 4);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                TopicsSummary(countRes, RecomposeScopeImplKt.updateChangedFlags(changed | 1), c, editAction, sheetKey, topics);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Returns the view model stored by the latest ParticipantScreen composition. While the field
     * is still null, the Kotlin intrinsic throws UninitializedPropertyAccessException naming
     * viewModel, so the throw null after it is not reached.
     */
    public static final ParticipantViewModel getViewModel() {
        ParticipantViewModel participantViewModel = viewModel;
        if (participantViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return participantViewModel;
    }
}
