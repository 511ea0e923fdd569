/*
 * Renders the notifications inbox. NotificationScreen gets the view model and publishes it in the
 * static viewModel field, which the coroutine bodies that load and page notifications read. It
 * then observes the paged items and draws them inside a sheet route. NotificationItem turns one
 * Notification into a row: it picks an avatar image and shape from the resource type, bolds the
 * names it finds in the text, and builds a relative time label. NotificationScreen must compose
 * before LaunchNotificationLoad or ViewModelRefreshCollector run, since both throw while viewModel
 * is unset.
 */
package app.notifications;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavController;

import app.compose.ComposeCalls;
import app.forum.ui.SheetScreensKt;
import app.participants.EditAction;
import app.participants.ComputeStateFlag;
import app.ui.components.AvatarShape;

import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.Member;
import com.galnotro.models_library.Notification;
import com.galnotro.models_library.Session;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NotificationScreens {
    /**
     * Assigned on every composition of NotificationScreen and read by LaunchNotificationLoad and
     * ViewModelRefreshCollector; it is null until the screen first composes.
     */
    public static NotificationsViewModel viewModel;

    /**
     * Composable that derives the image URL, avatar shape, styled text and time label from one
     * notification, then passes them to NotificationRow together with a tap action bound to the
     * notification and navController. Neither notification nor navController may be null.
     */
    public static final void NotificationItem(final Notification notification, final boolean isUnread, final NavController navController, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Composer composer = $composer;
        // Paired with endRestartGroup at the end; any early exit added in between must also close
        // the group.
        composer.startRestartGroup(509710657);
        Member from = notification.getFrom();
        String initials = from != null ? from.getInitials() : null;
        Notification.ResourceType resourceType = notification.getResourceType();
        // -1 stands for a null resource type; it matches no case, so the shape falls through to
        // Circle.
        int shapeCase = -1;
        int imageCase;
        if (resourceType == null) {
            imageCase = -1;
        } else {
            // Case numbers come from ResourceTypeOrdinalMap: Session 1, User 2, Event 3, Transfer
            // 4, Bilateral 5, and 0 for a constant absent from that table.
            imageCase = ResourceTypeOrdinalMap.$SwitchMap$com$galnotro$models_library$Notification$ResourceType[resourceType.ordinal()];
        }
        // Sessions use the resource image, users prefer the sender's image and fall back to the resource's
        String resourceImageUrl;
        imageUrl: {
            if (imageCase != 1) {
                if (imageCase != 2) {
                    // Any other case, including Event, Transfer, Bilateral and a null type, uses
                    // only the sender's thumbnail and then photo, and never looks at the resource.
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
                        // Breaking out here keeps the sender's URL. Reaching the resource lookup
                        // below means the sender was null or had no image.
                        if (resourceImageUrl != null) {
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
        // Session (1), Event (3) and Transfer (4) get rounded corners; User, Bilateral, a null
        // type (-1) and an unmapped type (0) get a circle.
        AvatarShape shape = shapeCase != 1 && shapeCase != 3 && shapeCase != 4 ? AvatarShape.Circle : AvatarShape.RoundedCorners;
        String text = notification.getText();
        AnnotatedString styledText;
        if (text != null) {
            AnnotatedString.Builder $this$run = new AnnotatedString.Builder();
            // The highlight candidates are the full names of all aggregators when that list is
            // non-empty, otherwise the sender's name. The resource's English name and the names of
            // its from and to venues follow.
            List<Member> aggregators = notification.getAggregators();
            ArrayList highlights;
            names: {
                if (aggregators != null) {
                    // An empty aggregator list counts as absent, so the sender's name is used
                    // instead.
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
                highlights = CollectionsKt.arrayListOf(senderNames);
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
            // Null candidates are dropped. If all of them were null, the else branch appends the
            // whole text in normal weight.
            ArrayList names = (ArrayList) CollectionsKt.filterNotNull(highlights);
            if (!names.isEmpty()) {
                // Walk the text, rendering each nearest highlighted name in the emphasized weight
                int position = 0;
                while (position < text.length()) {
                    // Each round searches for every name case-sensitively, starting at the current
                    // position.
                    ArrayList matches = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));
                    for (String name : (ArrayList<String>) names) {
                        // An empty name would match at the current position with length zero and
                        // never move position forward, so it is skipped.
                        if (name.isEmpty()) {
                            continue;
                        }
                        Integer index = StringsKt.indexOf(text, name, position, false);
                        matches.add(new Pair(index, name));
                    }
                    ArrayList found = new ArrayList<>();
                    for (Object match : matches) {
                        if (((Number) ((Pair) match).getFirst()).intValue() >= 0) {
                            found.add(match);
                        }
                    }
                    // Keeps the match with the smallest index. On a tie, the strict comparison
                    // keeps the name that came first in the list.
                    Iterator iterator = found.iterator();
                    Object earliest;
                    if (!iterator.hasNext()) {
                        earliest = null;
                    } else {
                        earliest = iterator.next();
                        if (iterator.hasNext()) {
                            int earliestIndex = ((Number) ((Pair) earliest).getFirst()).intValue();
                            do {
                                Object candidate = iterator.next();
                                int candidateIndex = ((Number) ((Pair) candidate).getFirst()).intValue();
                                if (earliestIndex > candidateIndex) {
                                    earliest = candidate;
                                    earliestIndex = candidateIndex;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    Pair nearest = (Pair) earliest;
                    // Example: for "Ann invited you to Gala" with names Ann and Gala, round one
                    // finds Ann at 0, appends an empty normal segment and a bold "Ann", and sets
                    // position to 3. Round two finds only Gala, at 19, appends " invited you to "
                    // in normal weight and "Gala" in bold, and sets position to 23, the text
                    // length, so the loop ends with no trailing segment.
                    if (nearest != null) {
                        int start = ((Number) nearest.getFirst()).intValue();
                        String name = (String) nearest.getSecond();
                        // Each push is popped in a finally block, so the builder's style stack
                        // stays balanced even if append throws.
                        int plainStyle = $this$run.pushStyle(ComposeCalls.spanStyle(FontWeight.Companion.getNormal()));
                        try {
                            String plain = text.substring(position, start);
                            Intrinsics.checkNotNullExpressionValue(plain, "substring(...)");
                            $this$run.append(plain);
                        } finally {
                            $this$run.pop(plainStyle);
                        }
                        int nameStyle = $this$run.pushStyle(ComposeCalls.spanStyle(FontWeight.Companion.getBold()));
                        try {
                            $this$run.append(name);
                        } finally {
                            $this$run.pop(nameStyle);
                        }
                        // Resumes right after the bolded name; since empty names are skipped,
                        // position always grows.
                        position = name.length() + start;
                        continue;
                    }
                    // No name occurs at or after position, so the rest of the text goes out in
                    // normal weight and the loop stops.
                    int restStyle = $this$run.pushStyle(ComposeCalls.spanStyle(FontWeight.Companion.getNormal()));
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
                int plainStyle = $this$run.pushStyle(ComposeCalls.spanStyle(FontWeight.Companion.getNormal()));
                try {
                    $this$run.append(text);
                } finally {
                    $this$run.pop(plainStyle);
                }
            }
            styledText = $this$run.toAnnotatedString();
        } else {
            // A notification without text gives a null styled text.
            styledText = null;
        }
        String creationDate = notification.getCreationDate();
        String timeLabel;
        if (creationDate != null) {
            ZonedDateTime now = ZonedDateTime.now();
            // Parsing needs an ISO-8601 date-time with offset or zone, and any other format throws
            // DateTimeParseException. The result is moved into the device's zone so the year and
            // day comparisons use local dates.
            ZonedDateTime created = ZonedDateTime.parse(creationDate).withZoneSameInstant(now.getZone());
            if (now.getYear() != created.getYear()) {
                // A different calendar year gets a month, day and year label.
                timeLabel = created.format(DateTimeFormatter.ofPattern("MMM d, yyyy"));
            } else {
                int dayOfYear = created.getDayOfYear();
                if (dayOfYear == now.getDayOfYear()) {
                    // A creation time later than now gives negative durations, so it falls through
                    // to "now".
                    Duration duration = Duration.between(created, now);
                    long toMinutes = duration.toMinutes();
                    long toHours = duration.toHours();
                    // On the same local day, 2 hours 10 minutes gives "2 hours", 70 minutes gives
                    // "1 hour", 45 minutes gives "45 minutes", and 30 minutes or less gives "now".
                    timeLabel = toHours > 1L ? toHours + " hours"
                            : toHours == 1L ? toHours + " hour" : toMinutes > 30L ? toMinutes + " minutes" : "now";
                } else {
                    // Within the same year, the day right before today reads "yesterday" and older
                    // days get a month-and-day label. The last day of the previous year never
                    // reaches this branch, because the year check above catches it.
                    timeLabel = dayOfYear == now.getDayOfYear() - 1 ? "yesterday"
                            : created.format(DateTimeFormatter.ofPattern("MMM d"));
                }
            }
        } else {
            timeLabel = null;
        }
        // The tap action receives the notification and navController, so a tap is handled without
        // any state from this function.
        NotificationRowKt.NotificationRow(initials, isUnread, resourceImageUrl, shape, styledText, timeLabel, ComposeCalls.padding(Modifier.Companion, 0.0F, 12),
                new NotificationTapAction(notification, navController), composer, 0);
        ScopeUpdateScope scope = composer.endRestartGroup();
        // A null scope means Compose keeps no restart for this call. Otherwise, the lambda reruns
        // the item alone with the same arguments.
        if (scope != null) {
            scope.updateScope((Function2<Composer, Integer, Unit>) (c, ch) -> {
                NotificationItem(notification, isUnread, navController, c, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Composable for the inbox screen. It gets the view model, remembers the list state and the
     * derived paging flags, logs a page view, draws the list inside SheetRoute, and starts the
     * effects that request pages and launch the initial load.
     */
    public static final void NotificationScreen(final NavController navController, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Composer composer = $composer;
        // Resolves the ViewModelStoreOwner in scope; without one, no view model can be created, so
        // the screen throws.
        composer.startRestartGroup(-2008957056); composer.startReplaceableGroup(1729797275); ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Owners that provide a default factory also provide their creation extras; any other
        // owner gets empty extras.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // The view model API returns the same NotificationsViewModel for this owner on every
        // recomposition and creates it only on first use.
        ViewModel model = ViewModelKt.viewModel(NotificationsViewModel.class, owner, null, null, extras, composer, 36936, 0);
        composer.endReplaceableGroup();
        // Reassigned on each composition, so the coroutine bodies started below read the instance
        // for the current owner.
        viewModel = (NotificationsViewModel) model;
        LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
        composer.startReplaceableGroup(-492369756);
        // rememberedValue returns Composer.Empty on the first composition, so the state is created
        // once, stored, and reused afterwards. The same guard protects listEnd and loadMore below.
        Object selection = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (selection == empty) {
            selection = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(selection);
        }
        composer.endReplaceableGroup();
        MutableState selectionState = (MutableState) selection;
        NotificationsViewModel currentModel = viewModel;
        if (currentModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The value is null until the LiveData first emits, and the derived states below treat
        // null as nothing loaded.
        State pagingItems = LiveDataAdapterKt.observeAsState(currentModel.nextUrlFlow.getAllItems(), composer, 8);
        composer.startReplaceableGroup(-492369756);
        Object listEnd = composer.rememberedValue();
        if (listEnd == empty) {
            // The people part's IdMatchCheck (kind 1, not in the build): the list's first visible row is
            // the first notification loaded.
            listEnd = SnapshotStateKt.derivedStateOf((Function0<Boolean>) () -> {
                // Recomputed only when pagingItems or the list layout changes. It is false while
                // nothing is loaded, while the data is null, or while no row is visible.
                RepositoryDataState loaded = (RepositoryDataState) pagingItems.getValue();
                Notification first = loaded != null && loaded.getData() != null ? (Notification) CollectionsKt.firstOrNull((List) loaded.getData()) : null;
                LazyListItemInfo entry = CollectionsKt.firstOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
                return first != null && entry != null && first.getId().equals(entry.getKey());
            });
            composer.updateRememberedValue(listEnd);
        }
        composer.endReplaceableGroup();
        State listEndState = (State) listEnd;
        composer.startReplaceableGroup(-492369756);
        Object loadMore = composer.rememberedValue();
        if (loadMore == empty) {
            // Created once, so it keeps reading the same listEndState and pagingItems; its Boolean
            // value decides whether another page is requested.
            loadMore = SnapshotStateKt.derivedStateOf(new ComputeStateFlag(listEndState, pagingItems, 1));
            composer.updateRememberedValue(loadMore);
        }
        composer.endReplaceableGroup();
        State loadMoreState = (State) loadMore;
        // Its keys are constant, so it runs once each time the screen enters composition and
        // records an inbox page view.
        EffectsKt.LaunchedEffect(null, null, (Function2) (scope, continuation) -> new TrackInboxPageView(1, null).invoke(continuation), composer, 512);
        // Next came a call with the LocalView and true (l3_2.z, a merged static whose code exists nowhere in the tree).
        // The inbox is a sheet route; its sheet (StoriesPagerFactory over selectionState) exists nowhere, so the
        // route has no sheet to draw for a tag, and its content is the list (NotificationItemInvoker, kind 9, exists
        // nowhere either: it drew NotificationsList).
        SheetScreensKt.SheetRoute(navController,
                ComposableLambdaKt.composableLambda(composer, -1602779312, true,
                        (Function4<String, EditAction, Composer, Integer, Unit>) (tag, actions, c, ch) -> Unit.INSTANCE),
                null,
                ComposableLambdaKt.composableLambda(composer, 873686142, true,
                        (Function4<PaddingValues, EditAction, Composer, Integer, Unit>) (padding, actions, c, ch) -> {
                            // Shares listState with the listEnd check, so scrolling this list is
                            // what moves the paging flags.
                            NotificationsListKt.NotificationsList(pagingItems, listState, navController, c, 0);
                            return Unit.INSTANCE;
                        }),
                composer, 3128, 4);
        // Reading the value here subscribes this composition to loadMoreState, so a change
        // recomposes the screen and updates the effect key below.
        Boolean shouldLoad = ((Boolean) loadMoreState.getValue()).booleanValue();
        composer.startReplaceableGroup(1157296644);
        // A new collector is built only when the State object itself changes, so it always reads
        // the current loadMoreState.
        boolean changed = composer.changed(loadMoreState);
        Object refresh = composer.rememberedValue();
        if (changed || refresh == empty) {
            refresh = new ViewModelRefreshCollector(loadMoreState, null);
            composer.updateRememberedValue(refresh);
        }
        composer.endReplaceableGroup();
        // Keyed on the Boolean, so each change cancels the running collector and starts a new one.
        // A change from false to true issues one page request; a change from true to false issues
        // none.
        EffectsKt.LaunchedEffect(shouldLoad, (Function2) refresh, composer, 0);
        // Runs once per entry into composition. Effects run after composition, so viewModel has
        // already been assigned above.
        EffectsKt.LaunchedEffect((Object) null, new LaunchNotificationLoad(2, null), composer, 0);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Reruns the screen with the same navController when Compose restarts this scope.
            scope.updateScope((Function2<Composer, Integer, Unit>) (c, ch) -> {
                NotificationScreen(navController, c, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

}
