/*
 * Builds the event details screen and its registration, about, statistics and participants parts
 * by driving the Compose runtime directly: groups, remembered values, layout nodes and restart
 * scopes. EventDetailsScreen resolves the screen's view model and stores it in the static
 * viewModel field. It also writes the event id into that view model and hosts the page and its
 * sheets in OptionSheetRoute, which picks a sheet by tag. RegistrationSection,
 * RegistrationSectionCancel, RegistrationTypeSection, StatisticsSection, ParticipantsSection and
 * ParticipantsSheet read the view model's LiveData through getViewModel. They work only once
 * EventDetailsScreen has made that assignment. RegistrationTypeSection picks between the two
 * registration sections and a plain go-to-event button, and both sections can open
 * EventActionButton as a dropdown under their row. Each composable that opens a restart group ends
 * it with a scope that calls it again with the same arguments.
 */
package app.events.screens;

import android.content.Context;
import android.content.Intent;
import android.icu.util.DateInterval;
import android.net.Uri;
import android.text.Html;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.window.PopupProperties;
import androidx.compose.ui.window.SecureFlagPolicy;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavController;

import app.compose.ComposeBridge;
import app.compose.ComposeCalls;
import app.compose.screens.HomeRoute;
import app.compose.screens.MemberDetailRoute;
import app.compose2.DateFormats;
import app.core.CurrentEvent;
import app.core.EventStore;
import app.core.ScreenEffects;
import app.forum.ui.SheetScreensKt;
import app.participants.EditAction;
import app.theme.AppColors;
import app.theme.AppTheme;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.EventAction;
import com.galnotro.models_library.EventRegistration;
import com.galnotro.models_library.EventStatistics;
import com.galnotro.models_library.FNOpportunityStatus;
import com.galnotro.models_library.Participant;
import com.galnotro.models_library.RegistrationActionType;
import com.galnotro.models_library.RegistrationStatusType;
import com.galnotro.models_library.RegistrationType;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.chrono.ChronoZonedDateTime;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Abstract holder whose members are all static: the composables of the details screen and the view
 * model they share.
 */
public abstract class EventDetailsKt {
    /**
     * Written by EventDetailsScreen on every composition and read through getViewModel. Because it
     * is static, it holds the view model of whichever details screen composed last, and every
     * section reading it sees that one instance.
     */
    public static EventDetailsViewModel viewModel;

    /**
     * Shows a one-item dropdown whose item is label, visible while expanded is true. onDismiss
     * runs when the popup asks to close and onClick when the item is chosen. The callers in this
     * file pass both lambdas already remembered, so the skip check below can find them unchanged
     * across recompositions.
     */
    public static final void EventActionButton(String label, float offset, boolean expanded, Modifier modifier,
            Function0 onDismiss, Function0 onClick, Composer composer, int changed, int defaults) {
        Composer composerImpl = composer;
        // Opens the restart group that the scope registered at the end re-runs; every group
        // started below is ended before endRestartGroup, keeping the composer's groups balanced.
        composerImpl.startRestartGroup(764032602);
        // dirty packs three bits per parameter above bit 0, in call order: label in bits 1-3 (mask
        // 0xe), offset in 4-6 (0x70), up to onClick in 16-18 (0x70000). In each slot 1 means
        // unchanged, 2 changed and 3 static, so for label that is 2, 4 or 6.
        int dirty;
        // A set bit in defaults marks a parameter the caller left at its default value; its slot
        // is then filled as static (6 for label) and never compared.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(offset) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changed(expanded) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier actualModifier = modifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            // The two lambdas are compared with changedInstance, that is by identity, so a new
            // function object counts as changed even when it does the same thing.
            dirty |= composerImpl.changedInstance(onDismiss) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 196608;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 131072 : 65536;
        }
        // The mask keeps bit 0 and the low and top bit of each slot, so unchanged (1) and static
        // (3) both read as 1 and changed (2) reads as 0. 74898 is 0x12492 =
        // 0x2+0x10+0x80+0x400+0x2000+0x10000, a 1 in all six slots. The body is skipped only when
        // no slot changed, bit 0 is clear and the composer allows skipping.
        if ((0x5b6db & dirty) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // The default modifier is the empty Modifier.Companion, applied only when bit 3 of
                // defaults says the caller left it out.
                actualModifier = Modifier.Companion;
            }
            // Popup properties in the library's order: not focusable, closed by back press and by
            // a tap outside, window secure policy inherited, excluded from system gestures,
            // clipping enabled.
            PopupProperties buttonProperties = new PopupProperties(false, true, true, SecureFlagPolicy.Inherit, true, true);
            // Remembers a wrapper around onDismiss that is rebuilt only on first composition or
            // when onDismiss changes, so the menu receives the same function object across
            // recompositions.
            composerImpl.startReplaceableGroup(1157296644);
            boolean dismissChanged = composerImpl.changed(onDismiss);
            Object dismissAction = composerImpl.rememberedValue();
            if (dismissChanged || dismissAction == Composer.Companion.getEmpty()) {
                dismissAction = (Function0) () -> {
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                };
                composerImpl.updateRememberedValue(dismissAction);
            }
            composerImpl.endReplaceableGroup();
            // The menu sits offset dp below its anchor and holds one item, the label, that runs onClick.
            ComposeCalls.dropdownMenu(expanded, (Function0) dismissAction, actualModifier, 0.0F, offset, buttonProperties,
                    (Function3) ComposableLambdaKt.composableLambda(composerImpl, 301463949, true,
                            (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, ch) -> {
                                ComposeCalls.dropdownMenuItem(label, onClick, c, 0);
                                return Unit.INSTANCE;
                            }),
                    composerImpl, 0);
        }
        // endRestartGroup returns null when nothing read in the body can invalidate it. Otherwise
        // the scope calls this method again with the same arguments and bit 0 set in changed,
        // which defeats the skip check so the body runs.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // A separate variable is needed because actualModifier is reassigned above and a Java
            // lambda may only capture effectively final locals. A restart therefore passes the
            // resolved modifier.
            Modifier restartModifier = actualModifier;
            endRestartGroup.updateScope((c, ch) -> {
                EventActionButton(label, offset, expanded, restartModifier, onDismiss, onClick, c,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Resolves the view model, parses the event from eventJson and hosts the page and its sheets
     * in OptionSheetRoute. It has no dirty-bit skip path, so its body runs on every recomposition
     * that reaches it. It throws IllegalStateException when no ViewModelStoreOwner is provided.
     */
    public static final void EventDetailsScreen(NavController navController, String eventJson, boolean insideEvent,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(eventJson, "eventJson");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1698299755);
        composerImpl.startReplaceableGroup(1729797275);
        // The owner comes from the LocalViewModelStoreOwner composition local; a null owner ends
        // composition with the exception below.
        ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
        if (viewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Default creation extras are used when the owner offers them, otherwise the empty set.
        // They are handed to the view model factory.
        CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        // viewModel returns the EventDetailsViewModel kept in this owner's store, creating it on
        // first use. Recompositions and other screens under the same owner therefore get the same
        // object.
        ViewModel resolvedViewModel = ViewModelKt.viewModel(EventDetailsViewModel.class,
                viewModelStoreOwner, null, null, creationExtras, composerImpl, 36936, 0);
        composerImpl.endReplaceableGroup();
        // Assigned before any getViewModel call in this method, because the calls below and the
        // sections composed inside the page read the view model through the static field and throw
        // if it is unset.
        viewModel = (EventDetailsViewModel) resolvedViewModel;
        // eventJson is parsed on every composition. The result supplies the id and is the event
        // shown until the loaded one arrives.
        Event event = Event.Companion.fromJson(eventJson);
        EventDetailsViewModel currentViewModel = getViewModel();
        String id = event.getId();
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        // The id is written into the view model on each composition, before the flows below are
        // observed.
        currentViewModel.eventId = id;
        // The event loaded by its id (detailsFlow), the follow status (followStatusFlow: data true when
        // followed) and the flag the follow and unfollow loads set when they start (eventIdLiveData).
        State eventState = LiveDataAdapterKt.observeAsState(getViewModel().detailsFlow.getLiveData(), composerImpl, 8);
        State followState = LiveDataAdapterKt.observeAsState(getViewModel().followStatusFlow.getLiveData(), composerImpl, 8);
        State followStatusState = LiveDataAdapterKt.observeAsState(getViewModel().eventIdLiveData, composerImpl, 8);
        // Keyed on the event id, the tracking coroutine starts when the screen enters composition
        // and restarts only when the id changes, not on ordinary recompositions.
        EffectsKt.LaunchedEffect(getViewModel().getEventId(), new TrackEventCoroutine(event, null), composerImpl, 0);
        // Keyed on the follow flag's current value, so the follow tracking restarts each time that
        // value changes, including to or from null; it receives both follow states to read.
        EffectsKt.LaunchedEffect((Boolean) followStatusState.getValue(),
                new FollowTrackingSuspendLambda(event, followStatusState, followState, null), composerImpl, 0);
        // sheetState starts as null and survives recompositions; the sheet lambda below overwrites
        // it with each tag the route passes.
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup();
        MutableState sheetState = (MutableState) rememberedValue;
        composerImpl.startReplaceableGroup(2094417626);
        // The page shows the loaded event when the details state holds data, else the parsed one.
        // Example: before the first load the state is null, so the event from eventJson is shown.
        RepositoryDataState repositoryDataState = (RepositoryDataState) eventState.getValue();
        Event shownEvent;
        if (repositoryDataState == null || (shownEvent = (Event) repositoryDataState.getData()) == null) {
            shownEvent = event;
        }
        // A second name for shownEvent, assigned once, so the lambdas below can capture it;
        // shownEvent itself is assigned on two paths.
        Event pageEvent = shownEvent;
        // The sheets the page opens by tag (EventContentRenderer's kind 2, whose merged class is out,
        // written here): the tag is kept in sheetState, then the about sheet, the co-chairs sheet
        // (a co-chair opens the participant's route), or an empty sheet.
        SheetScreensKt.OptionSheetRoute(navController,
                (Function4) ComposableLambdaKt.composableLambda(composerImpl, 934486953, true,
                        (Function4<String, EditAction, Composer, Integer, Unit>) (tag, actions, c, ch) -> {
                            sheetState.setValue(tag);
                            // The comparison reads the value just stored, so the branch follows
                            // the tag of this call. These are the same tags that AboutSection and
                            // ParticipantsSection pass to EventDetailsParts.section.
                            if ("ABOUT_SHEET".equals(sheetState.getValue())) {
                                // Distinct group keys 1, 2 and 3 keep each sheet's remembered
                                // state apart, so switching tags replaces one sheet's slots
                                // instead of reusing another's.
                                c.startReplaceableGroup(1);
                                AboutSheet(pageEvent, actions, c, 0);
                                c.endReplaceableGroup();
                            } else if ("PARTICIPANTS_SHEET".equals(sheetState.getValue())) {
                                c.startReplaceableGroup(2);
                                ParticipantsSheet(actions, (Function1) participantId -> {
                                    // Navigates to the member route built from whatever value the
                                    // participants sheet hands its click callback.
                                    navController.navigate(new MemberDetailRoute((String) participantId).getPath());
                                    return Unit.INSTANCE;
                                }, c, 0);
                                c.endReplaceableGroup();
                            } else {
                                c.startReplaceableGroup(3);
                                EventDetailsParts.emptySheet(c, 0);
                                c.endReplaceableGroup();
                            }
                            return Unit.INSTANCE;
                        }),
                false, true, false, null, null,
                // The page (EventCardContent2, the Kotlin composable of that name) with the padding
                // and sheet actions the route gives it.
                (Function4) ComposableLambdaKt.composableLambda(composerImpl, -702923209, true,
                        (Function4<PaddingValues, EditAction, Composer, Integer, Unit>) (padding, actions, c, ch) -> {
                            // The page receives the shown event, the follow state, the navigation
                            // controller, insideEvent and the route's padding and sheet actions.
                            EventCardContent2Kt.EventCardContent2(padding, pageEvent, followState, navController, insideEvent,
                                    actions, c, 0);
                            return Unit.INSTANCE;
                        }),
                composerImpl, 12610616, 100);
        // The two nulls with mask 3 leave the first two parameters at their defaults; the
        // coroutine logs the shown event, which can be the parsed one while loading.
        ScreenEffects.EventDetailsContentLogEffect(null, null, new BrowseEventTrackingSuspendLambda(shownEvent, null),
                composerImpl, 512, 3);
        // Closes the group opened before the sheet route, which wraps the route and the log
        // effect.
        composerImpl.endReplaceableGroup();
        // Keyed on the event id like the tracking effect, so this coroutine runs once per event id
        // and is restarted only when the id changes.
        EffectsKt.LaunchedEffect(getViewModel().getEventId(), new ResetSessionCoroutine(2, null), composerImpl, 0);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                // Restart calls the screen again with the same navigation controller, JSON and
                // flag, bit 0 set.
                EventDetailsScreen(navController, eventJson, insideEvent, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the manage-registration card when getManageRegistrationLabel returns a label, else the
     * go-to-event button. It may also open a link string from the view model's initFlow. It has no
     * skip path, so it runs whenever its caller does.
     */
    public static final void RegistrationSection(Event event, boolean insideEvent, Function0 onGoToEvent,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1482605971);
        // linkState holds the link from initFlow; it is opened only after openLinkState has been
        // set to true.
        State linkState = LiveDataAdapterKt.observeAsState(getViewModel().initFlow.getLiveData(), composerImpl, 8);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        if (rememberedValue == empty) {
            rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup();
        // openLinkState starts false and is handed, with the event, to the card's
        // EventDismissAction; it gates the link opening below.
        MutableState openLinkState = (MutableState) rememberedValue;
        Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // A null state or a state without data skips the link check entirely.
        RepositoryDataState linkData = (RepositoryDataState) linkState.getValue();
        if (linkData != null) {
            String link = (String) linkData.getData();
            // Both a link and a pending request are needed. The flag is cleared before
            // startActivity, so the next recomposition, which still sees the same link, does not
            // open it a second time. Example: link present and flag false does nothing; once the
            // flag is true, one VIEW intent is sent and the flag returns to false.
            if (link != null && (Boolean) openLinkState.getValue()) {
                openLinkState.setValue(Boolean.FALSE);
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
            }
        }
        // The label depends on the current user's opportunity status for this event; null selects
        // the plain button branch and any label selects the card branch.
        String manageRegistrationLabel = getManageRegistrationLabel(event, composerImpl);
        Modifier.Companion companion = Modifier.Companion;
        if (manageRegistrationLabel == null) {
            composerImpl.startReplaceableGroup(653382228);
            // The go-to-event button is hidden only when the event is the current one and the
            // screen is already inside it. Either condition on its own keeps the button.
            if (!Intrinsics.areEqual(CurrentEvent.eventId, event.getId()) || !insideEvent) {
                String goToEvent = StringResources_androidKt.stringResource(R.string.go_to_event, composerImpl, 0);
                Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                // The click wrapper is remembered and rebuilt only when onGoToEvent changes, so
                // the button keeps one function object between recompositions.
                composerImpl.startReplaceableGroup(1157296644);
                boolean actionChanged = composerImpl.changed(onGoToEvent);
                Object clickAction = composerImpl.rememberedValue();
                if (actionChanged || clickAction == empty) {
                    clickAction = (Function0) () -> {
                    onGoToEvent.invoke();
                    return Unit.INSTANCE;
                };
                    composerImpl.updateRememberedValue(clickAction);
                }
                composerImpl.endReplaceableGroup();
                // 48 is 3 in the second slot, telling wideButton its modifier is static, so that
                // argument is not compared.
                EventDetailsParts.wideButton(goToEvent, fullWidth, (Function0) clickAction, composerImpl, 48);
            }
            composerImpl.endReplaceableGroup();
        } else {
            // Card branch: a column holding the optional dropdown first, then a row with the card
            // and, when onGoToEvent is set, a chip that toggles the dropdown.
            composerImpl.startReplaceableGroup(653382474);
            composerImpl.startReplaceableGroup(-492369756);
            Object rememberedMenu = composerImpl.rememberedValue();
            if (rememberedMenu == empty) {
                rememberedMenu = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedMenu);
            }
            composerImpl.endReplaceableGroup();
            // menuExpanded and anchorSize are remembered in their own groups so both survive
            // recomposition; they start at false and 0.
            MutableState menuExpanded = (MutableState) rememberedMenu;
            composerImpl.startReplaceableGroup(-492369756);
            Object rememberedSize = composerImpl.rememberedValue();
            if (rememberedSize == empty) {
                rememberedSize = SnapshotStateKt.mutableStateOf(0.0F, policy);
                composerImpl.updateRememberedValue(rememberedSize);
            }
            composerImpl.endReplaceableGroup();
            MutableState anchorSize = (MutableState) rememberedSize;
            // padding is used twice: in the column's padding modifier and in the dropdown offset
            // computed below.
            float padding = 20;
            Modifier paddedModifier = ComposeCalls.padding(companion, 0.0F, padding, 1);
            composerImpl.startReplaceableGroup(-483455358);
            // The column stacks its children from the top and aligns them to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // keyHash identifies this position in the composition; it is set on the node below so
            // state saved for this spot can be restored.
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(paddedModifier);
            // Layout nodes are emitted only when the composer's applier is an Applier. Otherwise
            // composition ends here with an exception.
            boolean validApplier = composerImpl.getApplier() instanceof Applier;
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // When the composer is inserting, a new layout node is built with the constructor;
            // otherwise the node already at this position is reused.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // updaterSet writes the measure policy and the current composition locals onto the
            // node.
            ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
            Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeCalls.updaterSet(composerImpl, localMap, setCompositionLocals);
            Function2 setCompositionKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the remembered one,
            // so an unchanged node is not updated on every recomposition.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                composerImpl.updateRememberedValue(keyHash);
                composerImpl.apply(keyHash, setCompositionKey);
            }
            // The materializer applies paddedModifier to the node before its children are
            // composed.
            materializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                // Opens the group for the column's content; it is closed by the end sequence at
                // the bottom of this branch.
                composerImpl.startReplaceableGroup(2058660585);
            composerImpl.startReplaceableGroup(1015752899);
            // The dropdown is composed only while open, so closing it removes it from the tree
            // instead of hiding it.
            if ((Boolean) menuExpanded.getValue() && onGoToEvent != null) {
                // The menu is the screen width less 40 dp; on a 360 dp wide screen it is 320 dp.
                float menuWidth = (float) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())
                        .screenWidthDp - 40;
                String goToEvent = StringResources_androidKt.stringResource(R.string.go_to_event, composerImpl, 0);
                // The menu opens padding (20) dp below the stored anchor offset, which the chip
                // resets to 0 each time it toggles the menu.
                float menuOffset = (Float) anchorSize.getValue() + padding;
                boolean expanded = (Boolean) menuExpanded.getValue();
                Modifier menuModifier = ComposeCalls.background(
                        ComposeCalls.width(companion, menuWidth),
                        AppColors.Bright, RectangleShapeKt.getRectangleShape());
                composerImpl.startReplaceableGroup(1157296644);
                // The dismiss wrapper is remembered against menuExpanded; dismissing only closes
                // the menu and runs no action.
                boolean expandedChanged = composerImpl.changed(menuExpanded);
                Object rememberedDismiss = composerImpl.rememberedValue();
                Object dismissAction = rememberedDismiss;
                if (expandedChanged || rememberedDismiss == empty) {
                    dismissAction = (Function0) () -> {
                        menuExpanded.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    composerImpl.updateRememberedValue(dismissAction);
                }
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(511388516);
                // Choosing the item closes the menu first and then runs onGoToEvent; the wrapper
                // is rebuilt when either captured value changes.
                boolean clickChanged = composerImpl.changed(menuExpanded) | composerImpl.changed(onGoToEvent);
                Object clickAction = composerImpl.rememberedValue();
                if (clickChanged || clickAction == empty) {
                    clickAction = (Function0) () -> {
                    menuExpanded.setValue(Boolean.FALSE);
                    onGoToEvent.invoke();
                    return Unit.INSTANCE;
                };
                    composerImpl.updateRememberedValue(clickAction);
                }
                composerImpl.endReplaceableGroup();
                // Passing 0 for both flag words makes EventActionButton compare every parameter
                // and treat none as defaulted.
                EventActionButton(goToEvent, menuOffset, expanded, menuModifier, (Function0) dismissAction,
                        (Function0) clickAction, composerImpl, 0, 0);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(693286680);
            // The row places its children from the start edge, centred vertically.
            MeasurePolicy rowPolicy = ComposeBridge.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composerImpl, 48);
            composerImpl.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Function3 rowMaterializer = LayoutKt.modifierMaterializerOf(companion);
            // validApplier from the column's check is reused, since the composer and its applier
            // stay the same for the whole call.
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, rowPolicy, setMeasurePolicy);
            ComposeCalls.updaterSet(composerImpl, rowLocalMap, setCompositionLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                composerImpl.updateRememberedValue(rowKeyHash);
                composerImpl.apply(rowKeyHash, setCompositionKey);
            }
            rowMaterializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
            RowScope rowScope = ComposeBridge.rowScopeInstance();
            // The label is read again here, a second load of the current user. The weight with
            // fill true gives the card the width the chip leaves, and the card's action receives
            // the event and openLinkState.
            EventDetailsParts.card(getManageRegistrationLabel(event, composerImpl), true,
                    rowScope.weight(companion, 1.0F, true), new EventDismissAction(event, openLinkState),
                    composerImpl, 0);
            composerImpl.startReplaceableGroup(1015754147);
            // The chip only appears when there is a go-to-event action for the dropdown to offer.
            if (onGoToEvent != null) {
                composerImpl.startReplaceableGroup(511388516);
                // The chip callback is rebuilt when either dropdown state changes, so it always
                // writes the states this composition reads.
                boolean sizeChanged = composerImpl.changed(anchorSize) | composerImpl.changed(menuExpanded);
                Object sizeCallback = composerImpl.rememberedValue();
                if (sizeChanged || sizeCallback == empty) {
                    // The chip callback receives anchorSize and menuExpanded, the two states the
                    // dropdown reads (ParticipantSelectionAction's resetSelection, kinds 3 to 5:
                    // the anchor goes back to its start and the menu flips).
                    sizeCallback = (Function1) size -> {
                        anchorSize.setValue(0.0F);
                        menuExpanded.setValue(!(Boolean) menuExpanded.getValue());
                        return Unit.INSTANCE;
                    };
                    composerImpl.updateRememberedValue(sizeCallback);
                }
                composerImpl.endReplaceableGroup();
                // The chip receives only the callback, which ignores the size it is given.
                EventDetailsParts.chip((Function1) sizeCallback, composerImpl, 0);
            }
            composerImpl.endReplaceableGroup();
                // The closing calls end, in reverse, the row's content, node and layout groups and
                // then the column's. Removing or reordering one leaves the composer's groups
                // unbalanced.
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        // Restart calls the section again with the same event, flag and callback, bit 0 set.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                RegistrationSection(event, insideEvent, onGoToEvent, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * This drives register and cancel from the registration action (the view model's eventFlow). Nothing is drawn until an EventAction
     * arrives. Function0 none shows only a go-to-event text button, register shows a card labelled by
     * status, cancel shows a cancel card, and any other action gives an empty group.
     */
    public static final void RegistrationSectionCancel(Event event, boolean insideEvent, Function0 onGoToEvent,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        // Opens the restart group; the method has no skip path, so its body runs whenever its
        // caller recomposes.
        composerImpl.startRestartGroup(891467816);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        if (rememberedValue == empty) {
            rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup();
        // requestInProgress starts false; it disables the card while true and is handed to each
        // RegisterForEventAction built below.
        MutableState requestInProgress = (MutableState) rememberedValue;
        RepositoryDataState repositoryDataState = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().eventFlow.getLiveData(), composerImpl, 8).getValue();
        EventAction eventAction;
        // A null state or null data leaves the action null, and only the restart group is
        // composed.
        if (repositoryDataState != null) {
            eventAction = (EventAction) repositoryDataState.getData();
        } else {
            eventAction = null;
        }
        if (eventAction != null) {
            // A none action with a null onGoToEvent falls to the else branch, where neither
            // register nor cancel matches and an empty group is composed.
            if (eventAction.getAction() == RegistrationActionType.none && onGoToEvent != null) {
                composerImpl.startReplaceableGroup(-356995364);
                // The text button is hidden only for the current event when the screen is already
                // inside it, the same rule RegistrationSection applies.
                if (!Intrinsics.areEqual(CurrentEvent.eventId, event.getId()) || !insideEvent) {
                    String goToEvent = StringResources_androidKt.stringResource(R.string.go_to_event, composerImpl, 0);
                    composerImpl.startReplaceableGroup(1157296644);
                    boolean actionChanged = composerImpl.changed(onGoToEvent);
                    Object clickAction = composerImpl.rememberedValue();
                    if (actionChanged || clickAction == empty) {
                        clickAction = (Function0) () -> {
                    onGoToEvent.invoke();
                    return Unit.INSTANCE;
                };
                        composerImpl.updateRememberedValue(clickAction);
                    }
                    composerImpl.endReplaceableGroup();
                    // Unlike the card branches, this path draws a text button without the column,
                    // row or chip.
                    EventDetailsParts.textButton(goToEvent, (Function0) clickAction, composerImpl, 0);
                }
                composerImpl.endReplaceableGroup();
            } else {
                // The register and cancel branches share the dropdown states remembered here,
                // starting closed with anchor 0.
                composerImpl.startReplaceableGroup(-356995086);
            composerImpl.startReplaceableGroup(-492369756);
            Object rememberedMenu = composerImpl.rememberedValue();
                if (rememberedMenu == empty) {
                    rememberedMenu = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                    composerImpl.updateRememberedValue(rememberedMenu);
                }
                composerImpl.endReplaceableGroup();
                MutableState menuExpanded = (MutableState) rememberedMenu;
                composerImpl.startReplaceableGroup(-492369756);
                Object rememberedSize = composerImpl.rememberedValue();
                if (rememberedSize == empty) {
                    rememberedSize = SnapshotStateKt.mutableStateOf(0.0F, policy);
                    composerImpl.updateRememberedValue(rememberedSize);
                }
                composerImpl.endReplaceableGroup();
                MutableState anchorSize = (MutableState) rememberedSize;
                RegistrationActionType currentAction = eventAction.getAction();
                RegistrationActionType register = RegistrationActionType.register;
                Alignment.Horizontal start = Alignment.Companion.getStart();
                RowScope rowScope = ComposeBridge.rowScopeInstance();
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                Shape rectangle = RectangleShapeKt.getRectangleShape();
                Modifier.Companion companion = Modifier.Companion;
                Applier applier = composerImpl.getApplier();
                // register: the card label follows the registration status, and the card runs a
                // register request.
                if (currentAction == register) {
                    composerImpl.startReplaceableGroup(-356994729);
                    composerImpl.startReplaceableGroup(-1987936609);
                    RegistrationStatusType status = eventAction.getStatus();
                    String buttonLabel;
                    // Each status reads its own string resource inside its own group; undefined
                    // gives an empty label, and any status not listed throws
                    // NoWhenBranchMatchedException.
                    switch (status) {
                        case not_registered_yet:
                            composerImpl.startReplaceableGroup(-899478423);
                            buttonLabel = StringResources_androidKt.stringResource(R.string.register, composerImpl, 0);
                            composerImpl.endReplaceableGroup();
                            break;
                        case registered:
                            composerImpl.startReplaceableGroup(-899478348);
                            buttonLabel = StringResources_androidKt.stringResource(R.string.registered, composerImpl, 0);
                            composerImpl.endReplaceableGroup();
                            break;
                        case cancellation_in_progress:
                            composerImpl.startReplaceableGroup(-899478257);
                            buttonLabel = StringResources_androidKt.stringResource(R.string.cancellation_in_progress, composerImpl, 0);
                            composerImpl.endReplaceableGroup();
                            break;
                        case cancelled:
                            composerImpl.startReplaceableGroup(-899478167);
                            buttonLabel = StringResources_androidKt.stringResource(R.string.cancelled, composerImpl, 0);
                            composerImpl.endReplaceableGroup();
                            break;
                        case undefined:
                            composerImpl.startReplaceableGroup(-2114017076);
                            composerImpl.endReplaceableGroup();
                            buttonLabel = "";
                            break;
                        default:
                            composerImpl.startReplaceableGroup(-899507825);
                            composerImpl.endReplaceableGroup();
                            throw new NoWhenBranchMatchedException();
                    }
                    composerImpl.endReplaceableGroup();
                    // The messages join a heading and a detail text with a space and a newline.
                    // Example: the confirmed text, then " \n", then the confirmation message.
                    String successMessage = StringResources_androidKt.stringResource(R.string.confirmed, composerImpl, 0) + " \n"
                            + StringResources_androidKt.stringResource(R.string.event_details_confirmation_message, composerImpl, 0);
                    String errorMessage = StringResources_androidKt.stringResource(R.string.error, composerImpl, 0) + " \n"
                            + StringResources_androidKt.stringResource(R.string.event_details_registration_error, composerImpl, 0);
                    // Same column, dropdown and row layout as the card branch of
                    // RegistrationSection, with the request card in place of the manage card.
                    float padding = 20;
                    Modifier paddedModifier = ComposeCalls.padding(companion, 0.0F, padding, 1);
                    composerImpl.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    Function3 materializer = LayoutKt.modifierMaterializerOf(paddedModifier);
                    boolean validApplier = applier instanceof Applier;
                    if (!validApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
                    Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeCalls.updaterSet(composerImpl, localMap, setCompositionLocals);
                    Function2 setCompositionKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        composerImpl.updateRememberedValue(keyHash);
                composerImpl.apply(keyHash, setCompositionKey);
                    }
                    materializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                    composerImpl.startReplaceableGroup(1275844647);
                    // As in RegistrationSection, the dropdown exists only while open and sits 20
                    // dp plus the stored anchor below the row's top.
                    if ((Boolean) menuExpanded.getValue() && onGoToEvent != null) {
                        float menuWidth = (float) composerImpl.consume(
                                AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp - 40;
                        String goToEvent = StringResources_androidKt.stringResource(R.string.go_to_event, composerImpl, 0);
                        float menuOffset = (Float) anchorSize.getValue() + padding;
                        boolean expanded = (Boolean) menuExpanded.getValue();
                        Modifier menuModifier = ComposeCalls.background(
                                ComposeCalls.width(companion, menuWidth),
                                AppColors.Bright, rectangle);
                        composerImpl.startReplaceableGroup(1157296644);
                        boolean expandedChanged = composerImpl.changed(menuExpanded);
                        Object rememberedDismiss = composerImpl.rememberedValue();
                        Object dismissAction = rememberedDismiss;
                if (expandedChanged || rememberedDismiss == empty) {
                    dismissAction = (Function0) () -> {
                        menuExpanded.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    composerImpl.updateRememberedValue(dismissAction);
                }
                        composerImpl.endReplaceableGroup();
                        composerImpl.startReplaceableGroup(511388516);
                        boolean clickChanged = composerImpl.changed(menuExpanded) | composerImpl.changed(onGoToEvent);
                        Object clickAction = composerImpl.rememberedValue();
                        if (clickChanged || clickAction == empty) {
                            clickAction = (Function0) () -> {
                    menuExpanded.setValue(Boolean.FALSE);
                    onGoToEvent.invoke();
                    return Unit.INSTANCE;
                };
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        composerImpl.endReplaceableGroup();
                        EventActionButton(goToEvent, menuOffset, expanded, menuModifier, (Function0) dismissAction,
                                (Function0) clickAction, composerImpl, 0, 0);
                    }
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = ComposeBridge.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 48);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Function3 rowMaterializer = LayoutKt.modifierMaterializerOf(companion);
                    if (!validApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeCalls.updaterSet(composerImpl, rowPolicy, setMeasurePolicy);
                    ComposeCalls.updaterSet(composerImpl, rowLocalMap, setCompositionLocals);
                    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                        composerImpl.updateRememberedValue(rowKeyHash);
                composerImpl.apply(rowKeyHash, setCompositionKey);
                    }
                    rowMaterializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                    Modifier align = rowScope.weight(companion, 1.0F, true);
                    // The card is disabled while a request is in progress. Example: once the
                    // action sets requestInProgress to true, enabled is false until the state is
                    // set back.
                    boolean enabled = !(Boolean) requestInProgress.getValue();
                    composerImpl.startReplaceableGroup(1618982084);
                    // The action is rebuilt when the in-progress state or either message changes,
                    // so it always reports the strings of the current locale.
                    boolean requestChanged = composerImpl.changed(requestInProgress)
                            | composerImpl.changed(successMessage) | composerImpl.changed(errorMessage);
                    Object requestAction = composerImpl.rememberedValue();
                    if (requestChanged || requestAction == empty) {
                        // The final argument is 0 here and 1 in the cancel branch; nothing else
                        // differs between the two actions built.
                        requestAction = new RegisterForEventAction(requestInProgress, successMessage, errorMessage, 0);
                        composerImpl.updateRememberedValue(requestAction);
                    }
                    composerImpl.endReplaceableGroup();
                    EventDetailsParts.card(buttonLabel, enabled, align, (Function0) requestAction,
                            composerImpl, 0);
                    composerImpl.startReplaceableGroup(1275847009);
                    if (onGoToEvent != null) {
                        composerImpl.startReplaceableGroup(511388516);
                        boolean sizeChanged = composerImpl.changed(anchorSize) | composerImpl.changed(menuExpanded);
                        Object sizeCallback = composerImpl.rememberedValue();
                        if (sizeChanged || sizeCallback == empty) {
                            sizeCallback = (Function1) size -> {
                        anchorSize.setValue(0.0F);
                        menuExpanded.setValue(!(Boolean) menuExpanded.getValue());
                        return Unit.INSTANCE;
                    };
                            composerImpl.updateRememberedValue(sizeCallback);
                        }
                        composerImpl.endReplaceableGroup();
                        EventDetailsParts.chip((Function1) sizeCallback, composerImpl, 0);
                    }
                    composerImpl.endReplaceableGroup();
                // The closing calls end the row's and then the column's content, node and layout
                // groups; they must mirror the starts above.
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                } else if (eventAction.getAction() == RegistrationActionType.cancel) {
                    composerImpl.startReplaceableGroup(-356991439);
                    String buttonLabel = StringResources_androidKt.stringResource(R.string.cancel, composerImpl, 0);
                    String successMessage = StringResources_androidKt.stringResource(R.string.confirmed, composerImpl, 0) + " \n"
                            + StringResources_androidKt.stringResource(R.string.event_details_cancellation_message, composerImpl, 0);
                    String errorMessage = StringResources_androidKt.stringResource(R.string.error, composerImpl, 0) + " \n"
                            + StringResources_androidKt.stringResource(R.string.event_details_cancellation_error, composerImpl, 0);
                    // Same layout as the register branch; only the label, messages and the
                    // action's final argument differ.
                    float padding = 20;
                    Modifier paddedModifier = ComposeCalls.padding(companion, 0.0F, padding, 1);
                    composerImpl.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    Function3 materializer = LayoutKt.modifierMaterializerOf(paddedModifier);
                    boolean validApplier = applier instanceof Applier;
                    if (!validApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
                    Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeCalls.updaterSet(composerImpl, localMap, setCompositionLocals);
                    Function2 setCompositionKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        composerImpl.updateRememberedValue(keyHash);
                composerImpl.apply(keyHash, setCompositionKey);
                    }
                    materializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                    composerImpl.startReplaceableGroup(1275847831);
                    if ((Boolean) menuExpanded.getValue() && onGoToEvent != null) {
                        float menuWidth = (float) composerImpl.consume(
                                AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp - 40;
                        String goToEvent = StringResources_androidKt.stringResource(R.string.go_to_event, composerImpl, 0);
                        float menuOffset = (Float) anchorSize.getValue() + padding;
                        boolean expanded = (Boolean) menuExpanded.getValue();
                        Modifier menuModifier = ComposeCalls.background(
                                ComposeCalls.width(companion, menuWidth),
                                AppColors.Bright, rectangle);
                        composerImpl.startReplaceableGroup(1157296644);
                        boolean expandedChanged = composerImpl.changed(menuExpanded);
                        Object rememberedDismiss = composerImpl.rememberedValue();
                        Object dismissAction = rememberedDismiss;
                if (expandedChanged || rememberedDismiss == empty) {
                    dismissAction = (Function0) () -> {
                        menuExpanded.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    composerImpl.updateRememberedValue(dismissAction);
                }
                        composerImpl.endReplaceableGroup();
                        composerImpl.startReplaceableGroup(511388516);
                        boolean clickChanged = composerImpl.changed(menuExpanded) | composerImpl.changed(onGoToEvent);
                        Object clickAction = composerImpl.rememberedValue();
                        if (clickChanged || clickAction == empty) {
                            clickAction = (Function0) () -> {
                    menuExpanded.setValue(Boolean.FALSE);
                    onGoToEvent.invoke();
                    return Unit.INSTANCE;
                };
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        composerImpl.endReplaceableGroup();
                        EventActionButton(goToEvent, menuOffset, expanded, menuModifier, (Function0) dismissAction,
                                (Function0) clickAction, composerImpl, 0, 0);
                    }
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = ComposeBridge.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 48);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Function3 rowMaterializer = LayoutKt.modifierMaterializerOf(companion);
                    if (!validApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeCalls.updaterSet(composerImpl, rowPolicy, setMeasurePolicy);
                    ComposeCalls.updaterSet(composerImpl, rowLocalMap, setCompositionLocals);
                    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                        composerImpl.updateRememberedValue(rowKeyHash);
                composerImpl.apply(rowKeyHash, setCompositionKey);
                    }
                    rowMaterializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                    Modifier align = rowScope.weight(companion, 1.0F, true);
                    // As in the register branch, the card stays disabled while requestInProgress
                    // holds true.
                    boolean enabled = !(Boolean) requestInProgress.getValue();
                    composerImpl.startReplaceableGroup(1618982084);
                    boolean requestChanged = composerImpl.changed(requestInProgress)
                            | composerImpl.changed(successMessage) | composerImpl.changed(errorMessage);
                    Object requestAction = composerImpl.rememberedValue();
                    if (requestChanged || requestAction == empty) {
                        // Final argument 1 picks the cancel request; the rebuild rule matches the
                        // register branch.
                        requestAction = new RegisterForEventAction(requestInProgress, successMessage, errorMessage, 1);
                        composerImpl.updateRememberedValue(requestAction);
                    }
                    composerImpl.endReplaceableGroup();
                    EventDetailsParts.card(buttonLabel, enabled, align, (Function0) requestAction,
                            composerImpl, 0);
                    composerImpl.startReplaceableGroup(1275850124);
                    if (onGoToEvent != null) {
                        composerImpl.startReplaceableGroup(511388516);
                        boolean sizeChanged = composerImpl.changed(anchorSize) | composerImpl.changed(menuExpanded);
                        Object sizeCallback = composerImpl.rememberedValue();
                        if (sizeChanged || sizeCallback == empty) {
                            sizeCallback = (Function1) size -> {
                        anchorSize.setValue(0.0F);
                        menuExpanded.setValue(!(Boolean) menuExpanded.getValue());
                        return Unit.INSTANCE;
                    };
                            composerImpl.updateRememberedValue(sizeCallback);
                        }
                        composerImpl.endReplaceableGroup();
                        EventDetailsParts.chip((Function1) sizeCallback, composerImpl, 0);
                    }
                    composerImpl.endReplaceableGroup();
                // The closing calls end the row's and then the column's content, node and layout
                // groups.
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                } else {
                    // Any other action composes an empty group, so a change of action replaces
                    // this branch without reusing another branch's slots.
                    composerImpl.startReplaceableGroup(-356988419);
                    composerImpl.endReplaceableGroup();
                }
                composerImpl.endReplaceableGroup();
            }
        }
        // Restart calls the section again with the same arguments, bit 0 set.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                RegistrationSectionCancel(event, insideEvent, onGoToEvent, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The registration UI is chosen from the first entry of the event's registrations (the view model's followFlow). Case 1 shows
     * RegistrationSection and case 2 shows RegistrationSectionCancel. Anything else, including no
     * entry or no suggested type, shows the plain go-to-event button. Loading draws nothing. Any
     * state that is neither HaveData nor Loading, null included, also shows the button.
     */
    public static final void RegistrationTypeSection(NavController navController, Event event, boolean insideEvent,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1506925563);
        // A new go-to-event action (the event stored as the current one, then home) is built on every composition. It is passed to both registration
        // sections and wrapped for the plain buttons.
        Function0 goToEventAction = () -> {
            EventStore.storeEvent(event);
            navController.navigate(HomeRoute.HOME.getPath());
            return Unit.INSTANCE;
        };
        // followFlow holds the event's registration list; only its first entry matters.
        RepositoryDataState repositoryDataState = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().followFlow.getLiveData(), composerImpl, 8).getValue();
        // HaveData is checked first; a state of any other kind, null included, is tested for
        // Loading below.
        boolean hasData = repositoryDataState instanceof RepositoryDataState.HaveData;
        Object empty = Composer.Companion.getEmpty();
        Modifier.Companion companion = Modifier.Companion;
        if (hasData) {
            composerImpl.startReplaceableGroup(1939247124);
            EventRegistration eventRegistration = (EventRegistration) CollectionsKt.firstOrNull(
                    (List) ((RepositoryDataState.HaveData) repositoryDataState).getPayload());
            RegistrationType suggestedRegistration;
            if (eventRegistration != null) {
                suggestedRegistration = eventRegistration.getSuggested_registration();
            } else {
                suggestedRegistration = null;
            }
            // registrationCase is -1 with no entry or no suggested type. Otherwise the switch map
            // gives the case for the type's ordinal, and a type it does not list reads as 0, which
            // also leads to the plain button.
            int registrationCase;
            if (suggestedRegistration == null) {
                registrationCase = -1;
            } else {
                registrationCase = EnumSwitchMaps.$SwitchMap$com$galnotro$models_library$RegistrationType[
                        suggestedRegistration.ordinal()];
            }
            if (registrationCase != 1) {
                if (registrationCase != 2) {
                    composerImpl.startReplaceableGroup(1939247488);
                    String goToEvent = StringResources_androidKt.stringResource(R.string.go_to_event, composerImpl, 0);
                    Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                    composerImpl.startReplaceableGroup(1157296644);
                    // goToEventAction is created anew each composition, so this remembered wrapper
                    // is rebuilt whenever changed sees a different instance.
                    boolean actionChanged = composerImpl.changed(goToEventAction);
                    Object clickAction = composerImpl.rememberedValue();
                    if (actionChanged || clickAction == empty) {
                        clickAction = (Function0) () -> {
                    goToEventAction.invoke();
                    return Unit.INSTANCE;
                };
                        composerImpl.updateRememberedValue(clickAction);
                    }
                    composerImpl.endReplaceableGroup();
                    // 48 marks the modifier slot of wideButton as static.
                    EventDetailsParts.wideButton(goToEvent, fullWidth, (Function0) clickAction, composerImpl, 48);
                    composerImpl.endReplaceableGroup();
                } else {
                    composerImpl.startReplaceableGroup(1939247398);
                    // changed >> 3 & 0x70 moves the insideEvent slot (bits 7-9) into the child's
                    // second slot (bits 4-6), and 8 is set in the first slot. Example: changed
                    // 0x100 becomes 0x20, then 0x28 after the or.
                    RegistrationSectionCancel(event, insideEvent, goToEventAction, composerImpl,
                            changed >> 3 & 0x70 | 8);
                    composerImpl.endReplaceableGroup();
                }
            } else {
                composerImpl.startReplaceableGroup(1939247294);
                // The same flag arithmetic is used as for RegistrationSectionCancel, since both
                // sections take the event first and insideEvent second.
                RegistrationSection(event, insideEvent, goToEventAction, composerImpl, changed >> 3 & 0x70 | 8);
                composerImpl.endReplaceableGroup();
            }
            composerImpl.endReplaceableGroup();
        } else if (repositoryDataState instanceof RepositoryDataState.Loading) {
            // This empty group keeps its own key, so moving from loading to data replaces it
            // instead of reusing its slots.
            composerImpl.startReplaceableGroup(1939247696);
            composerImpl.endReplaceableGroup();
        } else {
            // Failure, null or any unlisted state falls back to the go-to-event button, so the
            // user can still move on.
            composerImpl.startReplaceableGroup(1939247755);
            String goToEvent = StringResources_androidKt.stringResource(R.string.go_to_event, composerImpl, 0);
            Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            composerImpl.startReplaceableGroup(1157296644);
            boolean actionChanged = composerImpl.changed(goToEventAction);
            Object clickAction = composerImpl.rememberedValue();
            if (actionChanged || clickAction == empty) {
                clickAction = (Function0) () -> {
                    goToEventAction.invoke();
                    return Unit.INSTANCE;
                };
                composerImpl.updateRememberedValue(clickAction);
            }
            composerImpl.endReplaceableGroup();
            EventDetailsParts.wideButton(goToEvent, fullWidth, (Function0) clickAction, composerImpl, 48);
            composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart calls the section again with the same navigation controller, event and flag.
            endRestartGroup.updateScope((c, ch) -> {
                RegistrationTypeSection(navController, event, insideEvent, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the About section from the event's description, converted from HTML to plain text. It
     * hands sheetAction the tag that opens the about sheet, and nothing is drawn when the text is
     * blank.
     */
    public static final void AboutSection(Event event, EditAction sheetAction, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(565387783);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endReplaceableGroup();
        // showViewMore starts false and is passed to aboutText; the section gets a view-more label
        // only while it holds true.
        MutableState showViewMore = (MutableState) rememberedValue;
        String description = event.getDescription();
        // Html.fromHtml with flag 0, the legacy mode, drops the markup; a null description is
        // treated as empty.
        String plainDescription = Html.fromHtml(description == null ? "" : description, 0).toString();
        // Blank text, for example a description of only tags and spaces, is mapped to null so the
        // whole section is left out.
        boolean notBlank = !StringsKt.isBlank(plainDescription);
        if (!notBlank) {
            plainDescription = null;
        }
        if (plainDescription != null) {
            String title = StringResources_androidKt.stringResource(R.string.about, composerImpl, 0);
            Modifier background = ComposeCalls.background(Modifier.Companion,
                    AppColors.Bright, RectangleShapeKt.getRectangleShape());
            composerImpl.startReplaceableGroup(-499190295);
            String viewMore = ((Boolean) showViewMore.getValue()).booleanValue()
                    ? StringResources_androidKt.stringResource(R.string.view_more, composerImpl, 0) : null;
            composerImpl.endReplaceableGroup();
            // A final copy for the lambda, because plainDescription is reassigned above.
            String aboutText = plainDescription;
            EventDetailsParts.section(title, background, viewMore, "ABOUT_SHEET", sheetAction,
                    (Function2) ComposableLambdaKt.composableLambda(composerImpl, -256325007, true,
                            (Function2<Composer, Integer, Unit>) (c, ch) -> {
                                EventDetailsParts.aboutText(showViewMore, aboutText, c, 0);
                                return Unit.INSTANCE;
                            }),
                    composerImpl, 0);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                AboutSection(event, sheetAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the description in the about sheet. Unlike AboutSection it keeps blank text, so the
     * sheet still opens with empty content.
     */
    public static final void AboutSheet(Event event, EditAction sheetAction, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1758660070);
        String description = event.getDescription();
        // The same conversion as in AboutSection: markup dropped, null read as empty.
        String plainDescription = Html.fromHtml(description == null ? "" : description, 0).toString();
        EventDetailsParts.sheet("ABOUT_SHEET", sheetAction,
                (Function2) ComposableLambdaKt.composableLambda(composerImpl, 1962306822, true,
                        (Function2<Composer, Integer, Unit>) (c, ch) -> {
                            EventDetailsParts.aboutSheetText(event, plainDescription, c, 0);
                            return Unit.INSTANCE;
                        }),
                composerImpl, 0);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                AboutSheet(event, sheetAction, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a column with the optional title, a date-range row and a location row, each shown only
     * when its value is non-null.
     */
    public static final void EventDateLocation(String title, LocalDate startDate, LocalDate endDate, String location,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1600067110);
        LocalDateTime startDateTime;
        ChronoZonedDateTime startZoned;
        Instant startInstant;
        String dateRange;
        // Each date is taken at the start of its day in the system zone and turned into epoch
        // milliseconds. These java.time calls return non-null objects, so only a null start or end
        // date leaves dateRange null and hides the date row.
        if (startDate != null && (startDateTime = startDate.atStartOfDay()) != null
                && (startZoned = startDateTime.atZone(ZoneId.systemDefault())) != null
                && (startInstant = startZoned.toInstant()) != null) {
            long startMillis = startInstant.toEpochMilli();
            LocalDateTime endDateTime;
            ChronoZonedDateTime endZoned;
            Instant endInstant;
            if (endDate != null && (endDateTime = endDate.atStartOfDay()) != null
                    && (endZoned = endDateTime.atZone(ZoneId.systemDefault())) != null
                    && (endInstant = endZoned.toInstant()) != null) {
                long endMillis = endInstant.toEpochMilli();
                // The interval runs from the start of the first day to the start of the last day,
                // not its end; the shared range formatter turns it into text.
                dateRange = DateFormats.dateRangeFormatter.format(new DateInterval(startMillis, endMillis));
            } else {
                dateRange = null;
            }
        } else {
            dateRange = null;
        }
        // 12 dp between the title, date row and location row.
        Arrangement.HorizontalOrVertical spacing = ComposeCalls.spacedBy(12);
        composerImpl.startReplaceableGroup(-483455358);
        Modifier.Companion companion = Modifier.Companion;
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
        Function3 materializer = LayoutKt.modifierMaterializerOf(companion);
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        ComposeCalls.updaterSet(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setCompositionKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            composerImpl.updateRememberedValue(keyHash);
                composerImpl.apply(keyHash, setCompositionKey);
        }
        materializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
        composerImpl.startReplaceableGroup(1551221114);
        // The title uses the theme's primary text colour and screen-title style; 65530 leaves all
        // arguments except these two at their defaults.
        if (title != null) {
            ComposeCalls.text(title, null, AppTheme.colors.textPrimary(), 0F, null, null,
                    null, 0F, null, null, 0F, 0, false, 0, 0, null,
                    AppTheme.typography.getScreenTitle(), 65530, composerImpl, 0, 0);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1551221341);
        if (dateRange != null) {
            // The date row uses the calendar icon and no trailing value.
            EventDetailsParts.infoRow(dateRange, R.drawable.icon_20_calendar, null, composerImpl, 0);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1654212548);
        if (location != null) {
            // The location row uses the map icon and no trailing value.
            EventDetailsParts.infoRow(location, R.drawable.maps, null, composerImpl, 0);
        }
        composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
        // Ends the content, node and layout groups of the column in reverse order of their starts.
        composerImpl.endReplaceableGroup();
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                EventDateLocation(title, startDate, endDate, location, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lists participant, session and initiative counts from the event statistics, one info row
     * each, in a column spaced 12 dp.
     */
    public static final void StatisticsSection(Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-232711577);
        // With no parameters, only bit 0 (a forced run) or a composer that cannot skip makes the
        // body run.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Statistics come from cancellationFlow (the event's statistics). A null state or null data draws nothing.
            RepositoryDataState repositoryDataState = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().cancellationFlow.getLiveData(), composerImpl, 8).getValue();
            EventStatistics statistics;
            if (repositoryDataState != null) {
                statistics = (EventStatistics) repositoryDataState.getData();
            } else {
                statistics = null;
            }
            if (statistics != null) {
                Arrangement.HorizontalOrVertical spacing = ComposeCalls.spacedBy(12);
                composerImpl.startReplaceableGroup(-483455358);
                Modifier.Companion companion = Modifier.Companion;
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                Function3 materializer = LayoutKt.modifierMaterializerOf(companion);
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeCalls.updaterSet(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeCalls.updaterSet(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setCompositionKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    composerImpl.updateRememberedValue(keyHash);
                composerImpl.apply(keyHash, setCompositionKey);
                }
                materializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                Number numberOfParticipants = statistics.getNumberOfParticipants();
                // A count shows only when its int value is above 0. Example: 0 sessions hides the
                // sessions row, while 5 participants shows a row with "5".
                if (numberOfParticipants == null || numberOfParticipants.intValue() <= 0) {
                    numberOfParticipants = null;
                }
                composerImpl.startReplaceableGroup(1153552561);
                if (numberOfParticipants != null) {
                    // intValue drops any fraction of a non-integer Number before the count is
                    // shown.
                    int count = numberOfParticipants.intValue();
                    EventDetailsParts.infoRow(StringResources_androidKt.stringResource(R.string.participants, composerImpl, 0), R.drawable.icon_24_participants, String.valueOf(count), composerImpl, 0);
                }
                composerImpl.endReplaceableGroup();
                Number numberOfSessions = statistics.getNumberOfSessions();
                if (numberOfSessions == null || numberOfSessions.intValue() <= 0) {
                    numberOfSessions = null;
                }
                composerImpl.startReplaceableGroup(1153552872);
                if (numberOfSessions != null) {
                    int count = numberOfSessions.intValue();
                    EventDetailsParts.infoRow(StringResources_androidKt.stringResource(R.string.sessions, composerImpl, 0), R.drawable.icon_24_camera, String.valueOf(count), composerImpl, 0);
                }
                composerImpl.endReplaceableGroup();
                Number numberOfProjects = statistics.getNumberOfProjects();
                if (numberOfProjects == null || numberOfProjects.intValue() <= 0) {
                    numberOfProjects = null;
                }
                composerImpl.startReplaceableGroup(-1602971816);
                if (numberOfProjects != null) {
                    int count = numberOfProjects.intValue();
                    EventDetailsParts.infoRow(StringResources_androidKt.stringResource(R.string.initiatives, composerImpl, 0), R.drawable.icon_24_folder, String.valueOf(count), composerImpl, 0);
                }
                composerImpl.endReplaceableGroup();
                // Ends the column's content, node and layout groups; they exist only on the path
                // where statistics are present.
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
            }
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                StatisticsSection(c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the co-chairs header with a view-all link that opens the participants sheet, then a
     * row per participant. A tap on a row passes that participant's id to onParticipantClick.
     */
    public static final void ParticipantsSection(EditAction sheetAction, Function1 onParticipantClick,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1244804524);
        int dirty;
        // Same slot layout as EventActionButton: sheetAction in bits 1-3, onParticipantClick in
        // bits 4-6, 2 or 16 for unchanged and 4 or 32 for changed.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(sheetAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onParticipantClick) ? 32 : 16;
        }
        // 0x5b keeps bit 0 and the low and top bit of both slots, and 18 is 2 plus 16, a 1 in each
        // slot. The body is skipped only when neither parameter changed, bit 0 is clear and
        // skipping is allowed.
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            RepositoryDataState repositoryDataState = (RepositoryDataState) LiveDataAdapterKt.observeAsState(getViewModel().registrationFlow.getLiveData(), composerImpl, 8).getValue();
            List participants;
            // A null state, null data or an empty list hides the whole section, header included.
            if (repositoryDataState == null || (participants = (List) repositoryDataState.getData()) == null
                    || participants.isEmpty()) {
                participants = null;
            }
            if (participants != null) {
                Arrangement.HorizontalOrVertical spacing = ComposeCalls.spacedBy(12);
                composerImpl.startReplaceableGroup(-483455358);
                Modifier.Companion companion = Modifier.Companion;
                Alignment.Horizontal start = Alignment.Companion.getStart();
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, start, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                Function3 materializer = LayoutKt.modifierMaterializerOf(companion);
                boolean validApplier = composerImpl.getApplier() instanceof Applier;
                if (!validApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
                Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeCalls.updaterSet(composerImpl, localMap, setCompositionLocals);
                Function2 setCompositionKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    composerImpl.updateRememberedValue(keyHash);
                composerImpl.apply(keyHash, setCompositionKey);
                }
                materializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                // The title and its view-all link; the rows follow below it.
                EventDetailsParts.section(StringResources_androidKt.stringResource(R.string.cochairs, composerImpl, 0), null,
                        StringResources_androidKt.stringResource(R.string.view_all, composerImpl, 0), "PARTICIPANTS_SHEET",
                        sheetAction, null, composerImpl, 0);
                Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                // The rows sit 6 dp apart in a full-width column nested inside the 12 dp outer
                // column.
                Arrangement.HorizontalOrVertical listSpacing = ComposeCalls.spacedBy(6);
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(listSpacing, start, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int listKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap listLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Function3 listMaterializer = LayoutKt.modifierMaterializerOf(fullWidth);
                if (!validApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeCalls.updaterSet(composerImpl, listPolicy, setMeasurePolicy);
                ComposeCalls.updaterSet(composerImpl, listLocalMap, setCompositionLocals);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), listKeyHash)) {
                    composerImpl.updateRememberedValue(listKeyHash);
                composerImpl.apply(listKeyHash, setCompositionKey);
                }
                listMaterializer.invoke(ComposeCalls.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                composerImpl.startReplaceableGroup(-1225920225);
                int index = 0;
                for (Object item : participants) {
                    int nextIndex = index + 1;
                    // The index turns negative only after wrapping past Integer.MAX_VALUE, and
                    // throwIndexOverflow reports that.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Participant participant = (Participant) item;
                    EventDetailsParts.participantRow(participant.getFullName(), participant.getPositionTitle(),
                            participant.getOrganizationName(), () -> {
                                onParticipantClick.invoke(participant.getId());
                                return Unit.INSTANCE;
                            }, composerImpl, 0);
                    // divider between rows, not after the last one
                    if (index < CollectionsKt.getLastIndex(participants)) {
                        // With three rows the last index is 2, so dividers follow rows 0 and 1
                        // only.
                        EventDetailsParts.itemDivider(composerImpl, 0);
                    }
                    index = nextIndex;
                }
                // The closing calls end the inner list column's groups and node, then the outer
                // column's.
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
            }
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                ParticipantsSection(sheetAction, onParticipantClick, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Hosts the participants sheet under its tag with a search field over the participants list.
     * onParticipantClick receives the selection from the search content.
     */
    public static final void ParticipantsSheet(EditAction sheetAction, Function1 onParticipantClick,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(116771147);
        int dirtyFirst;
        if ((changed & 0xe) == 0) {
            dirtyFirst = (composerImpl.changed(sheetAction) ? 4 : 2) | changed;
        } else {
            dirtyFirst = changed;
        }
        // The same slot layout and change test as ParticipantsSection, written as one expression.
        int dirty = (changed & 0x70) == 0
                ? dirtyFirst | (composerImpl.changedInstance(onParticipantClick) ? 32 : 16) : dirtyFirst;
        // The same skip rule as ParticipantsSection: neither parameter changed, bit 0 clear,
        // skipping allowed.
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceableGroup(-492369756);
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedValue);
            }
            composerImpl.endReplaceableGroup();
            // searchQuery starts empty and survives recompositions; participantSearch receives it
            // with the participants state and the click callback.
            MutableState searchQuery = (MutableState) rememberedValue;
            State participantsState = LiveDataAdapterKt.observeAsState(getViewModel().registrationFlow.getLiveData(),
                    composerImpl, 8);
            composerImpl.startReplaceableGroup(773894976);
            composerImpl.startReplaceableGroup(-492369756);
            Object rememberedScope = composerImpl.rememberedValue();
            // A new scope holder is built only when nothing is remembered at this position;
            // otherwise the existing holder is reused.
            Object scopeHolder = rememberedScope == empty
                    ? ComposeBridge.rememberScopeCanceller(ComposeBridge.createCompositionCoroutineScope(composerImpl), composerImpl)
                    : rememberedScope;
            composerImpl.endReplaceableGroup();
            CoroutineScope coroutineScope = ComposeBridge.scopeOfCanceller(scopeHolder);
            composerImpl.endReplaceableGroup();
            EventDetailsParts.sheet("PARTICIPANTS_SHEET", sheetAction,
                    (Function2) ComposableLambdaKt.composableLambda(composerImpl, 1364201579, true,
                            (Function2<Composer, Integer, Unit>) (c, ch) -> {
                                EventDetailsParts.participantSearch(searchQuery, participantsState, onParticipantClick, c, 0);
                                return Unit.INSTANCE;
                            }),
                    composerImpl, 0);
            // Keyed on a constant null, this coroutine starts once when the sheet enters
            // composition and is cancelled when the sheet leaves.
            EffectsKt.LaunchedEffect((Object) null, new ClearErrorCoroutine(2, null), composerImpl, 0);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, ch) -> {
                // Restart calls the sheet again with the same sheet action and callback, bit 0
                // set.
                ParticipantsSheet(sheetAction, onParticipantClick, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Writes value into state, boxed as a Boolean.
     */
    public static final void setBooleanState(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Returns the view model stored by EventDetailsScreen. Called before that assignment, it
     * throws UninitializedPropertyAccessException naming eventDetailsViewModel.
     */
    public static final EventDetailsViewModel getViewModel() {
        EventDetailsViewModel eventDetailsViewModel = viewModel;
        if (eventDetailsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventDetailsViewModel");
            throw null;
        }
        return eventDetailsViewModel;
    }

    /**
     * Returns the manage-registration text only when the event's opportunity status for the
     * current user's id is invitationSent, else null. It must run inside composition because it
     * reads a string resource; with no current user a null id is passed.
     */
    public static final String getManageRegistrationLabel(Event event, Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceableGroup(-525591141);
        CurrentUserManagement.INSTANCE.getClass();
        User currentUser = CurrentUserManagement.loadCurrentUser();
        if (event.getOpportunityStatus(currentUser != null ? currentUser.getUserId() : null)
                == FNOpportunityStatus.invitationSent) {
            String label = StringResources_androidKt.stringResource(R.string.manage_registration, composerImpl, 0);
            // The group is ended before each return, so both paths leave the composer balanced.
            composerImpl.endReplaceableGroup();
            return label;
        }
        composerImpl.endReplaceableGroup();
        return null;
    }
}
