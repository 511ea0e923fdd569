package app.events.screens;

import android.view.View;

import androidx.compose.foundation.layout.FillElement;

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
import app.scan.v8_2;
import kotlin.jvm.internal.Intrinsics;
import scaffold.ScreenScaffold;
import tabs.EventsScreenTabState;
import theme.AppTheme;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Compose screens and cards for lists of events and sessions. The viewModel field is shared by
 * every caller and is replaced each time eventDetailScreen composes.
 */
public abstract class EventListUi {
    /**
     * Null until eventDetailScreen has run once. After that it holds the model of the screen that
     * composed last.
     */
    public static EventViewModel viewModel;
    /**
     * Day without a leading zero, full month name and four-digit year. Month names follow the
     * default locale, since no locale is passed.
     */
    public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy");

    /**
     * Draws one card for an Event or a Session, and nothing for any other BaseEvent. An Event's
     * badge comes from the signed-in user's opportunity status. A Session's badge comes from the
     * role whose constituent id equals currentUserId, so the two badges rely on separate sources
     * for the user.
     */
    public static final void eventCard(BaseEvent baseEvent, String currentUserId, gp.f_2 onSelection,
            m0.m_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(baseEvent, "baseEvent");
        Intrinsics.checkNotNullParameter(currentUserId, "currentUserId");
        Intrinsics.checkNotNullParameter(onSelection, "onSelection");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(312040432);
        boolean isEvent = baseEvent instanceof Event;
        DateTimeFormatter formatter = dateFormatter;
        if (isEvent) {
            composerImpl.a0(336771949);
            Event event = (Event) baseEvent;
            composerImpl.a0(-184342952);
            // The user is read on every pass. With no signed-in user, a null id goes to
            // getOpportunityStatus.
            CurrentUserManagement.INSTANCE.getClass();
            User user = CurrentUserManagement.getCurrentUser();
            FNOpportunityStatus opportunityStatus = event.getOpportunityStatus(user != null ? user.getId() : null);
            uo.h_2 status;
            // A null status maps to -1, so it falls into the default branch instead of failing on
            // ordinal().
            switch (opportunityStatus == null ? -1
                    : WhenMappings.$SwitchMap$com$galnotro$models_library$FNOpportunityStatus[opportunityStatus.ordinal()]) {
                case 1: {
                    composerImpl.a0(672458791);
                    // Locale.ROOT keeps upper-casing independent of the device language; under
                    // Turkish, for example, "i" would otherwise become a dotted capital.
                    String label = nh.c1_2.U(R.string.invited, composerImpl).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors(composerImpl).pending;
                    status = new uo.h_2(label, new f1.s_2(color));
                    composerImpl.t(false);
                    break;
                }
                case 2: {
                    composerImpl.a0(672458904);
                    String label = nh.c1_2.U(R.string.invitation_declined, composerImpl).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors(composerImpl).error;
                    status = new uo.h_2(label, new f1.s_2(color));
                    composerImpl.t(false);
                    break;
                }
                case 3: {
                    composerImpl.a0(672459034);
                    String label = nh.c1_2.U(R.string.registration_in_progress, composerImpl).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors(composerImpl).pending;
                    status = new uo.h_2(label, new f1.s_2(color));
                    composerImpl.t(false);
                    break;
                }
                case 4: {
                    composerImpl.a0(672459166);
                    String label = nh.c1_2.U(R.string.registered, composerImpl).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors(composerImpl).success;
                    status = new uo.h_2(label, new f1.s_2(color));
                    composerImpl.t(false);
                    break;
                }
                case 5: {
                    composerImpl.a0(672459289);
                    String label = nh.c1_2.U(R.string.cancellation_in_progress, composerImpl).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors(composerImpl).pending;
                    status = new uo.h_2(label, new f1.s_2(color));
                    composerImpl.t(false);
                    break;
                }
                case 6: {
                    composerImpl.a0(672459420);
                    String label = nh.c1_2.U(R.string.registration_cancelled, composerImpl).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors(composerImpl).error;
                    status = new uo.h_2(label, new f1.s_2(color));
                    composerImpl.t(false);
                    break;
                }
                case 7: {
                    composerImpl.a0(672459552);
                    String label = nh.c1_2.U(R.string.replacement_in_progress, composerImpl).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors(composerImpl).warning;
                    status = new uo.h_2(label, new f1.s_2(color));
                    composerImpl.t(false);
                    break;
                }
                case 8: {
                    composerImpl.a0(672459674);
                    String label = nh.c1_2.U(R.string.registration_replaced, composerImpl).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    long color = AppTheme.colors(composerImpl).warning;
                    status = new uo.h_2(label, new f1.s_2(color));
                    composerImpl.t(false);
                    break;
                }
                // Unknown or missing status gives empty text, which hides the badge further down.
                default: {
                    composerImpl.a0(672459764);
                    composerImpl.t(false);
                    long color = f1.s_2.i;
                    status = new uo.h_2("", new f1.s_2(color));
                    break;
                }
            }
            composerImpl.t(false);
            String statusText = (String) status.a;
            long statusColor = ((f1.s_2) status.b).a;
            String thumbnailURL = event.getThumbnailURL();
            String name = event.getName();
            LocalDate date = baseEvent.startDate();
            // A missing start date leaves the date line empty instead of failing.
            String dateText = date != null ? date.format(formatter) : null;
            String location = UtilsKt.getLocationText(event);
            // Badge text and badge colour are both dropped when the text is empty, so an empty
            // status never shows a blank coloured badge.
            String badgeText = statusText.length() > 0 ? statusText : null;
            f1.s_2 badgeColor = new f1.s_2(statusColor);
            com.google.android.gms.internal.measurement.l3_2.r(thumbnailURL, name, null, null, badgeText,
                    statusText.length() > 0 ? badgeColor : null, dateText, null, null, null, location, null, null, null,
                    false, false, false, false, false, false, new EventSelectAction(onSelection, baseEvent),
                    composerImpl, 0, 0, 0, 1047436);
            composerImpl.t(false);
        } else if (baseEvent instanceof Session) {
            composerImpl.a0(336772526);
            Session session = (Session) baseEvent;
            composerImpl.a0(-870115067);
            List<Role> roles = session.getRoles();
            // The role the current user holds in this session, if any
            Role role = null;
            // A null role list is treated like having no matching role.
            if (roles != null) {
                // Only the first role with the user's constituent id counts; later matches are
                // ignored.
                for (Role candidate : roles) {
                    if (Intrinsics.areEqual(candidate.getConstituentId(), currentUserId)) {
                        role = candidate;
                        break;
                    }
                }
            }
            String message = role != null ? role.getMessage() : null;
            uo.h_2 status;
            // No matching role, or a role without a message, gives no badge.
            if (message == null) {
                status = null;
            } else {
                Locale locale = Locale.ROOT;
                String roleText = message.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(roleText, "toUpperCase(...)");
                String color = role.getColor();
                String colorKey;
                if (color != null) {
                    // Lowercased with Locale.ROOT so "Red", "RED" and "red" all match the keys
                    // below.
                    colorKey = color.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(colorKey, "toLowerCase(...)");
                } else {
                    colorKey = null;
                }
                long roleColor;
                // A role with a message but no colour still gets a badge, in the warning colour.
                if (colorKey == null) {
                    composerImpl.a0(-1608451531);
                    roleColor = AppTheme.colors(composerImpl).warning;
                    composerImpl.t(false);
                } else {
                    // Several colour names share one theme colour. Any name not listed falls back
                    // to warning, the same as a missing colour.
                    switch (colorKey) {
                        case "orange":
                        case "yellow":
                        case "orange_strip":
                            composerImpl.a0(-1608451684);
                            roleColor = AppTheme.colors(composerImpl).pending;
                            composerImpl.t(false);
                            break;
                        case "red_overlay":
                        case "red":
                            composerImpl.a0(-1608451592);
                            roleColor = AppTheme.colors(composerImpl).error;
                            composerImpl.t(false);
                            break;
                        case "green":
                            composerImpl.a0(-1608451801);
                            roleColor = AppTheme.colors(composerImpl).success;
                            composerImpl.t(false);
                            break;
                        default:
                            composerImpl.a0(-1608451531);
                            roleColor = AppTheme.colors(composerImpl).warning;
                            composerImpl.t(false);
                            break;
                    }
                }
                status = new uo.h_2(roleText, new f1.s_2(roleColor));
            }
            // Turns "no role" into an empty label, so the card call below hides the badge.
            if (status == null) {
                long color = f1.s_2.i;
                status = new uo.h_2("", new f1.s_2(color));
            }
            composerImpl.t(false);
            String statusText = (String) status.a;
            long statusColor = ((f1.s_2) status.b).a;
            composerImpl.a0(336772631);
            String type = session.getType();
            String typeKey;
            if (type != null) {
                typeKey = type.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(typeKey, "toLowerCase(...)");
            } else {
                typeKey = null;
            }
            // The type is matched without regard to case, so "Virtual" or "VIRTUAL" shows the
            // virtual label instead of the full location. A null type uses the full location.
            String location = Intrinsics.areEqual(typeKey, "virtual")
                    ? nh.c1_2.U(R.string.virtual_session, composerImpl) : session.getFullLocation();
            composerImpl.t(false);
            String thumbnailUrl = session.getThumbnailUrl();
            String name = session.getName();
            LocalDate date = baseEvent.startDate();
            String dateText = date != null ? date.format(formatter) : null;
            String badgeText = statusText.length() > 0 ? statusText : null;
            f1.s_2 badgeColor = new f1.s_2(statusColor);
            com.google.android.gms.internal.measurement.l3_2.r(thumbnailUrl, name, null, null, badgeText,
                    statusText.length() > 0 ? badgeColor : null, dateText, null, null, null, location, null, null, null,
                    false, false, false, false, false, false, new SessionSelectAction(onSelection, baseEvent),
                    composerImpl, 0, 0, 0, 1047436);
            composerImpl.t(false);
        } else {
            composerImpl.a0(336773229);
            composerImpl.t(false);
        }
        m0.x1_2 scope = composerImpl.x();
        if (scope != null) {
            // Holds the same arguments this call received, so the card can be run again with
            // identical inputs.
            scope.d = new EventCardRestart(baseEvent, currentUserId, onSelection, changed);
        }
    }

    /**
     * Detail screen for one event. It resolves the view model and keeps focus, query and search
     * text across passes. It renders the event once data is loaded and runs side effects keyed on
     * query, search text and whereTo.
     */
    public static final void eventDetailScreen(c7.f0_2 navController, String userId, String whereTo,
            androidx.lifecycle.v1_2 viewModelStoreOwner, m0.m_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(whereTo, "whereTo");
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-1388378290);
        composerImpl.a0(-1364654475);
        EventViewModel ownerViewModel;
        // An explicit owner takes precedence; the local owner is consulted only when none was
        // passed.
        if (viewModelStoreOwner == null) {
            ownerViewModel = null;
        } else {
            composerImpl.a0(1729797275);
            // Owners that supply default creation extras pass them on; others get the fixed
            // fallback extras.
            o4.b_2 extras = viewModelStoreOwner instanceof androidx.lifecycle.u_2
                    ? ((androidx.lifecycle.u_2) viewModelStoreOwner).getDefaultViewModelCreationExtras() : o4.a_2.b;
            androidx.lifecycle.o1_2 created = xe.a_2.d1(EventViewModel.class, viewModelStoreOwner, null, extras,
                    composerImpl);
            composerImpl.t(false);
            ownerViewModel = (EventViewModel) created;
        }
        composerImpl.t(false);
        composerImpl.a0(-1364654496);
        // Without an explicit owner, fall back to the local one
        if (ownerViewModel == null) {
            composerImpl.a0(1729797275);
            androidx.lifecycle.v1_2 localOwner = p4.b_2.a(composerImpl);
            // With neither an explicit nor a local owner, this fails with IllegalStateException
            // instead of running without a view model.
            if (localOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            o4.b_2 extras = localOwner instanceof androidx.lifecycle.u_2
                    ? ((androidx.lifecycle.u_2) localOwner).getDefaultViewModelCreationExtras() : o4.a_2.b;
            androidx.lifecycle.o1_2 created = xe.a_2.d1(EventViewModel.class, localOwner, null, extras, composerImpl);
            composerImpl.t(false);
            ownerViewModel = (EventViewModel) created;
        }
        composerImpl.t(false);
        // Overwrites the shared static field, so any other reader sees the model of the screen
        // composed last.
        viewModel = ownerViewModel;
        composerImpl.a0(-492369756);
        Object rememberedFocus = composerImpl.P();
        pi.b_2 empty = m0.l_2.a;
        // Created on the first pass only; later passes reuse the same focus requester.
        if (rememberedFocus == empty) {
            rememberedFocus = new d1.k_2();
            composerImpl.m0(rememberedFocus);
        }
        composerImpl.t(false);
        d1.k_2 focusRequester = (d1.k_2) rememberedFocus;
        EventViewModel currentViewModel = viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        m0.p3_2 eventState = com.bumptech.glide.d_2.M(currentViewModel.eventData.getFlow(), composerImpl);
        composerImpl.a0(-492369756);
        Object rememberedQuery = composerImpl.P();
        if (rememberedQuery == empty) {
            // The query starts out empty.
            rememberedQuery = com.bumptech.glide.d_2.J("", m0.s3_2.a);
            composerImpl.m0(rememberedQuery);
        }
        composerImpl.t(false);
        m0.g1_2 query = (m0.g1_2) rememberedQuery;
        Object[] noInputs = new Object[0];
        composerImpl.a0(1157296644);
        boolean whereToChanged = composerImpl.g(whereTo);
        Object rememberedTabInit = composerImpl.P();
        // Rebuilt when whereTo changes, so the tab state is derived from the new value instead of
        // the old one.
        if (whereToChanged || rememberedTabInit == empty) {
            rememberedTabInit = new EventsScreenTabState(whereTo, 1);
            composerImpl.m0(rememberedTabInit);
        }
        composerImpl.t(false);
        m0.e1_2 selectedTab = (m0.e1_2) yg.b_2.E(noInputs, null, (gp.a_2) rememberedTabInit, composerImpl, 6);
        m0.g1_2 searchText = (m0.g1_2) yg.b_2.E(new Object[0], null, SavedTextInitializer.INSTANCE, composerImpl, 6);
        RepositoryDataState state = (RepositoryDataState) eventState.getValue();
        Event event;
        // No state yet, or a state without data, leaves event null and skips rendering.
        if (state != null) {
            event = (Event) state.getData();
        } else {
            event = null;
        }
        composerImpl.a0(-1364653806);
        if (event != null) {
            EventViewModel eventViewModel = viewModel;
            if (eventViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The current query text is passed through, so the render reflects what has been
            // typed.
            eventViewModel.renderEvent(event, (String) query.getValue(), navController, composerImpl, 4616);
        }
        composerImpl.t(false);
        m0.g1_2 backAction = com.bumptech.glide.d_2.S(new EventDetailBackAction(navController, query), composerImpl);
        com.google.android.gms.internal.measurement.l3_2.z((View) composerImpl.m(androidx.compose.ui.platform.z0_2.f),
                true, composerImpl, 56);
        ScreenScaffold.screen(navController, EventKeys.firstKey, false, EventKeys.secondKey, null, false, null, null,
                null, rp.a0_2.B(composerImpl, -2141924347, new EventDetailScreenContent(selectedTab, userId,
                        backAction, changed, focusRequester, searchText, query)),
                composerImpl, 805506104, 468);
        String queryValue = (String) query.getValue();
        composerImpl.a0(1157296644);
        boolean queryChanged = composerImpl.g(query);
        Object rememberedQueryEffect = composerImpl.P();
        // The coroutine is rebuilt only when the query holder itself changes. Edits to its text
        // reach the effect as queryValue on the call below.
        if (queryChanged || rememberedQueryEffect == empty) {
            rememberedQueryEffect = new SubmitQueryCoroutine(query, null);
            composerImpl.m0(rememberedQueryEffect);
        }
        composerImpl.t(false);
        m0.s_2.c(queryValue, (gp.e_2) rememberedQueryEffect, composerImpl);
        String searchValue = (String) searchText.getValue();
        composerImpl.a0(1157296644);
        boolean searchChanged = composerImpl.g(searchText);
        Object rememberedSearchEffect = composerImpl.P();
        // Same rule as the query effect: rebuilt only when the searchText holder changes.
        if (searchChanged || rememberedSearchEffect == empty) {
            rememberedSearchEffect = new SubmitSearchCoroutine(searchText, null);
            composerImpl.m0(rememberedSearchEffect);
        }
        composerImpl.t(false);
        m0.s_2.c(searchValue, (gp.e_2) rememberedSearchEffect, composerImpl);
        composerImpl.a0(511388516);
        boolean keysChanged = composerImpl.g(whereTo) | composerImpl.g(focusRequester);
        Object rememberedTrigger = composerImpl.P();
        // Keyed on both whereTo and the focus requester; a change to either rebuilds the search
        // trigger.
        if (keysChanged || rememberedTrigger == empty) {
            rememberedTrigger = new SearchTriggerCoroutine(whereTo, focusRequester, null);
            composerImpl.m0(rememberedTrigger);
        }
        composerImpl.t(false);
        m0.s_2.c(whereTo, (gp.e_2) rememberedTrigger, composerImpl);
        m0.x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new u0.b_2(changed, 6, navController, userId, whereTo, viewModelStoreOwner);
        }
    }

    /**
     * Lists events under month titles, with a divider between cards of the same month. Shows a
     * centred empty message when the list is null or empty. Grouping follows list order and does
     * not sort.
     */
    public static final void eventListByMonth(MixpanelSubpage subpage, String currentUserId, List events,
            gp.e_2 header, gp.f_2 onSelection, m0.m_2 composer, int changed, int defaults) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(-195103095);
        gp.e_2 headerContent;
        // Bit 8 of defaults marks header as omitted. It then counts as null, and nothing is drawn
        // above the list.
        if ((defaults & 8) != 0) {
            headerContent = null;
        } else {
            headerContent = header;
        }
        composerImpl.a0(1157296644);
        boolean subpageChanged = composerImpl.g(subpage);
        Object rememberedTracking = composerImpl.P();
        pi.b_2 empty = m0.l_2.a;
        // Tracking is rebuilt when the subpage changes, so each subpage is reported on its own.
        if (subpageChanged || rememberedTracking == empty) {
            rememberedTracking = new MixpanelBrowseCoroutine(subpage, null);
            composerImpl.m0(rememberedTracking);
        }
        composerImpl.t(false);
        AnalyticsEffects.trackScreen(null, null, (gp.c_2) rememberedTracking, composerImpl, 512, 3);
        z0.o_2 modifier = z0.o_2.b;
        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        // The same 20-unit horizontal inset is used for the column and for the empty message.
        float horizontalPadding = 20;
        z0.r_2 columnModifier = androidx.compose.foundation.a_2.p(
                androidx.compose.foundation.layout.a_2.t(fillMaxSize, horizontalPadding, 0.0F, 2),
                androidx.compose.foundation.a_2.n(1, composerImpl));
        composerImpl.a0(-483455358);
        s1.n0_2 columnPolicy = y.y_2.a(y.m_2.c, z0.b_2.m, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        m0.r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 nodeFactory = u1.k_2.b;
        u0.d_2 columnContent = androidx.compose.ui.layout.a_2.k(columnModifier);
        boolean validApplier = composerImpl.a instanceof m0.e_2;
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(nodeFactory);
        } else {
            composerImpl.p0();
        }
        u1.i_2 setMeasurePolicy = u1.k_2.f;
        com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
        u1.i_2 setLocals = u1.k_2.e;
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, setLocals);
        u1.i_2 setHash = u1.k_2.i;
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.P(), compositeKeyHash)) {
            j.y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setHash);
        }
        j.y2_2.w(0, columnContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
        composerImpl.a0(-1657935215);
        if (headerContent != null) {
            headerContent.invoke(composerImpl, changed >> 9 & 0xe);
        }
        composerImpl.t(false);
        Collection eventCollection = (Collection) events;
        // A null list is handled the same as an empty one.
        if (eventCollection != null && !eventCollection.isEmpty()) {
            composerImpl.a0(-1657934647);
            boolean dividerNeeded = false;
            YearMonth month = null;
            for (BaseEvent event : (List<BaseEvent>) events) {
                YearMonth eventMonth;
                if (event instanceof Event) {
                    LocalDate date = event.startDate();
                    eventMonth = date != null ? YearMonth.from(date) : null;
                } else if (event instanceof Session) {
                    // Sessions take their month from the start date-time, events from the start
                    // date.
                    ZonedDateTime time = UtilsKt.getStartDateTime((Session) event);
                    eventMonth = time != null ? YearMonth.from(time) : null;
                } else {
                    // Items that are neither Event nor Session have no month.
                    eventMonth = null;
                }
                composerImpl.a0(-1657934303);
                // A new month starts a new titled group
                if (!Intrinsics.areEqual(eventMonth, month)) {
                    // A title is written on each change from the previous item, so months A, A, B,
                    // A give three titles. An undated first item gets no title, because month
                    // starts as null.
                    String monthTitle = eventMonth != null
                            ? eventMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy")) : null;
                    if (monthTitle == null) {
                        // An undated item that follows a dated one still draws a title row, with
                        // empty text.
                        monthTitle = "";
                    }
                    z0.r_2 titleModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, 8, 1);
                    b2.g0_2 subtitleStyle = AppTheme.typography(composerImpl).subtitle;
                    v8_2.b(monthTitle, titleModifier, AppTheme.colors(composerImpl).primaryText, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 48, 0, 65528);
                    month = eventMonth;
                    dividerNeeded = false;
                }
                composerImpl.t(false);
                composerImpl.a0(-1657933777);
                // Never drawn before the first card of a group, because dividerNeeded is reset
                // with each new title. For A1, A2, B1, only A1 and A2 are separated.
                if (dividerNeeded) {
                    j0.m2_2.d(null, f1.s_2.b(f1.s_2.b, 0.07F), 0.0F, 0.0F, composerImpl, 48, 13);
                }
                composerImpl.t(false);
                composerImpl.a0(1157296644);
                // The selection wrapper is rebuilt only when onSelection changes.
                boolean selectionChanged = composerImpl.g(onSelection);
                Object rememberedSelection = composerImpl.P();
                if (selectionChanged || rememberedSelection == empty) {
                    rememberedSelection = new MonthListSelection(onSelection);
                    composerImpl.m0(rememberedSelection);
                }
                composerImpl.t(false);
                // Under the Compose changed-mask layout (a force bit, then three bits per
                // parameter), 0x70 is the second parameter. That is currentUserId both here and in
                // eventCard, so its bits pass through unshifted.
                eventCard(event, currentUserId, (gp.f_2) rememberedSelection, composerImpl, changed & 0x70 | 8);
                dividerNeeded = true;
            }
            composerImpl.t(false);
        } else {
            composerImpl.a0(-1657935161);
            z0.r_2 boxModifier = androidx.compose.foundation.a_2.e(fillMaxSize, f1.s_2.i, f1.m0_2.a);
            z0.i_2 center = z0.b_2.e;
            composerImpl.a0(733328855);
            s1.n0_2 boxPolicy = y.s_2.c(center, false, composerImpl);
            composerImpl.a0(-1323940314);
            int boxKeyHash = composerImpl.P;
            m0.r1_2 boxLocalMap = composerImpl.p();
            u0.d_2 boxContent = androidx.compose.ui.layout.a_2.k(boxModifier);
            if (!validApplier) {
                com.bumptech.glide.d_2.F();
                throw null;
            }
            composerImpl.d0();
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.p0();
            }
            com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, setMeasurePolicy);
            com.bumptech.glide.c_2.Q1(composerImpl, boxLocalMap, setLocals);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.P(), boxKeyHash)) {
                j.y2_2.v(boxKeyHash, composerImpl, boxKeyHash, setHash);
            }
            j.y2_2.w(0, boxContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            String emptyMessage = nh.c1_2.U(R.string.empty_message_no_events, composerImpl);
            b2.g0_2 bodyStyle = AppTheme.typography(composerImpl).body;
            long secondaryTextColor = AppTheme.colors(composerImpl).secondaryText;
            v8_2.b(emptyMessage, boxScope.a(androidx.compose.foundation.layout.a_2.r(modifier, horizontalPadding), center),
                    secondaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                    composerImpl, 0, 0, 65528);
            s.e_2.y(composerImpl, false, true, false, false);
            composerImpl.t(false);
        }
        m0.x1_2 scope = j.y2_2.s(composerImpl, false, true, false, false);
        if (scope != null) {
            scope.d = new MonthListRestart(subpage, currentUserId, events, headerContent, onSelection, changed,
                    defaults);
        }
    }

    /**
     * Shows an Upcoming section and a Past section, each grouped by month like eventListByMonth.
     * The empty message appears only when both lists are null or empty.
     */
    public static final void upcomingAndPastEvents(String currentUserId, List upcoming, List past, gp.e_2 header,
            gp.f_2 onSelection, m0.m_2 composer, int changed, int defaults) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(1648297100);
        gp.e_2 headerContent;
        if ((defaults & 8) != 0) {
            headerContent = null;
        } else {
            headerContent = header;
        }
        AnalyticsEffects.trackScreen(null, null, new EventListTrackCoroutine(1, null), composerImpl, 512, 3);
        z0.o_2 modifier = z0.o_2.b;
        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        float horizontalPadding = 20;
        z0.r_2 columnModifier = androidx.compose.foundation.a_2.p(
                androidx.compose.foundation.layout.a_2.t(fillMaxSize, horizontalPadding, 0.0F, 2),
                androidx.compose.foundation.a_2.n(1, composerImpl));
        composerImpl.a0(-483455358);
        s1.n0_2 columnPolicy = y.y_2.a(y.m_2.c, z0.b_2.m, composerImpl);
        composerImpl.a0(-1323940314);
        int compositeKeyHash = composerImpl.P;
        m0.r1_2 localMap = composerImpl.p();
        u1.l_2.V0.getClass();
        u1.j_2 nodeFactory = u1.k_2.b;
        u0.d_2 columnContent = androidx.compose.ui.layout.a_2.k(columnModifier);
        boolean validApplier = composerImpl.a instanceof m0.e_2;
        if (!validApplier) {
            com.bumptech.glide.d_2.F();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.o(nodeFactory);
        } else {
            composerImpl.p0();
        }
        u1.i_2 setMeasurePolicy = u1.k_2.f;
        com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy);
        u1.i_2 setLocals = u1.k_2.e;
        com.bumptech.glide.c_2.Q1(composerImpl, localMap, setLocals);
        u1.i_2 setHash = u1.k_2.i;
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.P(), compositeKeyHash)) {
            j.y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setHash);
        }
        j.y2_2.w(0, columnContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
        composerImpl.a0(-1851047063);
        if (headerContent != null) {
            headerContent.invoke(composerImpl, changed >> 9 & 0xe);
        }
        composerImpl.t(false);
        composerImpl.a0(-1851047045);
        Collection upcomingCollection = (Collection) upcoming;
        // Empty message only when there are neither upcoming nor past events
        if (upcomingCollection == null || upcomingCollection.isEmpty()) {
            Collection pastCollection = (Collection) past;
            // Reached only when upcoming is also null or empty.
            if (pastCollection == null || pastCollection.isEmpty()) {
                z0.r_2 boxModifier = androidx.compose.foundation.a_2.e(fillMaxSize, f1.s_2.i, f1.m0_2.a);
                z0.i_2 center = z0.b_2.e;
                composerImpl.a0(733328855);
                s1.n0_2 boxPolicy = y.s_2.c(center, false, composerImpl);
                composerImpl.a0(-1323940314);
                int boxKeyHash = composerImpl.P;
                m0.r1_2 boxLocalMap = composerImpl.p();
                u0.d_2 boxContent = androidx.compose.ui.layout.a_2.k(boxModifier);
                if (!validApplier) {
                    com.bumptech.glide.d_2.F();
                    throw null;
                }
                composerImpl.d0();
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory);
                } else {
                    composerImpl.p0();
                }
                com.bumptech.glide.c_2.Q1(composerImpl, boxPolicy, setMeasurePolicy);
                com.bumptech.glide.c_2.Q1(composerImpl, boxLocalMap, setLocals);
                if (composerImpl.O || !Intrinsics.areEqual(composerImpl.P(), boxKeyHash)) {
                    j.y2_2.v(boxKeyHash, composerImpl, boxKeyHash, setHash);
                }
                j.y2_2.w(0, boxContent, new m0.n2_2(composerImpl), composerImpl, 2058660585);
                androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                String emptyMessage = nh.c1_2.U(R.string.empty_message_no_events, composerImpl);
                b2.g0_2 bodyStyle = AppTheme.typography(composerImpl).body;
                long secondaryTextColor = AppTheme.colors(composerImpl).secondaryText;
                v8_2.b(emptyMessage, boxScope.a(androidx.compose.foundation.layout.a_2.r(modifier, horizontalPadding),
                        center), secondaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle, composerImpl, 0, 0, 65528);
                s.e_2.y(composerImpl, false, true, false, false);
            }
        }
        composerImpl.t(false);
        composerImpl.a0(-1851046469);
        pi.b_2 empty = m0.l_2.a;
        // A null upcoming list skips the section, the same as an empty one.
        if (upcomingCollection != null && !upcomingCollection.isEmpty()) {
            String upcomingTitle = nh.c1_2.U(R.string.upcoming, composerImpl);
            float verticalPadding = 8;
            z0.r_2 titleModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, verticalPadding, 1);
            b2.g0_2 subtitleStyle = AppTheme.typography(composerImpl).subtitle;
            v8_2.b(upcomingTitle, titleModifier, AppTheme.colors(composerImpl).primaryText, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 48, 0, 65528);
            boolean dividerNeeded = false;
            YearMonth month = null;
            for (BaseEvent event : (List<BaseEvent>) upcoming) {
                YearMonth eventMonth;
                if (event instanceof Event) {
                    LocalDate date = event.startDate();
                    eventMonth = date != null ? YearMonth.from(date) : null;
                } else if (event instanceof Session) {
                    ZonedDateTime time = UtilsKt.getStartDateTime((Session) event);
                    eventMonth = time != null ? YearMonth.from(time) : null;
                } else {
                    eventMonth = null;
                }
                composerImpl.a0(-1851045725);
                // The first item's month is compared with null, so an undated first item gets no
                // month label.
                if (!Intrinsics.areEqual(eventMonth, month)) {
                    String monthTitle = eventMonth != null
                            ? eventMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy")) : null;
                    if (monthTitle == null) {
                        monthTitle = "";
                    }
                    z0.r_2 monthModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, verticalPadding, 1);
                    b2.g0_2 labelStyle = AppTheme.typography(composerImpl).label;
                    v8_2.b(monthTitle, monthModifier, AppTheme.colors(composerImpl).primaryText, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 48, 0, 65528);
                    dividerNeeded = false;
                } else {
                    eventMonth = month;
                }
                composerImpl.t(false);
                composerImpl.a0(-1851045195);
                if (dividerNeeded) {
                    j0.m2_2.d(null, f1.s_2.b(f1.s_2.b, 0.07F), 0.0F, 0.0F, composerImpl, 48, 13);
                }
                composerImpl.t(false);
                composerImpl.a0(1157296644);
                boolean selectionChanged = composerImpl.g(onSelection);
                Object rememberedSelection = composerImpl.P();
                if (selectionChanged || rememberedSelection == empty) {
                    rememberedSelection = new UpcomingSelection(onSelection);
                    composerImpl.m0(rememberedSelection);
                }
                composerImpl.t(false);
                // currentUserId is this function's first parameter, so its bits sit at 0x0E.
                // Shifting left by 3 moves them to 0x70, eventCard's currentUserId slot.
                eventCard(event, currentUserId, (gp.f_2) rememberedSelection, composerImpl, changed << 3 & 0x70 | 8);
                // Updated after the card. On the else branch eventMonth already equals month, so
                // the value stays the same.
                month = eventMonth;
                dividerNeeded = true;
            }
        }
        composerImpl.t(false);
        composerImpl.a0(900412938);
        Collection pastCollection = (Collection) past;
        if (pastCollection != null && !pastCollection.isEmpty()) {
            String pastTitle = nh.c1_2.U(R.string.past_events, composerImpl);
            z0.r_2 titleModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, 12, 1);
            b2.g0_2 subtitleStyle = AppTheme.typography(composerImpl).subtitle;
            v8_2.b(pastTitle, titleModifier, AppTheme.colors(composerImpl).primaryText, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 48, 0, 65528);
            // Grouping restarts here. The first dated past card gets its own month label even when
            // it shares a month with the last upcoming card.
            YearMonth month = null;
            boolean dividerNeeded = false;
            for (BaseEvent event : (List<BaseEvent>) past) {
                YearMonth eventMonth;
                if (event instanceof Event) {
                    LocalDate date = event.startDate();
                    eventMonth = date != null ? YearMonth.from(date) : null;
                } else if (event instanceof Session) {
                    ZonedDateTime time = UtilsKt.getStartDateTime((Session) event);
                    eventMonth = time != null ? YearMonth.from(time) : null;
                } else {
                    eventMonth = null;
                }
                composerImpl.a0(-1851044209);
                if (!Intrinsics.areEqual(eventMonth, month)) {
                    String monthTitle = eventMonth != null
                            ? eventMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy")) : null;
                    if (monthTitle == null) {
                        monthTitle = "";
                    }
                    z0.r_2 monthModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0F, 8, 1);
                    b2.g0_2 labelStyle = AppTheme.typography(composerImpl).label;
                    v8_2.b(monthTitle, monthModifier, AppTheme.colors(composerImpl).primaryText, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 48, 0, 65528);
                    dividerNeeded = false;
                } else {
                    eventMonth = month;
                }
                composerImpl.t(false);
                composerImpl.a0(-1851043678);
                if (dividerNeeded) {
                    j0.m2_2.d(null, f1.s_2.b(f1.s_2.b, 0.07F), 0.0F, 0.0F, composerImpl, 48, 13);
                }
                composerImpl.t(false);
                composerImpl.a0(1157296644);
                boolean selectionChanged = composerImpl.g(onSelection);
                Object rememberedSelection = composerImpl.P();
                if (selectionChanged || rememberedSelection == empty) {
                    rememberedSelection = new PastSelection(onSelection);
                    composerImpl.m0(rememberedSelection);
                }
                composerImpl.t(false);
                // Same bit shift as in the upcoming loop, for the same parameter positions.
                eventCard(event, currentUserId, (gp.f_2) rememberedSelection, composerImpl, changed << 3 & 0x70 | 8);
                month = eventMonth;
                dividerNeeded = true;
            }
        }
        s.e_2.y(composerImpl, false, false, true, false);
        composerImpl.t(false);
        m0.x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new UpcomingAndPastRestart(currentUserId, upcoming, past, headerContent, onSelection, changed,
                    defaults);
        }
    }

    /**
     * Shows search results in three cases. A non-empty list is shown as a list. An empty list, or
     * a NoDataAvailable state, shows the no-results image. Anything else, such as a null state or
     * null data in another state, draws nothing.
     */
    public static final void searchResults(RepositoryDataState state, String currentUserId, gp.f_2 onSelection,
            m0.m_2 composer, int changed) {
        m0.q_2 composerImpl = (m0.q_2) composer;
        composerImpl.b0(1038667349);
        List results;
        if (state != null && (results = (List) state.getData()) != null && !((Collection) results).isEmpty()) {
            composerImpl.a0(886414944);
            // The data is read again here; the null check keeps the list from being built if it is
            // now null.
            List items = (List) state.getData();
            if (items != null) {
                com.bumptech.glide.d_2.d(androidx.compose.foundation.layout.a_2.t(
                        androidx.compose.foundation.layout.c_2.e(z0.o_2.b, 1.0F), 20, 0.0F, 2), null, null, false,
                        null, null, null, false, new SearchResultsList(items, currentUserId, onSelection, changed),
                        composerImpl, 6, 254);
            }
            composerImpl.t(false);
        } else {
            List emptyResults;
            // Reached with a null state, or with data that is null or empty. Nothing is drawn for
            // a null state, or for null data outside NoDataAvailable. An empty list or
            // NoDataAvailable shows the empty state.
            if ((state == null || (emptyResults = (List) state.getData()) == null || !emptyResults.isEmpty())
                    && !(state instanceof RepositoryDataState.NoDataAvailable)) {
                composerImpl.a0(886415675);
                composerImpl.t(false);
            } else {
                composerImpl.a0(886415525);
                com.bumptech.glide.c_2.n(R.drawable.empty_state_no_search_results,
                        nh.c1_2.U(R.string.no_search_results_for_this_phrase, composerImpl), null, composerImpl, 0, 4);
                composerImpl.t(false);
            }
        }
        m0.x1_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new SearchResultsRestart(state, currentUserId, onSelection, changed);
        }
    }
}
