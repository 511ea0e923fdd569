package app.notifications;

import android.view.View;

import androidx.compose.ui.platform.z0_2;
import androidx.lifecycle.o1_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v1_2;

import app.analytics2.ScreenUpdate;
import app.calendar2.AppUtilsKt;
import app.collections.CollectionUtils;
import app.core.PoiTapBottomSheet;
import app.extras.EmptyViewModelExtras;
import app.extras.ViewModelExtras;
import app.flow2.CoroutineBuilders;
import app.fonts.TextWeight;
import app.forum.ui.SheetScreensKt;
import app.functions.Function2;
import app.items.ChangeListener;
import app.kotlin.lang.Pair;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import app.lists.NotificationItemInvoker;
import app.markers.EmptyMarker;
import app.navigation.NavigationController;
import app.participants.ComputeStateFlag;
import app.participants.IdMatchCheck;
import app.state.ComposeFlags;
import app.state.Composer;
import app.state.ComposerCompanion;
import app.state.ComposerImpl;
import app.state.EmptyContext;
import app.state.ScopeUpdateScope;
import app.state.ValueState;
import app.state.WritableState;
import app.peltedor.cache.ViewModelFactories;
import pp.StringUtils;
import app.text.StyledText;
import app.text.StyledTextBuilder;
import app.text.TextSpanStyle;
import app.ui.components.AvatarShape;
import app.ui.lambdas2.StateHolder;
import app.ui.lambdas2.StateHolderFactory;
import app.ui.modifier.ModifierCompanion;
import app.viewmodels.ViewModelOwners;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.models_library.Member;
import com.galnotro.models_library.Notification;
import com.galnotro.models_library.Session;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Composables for the notification inbox. viewModel is static shared state: NotificationScreen
 * writes it and the effect lambdas read it, so it stays null until that screen first composes.
 */
public abstract class NotificationScreens {
    public static NotificationsViewModel viewModel;

    /**
     * Renders one inbox row from a notification: initials, image, avatar shape, emphasised text
     * and a relative time label.
     */
    public static final void NotificationItem(final Notification notification, final boolean isUnread, final NavigationController navController, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        Intrinsics.checkNotNullParameter(navController, "navController");
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(509710657);
        Member from = notification.getFrom();
        String initials = from != null ? from.getInitials() : null;
        Notification.ResourceType resourceType = notification.getResourceType();
        int shapeCase = -1;
        int imageCase;
        // A null type becomes -1; like every type but Session and User, it takes the sender-only
        // image branch.
        if (resourceType == null) {
            imageCase = -1;
        } else {
            imageCase = ResourceTypeOrdinalMap.$SwitchMap$com$galnotro$models_library$Notification$ResourceType[resourceType.ordinal()];
        }
        // Sessions use the resource image, users prefer the sender's image and fall back to the resource's
        String resourceImageUrl;
        imageUrl: {
            if (imageCase != 1) {
                if (imageCase != 2) {
                    // Sender thumbnail first, then photo; the resource image is never consulted
                    // here.
                    Member sender = notification.getFrom();
                    if (sender == null) {
                        resourceImageUrl = null;
                    } else {
                        resourceImageUrl = sender.getThumbnailUrl();
                        if (resourceImageUrl == null) {
                            resourceImageUrl = sender.getPhotoUrl();
                        }
                    }
                } else {
                    Member sender = notification.getFrom();
                    if (sender != null) {
                        resourceImageUrl = sender.getThumbnailUrl();
                        if (resourceImageUrl == null) {
                            resourceImageUrl = sender.getPhotoUrl();
                        }
                        if (resourceImageUrl != null) {
                            // Leave early so the resource fallback below cannot overwrite a sender
                            // image.
                            break imageUrl;
                        }
                    }
                    Notification.Resource resource = notification.getResource();
                    if (resource == null) {
                        resourceImageUrl = null;
                    } else {
                        resourceImageUrl = resource.getThumbnailUrl();
                        if (resourceImageUrl == null) {
                            resourceImageUrl = resource.getPhotoUrl();
                        }
                    }
                }
            } else {
                Notification.Resource resource = notification.getResource();
                if (resource == null) {
                    resourceImageUrl = null;
                } else {
                    resourceImageUrl = resource.getThumbnailUrl();
                    if (resourceImageUrl == null) {
                        resourceImageUrl = resource.getPhotoUrl();
                    }
                }
            }
        }
        Notification.ResourceType shapeType = notification.getResourceType();
        if (shapeType != null) {
            shapeCase = ResourceTypeOrdinalMap.$SwitchMap$com$galnotro$models_library$Notification$ResourceType[shapeType.ordinal()];
        }
        // Session, Event and Transfer (cases 1, 3, 4) get rounded corners; User, Bilateral,
        // unmapped and null types get a circle.
        AvatarShape shape = shapeCase != 1 && shapeCase != 3 && shapeCase != 4 ? AvatarShape.Circle : AvatarShape.RoundedCorners;
        String text = notification.getText();
        StyledText styledText;
        if (text != null) {
            StyledTextBuilder $this$run = new StyledTextBuilder();
            // Names to emphasise: every aggregator's full name, or the sender's when the list is
            // null or empty; then the resource English name and the from and to venue names. Nulls
            // are dropped before matching.
            List<Member> aggregators = notification.getAggregators();
            ArrayList highlights;
            names: {
                if (aggregators != null) {
                    if (aggregators.isEmpty()) {
                        aggregators = null;
                    }
                    if (aggregators != null) {
                        highlights = new ArrayList<>();
                        for (Member member : aggregators) {
                            highlights.add(member.getFullName());
                        }
                        break names;
                    }
                }
                String[] senderNames = new String[1];
                Member sender = notification.getFrom();
                senderNames[0] = sender != null ? sender.getFullName() : null;
                highlights = AppUtilsKt.newArrayList(senderNames);
            }
            Notification.Resource resource = notification.getResource();
            highlights.add(resource != null ? resource.getEnglishName() : null);
            Notification.Resource fromResource = notification.getResource();
            Session.Venue venueFrom;
            String fromName;
            if (fromResource != null && (venueFrom = fromResource.getFrom()) != null) {
                fromName = venueFrom.getName();
            } else {
                fromName = null;
            }
            highlights.add(fromName);
            Notification.Resource toResource = notification.getResource();
            Session.Venue venueTo;
            String toName;
            if (toResource != null && (venueTo = toResource.getTo()) != null) {
                toName = venueTo.getName();
            } else {
                toName = null;
            }
            highlights.add(toName);
            ArrayList names = CollectionUtils.filterNotNull(highlights);
            if (!names.isEmpty()) {
                // Walk the text, rendering each nearest highlighted name in the emphasized weight
                int position = 0;
                while (position < text.length()) {
                    // Each pass searches every name from position onward; negative indexes mean
                    // not found and are dropped below.
                    ArrayList matches = new ArrayList<>(CollectionUtilsKt.sizeOrDefault(names, 10));
                    for (String name : (ArrayList<String>) names) {
                        Integer index = StringUtils.indexOf(text, name, position, false, 4);
                        matches.add(new Pair(index, name));
                    }
                    ArrayList found = new ArrayList<>();
                    for (Object match : matches) {
                        if (((Number) ((Pair) match).first).intValue() >= 0) {
                            found.add(match);
                        }
                    }
                    // Keep the smallest index; only a strictly smaller one replaces it, so on a
                    // tie the name earlier in the list wins.
                    Iterator iterator = found.iterator();
                    Object earliest;
                    if (!iterator.hasNext()) {
                        earliest = null;
                    } else {
                        earliest = iterator.next();
                        if (iterator.hasNext()) {
                            int earliestIndex = ((Number) ((Pair) earliest).first).intValue();
                            do {
                                Object candidate = iterator.next();
                                int candidateIndex = ((Number) ((Pair) candidate).first).intValue();
                                if (earliestIndex > candidateIndex) {
                                    earliest = candidate;
                                    earliestIndex = candidateIndex;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    Pair nearest = (Pair) earliest;
                    if (nearest != null) {
                        // Example: "Ana liked Talk" with names Ana and Talk emits "" plain, "Ana"
                        // emphasised, " liked " plain, "Talk" emphasised; position then reaches 14
                        // and the loop ends.
                        int start = ((Number) nearest.first).intValue();
                        String name = (String) nearest.second;
                        // Every span is popped in a finally block so the builder's style stack
                        // stays balanced if appending throws.
                        int plainStyle = $this$run.pushStyle(new TextSpanStyle(0L, 0L, TextWeight.REGULAR, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, 65531));
                        try {
                            // start is never below position because the search began there, so
                            // this substring is always valid.
                            String plain = text.substring(position, start);
                            Intrinsics.checkNotNullExpressionValue(plain, "substring(...)");
                            $this$run.append(plain);
                        } finally {
                            $this$run.pop(plainStyle);
                        }
                        int nameStyle = $this$run.pushStyle(new TextSpanStyle(0L, 0L, TextWeight.EMPHASIZED, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, 65531));
                        try {
                            $this$run.append(name);
                        } finally {
                            $this$run.pop(nameStyle);
                        }
                        // Resume after the match, so overlapping names are not emphasised twice.
                        position = name.length() + start;
                        continue;
                    }
                    // No name remains after position: the rest is appended plain and the loop
                    // ends.
                    int restStyle = $this$run.pushStyle(new TextSpanStyle(0L, 0L, TextWeight.REGULAR, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65531));
                    try {
                        String rest = text.substring(position);
                        Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                        $this$run.append(rest);
                    } finally {
                        $this$run.pop(restStyle);
                    }
                    break;
                }
            } else {
                int plainStyle = $this$run.pushStyle(new TextSpanStyle(0L, 0L, TextWeight.REGULAR, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        65531));
                try {
                    $this$run.append(text);
                } finally {
                    $this$run.pop(plainStyle);
                }
            }
            styledText = $this$run.toStyledText();
        } else {
            styledText = null;
        }
        String creationDate = notification.getCreationDate();
        String timeLabel;
        if (creationDate != null) {
            // Labels: different year "MMM d, yyyy"; same day: whole hours when 2 or more, "1
            // hour", minutes above 30, otherwise "now"; previous day "yesterday"; else "MMM d".
            ZonedDateTime now = ZonedDateTime.now();
            // parse expects an ISO-8601 date-time with offset or zone and throws
            // DateTimeParseException otherwise.
            ZonedDateTime created = ZonedDateTime.parse(creationDate);
            if (now.getYear() != created.getYear()) {
                timeLabel = created.format(DateTimeFormatter.ofPattern("MMM d, yyyy"));
            } else {
                int dayOfYear = created.getDayOfYear();
                if (dayOfYear == now.getDayOfYear()) {
                    Duration duration = Duration.between(created, now);
                    long toMinutes = duration.toMinutes();
                    long toHours = duration.toHours();
                    // Examples: 150 minutes gives "2 hours", 95 gives "1 hour", 45 gives "45
                    // minutes", 20 gives "now"; a future date yields negative values and also
                    // gives "now".
                    timeLabel = toHours > 1L ? toHours + " hours"
                            : toHours == 1L ? toHours + " hour" : toMinutes > 30L ? toMinutes + " minutes" : "now";
                } else {
                    // Across a year boundary this never applies, because the year check above
                    // already chose the full date.
                    timeLabel = dayOfYear == now.getDayOfYear() - 1 ? "yesterday"
                            : created.format(DateTimeFormatter.ofPattern("MMM d"));
                }
            }
        } else {
            timeLabel = null;
        }
        l3_2.n(initials, isUnread, resourceImageUrl, shape, styledText, timeLabel, androidx.compose.foundation.layout.a_2.t(ModifierCompanion.INSTANCE, 0.0F, 12, 1), null, null,
                new ChannelEventListener(notification, navController), composer, $changed & 0x70 | 0x180000, 384);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ChangeListener(notification, isUnread, navController, $changed);
        }
    }

    /**
     * Hosts the inbox: obtains the view model, publishes it to the static field, builds paging
     * state and starts the tracking and loading effects.
     */
    public static final void NotificationScreen(final NavigationController navController, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        ComposerImpl composer = (ComposerImpl) $composer;
        v1_2 owner = ViewModelOwners.current(composer, -2008957056, 1729797275, composer);
        // Outside a ViewModelStoreOwner the screen fails fast rather than building an unscoped
        // model.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        ViewModelExtras extras = owner instanceof u_2 ? ((u_2) owner).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
        o1_2 model = ViewModelFactories.obtain(NotificationsViewModel.class, owner, null, extras, composer);
        composer.end(false);
        // Reassigned on every composition so the effect lambdas read the model of the current
        // owner.
        viewModel = (NotificationsViewModel) model;
        StateHolder listState = StateHolderFactory.remember(composer);
        composer.startReplaceableGroup(-492369756);
        Object selection = composer.rememberedValue();
        EmptyMarker empty = ComposerCompanion.EMPTY;
        // EMPTY means nothing is remembered in this slot yet, so the state is created once and
        // reused afterwards.
        if (selection == empty) {
            selection = com.bumptech.glide.d_2.J(null, EmptyContext.INSTANCE);
            composer.updateRememberedValue(selection);
        }
        composer.end(false);
        WritableState selectionState = (WritableState) selection;
        NotificationsViewModel currentModel = viewModel;
        if (currentModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        WritableState pagingItems = com.bumptech.glide.d_2.M(currentModel.nextUrlFlow.getAllItems(), composer);
        composer.startReplaceableGroup(-492369756);
        Object listEnd = composer.rememberedValue();
        if (listEnd == empty) {
            listEnd = com.bumptech.glide.d_2.q(new IdMatchCheck(listState, pagingItems, 1));
            composer.updateRememberedValue(listEnd);
        }
        composer.end(false);
        ValueState listEndState = (ValueState) listEnd;
        composer.startReplaceableGroup(-492369756);
        Object loadMore = composer.rememberedValue();
        if (loadMore == empty) {
            loadMore = com.bumptech.glide.d_2.q(new ComputeStateFlag(listEndState, pagingItems, 1));
            composer.updateRememberedValue(loadMore);
        }
        composer.end(false);
        ValueState loadMoreState = (ValueState) loadMore;
        // Sends the Inbox page view through a one-shot launch rather than on every recomposition.
        PoiTapBottomSheet.launchOnce(null, null, new TrackInboxPageView(1, null), composer, 512, 3);
        l3_2.z((View) composer.consume(z0_2.f), true, composer, 56);
        SheetScreensKt.SheetRoute(navController, CoroutineBuilders.composableLambda(composer, -1602779312, new StoriesPagerFactory(selectionState, 0)), null,
                CoroutineBuilders.composableLambda(composer, 873686142, new NotificationItemInvoker(pagingItems, listState, navController, 9)), composer, 3128, 4);
        Boolean shouldLoad = ((Boolean) loadMoreState.getValue()).booleanValue();
        composer.startReplaceableGroup(1157296644);
        // The refresh lambda is rebuilt only when loadMoreState changes; otherwise the remembered
        // one is reused.
        boolean changed = composer.changed(loadMoreState);
        Object refresh = composer.rememberedValue();
        if (changed || refresh == empty) {
            refresh = new ViewModelRefreshCollector(loadMoreState, null);
            composer.updateRememberedValue(refresh);
        }
        composer.end(false);
        // Keyed on shouldLoad, so the effect restarts whenever the flag flips; the body requests a
        // page only when it reads true.
        ComposeFlags.launchedEffect(shouldLoad, (Function2) refresh, composer);
        // A null key never changes, so the initial load starts once on entry and recomposition
        // does not restart it.
        ComposeFlags.launchedEffect(null, new LaunchNotificationLoad(2, null), composer);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenUpdate(navController, $changed, 3);
        }
    }

}
