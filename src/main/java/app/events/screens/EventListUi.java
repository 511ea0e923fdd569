/*
 * Renders events and sessions as cards, and hosts an event detail screen, as Compose UI functions
 * written against the raw Composer API. eventCard turns one BaseEvent into a ListItemCard with an
 * optional status badge. eventListByMonth, upcomingAndPastEvents and searchResults lay several
 * such cards out; the first two insert a month heading whenever the start month changes between
 * consecutive items. eventDetailScreen resolves an EventViewModel, stores it in the shared static
 * viewModel field, observes its query LiveData and hosts the detail content inside a labelled
 * sheet route. Every function opens a restart group and ends by registering a restart object that
 * holds its own arguments, so the runtime can call it again on recomposition.
 */
package app.events.screens;


import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavHostController;

import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.forumevents.data.models.UtilsKt;
import com.galnotro.models_library.BaseEvent;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.FNOpportunityStatus;
import com.galnotro.models_library.MixpanelSubpage;
import com.galnotro.models_library.Role;
import com.galnotro.models_library.Session;

import analytics.AnalyticsEffects;
import app.calendar2.EventTabState;
import app.compose.ComposeBridge;
import app.compose.ComposeCalls;
import app.forum.ui.SheetScreensKt;
import app.participants.ProfileRowsKt;
import app.theme.AppTheme;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Holder for static composable functions and the state they share. It has no instance members, and
 * being abstract it cannot be instantiated directly.
 */
public abstract class EventListUi {
    /**
     * Written by eventDetailScreen on each composition and read back within the same call. Because
     * it is static, every caller in the process shares it, and it holds whichever view model was
     * resolved most recently.
     */
    public static EventViewModel viewModel;
    /**
     * Formats card start dates as an unpadded day, the full month name and a four-digit year. No
     * locale is passed, so the month name follows the default locale.
     */
    public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy");

    /**
     * Draws one card for an Event or a Session; any other subtype draws nothing. Both branches
     * build a label and colour pair for the status badge, then pass name, thumbnail, formatted
     * start date, a location line and a click action to ListItemCard. The Event branch takes the
     * user id from CurrentUserManagement, while the Session branch matches roles against the
     * currentUserId argument. A selection action object wraps onSelection together with baseEvent,
     * so a click reports which item was tapped.
     */
    public static final void eventCard(BaseEvent baseEvent, String currentUserId, Function3 onSelection,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(baseEvent, "baseEvent");
        Intrinsics.checkNotNullParameter(currentUserId, "currentUserId");
        Intrinsics.checkNotNullParameter(onSelection, "onSelection");
        Composer composerImpl = composer;
        // The restart group must be closed by endRestartGroup at the end of the method, after
        // every inner replaceable group has been closed, or the composer's slot table goes out of
        // step.
        composerImpl.startRestartGroup(312040432);
        boolean isEvent = baseEvent instanceof Event;
        DateTimeFormatter formatter = dateFormatter;
        if (isEvent) {
            composerImpl.startReplaceableGroup(336771949);
            Event event = (Event) baseEvent;
            composerImpl.startReplaceableGroup(-184342952);
            CurrentUserManagement.INSTANCE.getClass();
            User user = CurrentUserManagement.getCurrentUser();
            // With no signed-in user a null id is passed, and getOpportunityStatus decides what
            // status that gives.
            FNOpportunityStatus opportunityStatus = event.getOpportunityStatus(user != null ? user.getId() : null);
            Pair status;
            // The enum ordinal is mapped through the WhenMappings table to a case number, and a
            // null status becomes -1, which falls to the default case. Each case opens its own
            // replaceable group with a distinct key, so when the status changes between
            // recompositions the old branch's slots are replaced rather than reused.
            switch (opportunityStatus == null ? -1
                    : WhenMappings.$SwitchMap$com$galnotro$models_library$FNOpportunityStatus[opportunityStatus.ordinal()]) {
                case 1: {
                    composerImpl.startReplaceableGroup(672458791);
                    // Uppercasing with Locale.ROOT keeps the badge text independent of the device
                    // language's casing rules. The same is done for every label below.
                    String label = StringResources_androidKt.stringResource(R.string.invited, composerImpl, 0).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors.pending();
                    status = new Pair(label, color);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                case 2: {
                    composerImpl.startReplaceableGroup(672458904);
                    String label = StringResources_androidKt.stringResource(R.string.invitation_declined, composerImpl, 0).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors.error();
                    status = new Pair(label, color);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                case 3: {
                    composerImpl.startReplaceableGroup(672459034);
                    String label = StringResources_androidKt.stringResource(R.string.registration_in_progress, composerImpl, 0).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors.pending();
                    status = new Pair(label, color);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                case 4: {
                    composerImpl.startReplaceableGroup(672459166);
                    String label = StringResources_androidKt.stringResource(R.string.registered, composerImpl, 0).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors.success();
                    status = new Pair(label, color);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                case 5: {
                    composerImpl.startReplaceableGroup(672459289);
                    String label = StringResources_androidKt.stringResource(R.string.cancellation_in_progress, composerImpl, 0).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors.pending();
                    status = new Pair(label, color);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                case 6: {
                    composerImpl.startReplaceableGroup(672459420);
                    String label = StringResources_androidKt.stringResource(R.string.registration_cancelled, composerImpl, 0).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors.error();
                    status = new Pair(label, color);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                case 7: {
                    composerImpl.startReplaceableGroup(672459552);
                    String label = StringResources_androidKt.stringResource(R.string.replacement_in_progress, composerImpl, 0).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors.warning();
                    status = new Pair(label, color);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                case 8: {
                    composerImpl.startReplaceableGroup(672459674);
                    String label = StringResources_androidKt.stringResource(R.string.registration_replaced, composerImpl, 0).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors.warning();
                    status = new Pair(label, color);
                    composerImpl.endReplaceableGroup();
                    break;
                }
                // An unmapped or null status gives an empty label and a fully transparent colour.
                // The badge check further down turns this into no badge at all.
                default: {
                    composerImpl.startReplaceableGroup(672459764);
                    composerImpl.endReplaceableGroup();
                    long color = ColorKt.Color(0x00000000L);
                    status = new Pair("", color);
                    break;
                }
            }
            // This closes the group opened before the status lookup. It must come after the switch
            // so that every case's own group is already closed.
            composerImpl.endReplaceableGroup();
            String statusText = (String) status.getFirst();
            long statusColor = (Long) status.getSecond();
            String thumbnailURL = event.getThumbnailURL();
            String name = event.getName();
            LocalDate date = baseEvent.startDate();
            // A missing start date leaves the date line null rather than failing the format call.
            String dateText = date != null ? date.format(formatter) : null;
            String location = UtilsKt.getLocationSummary(event);
            // An empty label means no badge, so both the text and the colour go to ListItemCard as
            // null. For example, the default case yields an empty string, and both of these
            // arguments become null even though a transparent colour was computed.
            String badgeText = statusText.length() > 0 ? statusText : null;
            Long badgeColor = statusColor;
            ListItemCardKt.ListItemCard(thumbnailURL, name, null, null, badgeText,
                    statusText.length() > 0 ? badgeColor : null, dateText, null, null, null, location, null, null, null,
                    false, false, false, false, false, false, new EventSelectAction(onSelection, baseEvent),
                    composerImpl, 0, 0, 0, 1047436);
            composerImpl.endReplaceableGroup();
        } else if (baseEvent instanceof Session) {
            composerImpl.startReplaceableGroup(336772526);
            Session session = (Session) baseEvent;
            composerImpl.startReplaceableGroup(-870115067);
            // The role loop keeps the first role whose constituent id equals currentUserId and
            // stops there. A null role list, or no match, leaves role null, which yields no badge.
            List<Role> roles = session.getRoles();
            // The role the current user holds in this session, if any
            Role role = null;
            if (roles != null) {
                for (Role candidate : roles) {
                    if (Intrinsics.areEqual(candidate.getConstituentId(), currentUserId)) {
                        role = candidate;
                        break;
                    }
                }
            }
            String message = role != null ? role.getMessage() : null;
            Pair status;
            if (message == null) {
                status = null;
            } else {
                // The label is uppercased and the colour name lowercased, both with Locale.ROOT.
                // As a result "Green" and "GREEN" both reach the "green" case below.
                Locale locale = Locale.ROOT;
                String roleText = message.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(roleText, "toUpperCase(...)");
                String color = role.getColor();
                String colorKey;
                if (color != null) {
                    colorKey = color.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(colorKey, "toLowerCase(...)");
                } else {
                    colorKey = null;
                }
                long roleColor;
                // A role with a message but no colour name gets the warning colour, the same as an
                // unknown colour name.
                if (colorKey == null) {
                    composerImpl.startReplaceableGroup(-1608451531);
                    roleColor = AppTheme.colors.warning();
                    composerImpl.endReplaceableGroup();
                } else {
                    // Colour names are grouped onto theme colours: orange, yellow and orange_strip
                    // become pending; red and red_overlay become error; green becomes success;
                    // anything else becomes warning. The null case and the default case share one
                    // group key because they draw the same thing.
                    switch (colorKey) {
                        case "orange":
                        case "yellow":
                        case "orange_strip":
                            composerImpl.startReplaceableGroup(-1608451684);
                            roleColor = AppTheme.colors.pending();
                            composerImpl.endReplaceableGroup();
                            break;
                        case "red_overlay":
                        case "red":
                            composerImpl.startReplaceableGroup(-1608451592);
                            roleColor = AppTheme.colors.error();
                            composerImpl.endReplaceableGroup();
                            break;
                        case "green":
                            composerImpl.startReplaceableGroup(-1608451801);
                            roleColor = AppTheme.colors.success();
                            composerImpl.endReplaceableGroup();
                            break;
                        default:
                            composerImpl.startReplaceableGroup(-1608451531);
                            roleColor = AppTheme.colors.warning();
                            composerImpl.endReplaceableGroup();
                            break;
                    }
                }
                status = new Pair(roleText, roleColor);
            }
            // A session where the user holds no role, or whose role has no message, gets the same
            // empty-label, transparent pair as the Event default case, so no badge is drawn.
            if (status == null) {
                long color = ColorKt.Color(0x00000000L);
                status = new Pair("", color);
            }
            composerImpl.endReplaceableGroup();
            String statusText = (String) status.getFirst();
            long statusColor = (Long) status.getSecond();
            composerImpl.startReplaceableGroup(336772631);
            // The type is compared in lower case, so "Virtual" and "VIRTUAL" also show the
            // virtual_session string instead of the physical location. A null type falls through
            // to getFullLocation.
            String type = session.getType();
            String typeKey;
            if (type != null) {
                typeKey = type.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(typeKey, "toLowerCase(...)");
            } else {
                typeKey = null;
            }
            String location = Intrinsics.areEqual(typeKey, "virtual")
                    ? StringResources_androidKt.stringResource(R.string.virtual_session, composerImpl, 0) : session.getFullLocation();
            composerImpl.endReplaceableGroup();
            String thumbnailUrl = session.getThumbnailUrl();
            String name = session.getName();
            LocalDate date = baseEvent.startDate();
            String dateText = date != null ? date.format(formatter) : null;
            String badgeText = statusText.length() > 0 ? statusText : null;
            Long badgeColor = statusColor;
            // Same card layout as the Event branch. Only the thumbnail getter, the location source
            // and the selection action class differ.
            ListItemCardKt.ListItemCard(thumbnailUrl, name, null, null, badgeText,
                    statusText.length() > 0 ? badgeColor : null, dateText, null, null, null, location, null, null, null,
                    false, false, false, false, false, false, new SessionSelectAction(onSelection, baseEvent),
                    composerImpl, 0, 0, 0, 1047436);
            composerImpl.endReplaceableGroup();
        } else {
            // Other BaseEvent subtypes still open and close a group under their own key, so
            // switching an item's type between recompositions stays consistent with the slot
            // structure.
            composerImpl.startReplaceableGroup(336773229);
            composerImpl.endReplaceableGroup();
        }
        // endRestartGroup returns a scope only when the runtime may need to recompose this call on
        // its own. The restart object stores the original arguments and change mask, so that
        // re-invocation repeats exactly this call.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new EventCardRestart(baseEvent, currentUserId, onSelection, changed));
        }
    }

    /**
     * Shows the detail screen for the event held by the view model's query LiveData. The view
     * model comes from viewModelStoreOwner when one is given, and from LocalViewModelStoreOwner
     * otherwise. Remembered state (a focus requester, a query string, a saveable tab index and
     * search text) is passed into the sheet content. Three effects are keyed on the query text,
     * the search text and whereTo respectively. Rendering the event itself is delegated to
     * EventViewModel.renderEvent, and only happens once the LiveData holds data.
     */
    public static final void eventDetailScreen(NavHostController navController, String userId, String whereTo,
            ViewModelStoreOwner viewModelStoreOwner, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(whereTo, "whereTo");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1388378290);
        composerImpl.startReplaceableGroup(-1364654475);
        EventViewModel ownerViewModel;
        // A null owner skips this lookup and leaves ownerViewModel null, so the fallback below
        // runs.
        if (viewModelStoreOwner == null) {
            ownerViewModel = null;
        } else {
            composerImpl.startReplaceableGroup(1729797275);
            // Owners that provide a default factory also supply their creation extras; any other
            // owner gets the empty extras.
            CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel created = ViewModelKt.viewModel(EventViewModel.class, viewModelStoreOwner, null, null, extras,
                    composerImpl, 36936, 0);
            composerImpl.endReplaceableGroup();
            ownerViewModel = (EventViewModel) created;
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-1364654496);
        // Without an explicit owner, fall back to the local one
        if (ownerViewModel == null) {
            composerImpl.startReplaceableGroup(1729797275);
            // This throws IllegalStateException when there is neither an explicit owner nor a
            // local owner, so the screen must be composed inside a view model store owner scope.
            ViewModelStoreOwner localOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
            if (localOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            CreationExtras extras = localOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) localOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel created = ViewModelKt.viewModel(EventViewModel.class, localOwner, null, null, extras, composerImpl, 36936, 0);
            composerImpl.endReplaceableGroup();
            ownerViewModel = (EventViewModel) created;
        }
        composerImpl.endReplaceableGroup();
        // Publishing to the static field happens before any use below, and the later reads go
        // through the field rather than the local variable.
        viewModel = ownerViewModel;
        composerImpl.startReplaceableGroup(-492369756);
        // Remember pattern: the composer returns Composer.Empty on first composition, so a
        // FocusRequester is created once and stored. Later recompositions get back the same
        // instance.
        Object rememberedFocus = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (rememberedFocus == empty) {
            rememberedFocus = new FocusRequester();
            composerImpl.updateRememberedValue(rememberedFocus);
        }
        composerImpl.endReplaceableGroup();
        FocusRequester focusRequester = (FocusRequester) rememberedFocus;
        EventViewModel currentViewModel = viewModel;
        // This guard throws an uninitialised-property exception when the field is null. The throw
        // null after it is never reached, because the intrinsic call always throws.
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The query LiveData is turned into Compose State, so a new value recomposes this function
        // and can switch the screen from no event to a rendered event.
        State eventState = LiveDataAdapterKt.observeAsState(currentViewModel.queryFlow.getLiveData(), composerImpl, 8);
        composerImpl.startReplaceableGroup(-492369756);
        Object rememberedQuery = composerImpl.rememberedValue();
        if (rememberedQuery == empty) {
            // The query text starts empty and is remembered for the life of this composition.
            // Structural equality means that writing an equal string does not trigger
            // recomposition.
            rememberedQuery = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(rememberedQuery);
        }
        composerImpl.endReplaceableGroup();
        MutableState query = (MutableState) rememberedQuery;
        Object[] noInputs = new Object[0];
        composerImpl.startReplaceableGroup(1157296644);
        // The tab initializer is rebuilt whenever whereTo changes, so that a new destination
        // produces a new EventTabState built from whereTo and 1.
        boolean whereToChanged = composerImpl.changed(whereTo);
        Object rememberedTabInit = composerImpl.rememberedValue();
        if (whereToChanged || rememberedTabInit == empty) {
            rememberedTabInit = new EventTabState(whereTo, 1);
            composerImpl.updateRememberedValue(rememberedTabInit);
        }
        composerImpl.endReplaceableGroup();
        // Both saveable values are passed an empty input array, so their inputs never change. The
        // tab index and search text therefore keep their saved values across recompositions and
        // saved-state restores.
        MutableIntState selectedTab = (MutableIntState) ComposeCalls.rememberSaveable(noInputs, (Function0) rememberedTabInit, composerImpl, 0);
        MutableState searchText = (MutableState) ComposeCalls.rememberSaveable(new Object[0], SavedTextInitializer.INSTANCE, composerImpl, 0);
        // A null state or null data leaves event null, and nothing is rendered for it. Non-null
        // data is cast to Event.
        RepositoryDataState state = (RepositoryDataState) eventState.getValue();
        Event event;
        if (state != null) {
            event = (Event) state.getData();
        } else {
            event = null;
        }
        composerImpl.startReplaceableGroup(-1364653806);
        if (event != null) {
            EventViewModel eventViewModel = viewModel;
            if (eventViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // renderEvent receives the current query text, so it is called again with the new text
            // whenever query changes.
            eventViewModel.renderEvent(event, (String) query.getValue(), navController, composerImpl, 4616);
        }
        composerImpl.endReplaceableGroup();
        // rememberUpdatedState keeps a State whose value is the handler built on the latest
        // composition. Content that reads it later therefore sees the current navController and
        // query, not the ones from the first composition.
        State backAction = SnapshotStateKt.rememberUpdatedState(new EventSelectionHandler(navController, query), composerImpl, 0);
        // The current Android view comes from the LocalView composition local and is handed to
        // LightStatusBar with true.
        ProfileRowsKt.LightStatusBar(composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView()),
                true, composerImpl, 56);
        // The sheet content is a composable lambda that captures the remembered state objects. The
        // restartable flag (true) lets the lambda recompose on its own when state it reads
        // changes.
        SheetScreensKt.LabeledSheetRoute(navController, EventKeys.firstKey, false, EventKeys.secondKey, null, false, null, null,
                null, (Function4) ComposableLambdaKt.composableLambda(composerImpl, -2141924347, true, new EventDetailScreenContent(selectedTab, userId,
                        backAction, changed, focusRequester, searchText, query)),
                composerImpl, 805506104, 468);
        // The query effect object is rebuilt only when the query State object changes, which with
        // a remembered state is effectively once. It is keyed on the current query text.
        String queryValue = (String) query.getValue();
        composerImpl.startReplaceableGroup(1157296644);
        boolean queryChanged = composerImpl.changed(query);
        Object rememberedQueryEffect = composerImpl.rememberedValue();
        if (queryChanged || rememberedQueryEffect == empty) {
            rememberedQueryEffect = new SubmitQueryCoroutine(query, null);
            composerImpl.updateRememberedValue(rememberedQueryEffect);
        }
        composerImpl.endReplaceableGroup();
        ComposeBridge.launchedEffect(queryValue, (Function2) rememberedQueryEffect, composerImpl, 0);
        // The same pattern as the query effect, applied to the saveable search text and keyed on
        // its current value.
        String searchValue = (String) searchText.getValue();
        composerImpl.startReplaceableGroup(1157296644);
        boolean searchChanged = composerImpl.changed(searchText);
        Object rememberedSearchEffect = composerImpl.rememberedValue();
        if (searchChanged || rememberedSearchEffect == empty) {
            rememberedSearchEffect = new SubmitSearchCoroutine(searchText, null);
            composerImpl.updateRememberedValue(rememberedSearchEffect);
        }
        composerImpl.endReplaceableGroup();
        ComposeBridge.launchedEffect(searchValue, (Function2) rememberedSearchEffect, composerImpl, 0);
        composerImpl.startReplaceableGroup(511388516);
        // The trigger is rebuilt when either whereTo or the focus requester changes, but the
        // effect is keyed on whereTo alone.
        boolean keysChanged = composerImpl.changed(whereTo) | composerImpl.changed(focusRequester);
        Object rememberedTrigger = composerImpl.rememberedValue();
        if (keysChanged || rememberedTrigger == empty) {
            rememberedTrigger = new SearchTriggerCoroutine(whereTo, focusRequester, null);
            composerImpl.updateRememberedValue(rememberedTrigger);
        }
        composerImpl.endReplaceableGroup();
        ComposeBridge.launchedEffect(whereTo, (Function2) rememberedTrigger, composerImpl, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart object also keeps viewModelStoreOwner, so a restart resolves the view
            // model from the same owner.
            scope.updateScope(new EventListingRestart(navController, userId, whereTo, viewModelStoreOwner, changed));
        }
    }

    /**
     * Shows one scrolling column. It holds an optional header followed by every item as a card,
     * with a month heading at each change of start month and a faint divider between cards in the
     * same month. A null or empty list shows a centred no-events message instead. It also hands a
     * tracking object built from subpage to AnalyticsEffects.trackScreen.
     */
    public static final void eventListByMonth(MixpanelSubpage subpage, String currentUserId, List events,
            Function2 header, Function3 onSelection, Composer composer, int changed, int defaults) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-195103095);
        Function2 headerContent;
        // Bit 8 of defaults marks the header as not supplied by the caller. For example, defaults
        // = 8 makes headerContent null and draws no header, whatever header holds. The same
        // resolved value goes into the restart object.
        if ((defaults & 8) != 0) {
            headerContent = null;
        } else {
            headerContent = header;
        }
        composerImpl.startReplaceableGroup(1157296644);
        // The tracking object is rebuilt only when subpage changes, so the same subpage keeps the
        // same object across recompositions.
        boolean subpageChanged = composerImpl.changed(subpage);
        Object rememberedTracking = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (subpageChanged || rememberedTracking == empty) {
            rememberedTracking = new MixpanelBrowseCoroutine(subpage, null);
            composerImpl.updateRememberedValue(rememberedTracking);
        }
        composerImpl.endReplaceableGroup();
        AnalyticsEffects.trackScreen(null, null, (Function1) rememberedTracking, composerImpl, 512, 3);
        Modifier.Companion modifier = Modifier.Companion;
        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        float horizontalPadding = 20;
        // Padding is applied before vertical scroll, so the padded content is what scrolls. The
        // scroll state is remembered, so the position survives recomposition.
        Modifier columnModifier = ComposeCalls.verticalScroll(
                ComposeCalls.padding(fillMaxSize, horizontalPadding, 0.0F, 2),
                ComposeBridge.rememberScrollState(0, composerImpl, 0));
        composerImpl.startReplaceableGroup(-483455358);
        // Column layout is expanded by hand. It needs the column measure policy, then node
        // creation or reuse, then setting the policy, locals and key hash, then materialising the
        // modifier. After the content, the groups are closed and endNode is called in reverse
        // order.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
        // The applier type is checked once here and reused for the inner box below.
        boolean validApplier = composerImpl.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // On first insertion a new layout node is created from the factory; on recomposition the
        // existing node is reused.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeCalls.updaterSet(composerImpl, localMap, setLocals);
        Function2<ComposeUiNode, Integer, Unit> setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The compound key hash is written to the node only when inserting or when it differs from
        // the remembered value, which avoids redundant node updates.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setHash);
        }
        ComposeCalls.materialize(columnContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        composerImpl.startReplaceableGroup(-1657935215);
        if (headerContent != null) {
            // The header receives a change mask derived from the caller's changed value.
            headerContent.invoke(composerImpl, changed >> 9 & 0xe);
        }
        composerImpl.endReplaceableGroup();
        Collection eventCollection = (Collection) events;
        // Both null and empty lists go to the empty-message branch.
        if (eventCollection != null && !eventCollection.isEmpty()) {
            composerImpl.startReplaceableGroup(-1657934647);
            boolean dividerNeeded = false;
            YearMonth month = null;
            // Heading rule, traced with months A, A, B: the first item gets a heading for A and no
            // divider; the second shares A, so it gets a divider; the third starts B, so it gets a
            // heading for B, and dividerNeeded is reset so no divider follows the heading.
            for (BaseEvent event : (List<BaseEvent>) events) {
                YearMonth eventMonth;
                if (event instanceof Event) {
                    LocalDate date = event.startDate();
                    // Events use their start date, and sessions use their zoned start time. Both
                    // are reduced to a YearMonth, and anything missing becomes null.
                    eventMonth = date != null ? YearMonth.from(date) : null;
                } else if (event instanceof Session) {
                    ZonedDateTime time = UtilsKt.getStartZonedDateTime((Session) event);
                    eventMonth = time != null ? YearMonth.from(time) : null;
                } else {
                    eventMonth = null;
                }
                composerImpl.startReplaceableGroup(-1657934303);
                // A new month starts a new titled group
                if (!Intrinsics.areEqual(eventMonth, month)) {
                    String monthTitle = eventMonth != null
                            ? eventMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy")) : null;
                    if (monthTitle == null) {
                        monthTitle = "";
                    }
                    Modifier titleModifier = ComposeCalls.padding(modifier, 0.0F, 8, 1);
                    TextStyle subtitleStyle = AppTheme.typography.getSubtitle();
                    ComposeBridge.text(monthTitle, titleModifier, AppTheme.colors.primaryText(), 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 48, 0, 65528);
                    month = eventMonth;
                    dividerNeeded = false;
                }
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(-1657933777);
                // The divider is black at alpha 0.07, so it is drawn as a faint line between cards
                // of the same month.
                if (dividerNeeded) {
                    ComposeCalls.divider(ComposeCalls.colorWithAlpha(ColorKt.Color(0xFF000000L), 0.07F), 0.0F, composerImpl, 0);
                }
                composerImpl.endReplaceableGroup();
                // Each item's remember call sits at its own position in the slot table. The
                // wrapper is kept per item and rebuilt only when onSelection changes.
                composerImpl.startReplaceableGroup(1157296644);
                boolean selectionChanged = composerImpl.changed(onSelection);
                Object rememberedSelection = composerImpl.rememberedValue();
                if (selectionChanged || rememberedSelection == empty) {
                    rememberedSelection = new MonthListSelection(onSelection);
                    composerImpl.updateRememberedValue(rememberedSelection);
                }
                composerImpl.endReplaceableGroup();
                // The card receives a change mask built from the caller's changed value, with 8
                // added in.
                eventCard(event, currentUserId, (Function3) rememberedSelection, composerImpl, changed & 0x70 | 8);
                dividerNeeded = true;
            }
            composerImpl.endReplaceableGroup();
        } else {
            composerImpl.startReplaceableGroup(-1657935161);
            // The empty-state box has a transparent background, fills the available size and
            // centres its text.
            Modifier boxModifier = ComposeCalls.background(fillMaxSize, ColorKt.Color(0x00000000L), RectangleShapeKt.getRectangleShape());
            Alignment center = Alignment.Companion.getCenter();
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(boxModifier);
            // validApplier was computed for the outer column and is reused here rather than
            // checked again.
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeCalls.updaterSet(composerImpl, boxPolicy, setMeasurePolicy);
            ComposeCalls.updaterSet(composerImpl, boxLocalMap, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setHash);
            }
            ComposeCalls.materialize(boxContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            String emptyMessage = StringResources_androidKt.stringResource(R.string.empty_message_no_events, composerImpl, 0);
            TextStyle bodyStyle = AppTheme.typography.getBody();
            long secondaryTextColor = AppTheme.colors.secondaryText();
            ComposeBridge.text(emptyMessage, boxScope.align(ComposeCalls.padding(modifier, horizontalPadding), center),
                    secondaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                    composerImpl, 0, 0, 65528);
            composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        // These calls close the column content group, end the column node, and close the column's
        // layout groups, in the reverse of the order they were opened.
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MonthListRestart(subpage, currentUserId, events, headerContent, onSelection, changed,
                    defaults));
        }
    }

    /**
     * Shows one scrolling column with an optional header, an Upcoming section and a Past section.
     * Each section has its own title, month labels and dividers. The centred no-events message
     * appears only when both lists are null or empty. Each section starts its month and divider
     * tracking afresh, so the first past card always gets a month label, even when it shares a
     * month with the last upcoming card.
     */
    public static final void upcomingAndPastEvents(String currentUserId, List upcoming, List past, Function2 header,
            Function3 onSelection, Composer composer, int changed, int defaults) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1648297100);
        Function2 headerContent;
        // The same rule as in eventListByMonth: bit 8 of defaults makes the header null.
        if ((defaults & 8) != 0) {
            headerContent = null;
        } else {
            headerContent = header;
        }
        // The tracking object is created on every composition, not remembered, and is passed to
        // trackScreen with the same masks as in eventListByMonth.
        AnalyticsEffects.trackScreen(null, null, new TrackYourEventsCoroutine(1, null), composerImpl, 512, 3);
        Modifier.Companion modifier = Modifier.Companion;
        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        float horizontalPadding = 20;
        Modifier columnModifier = ComposeCalls.verticalScroll(
                ComposeCalls.padding(fillMaxSize, horizontalPadding, 0.0F, 2),
                ComposeBridge.rememberScrollState(0, composerImpl, 0));
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
        boolean validApplier = composerImpl.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeCalls.updaterSet(composerImpl, columnPolicy, setMeasurePolicy);
        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeCalls.updaterSet(composerImpl, localMap, setLocals);
        Function2<ComposeUiNode, Integer, Unit> setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setHash);
        }
        ComposeCalls.materialize(columnContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
        composerImpl.startReplaceableGroup(-1851047063);
        if (headerContent != null) {
            headerContent.invoke(composerImpl, changed >> 9 & 0xe);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-1851047045);
        Collection upcomingCollection = (Collection) upcoming;
        // Empty message only when there are neither upcoming nor past events
        if (upcomingCollection == null || upcomingCollection.isEmpty()) {
            Collection pastCollection = (Collection) past;
            if (pastCollection == null || pastCollection.isEmpty()) {
                // This box is drawn only when upcoming is null or empty and past is also null or
                // empty. One empty list on its own shows no message, just no section for it.
                Modifier boxModifier = ComposeCalls.background(fillMaxSize, ColorKt.Color(0x00000000L), RectangleShapeKt.getRectangleShape());
                Alignment center = Alignment.Companion.getCenter();
                composerImpl.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int boxKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(boxModifier);
                if (!validApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeCalls.updaterSet(composerImpl, boxPolicy, setMeasurePolicy);
                ComposeCalls.updaterSet(composerImpl, boxLocalMap, setLocals);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                    composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setHash);
                }
                ComposeCalls.materialize(boxContent, composerImpl, 0); composerImpl.startReplaceableGroup(2058660585);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                String emptyMessage = StringResources_androidKt.stringResource(R.string.empty_message_no_events, composerImpl, 0);
                TextStyle bodyStyle = AppTheme.typography.getBody();
                long secondaryTextColor = AppTheme.colors.secondaryText();
                ComposeBridge.text(emptyMessage, boxScope.align(ComposeCalls.padding(modifier, horizontalPadding),
                        center), secondaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle, composerImpl, 0, 0, 65528);
                composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup();
            }
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-1851046469);
        Object empty = Composer.Companion.getEmpty();
        // A null or empty upcoming list skips its title and cards entirely.
        if (upcomingCollection != null && !upcomingCollection.isEmpty()) {
            String upcomingTitle = StringResources_androidKt.stringResource(R.string.upcoming, composerImpl, 0);
            float verticalPadding = 8;
            Modifier titleModifier = ComposeCalls.padding(modifier, 0.0F, verticalPadding, 1);
            TextStyle subtitleStyle = AppTheme.typography.getSubtitle();
            ComposeBridge.text(upcomingTitle, titleModifier, AppTheme.colors.primaryText(), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 48, 0, 65528);
            boolean dividerNeeded = false;
            YearMonth month = null;
            // Month grouping works as in eventListByMonth, but the labels use the label style
            // rather than the subtitle style, since the section title above already uses subtitle.
            for (BaseEvent event : (List<BaseEvent>) upcoming) {
                YearMonth eventMonth;
                if (event instanceof Event) {
                    LocalDate date = event.startDate();
                    eventMonth = date != null ? YearMonth.from(date) : null;
                } else if (event instanceof Session) {
                    ZonedDateTime time = UtilsKt.getStartZonedDateTime((Session) event);
                    eventMonth = time != null ? YearMonth.from(time) : null;
                } else {
                    eventMonth = null;
                }
                composerImpl.startReplaceableGroup(-1851045725);
                if (!Intrinsics.areEqual(eventMonth, month)) {
                    String monthTitle = eventMonth != null
                            ? eventMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy")) : null;
                    if (monthTitle == null) {
                        monthTitle = "";
                    }
                    Modifier monthModifier = ComposeCalls.padding(modifier, 0.0F, verticalPadding, 1);
                    TextStyle labelStyle = AppTheme.typography.getLabel();
                    ComposeBridge.text(monthTitle, monthModifier, AppTheme.colors.primaryText(), 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 48, 0, 65528);
                    dividerNeeded = false;
                } else {
                    eventMonth = month;
                }
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(-1851045195);
                if (dividerNeeded) {
                    ComposeCalls.divider(ComposeCalls.colorWithAlpha(ColorKt.Color(0xFF000000L), 0.07F), 0.0F, composerImpl, 0);
                }
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(1157296644);
                boolean selectionChanged = composerImpl.changed(onSelection);
                Object rememberedSelection = composerImpl.rememberedValue();
                if (selectionChanged || rememberedSelection == empty) {
                    rememberedSelection = new UpcomingSelection(onSelection);
                    composerImpl.updateRememberedValue(rememberedSelection);
                }
                composerImpl.endReplaceableGroup();
                // The card receives a change mask built from the caller's changed value shifted
                // left by three, with 8 added in.
                eventCard(event, currentUserId, (Function3) rememberedSelection, composerImpl, changed << 3 & 0x70 | 8);
                month = eventMonth;
                dividerNeeded = true;
            }
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(900412938);
        // The past section runs after the upcoming one, with its own null and empty check and a
        // larger gap above its title (12 rather than 8).
        Collection pastCollection = (Collection) past;
        if (pastCollection != null && !pastCollection.isEmpty()) {
            String pastTitle = StringResources_androidKt.stringResource(R.string.past_events, composerImpl, 0);
            Modifier titleModifier = ComposeCalls.padding(modifier, 0.0F, 12, 1);
            TextStyle subtitleStyle = AppTheme.typography.getSubtitle();
            ComposeBridge.text(pastTitle, titleModifier, AppTheme.colors.primaryText(), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 48, 0, 65528);
            // Month and divider state are reset here, so past items never continue a month group
            // from the upcoming section.
            YearMonth month = null;
            boolean dividerNeeded = false;
            for (BaseEvent event : (List<BaseEvent>) past) {
                YearMonth eventMonth;
                if (event instanceof Event) {
                    LocalDate date = event.startDate();
                    eventMonth = date != null ? YearMonth.from(date) : null;
                } else if (event instanceof Session) {
                    ZonedDateTime time = UtilsKt.getStartZonedDateTime((Session) event);
                    eventMonth = time != null ? YearMonth.from(time) : null;
                } else {
                    eventMonth = null;
                }
                composerImpl.startReplaceableGroup(-1851044209);
                if (!Intrinsics.areEqual(eventMonth, month)) {
                    String monthTitle = eventMonth != null
                            ? eventMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy")) : null;
                    if (monthTitle == null) {
                        monthTitle = "";
                    }
                    Modifier monthModifier = ComposeCalls.padding(modifier, 0.0F, 8, 1);
                    TextStyle labelStyle = AppTheme.typography.getLabel();
                    ComposeBridge.text(monthTitle, monthModifier, AppTheme.colors.primaryText(), 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 48, 0, 65528);
                    dividerNeeded = false;
                } else {
                    eventMonth = month;
                }
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(-1851043678);
                if (dividerNeeded) {
                    ComposeCalls.divider(ComposeCalls.colorWithAlpha(ColorKt.Color(0xFF000000L), 0.07F), 0.0F, composerImpl, 0);
                }
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(1157296644);
                boolean selectionChanged = composerImpl.changed(onSelection);
                Object rememberedSelection = composerImpl.rememberedValue();
                if (selectionChanged || rememberedSelection == empty) {
                    rememberedSelection = new PastSelection(onSelection);
                    composerImpl.updateRememberedValue(rememberedSelection);
                }
                composerImpl.endReplaceableGroup();
                eventCard(event, currentUserId, (Function3) rememberedSelection, composerImpl, changed << 3 & 0x70 | 8);
                month = eventMonth;
                dividerNeeded = true;
            }
        }
        // These calls close the past section group, the column content group, the column node and
        // its layout groups.
        composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new UpcomingAndPastRestart(currentUserId, upcoming, past, headerContent, onSelection, changed,
                    defaults));
        }
    }

    /**
     * Shows search results from a repository state in a lazy column of cards. Non-empty data gives
     * the list. An empty list, or a NoDataAvailable state, gives an empty-state illustration with
     * a no-results message. A null state, or null data in any other state, draws nothing.
     */
    public static final void searchResults(RepositoryDataState state, String currentUserId, Function3 onSelection,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1038667349);
        List results;
        // Data is read twice, once here for the check and once below, and the list branch requires
        // it to be non-null and non-empty.
        if (state != null && (results = (List) state.getData()) != null && !((Collection) results).isEmpty()) {
            composerImpl.startReplaceableGroup(886414944);
            List items = (List) state.getData();
            if (items != null) {
                // A lazy column composes only the visible rows. It fills the width with 20 as its
                // side padding, and the row content object carries the items, currentUserId and
                // onSelection.
                ComposeBridge.lazyColumn(ComposeCalls.padding(
                        SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 20, 0.0F, 2), null, null, false,
                        null, null, null, false, new SearchResultsList(items, currentUserId, onSelection, changed),
                        composerImpl, 6, 254);
            }
            composerImpl.endReplaceableGroup();
        } else {
            List emptyResults;
            // Traced cases: a state holding an empty list makes this test false, so the empty
            // state shows. A null state, or a state with null data that is not NoDataAvailable,
            // makes it true, so only an empty group is drawn. NoDataAvailable always shows the
            // empty state.
            if ((state == null || (emptyResults = (List) state.getData()) == null || !emptyResults.isEmpty())
                    && !(state instanceof RepositoryDataState.NoDataAvailable)) {
                composerImpl.startReplaceableGroup(886415675);
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(886415525);
                // The empty state combines a drawable with the no-results string.
                ComposeBridge.emptyState(R.drawable.empty_state_no_search_results,
                        StringResources_androidKt.stringResource(R.string.no_search_results_for_this_phrase, composerImpl, 0), null, composerImpl, 0, 4);
                composerImpl.endReplaceableGroup();
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SearchResultsRestart(state, currentUserId, onSelection, changed));
        }
    }
}
