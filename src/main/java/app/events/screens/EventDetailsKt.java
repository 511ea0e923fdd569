package app.events.screens;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.icu.util.DateInterval;
import android.net.Uri;
import android.text.Html;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.actions.ActionLambda;
import app.calendar2.AppUtilsKt;
import app.codec.SessionFormatter;
import app.collections.CollectionUtils;
import app.compose.screens.ParticipantSelectionAction;
import app.compose.screens.ScreenPreview;
import app.compose2.DateFormats;
import app.compose2.SessionComposables;
import app.compose3.HashUtils;
import app.core.AppIds;
import app.core.ScreenEffects;
import app.edit.EditAction;
import app.filter.EventContentRenderer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import app.forum.ui.FlagActionLambda;
import app.forum.ui.SheetScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.lambdas2.MeasurePolicy;
import app.marker.EmptyMarker;
import app.meetingrequest.ParticipantSearchContent;
import app.navigation.NavigationContent;
import app.pipeline.Page;
import app.resources.StringResources;
import app.scan.Divider;
import app.scan.Text;
import app.state.ComposeContent;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.coroutines.EmptyCoroutineContext;
import app.state.FrameDispatcher;
import app.state.MutableStack;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import app.state.WritableState;
import app.peltedor.cache.ViewModelSource;
import app.text.TextChecks;
import app.ui.components.FloatingButtonsKt;
import app.ui.compose.Arrangement;
import app.ui.compose.BoxAlignments;
import app.ui.compose.BoxLayout;
import app.ui.compose.ColumnLayout;
import app.ui.compose.SpacedAligned;
import app.ui.modifier.Alignment;
import app.ui.modifier.HorizontalAlignment;
import app.ui.modifier.Modifier;
import app.ui.modifier.ModifierCompanion;
import app.ui.modifier.VerticalAlignment;
import app.ui.node.ComposeNodeCompanion;
import app.ui.node.ComposeNodeCompanion2;
import app.ui.node.ComposeNodeSetter;
import app.ui.node.ComposeUiNodeFactory;
import app.ui2.DelegatingAction;
import app.ui2.ScreenLambda;
import app.ui3.ComposableLambda;
import app.ui3.RestartLambda;
import app.units.TextUnit;
import app.utils.StringUtils;
import app.widgets.ListDividers;
import com.google.android.gms.internal.measurement.g6_2;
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

import net.JsonUtils;

import popup.ui.ButtonProperties;

import ui.canvas.ColorProvider;
import ui.canvas.Shape;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.chrono.ChronoZonedDateTime;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * These are the composables of the event details screen. They share one view model through the
 * static viewModel field. Each function opens a replaceable group first and sets its restart block
 * last, so the start and end calls in between must stay balanced.
 */
public abstract class EventDetailsKt {
    /**
     * There is one value for the whole process. A second EventDetailsScreen replaces it for every
     * section that reads it.
     */
    public static EventDetailsViewModel viewModel;

    public static final void EventActionButton(String label, long offset, boolean expanded, Modifier modifier,
            Function0 onDismiss, Function0 onClick, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(764032602);
        int dirty;
        // The first slot (mask 0xe) belongs to label. A default fills it with 6, and a caller that
        // already knows the state leaves it as passed. Only an empty slot makes the composer
        // compare label with its last value. The other five parameters follow the same rule, each
        // 3 bits further up: offset 0x70, expanded 0x380, modifier 0x1c00, onDismiss 0xe000 and
        // onClick 0x70000.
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
            dirty |= composerImpl.changedInstance(onDismiss) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 196608;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 131072 : 65536;
        }
        // Each parameter owns a 3-bit slot in dirty: 2 (001) means unchanged, 4 (010) means
        // changed and 6 (011) means a static default. The mask 0x5b6db keeps the low and high bit
        // of all six slots. 74898 is 2+16+128+1024+8192+65536, which is every slot reading 001. A
        // slot reading 011 matches the same way. So the body is skipped only when no argument
        // changed and the composer allows skipping. One slot reading 010 breaks the match and the
        // body runs.
        if ((0x5b6db & dirty) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The modifier default is resolved only on the path that runs the body. A skipped pass
            // keeps whatever modifier was passed in.
            if (modifierDefault != 0) {
                actualModifier = ModifierCompanion.Default;
            }
            ButtonProperties buttonProperties = new ButtonProperties(false, true, true, false, 57);
            composerImpl.startReplaceGroup(1157296644);
            // The dismiss wrapper is rebuilt only on first composition or when onDismiss changes.
            // Otherwise the button receives the same remembered action on every recomposition.
            boolean dismissChanged = composerImpl.changed(onDismiss);
            Object dismissAction = composerImpl.rememberedValue();
            if (dismissChanged || dismissAction == Composer.Empty) {
                dismissAction = new DelegatingAction(18, onDismiss);
                composerImpl.updateRememberedValue(dismissAction);
            }
            composerImpl.endGroup(false);
            // The flags passed on to Divider.button move each forwarded slot to the position of
            // the matching argument there. expanded moves from bits 7-9 to bits 1-3 (dirty >> 6 &
            // 0xe). modifier moves from bits 10-12 to bits 7-9 (dirty >> 3 & 0x380). offset moves
            // from bits 4-6 to bits 10-12 (dirty << 6 & 0x1c00). Reordering either argument list
            // means recomputing these shifts.
            Divider.button(expanded, (Function0) dismissAction, actualModifier, offset, null, buttonProperties,
                    BuildersKt.rememberComposableLambda(composerImpl, 301463949,
                            new EventActionButtonContent(onClick, dirty, label)),
                    composerImpl, dirty >> 6 & 0xe | 0x1b0000 | dirty >> 3 & 0x380 | dirty << 6 & 0x1c00, 16);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // On restart the function runs again with the caller's original changed and defaults,
            // not with dirty. Defaults are therefore resolved again and every comparison is
            // repeated.
            endRestartGroup.block = new EventActionButtonLambda(label, offset, expanded, actualModifier, onDismiss,
                    onClick, changed, defaults);
        }
    }

    /**
     * This is the entry composable of the screen. It resolves the view model and stores it in the
     * static viewModel field. Every other section in this class reads that field through
     * getViewModel, so those sections must compose inside or after this function.
     */
    public static final void EventDetailsScreen(Page navController, String eventJson, boolean insideEvent,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(eventJson, "eventJson");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        ViewModelStoreOwner viewModelStoreOwner = SessionFormatter.currentViewModelStoreOwner(composerImpl,
                1698299755, 1729797275, composerImpl);
        // Without an owner there is no store to hold the view model, so composition stops here
        // with this exception.
        if (viewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        ViewModel resolvedViewModel = ViewModelSource.resolveViewModel(EventDetailsViewModel.class,
                viewModelStoreOwner, null, creationExtras, composerImpl);
        composerImpl.endGroup(false);
        viewModel = (EventDetailsViewModel) resolvedViewModel;
        Event event = Event.Companion.fromJson(eventJson);
        EventDetailsViewModel currentViewModel = getViewModel();
        String id = event.getId();
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        // The id is written on every composition, before the effects below are keyed on
        // getEventId(). Passing a different eventJson therefore restarts those effects. A null id
        // throws on the check above.
        currentViewModel.eventId = id;
        State eventState = com.bumptech.glide.d_2.M(getViewModel().eventFlow.asFlow(), composerImpl);
        WritableState followState = com.bumptech.glide.d_2.M(getViewModel().followFlow.asFlow(), composerImpl);
        State followStatusState = com.bumptech.glide.d_2.M(getViewModel().followStatusFlow, composerImpl);
        // The effect is keyed on the event id. It runs once per id rather than on every
        // recomposition, and restarts when the id changes.
        ComposeFlags.launchedEffect(getViewModel().getEventId(), new TrackEventCoroutine(event, null), composerImpl);
        // The effect is keyed on the follow status value, so it runs again each time that value
        // changes. It receives both the status state and the follow state.
        ComposeFlags.launchedEffect((Boolean) followStatusState.getValue(),
                new FollowTrackingSuspendLambda(event, followStatusState, followState, null), composerImpl);
        composerImpl.startReplaceGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        // The sheet state starts as null and is created only on first composition. Later
        // recompositions reuse the same object.
        if (rememberedValue == Composer.Empty) {
            rememberedValue = com.bumptech.glide.d_2.J(null, EmptyCoroutineContext.Instance);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endGroup(false);
        WritableState sheetState = (WritableState) rememberedValue;
        composerImpl.startReplaceGroup(2094417626);
        RepositoryDataState repositoryDataState = (RepositoryDataState) eventState.getValue();
        Event shownEvent;
        // The event parsed from eventJson is shown until the flow delivers data. A null state or
        // null data falls back to it, so the screen always has an event to render.
        if (repositoryDataState == null || (shownEvent = (Event) repositoryDataState.getData()) == null) {
            shownEvent = event;
        }
        SheetScreensKt.OptionSheetRoute(navController,
                BuildersKt.rememberComposableLambda(composerImpl, 934486953,
                        new EventContentRenderer(shownEvent, sheetState, navController)),
                false, true, false, null, null,
                BuildersKt.rememberComposableLambda(composerImpl, -702923209,
                        new EventCardContent2(shownEvent, followState, navController, insideEvent, changed)),
                composerImpl, 12610616, 100);
        ScreenEffects.EventDetailsContentLogEffect(null, null, new BrowseEventTrackingSuspendLambda(shownEvent, null),
                composerImpl, 512, 3);
        composerImpl.endGroup(false);
        // Like the tracking effect, this is keyed on the event id, so it restarts only when the id
        // changes.
        ComposeFlags.launchedEffect(getViewModel().getEventId(), new ResetSessionCoroutine(2, null), composerImpl);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new NavigationContent(navController, eventJson, insideEvent, changed, 3);
        }
    }

    /**
     * This shows the registration controls when the current user has a manage-registration label.
     * Otherwise it shows at most a full-width go-to-event button. The manage card's action
     * receives openLinkState, and the link itself comes from initFlow.
     */
    public static final void RegistrationSection(Event event, boolean insideEvent, Function0 onGoToEvent,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1482605971);
        State linkState = com.bumptech.glide.d_2.M(getViewModel().initFlow.asFlow(), composerImpl);
        composerImpl.startReplaceGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        EmptyMarker empty = Composer.Empty;
        EmptyCoroutineContext policy = EmptyCoroutineContext.Instance;
        if (rememberedValue == empty) {
            rememberedValue = com.bumptech.glide.d_2.J(Boolean.FALSE, policy);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endGroup(false);
        WritableState openLinkState = (WritableState) rememberedValue;
        Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.z0_2.b);
        RepositoryDataState linkData = (RepositoryDataState) linkState.getValue();
        if (linkData != null) {
            String link = (String) linkData.getData();
            // The link opens only when initFlow has delivered a non-null link and the flag is
            // true. Either one missing does nothing.
            if (link != null && (Boolean) openLinkState.getValue()) {
                // The flag is cleared before startActivity because this branch runs during
                // composition. If it stayed true, every recomposition that still sees the link
                // would start the activity again.
                openLinkState.setValue(Boolean.FALSE);
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
            }
        }
        String manageRegistrationLabel = getManageRegistrationLabel(event, composerImpl);
        ModifierCompanion companion = ModifierCompanion.Default;
        if (manageRegistrationLabel == null) {
            composerImpl.startReplaceGroup(653382228);
            // The go-to-event button is hidden only when the event is AppIds.current and the
            // screen is already inside it. Either condition on its own keeps the button.
            if (!Intrinsics.areEqual(AppIds.current, event.getId()) || !insideEvent) {
                String goToEvent = StringResources.stringResource(R.string.go_to_event, composerImpl);
                Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
                composerImpl.startReplaceGroup(1157296644);
                boolean actionChanged = composerImpl.changed(onGoToEvent);
                Object clickAction = composerImpl.rememberedValue();
                if (actionChanged || clickAction == empty) {
                    clickAction = new DelegatingAction(20, onGoToEvent);
                    composerImpl.updateRememberedValue(clickAction);
                }
                composerImpl.endGroup(false);
                FloatingButtonsKt.SelectableFloatingButton(goToEvent, fullWidth, false, null, (Function0) clickAction,
                        composerImpl, 48, 12);
            }
            composerImpl.endGroup(false);
        } else {
            Object rememberedMenu = HashUtils.startRememberGroup(composerImpl, 653382474, -492369756);
            if (rememberedMenu == empty) {
                rememberedMenu = com.bumptech.glide.d_2.J(Boolean.FALSE, policy);
                composerImpl.updateRememberedValue(rememberedMenu);
            }
            composerImpl.endGroup(false);
            WritableState menuExpanded = (WritableState) rememberedMenu;
            composerImpl.startReplaceGroup(-492369756);
            Object rememberedSize = composerImpl.rememberedValue();
            if (rememberedSize == empty) {
                long unspecified = TextUnit.Unspecified;
                rememberedSize = com.bumptech.glide.d_2.J(new TextUnit(unspecified), policy);
                composerImpl.updateRememberedValue(rememberedSize);
            }
            composerImpl.endGroup(false);
            WritableState anchorSize = (WritableState) rememberedSize;
            float padding = 20;
            Modifier paddedModifier = androidx.compose.foundation.layout.a_2.t(companion, 0.0F, padding, 1);
            composerImpl.startReplaceGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(Arrangement.Top, Alignment.Start, composerImpl);
            composerImpl.startReplaceGroup(-1323940314);
            int keyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            ComposeNodeCompanion2.Constructor.getClass();
            ComposeUiNodeFactory constructor = ComposeNodeCompanion.Constructor;
            ComposableLambda materializer = androidx.compose.ui.layout.a_2.k(paddedModifier);
            // Layout nodes are emitted only when the applier is a MutableStack. Otherwise
            // composition ends here with an exception.
            boolean validApplier = composerImpl.applier instanceof MutableStack;
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.startReusableNode();
            // The node is created on first insertion and reused on later recompositions.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ComposeNodeCompanion.SetMeasurePolicy;
            com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
            ComposeNodeSetter setCompositionLocals = ComposeNodeCompanion.SetCompositionLocals;
            com.bumptech.glide.c_2.Q1(composerImpl, localMap, setCompositionLocals);
            ComposeNodeSetter setCompositionKey = ComposeNodeCompanion.SetCompositionKey;
            // The composite key hash is written only on insertion or when the stored hash differs
            // from the current one.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                StringUtils.updateKeyed(keyHash, composerImpl, keyHash, setCompositionKey);
            }
            StringUtils.applyMaterializer(0, materializer, new ComposeContent(composerImpl), composerImpl, 2058660585);
            composerImpl.startReplaceGroup(1015752899);
            // The dropdown is composed only while menuExpanded is true and a go-to-event action
            // exists. Its own replace group keeps the slots of the row below in place whether or
            // not the dropdown is present.
            if ((Boolean) menuExpanded.getValue() && onGoToEvent != null) {
                // The width is the screen width less 40dp; for example, a 360dp screen gives
                // 320dp.
                float menuWidth = (float) ((Configuration) composerImpl.consume(androidx.compose.ui.platform.z0_2.a))
                        .screenWidthDp - 40;
                String goToEvent = StringResources.stringResource(R.string.go_to_event, composerImpl);
                // The offset keeps the unit type of the stored anchor size and adds padding (20)
                // to its value, so 48 becomes 68. Until the chip callback stores a size, the value
                // is TextUnit.Unspecified.
                long menuOffset = StringResources.packOffset(
                        TextUnit.getType(((TextUnit) anchorSize.getValue()).packedValue),
                        TextUnit.getValue(((TextUnit) anchorSize.getValue()).packedValue) + padding);
                boolean expanded = (Boolean) menuExpanded.getValue();
                Modifier menuModifier = androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.layout.c_2.p(companion, menuWidth),
                        MediaSupportUtil.currentLocalSettings(composerImpl).background, ColorProvider.Rectangle);
                composerImpl.startReplaceGroup(1157296644);
                boolean expandedChanged = composerImpl.changed(menuExpanded);
                Object rememberedDismiss = composerImpl.rememberedValue();
                Object dismissAction = expandedChanged || rememberedDismiss == empty
                        ? HashUtils.toggleCallback(menuExpanded, 6, composerImpl) : rememberedDismiss;
                composerImpl.endGroup(false);
                composerImpl.startReplaceGroup(511388516);
                // The | operator is used instead of ||, so both changed() calls run on every pass,
                // even when the first one already reports a change.
                boolean clickChanged = composerImpl.changed(menuExpanded) | composerImpl.changed(onGoToEvent);
                Object clickAction = composerImpl.rememberedValue();
                if (clickChanged || clickAction == empty) {
                    clickAction = new FlagActionLambda(onGoToEvent, menuExpanded, 4);
                    composerImpl.updateRememberedValue(clickAction);
                }
                composerImpl.endGroup(false);
                EventActionButton(goToEvent, menuOffset, expanded, menuModifier, (Function0) dismissAction,
                        (Function0) clickAction, composerImpl, 0, 0);
            }
            composerImpl.endGroup(false);
            MeasurePolicy rowPolicy = g6_2.o(12, composerImpl, 693286680, Alignment.CenterVertically, composerImpl);
            composerImpl.startReplaceGroup(-1323940314);
            int rowKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
            ComposableLambda rowMaterializer = androidx.compose.ui.layout.a_2.k(companion);
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, rowLocalMap, setCompositionLocals);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                StringUtils.updateKeyed(rowKeyHash, composerImpl, rowKeyHash, setCompositionKey);
            }
            StringUtils.applyMaterializer(0, rowMaterializer, new ComposeContent(composerImpl), composerImpl,
                    2058660585);
            BoxAlignments rowScope = BoxAlignments.Default;
            // The label is looked up again here rather than reusing manageRegistrationLabel, so
            // the current user is read twice in one composition.
            SessionComposables.SessionCardWithDefaults(getManageRegistrationLabel(event, composerImpl), false,
                    BoxLayout.align(rowScope, companion), new ManageRegistrationAction(event, openLinkState),
                    composerImpl, 0, 2);
            composerImpl.startReplaceGroup(1015754147);
            // Without onGoToEvent no chip is composed. The dropdown block above is also guarded by
            // onGoToEvent, so it stays out too.
            if (onGoToEvent != null) {
                composerImpl.startReplaceGroup(511388516);
                boolean sizeChanged = composerImpl.changed(anchorSize) | composerImpl.changed(menuExpanded);
                Object sizeCallback = composerImpl.rememberedValue();
                if (sizeChanged || sizeCallback == empty) {
                    // The chip callback receives anchorSize and menuExpanded, the two states the
                    // dropdown reads.
                    sizeCallback = new ParticipantSelectionAction(anchorSize, menuExpanded, 3);
                    composerImpl.updateRememberedValue(sizeCallback);
                }
                composerImpl.endGroup(false);
                SessionComposables.StatusChip(0L, 0L, (Function1) sizeCallback, composerImpl, 0, 3);
            }
            // The two endLayoutGroup calls close the row and then the column. The two endGroup
            // calls close the groups opened around them. Their number must match the starts above.
            HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
            HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
            composerImpl.endGroup(false);
            composerImpl.endGroup(false);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new EventCardContent2Lambda(event, insideEvent, onGoToEvent, changed, 0);
        }
    }

    /**
     * This drives register and cancel from actionFlow. Nothing is drawn until an EventAction
     * arrives. Function0 none shows only a go-to-event text button, register shows a card labelled by
     * status, cancel shows a cancel card, and any other action gives an empty group.
     */
    public static final void RegistrationSectionCancel(Event event, boolean insideEvent, Function0 onGoToEvent,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(891467816);
        composerImpl.startReplaceGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        EmptyMarker empty = Composer.Empty;
        EmptyCoroutineContext policy = EmptyCoroutineContext.Instance;
        if (rememberedValue == empty) {
            rememberedValue = com.bumptech.glide.d_2.J(Boolean.FALSE, policy);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endGroup(false);
        // This state is shared by the register and cancel cards. While it is true the card is
        // disabled. It starts false, and RegisterForEventAction receives it.
        WritableState requestInProgress = (WritableState) rememberedValue;
        RepositoryDataState repositoryDataState = (RepositoryDataState) StringUtils.collectState(
                getViewModel().actionFlow, composerImpl);
        EventAction eventAction;
        if (repositoryDataState != null) {
            eventAction = (EventAction) repositoryDataState.getData();
        } else {
            eventAction = null;
        }
        if (eventAction != null) {
            // With action none but no onGoToEvent, the else branch runs. Since none is neither
            // register nor cancel, that branch draws nothing.
            if (eventAction.getAction() == RegistrationActionType.none && onGoToEvent != null) {
                composerImpl.startReplaceGroup(-356995364);
                if (!Intrinsics.areEqual(AppIds.current, event.getId()) || !insideEvent) {
                    String goToEvent = StringResources.stringResource(R.string.go_to_event, composerImpl);
                    composerImpl.startReplaceGroup(1157296644);
                    boolean actionChanged = composerImpl.changed(onGoToEvent);
                    Object clickAction = composerImpl.rememberedValue();
                    if (actionChanged || clickAction == empty) {
                        clickAction = new DelegatingAction(21, onGoToEvent);
                        composerImpl.updateRememberedValue(clickAction);
                    }
                    composerImpl.endGroup(false);
                    StringResources.textButton(goToEvent, false, (Function0) clickAction, composerImpl, 0, 2);
                }
                composerImpl.endGroup(false);
            } else {
                Object rememberedMenu = HashUtils.startRememberGroup(composerImpl, -356995086, -492369756);
                if (rememberedMenu == empty) {
                    rememberedMenu = com.bumptech.glide.d_2.J(Boolean.FALSE, policy);
                    composerImpl.updateRememberedValue(rememberedMenu);
                }
                composerImpl.endGroup(false);
                WritableState menuExpanded = (WritableState) rememberedMenu;
                composerImpl.startReplaceGroup(-492369756);
                Object rememberedSize = composerImpl.rememberedValue();
                if (rememberedSize == empty) {
                    long unspecified = TextUnit.Unspecified;
                    rememberedSize = com.bumptech.glide.d_2.J(new TextUnit(unspecified), policy);
                    composerImpl.updateRememberedValue(rememberedSize);
                }
                composerImpl.endGroup(false);
                WritableState anchorSize = (WritableState) rememberedSize;
                RegistrationActionType currentAction = eventAction.getAction();
                RegistrationActionType register = RegistrationActionType.register;
                HorizontalAlignment start = Alignment.Start;
                BoxAlignments rowScope = BoxAlignments.Default;
                VerticalAlignment centerVertically = Alignment.CenterVertically;
                Shape rectangle = ColorProvider.Rectangle;
                ModifierCompanion companion = ModifierCompanion.Default;
                MutableStack applier = composerImpl.applier;
                if (currentAction == register) {
                    composerImpl.startReplaceGroup(-356994729);
                    composerImpl.startReplaceGroup(-1987936609);
                    RegistrationStatusType status = eventAction.getStatus();
                    String buttonLabel;
                    // undefined gives an empty label. A status not listed here reaches default and
                    // throws NoWhenBranchMatchedException, and a null status throws from the
                    // switch itself. Each label is read inside its own group, so the slot table
                    // records which case composed.
                    switch (status) {
                        case not_registered_yet:
                            buttonLabel = HashUtils.stringResource(composerImpl, -899478423, R.string.register,
                                    composerImpl, false);
                            break;
                        case registered:
                            buttonLabel = HashUtils.stringResource(composerImpl, -899478348, R.string.registered,
                                    composerImpl, false);
                            break;
                        case cancellation_in_progress:
                            buttonLabel = HashUtils.stringResource(composerImpl, -899478257,
                                    R.string.cancellation_in_progress, composerImpl, false);
                            break;
                        case cancelled:
                            buttonLabel = HashUtils.stringResource(composerImpl, -899478167, R.string.cancelled,
                                    composerImpl, false);
                            break;
                        case undefined:
                            composerImpl.startReplaceGroup(-2114017076);
                            composerImpl.endGroup(false);
                            buttonLabel = "";
                            break;
                        default:
                            composerImpl.startReplaceGroup(-899507825);
                            composerImpl.endGroup(false);
                            throw new NoWhenBranchMatchedException();
                    }
                    composerImpl.endGroup(false);
                    // The confirmation title and body are joined with a space and a newline:
                    // "<confirmed> \n<message>". The error text below is built the same way.
                    String successMessage = StringUtils.joinStrings(
                            StringResources.stringResource(R.string.confirmed, composerImpl), " \n",
                            StringResources.stringResource(R.string.event_details_confirmation_message, composerImpl));
                    String errorMessage = StringUtils.joinStrings(
                            StringResources.stringResource(R.string.error, composerImpl), " \n",
                            StringResources.stringResource(R.string.event_details_registration_error, composerImpl));
                    float padding = 20;
                    Modifier paddedModifier = androidx.compose.foundation.layout.a_2.t(companion, 0.0F, padding, 1);
                    composerImpl.startReplaceGroup(-483455358);
                    MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(Arrangement.Top, start, composerImpl);
                    composerImpl.startReplaceGroup(-1323940314);
                    int keyHash = composerImpl.compoundKeyHash;
                    CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                    ComposeNodeCompanion2.Constructor.getClass();
                    ComposeUiNodeFactory constructor = ComposeNodeCompanion.Constructor;
                    ComposableLambda materializer = androidx.compose.ui.layout.a_2.k(paddedModifier);
                    boolean validApplier = applier instanceof MutableStack;
                    if (!validApplier) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodeSetter setMeasurePolicy = ComposeNodeCompanion.SetMeasurePolicy;
                    com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
                    ComposeNodeSetter setCompositionLocals = ComposeNodeCompanion.SetCompositionLocals;
                    com.bumptech.glide.c_2.Q1(composerImpl, localMap, setCompositionLocals);
                    ComposeNodeSetter setCompositionKey = ComposeNodeCompanion.SetCompositionKey;
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        StringUtils.updateKeyed(keyHash, composerImpl, keyHash, setCompositionKey);
                    }
                    StringUtils.applyMaterializer(0, materializer, new ComposeContent(composerImpl), composerImpl,
                            2058660585);
                    composerImpl.startReplaceGroup(1275844647);
                    if ((Boolean) menuExpanded.getValue() && onGoToEvent != null) {
                        float menuWidth = (float) ((Configuration) composerImpl.consume(
                                androidx.compose.ui.platform.z0_2.a)).screenWidthDp - 40;
                        String goToEvent = StringResources.stringResource(R.string.go_to_event, composerImpl);
                        long menuOffset = StringResources.packOffset(
                                TextUnit.getType(((TextUnit) anchorSize.getValue()).packedValue),
                                TextUnit.getValue(((TextUnit) anchorSize.getValue()).packedValue) + padding);
                        boolean expanded = (Boolean) menuExpanded.getValue();
                        Modifier menuModifier = androidx.compose.foundation.a_2.e(
                                androidx.compose.foundation.layout.c_2.p(companion, menuWidth),
                                MediaSupportUtil.currentLocalSettings(composerImpl).background, rectangle);
                        composerImpl.startReplaceGroup(1157296644);
                        boolean expandedChanged = composerImpl.changed(menuExpanded);
                        Object rememberedDismiss = composerImpl.rememberedValue();
                        Object dismissAction = expandedChanged || rememberedDismiss == empty
                                ? HashUtils.toggleCallback(menuExpanded, 7, composerImpl) : rememberedDismiss;
                        composerImpl.endGroup(false);
                        composerImpl.startReplaceGroup(511388516);
                        boolean clickChanged = composerImpl.changed(menuExpanded) | composerImpl.changed(onGoToEvent);
                        Object clickAction = composerImpl.rememberedValue();
                        if (clickChanged || clickAction == empty) {
                            clickAction = new FlagActionLambda(onGoToEvent, menuExpanded, 5);
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        composerImpl.endGroup(false);
                        EventActionButton(goToEvent, menuOffset, expanded, menuModifier, (Function0) dismissAction,
                                (Function0) clickAction, composerImpl, 0, 0);
                    }
                    composerImpl.endGroup(false);
                    MeasurePolicy rowPolicy = g6_2.o(12, composerImpl, 693286680, centerVertically, composerImpl);
                    composerImpl.startReplaceGroup(-1323940314);
                    int rowKeyHash = composerImpl.compoundKeyHash;
                    CompositionLocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
                    ComposableLambda rowMaterializer = androidx.compose.ui.layout.a_2.k(companion);
                    if (!validApplier) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, setMeasurePolicy);
                    com.bumptech.glide.c_2.Q1(composerImpl, rowLocalMap, setCompositionLocals);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                        StringUtils.updateKeyed(rowKeyHash, composerImpl, rowKeyHash, setCompositionKey);
                    }
                    StringUtils.applyMaterializer(0, rowMaterializer, new ComposeContent(composerImpl), composerImpl,
                            2058660585);
                    Modifier align = BoxLayout.align(rowScope, companion);
                    // The card is enabled only while no request is in progress, so a second tap
                    // cannot start another request.
                    boolean enabled = !(Boolean) requestInProgress.getValue();
                    composerImpl.startReplaceGroup(1618982084);
                    // The action is rebuilt when the progress state or either message changes, and
                    // it is kept otherwise.
                    boolean requestChanged = composerImpl.changed(requestInProgress)
                            | composerImpl.changed(successMessage) | composerImpl.changed(errorMessage);
                    Object requestAction = composerImpl.rememberedValue();
                    if (requestChanged || requestAction == empty) {
                        // The last argument is 0 here and 1 in the cancel branch. Both branches
                        // share requestInProgress.
                        requestAction = new RegisterForEventAction(requestInProgress, successMessage, errorMessage, 0);
                        composerImpl.updateRememberedValue(requestAction);
                    }
                    composerImpl.endGroup(false);
                    SessionComposables.SessionCardWithDefaults(buttonLabel, enabled, align, (Function0) requestAction,
                            composerImpl, 0, 0);
                    composerImpl.startReplaceGroup(1275847009);
                    if (onGoToEvent != null) {
                        composerImpl.startReplaceGroup(511388516);
                        boolean sizeChanged = composerImpl.changed(anchorSize) | composerImpl.changed(menuExpanded);
                        Object sizeCallback = composerImpl.rememberedValue();
                        if (sizeChanged || sizeCallback == empty) {
                            sizeCallback = new ParticipantSelectionAction(anchorSize, menuExpanded, 4);
                            composerImpl.updateRememberedValue(sizeCallback);
                        }
                        composerImpl.endGroup(false);
                        SessionComposables.StatusChip(0L, 0L, (Function1) sizeCallback, composerImpl, 0, 3);
                    }
                    HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
                    HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
                    composerImpl.endGroup(false);
                    composerImpl.endGroup(false);
                } else if (eventAction.getAction() == RegistrationActionType.cancel) {
                    composerImpl.startReplaceGroup(-356991439);
                    String buttonLabel = StringResources.stringResource(R.string.cancel, composerImpl);
                    String successMessage = StringUtils.joinStrings(
                            StringResources.stringResource(R.string.confirmed, composerImpl), " \n",
                            StringResources.stringResource(R.string.event_details_cancellation_message, composerImpl));
                    String errorMessage = StringUtils.joinStrings(
                            StringResources.stringResource(R.string.error, composerImpl), " \n",
                            StringResources.stringResource(R.string.event_details_cancellation_error, composerImpl));
                    float padding = 20;
                    Modifier paddedModifier = androidx.compose.foundation.layout.a_2.t(companion, 0.0F, padding, 1);
                    composerImpl.startReplaceGroup(-483455358);
                    MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(Arrangement.Top, start, composerImpl);
                    composerImpl.startReplaceGroup(-1323940314);
                    int keyHash = composerImpl.compoundKeyHash;
                    CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                    ComposeNodeCompanion2.Constructor.getClass();
                    ComposeUiNodeFactory constructor = ComposeNodeCompanion.Constructor;
                    ComposableLambda materializer = androidx.compose.ui.layout.a_2.k(paddedModifier);
                    boolean validApplier = applier instanceof MutableStack;
                    if (!validApplier) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodeSetter setMeasurePolicy = ComposeNodeCompanion.SetMeasurePolicy;
                    com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
                    ComposeNodeSetter setCompositionLocals = ComposeNodeCompanion.SetCompositionLocals;
                    com.bumptech.glide.c_2.Q1(composerImpl, localMap, setCompositionLocals);
                    ComposeNodeSetter setCompositionKey = ComposeNodeCompanion.SetCompositionKey;
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        StringUtils.updateKeyed(keyHash, composerImpl, keyHash, setCompositionKey);
                    }
                    StringUtils.applyMaterializer(0, materializer, new ComposeContent(composerImpl), composerImpl,
                            2058660585);
                    composerImpl.startReplaceGroup(1275847831);
                    if ((Boolean) menuExpanded.getValue() && onGoToEvent != null) {
                        float menuWidth = (float) ((Configuration) composerImpl.consume(
                                androidx.compose.ui.platform.z0_2.a)).screenWidthDp - 40;
                        String goToEvent = StringResources.stringResource(R.string.go_to_event, composerImpl);
                        long menuOffset = StringResources.packOffset(
                                TextUnit.getType(((TextUnit) anchorSize.getValue()).packedValue),
                                TextUnit.getValue(((TextUnit) anchorSize.getValue()).packedValue) + padding);
                        boolean expanded = (Boolean) menuExpanded.getValue();
                        Modifier menuModifier = androidx.compose.foundation.a_2.e(
                                androidx.compose.foundation.layout.c_2.p(companion, menuWidth),
                                MediaSupportUtil.currentLocalSettings(composerImpl).background, rectangle);
                        composerImpl.startReplaceGroup(1157296644);
                        boolean expandedChanged = composerImpl.changed(menuExpanded);
                        Object rememberedDismiss = composerImpl.rememberedValue();
                        Object dismissAction = expandedChanged || rememberedDismiss == empty
                                ? HashUtils.toggleCallback(menuExpanded, 8, composerImpl) : rememberedDismiss;
                        composerImpl.endGroup(false);
                        composerImpl.startReplaceGroup(511388516);
                        boolean clickChanged = composerImpl.changed(menuExpanded) | composerImpl.changed(onGoToEvent);
                        Object clickAction = composerImpl.rememberedValue();
                        if (clickChanged || clickAction == empty) {
                            clickAction = new FlagActionLambda(onGoToEvent, menuExpanded, 6);
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        composerImpl.endGroup(false);
                        EventActionButton(goToEvent, menuOffset, expanded, menuModifier, (Function0) dismissAction,
                                (Function0) clickAction, composerImpl, 0, 0);
                    }
                    composerImpl.endGroup(false);
                    MeasurePolicy rowPolicy = g6_2.o(12, composerImpl, 693286680, centerVertically, composerImpl);
                    composerImpl.startReplaceGroup(-1323940314);
                    int rowKeyHash = composerImpl.compoundKeyHash;
                    CompositionLocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
                    ComposableLambda rowMaterializer = androidx.compose.ui.layout.a_2.k(companion);
                    if (!validApplier) {
                        com.bumptech.glide.d_2.F();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, setMeasurePolicy);
                    com.bumptech.glide.c_2.Q1(composerImpl, rowLocalMap, setCompositionLocals);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                        StringUtils.updateKeyed(rowKeyHash, composerImpl, rowKeyHash, setCompositionKey);
                    }
                    StringUtils.applyMaterializer(0, rowMaterializer, new ComposeContent(composerImpl), composerImpl,
                            2058660585);
                    Modifier align = BoxLayout.align(rowScope, companion);
                    boolean enabled = !(Boolean) requestInProgress.getValue();
                    composerImpl.startReplaceGroup(1618982084);
                    boolean requestChanged = composerImpl.changed(requestInProgress)
                            | composerImpl.changed(successMessage) | composerImpl.changed(errorMessage);
                    Object requestAction = composerImpl.rememberedValue();
                    if (requestChanged || requestAction == empty) {
                        requestAction = new RegisterForEventAction(requestInProgress, successMessage, errorMessage, 1);
                        composerImpl.updateRememberedValue(requestAction);
                    }
                    composerImpl.endGroup(false);
                    SessionComposables.SessionCardWithDefaults(buttonLabel, enabled, align, (Function0) requestAction,
                            composerImpl, 0, 0);
                    composerImpl.startReplaceGroup(1275850124);
                    if (onGoToEvent != null) {
                        composerImpl.startReplaceGroup(511388516);
                        boolean sizeChanged = composerImpl.changed(anchorSize) | composerImpl.changed(menuExpanded);
                        Object sizeCallback = composerImpl.rememberedValue();
                        if (sizeChanged || sizeCallback == empty) {
                            sizeCallback = new ParticipantSelectionAction(anchorSize, menuExpanded, 5);
                            composerImpl.updateRememberedValue(sizeCallback);
                        }
                        composerImpl.endGroup(false);
                        SessionComposables.StatusChip(0L, 0L, (Function1) sizeCallback, composerImpl, 0, 3);
                    }
                    HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
                    HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
                    composerImpl.endGroup(false);
                    composerImpl.endGroup(false);
                } else {
                    // Actions other than register and cancel draw nothing. An empty group is still
                    // opened so the slot layout matches across compositions.
                    composerImpl.startReplaceGroup(-356988419);
                    composerImpl.endGroup(false);
                }
                composerImpl.endGroup(false);
            }
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new EventCardContent2Lambda(event, insideEvent, onGoToEvent, changed, 1);
        }
    }

    /**
     * The registration UI is chosen from the first entry of eventRegistrationsFlow. Case 1 shows
     * RegistrationSection and case 2 shows RegistrationSectionCancel. Anything else, including no
     * entry or no suggested type, shows the plain go-to-event button. Loading draws nothing. Any
     * state that is neither HaveData nor Loading, null included, also shows the button.
     */
    public static final void RegistrationTypeSection(Page navController, Event event, boolean insideEvent,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1506925563);
        // A new ActionLambda is built on every composition. It is passed to both registration
        // sections and wrapped for the plain buttons.
        ActionLambda goToEventAction = new ActionLambda(9, event, navController);
        RepositoryDataState repositoryDataState = (RepositoryDataState) StringUtils.collectState(
                getViewModel().eventRegistrationsFlow, composerImpl);
        boolean hasData = repositoryDataState instanceof RepositoryDataState.HaveData;
        EmptyMarker empty = Composer.Empty;
        ModifierCompanion companion = ModifierCompanion.Default;
        if (hasData) {
            composerImpl.startReplaceGroup(1939247124);
            // Only the first registration is used. An empty list gives null and then the default
            // button.
            EventRegistration eventRegistration = (EventRegistration) CollectionUtils.firstOrNull(
                    (List) ((RepositoryDataState.HaveData) repositoryDataState).getPayload());
            RegistrationType suggestedRegistration;
            if (eventRegistration != null) {
                suggestedRegistration = eventRegistration.getSuggested_registration();
            } else {
                suggestedRegistration = null;
            }
            int registrationCase;
            if (suggestedRegistration == null) {
                // -1 matches neither case, so a missing suggestion lands on the go-to-event
                // button.
                registrationCase = -1;
            } else {
                // Case numbers come from EnumSwitchMaps, not from the ordinal directly.
                registrationCase = EnumSwitchMaps.$SwitchMap$com$galnotro$models_library$RegistrationType[
                        suggestedRegistration.ordinal()];
            }
            if (registrationCase != 1) {
                if (registrationCase != 2) {
                    composerImpl.startReplaceGroup(1939247488);
                    String goToEvent = StringResources.stringResource(R.string.go_to_event, composerImpl);
                    Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
                    composerImpl.startReplaceGroup(1157296644);
                    boolean actionChanged = composerImpl.changed(goToEventAction);
                    Object clickAction = composerImpl.rememberedValue();
                    if (actionChanged || clickAction == empty) {
                        clickAction = new DelegatingAction(16, goToEventAction);
                        composerImpl.updateRememberedValue(clickAction);
                    }
                    composerImpl.endGroup(false);
                    FloatingButtonsKt.SelectableFloatingButton(goToEvent, fullWidth, false, null, (Function0) clickAction,
                            composerImpl, 48, 12);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(1939247398);
                    // changed >> 3 & 0x70 moves insideEvent's slot from bits 7-9 (the third
                    // parameter here) to bits 4-6, where the callee keeps its second parameter.
                    RegistrationSectionCancel(event, insideEvent, goToEventAction, composerImpl,
                            changed >> 3 & 0x70 | 8);
                    composerImpl.endGroup(false);
                }
            } else {
                composerImpl.startReplaceGroup(1939247294);
                RegistrationSection(event, insideEvent, goToEventAction, composerImpl, changed >> 3 & 0x70 | 8);
                composerImpl.endGroup(false);
            }
            composerImpl.endGroup(false);
        } else if (repositoryDataState instanceof RepositoryDataState.Loading) {
            composerImpl.startReplaceGroup(1939247696);
            composerImpl.endGroup(false);
        } else {
            composerImpl.startReplaceGroup(1939247755);
            String goToEvent = StringResources.stringResource(R.string.go_to_event, composerImpl);
            Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
            composerImpl.startReplaceGroup(1157296644);
            boolean actionChanged = composerImpl.changed(goToEventAction);
            Object clickAction = composerImpl.rememberedValue();
            if (actionChanged || clickAction == empty) {
                clickAction = new DelegatingAction(17, goToEventAction);
                composerImpl.updateRememberedValue(clickAction);
            }
            composerImpl.endGroup(false);
            FloatingButtonsKt.SelectableFloatingButton(goToEvent, fullWidth, false, null, (Function0) clickAction,
                    composerImpl, 48, 12);
            composerImpl.endGroup(false);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new NavigationContent(navController, event, insideEvent, changed, 2);
        }
    }

    public static final void AboutSection(Event event, EditAction sheetAction, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(565387783);
        composerImpl.startReplaceGroup(-492369756);
        Object rememberedValue = composerImpl.rememberedValue();
        if (rememberedValue == Composer.Empty) {
            rememberedValue = com.bumptech.glide.d_2.J(Boolean.FALSE, EmptyCoroutineContext.Instance);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        composerImpl.endGroup(false);
        WritableState showViewMore = (WritableState) rememberedValue;
        String description = event.getDescription();
        // Markup is stripped before the blank check, so a description that holds nothing but tags
        // can still hide the section. A null description is treated as "".
        String plainDescription = Html.fromHtml(description == null ? "" : description, 0).toString();
        boolean notBlank = !TextChecks.isBlank(plainDescription);
        // A description that is blank after stripping hides the whole section, title included.
        if (!notBlank) {
            plainDescription = null;
        }
        if (plainDescription != null) {
            String title = StringResources.stringResource(R.string.about, composerImpl);
            Modifier background = androidx.compose.foundation.a_2.e(ModifierCompanion.Default,
                    MediaSupportUtil.currentLocalSettings(composerImpl).background, ColorProvider.Rectangle);
            composerImpl.startReplaceGroup(-499190295);
            // The view-more label is passed only once showViewMore is true. The content lambda
            // receives the same state.
            String viewMore = ((Boolean) showViewMore.getValue()).booleanValue()
                    ? StringResources.stringResource(R.string.view_more, composerImpl) : null;
            composerImpl.endGroup(false);
            JsonUtils.showSheet(title, background, viewMore, "ABOUT_SHEET", sheetAction, null,
                    BuildersKt.rememberComposableLambda(composerImpl, -256325007,
                            new EventDetailsContent(0, showViewMore, plainDescription)),
                    composerImpl, changed << 9 & 0xe000 | 0x180000, 32);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new EventItemContent(event, sheetAction, changed, 0);
        }
    }

    /**
     * Unlike AboutSection, there is no blank check here, so the sheet is built even for an empty
     * description. changed & 0x70 forwards sheetAction's slot unchanged, because it is the second
     * argument on both sides.
     */
    public static final void AboutSheet(Event event, EditAction sheetAction, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1758660070);
        String description = event.getDescription();
        String plainDescription = Html.fromHtml(description == null ? "" : description, 0).toString();
        JsonUtils.showSheetContent("ABOUT_SHEET", sheetAction, null, null,
                BuildersKt.rememberComposableLambda(composerImpl, 1962306822,
                        new ScreenLambda(5, event, plainDescription)),
                composerImpl, changed & 0x70 | 0x6000, 12);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new EventItemContent(event, sheetAction, changed, 1);
        }
    }

    /**
     * This is a column of title, date range and location, and any of them that is null is omitted.
     * A date range needs both dates, so with only a start date no date row appears.
     */
    public static final void EventDateLocation(String title, LocalDate startDate, LocalDate endDate, String location,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1600067110);
        LocalDateTime startDateTime;
        ChronoZonedDateTime startZoned;
        Instant startInstant;
        String dateRange;
        // Both dates are taken at midnight in the device's default zone and turned into epoch
        // milliseconds, so both ends move together when the zone changes. A one-day event has
        // equal start and end, which gives a zero-length interval.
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
                dateRange = DateFormats.dateRangeFormatter.format(new DateInterval(startMillis, endMillis));
            } else {
                dateRange = null;
            }
        } else {
            dateRange = null;
        }
        SpacedAligned spacing = Arrangement.spacedBy(12);
        composerImpl.startReplaceGroup(-483455358);
        ModifierCompanion companion = ModifierCompanion.Default;
        MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(spacing, Alignment.Start, composerImpl);
        composerImpl.startReplaceGroup(-1323940314);
        int keyHash = composerImpl.compoundKeyHash;
        CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
        ComposeNodeCompanion2.Constructor.getClass();
        ComposeUiNodeFactory constructor = ComposeNodeCompanion.Constructor;
        ComposableLambda materializer = androidx.compose.ui.layout.a_2.k(companion);
        if (!(composerImpl.applier instanceof MutableStack)) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, ComposeNodeCompanion.SetMeasurePolicy);
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, ComposeNodeCompanion.SetCompositionLocals);
        ComposeNodeSetter setCompositionKey = ComposeNodeCompanion.SetCompositionKey;
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            StringUtils.updateKeyed(keyHash, composerImpl, keyHash, setCompositionKey);
        }
        StringUtils.applyMaterializer(0, materializer, new ComposeContent(composerImpl), composerImpl, 2058660585);
        composerImpl.startReplaceGroup(1551221114);
        if (title != null) {
            Text.render(title, null, MediaSupportUtil.currentLocalSettings(composerImpl).textColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    MediaSupportUtil.currentLocalPlayerSettings(composerImpl).textStyle, composerImpl, 0, 0, 65530);
        }
        composerImpl.endGroup(false);
        composerImpl.startReplaceGroup(1551221341);
        if (dateRange != null) {
            JsonUtils.showInfoRow(dateRange, null, R.drawable.icon_20_calendar, 0L, null, null, null, 0L,
                    composerImpl, 0, 250);
        }
        composerImpl.endGroup(false);
        composerImpl.startReplaceGroup(1654212548);
        if (location != null) {
            JsonUtils.showInfoRow(location, null, R.drawable.maps, 0L, null, null, null, 0L, composerImpl, 0, 250);
        }
        HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
        composerImpl.endGroup(false);
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RestartLambda(changed, 5, title, startDate, endDate, location);
        }
    }

    public static final void StatisticsSection(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-232711577);
        // This function has no parameters. It skips only when the caller passed no change flags at
        // all and the composer allows skipping.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Statistics come from cancellationFlow. A null state or null data draws nothing.
            RepositoryDataState repositoryDataState = (RepositoryDataState) StringUtils.collectState(
                    getViewModel().cancellationFlow, composerImpl);
            EventStatistics statistics;
            if (repositoryDataState != null) {
                statistics = (EventStatistics) repositoryDataState.getData();
            } else {
                statistics = null;
            }
            if (statistics != null) {
                SpacedAligned spacing = Arrangement.spacedBy(12);
                composerImpl.startReplaceGroup(-483455358);
                ModifierCompanion companion = ModifierCompanion.Default;
                MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(spacing, Alignment.Start, composerImpl);
                composerImpl.startReplaceGroup(-1323940314);
                int keyHash = composerImpl.compoundKeyHash;
                CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                ComposeNodeCompanion2.Constructor.getClass();
                ComposeUiNodeFactory constructor = ComposeNodeCompanion.Constructor;
                ComposableLambda materializer = androidx.compose.ui.layout.a_2.k(companion);
                if (!(composerImpl.applier instanceof MutableStack)) {
                    com.bumptech.glide.d_2.F();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, ComposeNodeCompanion.SetMeasurePolicy);
                com.bumptech.glide.c_2.Q1(composerImpl, localMap, ComposeNodeCompanion.SetCompositionLocals);
                ComposeNodeSetter setCompositionKey = ComposeNodeCompanion.SetCompositionKey;
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    StringUtils.updateKeyed(keyHash, composerImpl, keyHash, setCompositionKey);
                }
                StringUtils.applyMaterializer(0, materializer, new ComposeContent(composerImpl), composerImpl,
                        2058660585);
                Number numberOfParticipants = statistics.getNumberOfParticipants();
                // Counts of zero or below are hidden, so 0 sessions omits the sessions row. If all
                // three counts are hidden, an empty column is still composed whenever statistics
                // arrived.
                if (numberOfParticipants == null || numberOfParticipants.intValue() <= 0) {
                    numberOfParticipants = null;
                }
                composerImpl.startReplaceGroup(1153552561);
                if (numberOfParticipants != null) {
                    int count = numberOfParticipants.intValue();
                    JsonUtils.showInfoRow(StringResources.stringResource(R.string.participants, composerImpl), null,
                            R.drawable.icon_24_participants, 0L, null, String.valueOf(count), null, 0L, composerImpl,
                            0, 218);
                }
                composerImpl.endGroup(false);
                Number numberOfSessions = statistics.getNumberOfSessions();
                if (numberOfSessions == null || numberOfSessions.intValue() <= 0) {
                    numberOfSessions = null;
                }
                composerImpl.startReplaceGroup(1153552872);
                if (numberOfSessions != null) {
                    int count = numberOfSessions.intValue();
                    JsonUtils.showInfoRow(StringResources.stringResource(R.string.sessions, composerImpl), null,
                            R.drawable.icon_24_camera, 0L, null, String.valueOf(count), null, 0L, composerImpl, 0,
                            218);
                }
                composerImpl.endGroup(false);
                Number numberOfProjects = statistics.getNumberOfProjects();
                if (numberOfProjects == null || numberOfProjects.intValue() <= 0) {
                    numberOfProjects = null;
                }
                composerImpl.startReplaceGroup(-1602971816);
                if (numberOfProjects != null) {
                    int count = numberOfProjects.intValue();
                    JsonUtils.showInfoRow(StringResources.stringResource(R.string.initiatives, composerImpl), null,
                            R.drawable.icon_24_folder, 0L, null, String.valueOf(count), null, 0L, composerImpl, 0,
                            218);
                }
                HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
                composerImpl.endGroup(false);
            }
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ScreenPreview(changed, 4);
        }
    }

    public static final void ParticipantsSection(EditAction sheetAction, Function1 onParticipantClick,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1244804524);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(sheetAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(onParticipantClick) ? 32 : 16;
        }
        // The mask 0x5b covers the two parameter slots. 18 is 2 + 16, meaning both sheetAction and
        // onParticipantClick are unchanged. Only then, and only if the composer allows it, is the
        // body skipped.
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            RepositoryDataState repositoryDataState = (RepositoryDataState) StringUtils.collectState(
                    getViewModel().registrationFlow, composerImpl);
            List participants;
            // A null state, null data or an empty list hides the whole section, title included.
            if (repositoryDataState == null || (participants = (List) repositoryDataState.getData()) == null
                    || participants.isEmpty()) {
                participants = null;
            }
            if (participants != null) {
                SpacedAligned spacing = Arrangement.spacedBy(12);
                composerImpl.startReplaceGroup(-483455358);
                ModifierCompanion companion = ModifierCompanion.Default;
                HorizontalAlignment start = Alignment.Start;
                MeasurePolicy columnPolicy = ColumnLayout.columnPolicy(spacing, start, composerImpl);
                composerImpl.startReplaceGroup(-1323940314);
                int keyHash = composerImpl.compoundKeyHash;
                CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                ComposeNodeCompanion2.Constructor.getClass();
                ComposeUiNodeFactory constructor = ComposeNodeCompanion.Constructor;
                ComposableLambda materializer = androidx.compose.ui.layout.a_2.k(companion);
                boolean validApplier = composerImpl.applier instanceof MutableStack;
                if (!validApplier) {
                    com.bumptech.glide.d_2.F();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeSetter setMeasurePolicy = ComposeNodeCompanion.SetMeasurePolicy;
                com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
                ComposeNodeSetter setCompositionLocals = ComposeNodeCompanion.SetCompositionLocals;
                com.bumptech.glide.c_2.Q1(composerImpl, localMap, setCompositionLocals);
                ComposeNodeSetter setCompositionKey = ComposeNodeCompanion.SetCompositionKey;
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    StringUtils.updateKeyed(keyHash, composerImpl, keyHash, setCompositionKey);
                }
                StringUtils.applyMaterializer(0, materializer, new ComposeContent(composerImpl), composerImpl,
                        2058660585);
                // dirty << 12 & 0xe000 moves sheetAction's slot from bits 1-3 to bits 13-15, the
                // fifth argument of showSheet.
                JsonUtils.showSheet(StringResources.stringResource(R.string.cochairs, composerImpl), null,
                        StringResources.stringResource(R.string.view_all, composerImpl), "PARTICIPANTS_SHEET",
                        sheetAction, null, null, composerImpl, dirty << 12 & 0xe000, 98);
                Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
                SpacedAligned listSpacing = Arrangement.spacedBy(6);
                composerImpl.startReplaceGroup(-483455358);
                MeasurePolicy listPolicy = ColumnLayout.columnPolicy(listSpacing, start, composerImpl);
                composerImpl.startReplaceGroup(-1323940314);
                int listKeyHash = composerImpl.compoundKeyHash;
                CompositionLocalMap listLocalMap = composerImpl.currentCompositionLocalMap();
                ComposableLambda listMaterializer = androidx.compose.ui.layout.a_2.k(fullWidth);
                if (!validApplier) {
                    com.bumptech.glide.d_2.F();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                com.bumptech.glide.c_2.Q1(composerImpl, listPolicy, setMeasurePolicy);
                com.bumptech.glide.c_2.Q1(composerImpl, listLocalMap, setCompositionLocals);
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), listKeyHash)) {
                    StringUtils.updateKeyed(listKeyHash, composerImpl, listKeyHash, setCompositionKey);
                }
                StringUtils.applyMaterializer(0, listMaterializer, new ComposeContent(composerImpl), composerImpl,
                        2058660585);
                composerImpl.startReplaceGroup(-1225920225);
                int index = 0;
                // Every participant is listed, with no cap. With 3 participants, rows 0 and 1 get
                // a divider and row 2 does not.
                for (Object item : participants) {
                    int nextIndex = index + 1;
                    // index goes negative only after passing Integer.MAX_VALUE items. At that
                    // point the loop stops with an exception instead of wrapping around.
                    if (index < 0) {
                        AppUtilsKt.throwIndexOverflow();
                        throw null;
                    }
                    Participant participant = (Participant) item;
                    AppUtilsKt.ShowPopupMenu(participant.getPhotoUrl(), participant.getFullName(),
                            participant.getPositionTitle(), participant.getOrganizationName(), null, null, null, null,
                            null, null, 0.0F, new Function3[0], null, null, 0L, 0L,
                            new ActionLambda(10, onParticipantClick, participant), composerImpl, 0, 64, 63472);
                    // divider between rows, not after the last one
                    if (index < AppUtilsKt.lastIndex(participants)) {
                        ListDividers.ItemDivider(null, composerImpl, 0, 1);
                    }
                    index = nextIndex;
                }
                HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
                HashUtils.endLayoutGroup(composerImpl, false, false, true, false);
                composerImpl.endGroup(false);
            }
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new EventsScreenLambda(sheetAction, onParticipantClick, changed, 0);
        }
    }

    public static final void ParticipantsSheet(EditAction sheetAction, Function1 onParticipantClick,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(116771147);
        int dirtyFirst;
        if ((changed & 0xe) == 0) {
            dirtyFirst = (composerImpl.changed(sheetAction) ? 4 : 2) | changed;
        } else {
            dirtyFirst = changed;
        }
        // This is the same slot rule as ParticipantsSection. onParticipantClick is compared only
        // when the caller left its slot (0x70) empty.
        int dirty = (changed & 0x70) == 0
                ? dirtyFirst | (composerImpl.changedInstance(onParticipantClick) ? 32 : 16) : dirtyFirst;
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceGroup(-492369756);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = Composer.Empty;
            if (rememberedValue == empty) {
                // The search text starts as "" and is remembered, so it survives recomposition.
                rememberedValue = com.bumptech.glide.d_2.J("", EmptyCoroutineContext.Instance);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            composerImpl.endGroup(false);
            WritableState searchQuery = (WritableState) rememberedValue;
            WritableState participantsState = com.bumptech.glide.d_2.M(getViewModel().registrationFlow.asFlow(),
                    composerImpl);
            composerImpl.startReplaceGroup(773894976);
            composerImpl.startReplaceGroup(-492369756);
            Object rememberedScope = composerImpl.rememberedValue();
            // The scope holder is created only when nothing is remembered yet. Later compositions
            // reuse the remembered holder.
            Object scopeHolder = rememberedScope == empty
                    ? HashUtils.createFrameDispatcher(ComposeFlags.currentScope(composerImpl), composerImpl)
                    : rememberedScope;
            composerImpl.endGroup(false);
            CoroutineScope coroutineScope = ((FrameDispatcher) scopeHolder).scope;
            composerImpl.endGroup(false);
            JsonUtils.showSheetContent("PARTICIPANTS_SHEET", sheetAction, null, null,
                    BuildersKt.rememberComposableLambda(composerImpl, 1364201579,
                            new ParticipantSearchContent(searchQuery, participantsState, coroutineScope, sheetAction,
                                    onParticipantClick)),
                    composerImpl, dirty << 3 & 0x70 | 0x6000, 12);
            // The key is null, a constant, so recompositions do not restart this effect.
            ComposeFlags.launchedEffect(null, new ClearErrorCoroutine(2, null), composerImpl);
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new EventsScreenLambda(sheetAction, onParticipantClick, changed, 1);
        }
    }

    public static final void setBooleanState(WritableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * This throws until EventDetailsScreen has stored a view model. Because the field is static,
     * every caller gets the view model stored by the most recent screen.
     */
    public static final EventDetailsViewModel getViewModel() {
        EventDetailsViewModel eventDetailsViewModel = viewModel;
        if (eventDetailsViewModel == null) {
            Intrinsics.throwUninitialized("eventDetailsViewModel");
            throw null;
        }
        return eventDetailsViewModel;
    }

    /**
     * The label is returned only when the current user's opportunity status is invitationSent.
     * With no logged-in user, a null id is passed. The group is closed on both return paths, so
     * either exit leaves the composer balanced.
     */
    public static final String getManageRegistrationLabel(Event event, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-525591141);
        CurrentUserManagement.INSTANCE.getClass();
        User currentUser = CurrentUserManagement.loadCurrentUser();
        if (event.getOpportunityStatus(currentUser != null ? currentUser.getUserId() : null)
                == FNOpportunityStatus.invitationSent) {
            String label = StringResources.stringResource(R.string.manage_registration, composerImpl);
            composerImpl.endGroup(false);
            return label;
        }
        composerImpl.endGroup(false);
        return null;
    }
}
