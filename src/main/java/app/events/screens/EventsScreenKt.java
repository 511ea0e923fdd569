/*
 * Compose UI for the events screen and its cards. EventsScreen gets an EventViewModel, keeps it in
 * the static eventsViewModel field and observes six of its LiveData streams as State. It passes
 * those states, together with a remembered text state, into the sheet content, and asks the view
 * model to render the Event when the query result holds one. EventCard draws one card for an Event
 * or a Session, with a badge from opportunityStatusLabel or roleBadge. Both composables register
 * restart lambdas so that Compose can rerun them with the same arguments.
 */
package app.events.screens;

import android.content.Context;
import android.icu.util.DateInterval;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavHostController;
import app.compose.ComposeCalls;
import app.cards.ImageCard;
import app.compose2.BadgeColor;
import app.compose2.DateFormats;
import app.core.UpperCaseLabel;
import app.forum.ui.SheetScreensKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import app.participants.ProfileRowsKt;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.R;
import com.galnotro.forumevents.data.models.UtilsKt;
import com.galnotro.models_library.BaseEvent;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.FNOpportunityStatus;
import com.galnotro.models_library.Role;
import com.galnotro.models_library.Session;
import java.time.Instant;
import java.time.LocalDate;
import java.time.chrono.ChronoZonedDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class EventsScreenKt {
    /**
     * Assigned on every composition of EventsScreen and read back from there; every read checks it
     * for null and throws UninitializedPropertyAccessException if it is null.
     */
    public static EventViewModel eventsViewModel;

    public static final void EventsScreen(NavHostController navController, String userId, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Composer impl1 = composer;
        // The group keys given to the start-group calls are fixed per call site, and Compose
        // relies on them to match groups between recompositions, so each must keep its own value.
        impl1.startRestartGroup(-1841855257);
        impl1.startReplaceableGroup(1729797275);
        ViewModelStoreOwner owner1 = LocalViewModelStoreOwner.INSTANCE.getCurrent(impl1, 6);
        // Without a ViewModelStoreOwner in the composition no view model can be obtained, so the
        // screen fails at once.
        if (owner1 == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // Owners that have a default factory supply their creation extras; any other owner gets
        // empty extras.
        CreationExtras extras1 = owner1 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner1).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // viewModel returns the instance already held in the owner's store when there is one, so
        // recompositions share a single EventViewModel.
        ViewModel viewModel1 = ViewModelKt.viewModel(EventViewModel.class, owner1, null, null, extras1, impl1, 36936, 0);
        impl1.endReplaceableGroup();
        eventsViewModel = (EventViewModel) viewModel1;
        Context context2 = impl1.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        EventViewModel eventsViewModel1 = eventsViewModel;
        // Each observed stream re-reads the static field and checks it for null. The six nested
        // checks all end in the same exception.
        if (eventsViewModel1 != null) {
            // observeAsState gives null until the LiveData holds a value, so every reader of these
            // states has to handle null.
            State state1 = LiveDataAdapterKt.observeAsState(eventsViewModel1.queryFlow.getLiveData(), impl1, 8);
            EventViewModel eventsViewModel2 = eventsViewModel;
            if (eventsViewModel2 != null) {
                State state2 = LiveDataAdapterKt.observeAsState(eventsViewModel2.sessionState, impl1, 8);
                EventViewModel eventsViewModel3 = eventsViewModel;
                if (eventsViewModel3 != null) {
                    State state3 = LiveDataAdapterKt.observeAsState(eventsViewModel3.eventState, impl1, 8);
                    EventViewModel eventsViewModel4 = eventsViewModel;
                    if (eventsViewModel4 != null) {
                        State state4 = LiveDataAdapterKt.observeAsState(eventsViewModel4.errorState, impl1, 8);
                        EventViewModel eventsViewModel5 = eventsViewModel;
                        if (eventsViewModel5 != null) {
                            State state5 = LiveDataAdapterKt.observeAsState(eventsViewModel5.pendingState, impl1, 8);
                            EventViewModel eventsViewModel6 = eventsViewModel;
                            if (eventsViewModel6 != null) {
                                State state6 = LiveDataAdapterKt.observeAsState(eventsViewModel6.dataState, impl1, 8);
                                impl1.startReplaceableGroup(-492369756);
                                // The text state is created as an empty string only on the first
                                // composition, when the slot still holds the Empty marker, and is
                                // reused after that.
                                Object rememberedValue = impl1.rememberedValue();
                                Object value = Composer.Companion.getEmpty();
                                if (rememberedValue == value) {
                                    rememberedValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                                    impl1.updateRememberedValue(rememberedValue);
                                }
                                impl1.endReplaceableGroup();
                                MutableState state7 = (MutableState) rememberedValue;
                                // The query result's data is cast to Event; a null state or null
                                // data skips rendering.
                                RepositoryDataState repositoryDataState = (RepositoryDataState) state1.getValue();
                                Event event = repositoryDataState != null ? (Event) repositoryDataState.getData() : null;
                                impl1.startReplaceableGroup(-1224257297);
                                if (event != null) {
                                    EventViewModel eventsViewModel7 = eventsViewModel;
                                    if (eventsViewModel7 != null) {
                                        eventsViewModel7.renderEvent(event, (String) state7.getValue(), navController, impl1, 4616);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                        throw null;
                                    }
                                }
                                impl1.endReplaceableGroup();
                                ProfileRowsKt.LightStatusBar(impl1.consume(AndroidCompositionLocals_androidKt.getLocalView()), true, impl1, 56);
                                // composableLambda with tracking enabled keeps one lambda under
                                // its key and updates the captured states, userId and flags on
                                // each recomposition, so the sheet always reads the latest values.
                                SheetScreensKt.LabeledSheetRoute(navController, EventsScreenSingletons.startSlot, false, EventsScreenSingletons.endSlot, null, false, new FinishAffinityAction(context2), null, null, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambda(impl1, -656243568, true, new EventsSheetContent(navController, state6, state7, state2, state3, userId, i, state4, state5)), impl1, 805506104, 404);
                                String sessionIdQueryParam = (String) state7.getValue();
                                impl1.startReplaceableGroup(1157296644);
                                // The effect coroutine is rebuilt only on the first composition or
                                // when state7 changes; otherwise the remembered one is reused.
                                boolean changed = impl1.changed(state7);
                                Object rememberedValue2 = impl1.rememberedValue();
                                if (changed || rememberedValue2 == value) {
                                    rememberedValue2 = new EventIdSyncCoroutine(state7, null);
                                    impl1.updateRememberedValue(rememberedValue2);
                                }
                                impl1.endReplaceableGroup();
                                // The effect is keyed on the current text, so it is cancelled and
                                // relaunched whenever that text changes.
                                EffectsKt.LaunchedEffect(sessionIdQueryParam, (Function2) rememberedValue2, impl1, 0);
                                ScopeUpdateScope endRestartGroup = impl1.endRestartGroup();
                                // endRestartGroup returns null when nothing read in this scope can
                                // invalidate it; otherwise the lambda lets Compose rerun
                                // EventsScreen with the same arguments.
                                if (endRestartGroup != null) {
                                    endRestartGroup.updateScope(new EventsScreenRestart(navController, userId, i));
                                    return;
                                }
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
        throw null;
    }

    /**
     * Draws a clickable card with width 260, height 254 and corner 24 for an Event or a Session,
     * handing onSelect and the item to the click action. Any other BaseEvent subtype only opens
     * and closes an empty group and draws nothing.
     */
    public static final void EventCard(BaseEvent baseEvent, String userId, Function3 onSelect, Composer composer, int changed) {
        Composer impl1 = composer;
        impl1.startRestartGroup(889892931);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The date stays null, and the card shows no date, unless an Event yields both a start and
        // an end instant.
        String dateRange = null;
        if (baseEvent instanceof Event) {
            impl1.startReplaceableGroup(-774941554);
            Modifier modifier = ComposeCalls.clickable(ClipKt.clip(ComposeCalls.height(ComposeCalls.width(modifierCompanion, 260), 254), ComposeCalls.roundedCornerShape(24)), false, null, new EventSelectAction(onSelect, baseEvent), 7);
            Event event = (Event) baseEvent;
            String name = event.getName();
            String photoURL = event.getPhotoURL();
            LocalDate date = event.startDate();
            if (date != null) {
                // Both dates are taken at the start of their day in the event's own zone, so the
                // range runs from midnight to midnight. A one-day event whose start and end dates
                // are equal gives a zero-length interval.
                ChronoZonedDateTime time = date.atStartOfDay(UtilsKt.getEventZoneId(event));
                if (time != null) {
                    Instant instant = time.toInstant();
                    if (instant != null) {
                        long startMillis = instant.toEpochMilli();
                        LocalDate endDate = UtilsKt.parseEndDate(event);
                        if (endDate != null) {
                            ChronoZonedDateTime endTime = endDate.atStartOfDay(UtilsKt.getEventZoneId(event));
                            if (endTime != null) {
                                Instant endInstant = endTime.toInstant();
                                if (endInstant != null) {
                                    long endMillis = endInstant.toEpochMilli();
                                    dateRange = DateFormats.dateRangeFormatter.format(new DateInterval(startMillis, endMillis));
                                }
                            }
                        }
                    }
                }
            }
            // The event badge comes from opportunityStatusLabel and is null when the status has no
            // label.
            ImageCard.replace(modifier, photoURL, R.drawable.event_placeholder, name, dateRange, UtilsKt.getLocationSummary(event), null, (Function2) opportunityStatusLabel(event, impl1), null, impl1, 0, 320);
            impl1.endReplaceableGroup();
        } else if (baseEvent instanceof Session) {
            impl1.startReplaceableGroup(-774940835);
            Modifier modifier = ComposeCalls.clickable(ClipKt.clip(ComposeCalls.height(ComposeCalls.width(modifierCompanion, 260), 254), ComposeCalls.roundedCornerShape(24)), false, null, new SessionSelectAction(onSelect, baseEvent), 7);
            Session session = (Session) baseEvent;
            String name = session.getName();
            String thumbnailUrl = session.getThumbnailUrl();
            // Sessions format their own range as day, full month name, then 24-hour time.
            String dateText = UtilsKt.formatSessionDateRange(session, "d MMMM, HH:mm");
            // The inner group wraps the conditional stringResource call, so that composable call
            // stays in a group of its own whichever branch runs.
            impl1.startReplaceableGroup(-774940249);
            // The match with "Virtual" is exact and case-sensitive. A virtual session shows a
            // localized label in place of its location.
            String location = Intrinsics.areEqual(session.getFormat(), "Virtual") ? StringResources_androidKt.stringResource(R.string.virtual_session, impl1, 0) : UtilsKt.getLocationText(session);
            impl1.endReplaceableGroup();
            // A badge appears only when one of the session's roles matches userId.
            Pair pair = roleBadge(userId, session.getRoles());
            ComposableLambda badge;
            if (pair != null) {
                String label = (String) pair.getFirst();
                BadgeColor badgeColor = (BadgeColor) pair.getSecond();
                badge = ComposableLambdaKt.composableLambda(impl1, 414345777, true, new TextComposable(label, badgeColor, 1));
            } else {
                badge = null;
            }
            ImageCard.replace(modifier, thumbnailUrl, R.drawable.event_placeholder, name, dateText, location, null, (Function2) badge, null, impl1, 0, 320);
            impl1.endReplaceableGroup();
        } else {
            // Unknown subtypes still open and close a group, so every branch has the same group
            // shape.
            impl1.startReplaceableGroup(-774939786);
            impl1.endReplaceableGroup();
        }
        ScopeUpdateScope endRestartGroup = impl1.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new EventCardWrapper(baseEvent, userId, onSelect, changed));
        }
    }

    /**
     * Maps the current user's opportunity status on the event to a string resource and a badge
     * colour, and returns an uppercase label lambda. It returns null when the status is null or is
     * not one of the eight listed cases. Yellow marks states in progress, red marks declined or
     * cancelled, green marks registered and gray marks replacement.
     */
    public static final ComposableLambda opportunityStatusLabel(Event event, Composer composer) {
        Pair pair;
        Intrinsics.checkNotNullParameter(event, "event");
        Composer impl1 = composer;
        impl1.startReplaceableGroup(-1469940749);
        User user = CurrentUserManagement.loadCurrentUser();
        ComposableLambda composableLambda$default = null;
        // A missing user passes a null id to getOpportunityStatus.
        FNOpportunityStatus opportunityStatus = event.getOpportunityStatus(user != null ? user.getUserId() : null);
        if (opportunityStatus == null) {
            pair = null;
        } else {
            // The null check above is needed because a switch on a null enum throws
            // NullPointerException.
            switch (opportunityStatus) {
                case invitationSent:
                    pair = new Pair(Integer.valueOf(R.string.invited), BadgeColor.YELLOW);
                    break;
                case closedDeclined:
                    pair = new Pair(Integer.valueOf(R.string.invitation_declined), BadgeColor.RED);
                    break;
                case registrationInProgress:
                    pair = new Pair(Integer.valueOf(R.string.registration_in_progress), BadgeColor.YELLOW);
                    break;
                case closedRegistered:
                    pair = new Pair(Integer.valueOf(R.string.registered), BadgeColor.GREEN);
                    break;
                case cancellationInProgress:
                    pair = new Pair(Integer.valueOf(R.string.cancellation_in_progress), BadgeColor.YELLOW);
                    break;
                case closedCancelled:
                    pair = new Pair(Integer.valueOf(R.string.registration_cancelled), BadgeColor.RED);
                    break;
                case replacementInProgress:
                    pair = new Pair(Integer.valueOf(R.string.replacement_in_progress), BadgeColor.GRAY);
                    break;
                case closedReplaced:
                    pair = new Pair(Integer.valueOf(R.string.registration_replaced), BadgeColor.GRAY);
                    break;
                default:
                    pair = null;
            }
        }
        if (pair != null) {
            composableLambda$default = ComposableLambdaKt.composableLambda(impl1, -1609646063, true, new UpperCaseLabel(((Number) pair.getFirst()).intValue(), (BadgeColor) pair.getSecond(), 1));
        }
        impl1.endReplaceableGroup();
        return composableLambda$default;
    }

    /**
     * Badge for the first role whose constituent id equals userId. Equality is null-safe, so a null
     * userId matches a role with a null id. Returns null when roles is null, no role matches, or
     * the role has no message.
     */
    public static final Pair roleBadge(String userId, List roles) {
        BadgeColor badgeColor;
        Role role;
        Iterator it;
        Object next;
        String message;
        String upperCase;
        if (roles != null) {
            it = roles.iterator();
            // The loop leaves either through break, with next set to null once the list is
            // exhausted, or when the current role's id matches. Later roles are never examined.
            do {
                if (it.hasNext()) {
                    // Each element is cast to Role, so a list holding other types throws
                    // ClassCastException.
                    next = it.next();
                } else {
                    next = null;
                    break;
                }
            } while (!Intrinsics.areEqual(((Role) next).getConstituentId(), userId));
            role = (Role) next;
        } else {
            role = null;
        }
        if (role == null || (message = role.getMessage()) == null) {
            return null;
        }
        // Locale.ROOT keeps case mapping independent of the device language; under a Turkish
        // locale "title" would otherwise uppercase to "TİTLE".
        Locale locale1 = Locale.ROOT;
        String uppercase = message.toUpperCase(locale1);
        Intrinsics.checkNotNullExpressionValue(uppercase, "toUpperCase(...)");
        // Despite its name, upperCase holds the lowercased colour.
        String color = role.getColor();
        if (color != null) {
            upperCase = color.toLowerCase(locale1);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toLowerCase(...)");
        } else {
            upperCase = null;
        }
        if (upperCase != null) {
            // Colours are matched after lowercasing, so "Red" and "RED_OVERLAY" both map to RED.
            // The orange variants map to YELLOW, and any unknown or missing colour falls back to
            // GRAY.
            switch (upperCase) {
                case "orange":
                    badgeColor = BadgeColor.YELLOW;
                    break;
                case "red":
                    badgeColor = BadgeColor.RED;
                    break;
                case "yellow":
                    badgeColor = BadgeColor.YELLOW;
                    break;
                case "orange_strip":
                    badgeColor = BadgeColor.YELLOW;
                    break;
                case "green":
                    badgeColor = BadgeColor.GREEN;
                    break;
                case "red_overlay":
                    badgeColor = BadgeColor.RED;
                    break;
                default:
                    badgeColor = BadgeColor.GRAY;
                    break;
            }
        } else {
            badgeColor = BadgeColor.GRAY;
        }
        // For example, message "Speaker" with colour "Orange" gives ("SPEAKER", YELLOW).
        return new Pair(uppercase, badgeColor);
    }
}
