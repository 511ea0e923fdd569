/*
 * Loads pages of group channels for one ChannelListQuery, either from the local channel cache or
 * from the server. When the context's useCache flag is set, loadChannels reads the cache relative
 * to a reference channel and drops channels already returned. While the background channel sync is
 * unfinished, it also waits and rereads until a page fills or the sync stops. Otherwise it sends a
 * group channel list request, advances the query's page token and upserts the returned channels.
 * loadedChannelUrls carries state from one cache page to the next, and startChannelSync enables
 * and starts the sync that fills the cache.
 */
package app.broadcast;

import app.async.AsyncCallHelper;
import app.cache.query.GroupChannelListParams;
import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.calendar2.AuthCredentials;
import app.calendar2.ExecutorFactory;
import app.calendar2.Failure;
import app.calendar2.NumberBase;
import app.channel.BaseChannel;
import app.channel.ChannelType;
import app.channel.GroupChannel;
import app.channel.SuperChannelFilter;
import app.channel.ops.ChannelCacheManager;
import app.channel.ops.ChannelUpsertType;
import app.channel.sync.ChangeType;
import app.chat.QueryType;
import app.core2.AppContext;
import app.json.JsonObject2;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.query.ChannelFilter;
import app.query.ChannelListQuery;
import app.query.ChannelMetaFilter;
import app.query.ChannelOptions;
import app.query.ChannelSearchFilter;
import app.query.ChannelSortOrder;
import app.query.ChannelTypeFilter;
import app.query.MemberFilter;
import app.request.GroupChannelListRequest;
import app.sort.ChannelComparator;
import app.sync.ChangeLogSync;
import app.sync.ChannelSync;
import app.transport.Sender;
import com.sendbird.android.exception.SendbirdException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.NoWhenBranchMatchedException;
import net.JsonUtils;

public final class ChannelRepository {
    public final AppContext context;
    public final ChannelManager channelManager;
    public final ChannelListQuery query;
    public ChangeLogSync changeLogSync;
    public final ExecutorService executor;
    /**
     * Holds the URL of every channel already handed out by a cache page. It is used to skip those
     * channels on later pages and to tell the classifier whether anything has been returned yet.
     */
    public final LinkedHashSet loadedChannelUrls;

    /**
     * When caching is on at construction time, the sync starts at once, so the cache is already
     * filling before the first loadChannels call.
     */
    public ChannelRepository(AppContext context, ChannelManager manager, ChannelListQuery query) {
        fp.a_2.u(context, "context");

        this.context = context;
        this.channelManager = manager;
        this.query = query;
        this.executor = ExecutorFactory.create("cr-clse");
        this.loadedChannelUrls = new LinkedHashSet();

        {
            AtomicBoolean useCache = context.useCache;
            Logger2.debug("useCache: " + useCache.get());
            if (useCache.get()) {
                startChannelSync();
            }
        }
    }

    /**
     * Returns a Boolean hasMore flag paired with a list of GroupChannels. oldestChannel is the
     * point the cache read continues from until this call has accumulated channels of its own.
     * Both paths block the calling thread: the cache path may sleep between passes, and the API
     * path waits on the request future.
     */
    public final uo.h_2 loadChannels(GroupChannel oldestChannel) throws SendbirdException, InterruptedException, ExecutionException {
        AppContext context = this.context;
        AtomicBoolean cached = context.useCache;

        List emptyList = vo.t_2.a;

        ChannelListQuery query = this.query;

        Boolean hasMore;

        if (cached.get()) {
            Logger2.debug(">> ChannelRepository::load() from cache");

            ArrayList channelsToList = new ArrayList();
            // loop counts passes and is incremented before the give-up test. So loop > 20 first
            // holds on the 20th pass, after twenty 500 ms sleeps, about 10 seconds in total.
            int loop = 1;

            // Keeps reading from the cache while the channel sync is still filling it.
            while (true) {
                // Continues from a channel of the list accumulated so far, and falls back to the
                // caller's oldestChannel when that gives null.
                GroupChannel oldest = (GroupChannel) vo.r_2.Q0(channelsToList);
                if (oldest == null) {
                    oldest = oldestChannel;
                }
                ChannelManager manager = this.channelManager;
                boolean isSyncCompleted = manager.getChannelDb().syncManager.isSyncCompleted();
                Logger2.debug("" + ">> ChannelRepository::loadFromCache() oldest: (" + (oldest != null ? oldest.url : null) + ", " + (oldest != null ? oldest.name : null) + "), syncCompleted: " + isSyncCompleted);

                ChannelSortOrder order = query.order;
                ChannelCacheManager channelDb = manager.getChannelDb();

                AuthCredentials baseValue;

                // Builds the cache cursor from the reference channel's sort key. Alphabetical
                // order uses its name wrapped in Failure; chronological order uses its creation
                // time in NumberBase. Latest-last-message order uses the last message's creation
                // time, or the channel's own creation time when there is no last message. Metadata
                // order, or no reference channel, gives a null cursor.
                switch (order) {
                    case CHANNEL_NAME_ALPHABETICAL:
                        baseValue = null;
                        if (oldest != null) {
                            String name = oldest.name;
                            if (name != null) {
                                baseValue = new Failure(name);
                            }
                        }
                        break;
                    case CHRONOLOGICAL:
                        baseValue = null;
                        if (oldest != null) {
                            Long createdAt = oldest.createdAt;
                            baseValue = new NumberBase(createdAt);
                        }
                        break;
                    case LATEST_LAST_MESSAGE:
                        baseValue = null;
                        if (oldest != null) {
                            BaseMessage2 lastMessage = oldest.lastMessage;
                            if (lastMessage != null) {
                                Long messageCreatedAt = lastMessage.createdAt;
                                baseValue = new NumberBase(messageCreatedAt);
                            }
                        }
                        if (baseValue == null) {
                            if (oldest != null) {
                                Long createdAt = oldest.createdAt;
                                baseValue = new NumberBase(createdAt);
                            }
                        }
                        break;
                    case METADATA_VALUE_ALPHABETICAL:
                        baseValue = null;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                int limit = query.limit;
                // Reads at most query.limit channels from the cache, positioned by baseValue.
                List channels = channelDb.fetchQueryResults(query, limit, baseValue);

                Iterable loaded = (Iterable) channels;
                List newChannelList = new ArrayList();
                Iterator iterator = loaded.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    GroupChannel channel = (GroupChannel) next;
                    // Drops channels returned by an earlier page; for example, if the cache yields
                    // A, B and C and A was handed out before, only B and C go on.
                    if (!ChannelRepository.this.loadedChannelUrls.contains(channel.url)) {
                        newChannelList.add(next);
                    }
                }

                String tag = ">> ChannelRepository::loadFromCache() loadedCount: " + (((Collection) channels).size() + ", duplicateRemoved: " + newChannelList.size() + ", limit: " + query.limit);
                Logger2.debug(tag);

                ChannelSortOrder order2 = query.order;
                // While the sync is incomplete, the cache may hold only part of the ordering, so
                // candidates are checked against the oldest sort data the sync has reached for
                // this order. With no such data, they pass through unfiltered.
                if (!isSyncCompleted) {
                    ChannelKey oldestSyncedSortComparisonData = channelDb.getOldestSortData(order2);
                    Logger2.debug("oldestSyncedSortComparisonData: " + oldestSyncedSortComparisonData);

                    if (oldestSyncedSortComparisonData != null) {
                        Map groupResult = new LinkedHashMap();

                        for (Object channel2 : newChannelList) {
                            GroupChannel channel3 = (GroupChannel) channel2;
                            ChannelSortOrder order3 = query.order;
                            boolean isEmpty = ChannelRepository.this.loadedChannelUrls.isEmpty();

                            ChannelMatcher belongsTo = new ChannelMatcher(this, 0);
                            ChannelMatcher contains = new ChannelMatcher(this, 1);

                            // hasMore is always passed as true here. isEmpty says whether no
                            // channel has been handed out by any earlier page.
                            GroupChannelSortData sortData = new GroupChannelSortData(order3, channel3, oldestSyncedSortComparisonData, true, isEmpty, belongsTo, contains);
                            // Candidates are grouped by the ChangeType computed for each one. Only
                            // the ADD group is kept, and the list becomes empty when no candidate
                            // is classified ADD.
                            ChangeType changeType = com.bumptech.glide.d_2.i(sortData);

                            Object data = groupResult.get(changeType);
                            if (data == null) {
                                List list = new ArrayList();
                                groupResult.put(changeType, list);
                                data = list;
                            }

                            ((List) data).add(channel2);
                        }

                        List channelsPoint = (List) groupResult.get(ChangeType.ADD);
                        if (channelsPoint == null) {
                            channelsPoint = emptyList;
                        }
                        newChannelList = channelsPoint;
                    }
                }

                Logger2.debug("++ filteredChannel size: " + newChannelList.size() + ", limit: " + query.limit);

                ArrayList list2 = new ArrayList();

                for (Object group : newChannelList) {
                    GroupChannel group2 = (GroupChannel) group;

                    // Each surviving channel is written to the cache and then read back by URL, so
                    // the list holds the cache's instance. A result that is null or not a
                    // GroupChannel is dropped.
                    manager.getChannelDb().upsertChannel2(group2);

                    BaseChannel value = AsyncCallHelper.findChannel(manager.getChannelDb(), group2.url, 6);

                    GroupChannel channel4 = value != null && (value instanceof GroupChannel) ? (GroupChannel) value : null;

                    if (channel4 != null) {
                        list2.add(channel4);
                    }
                }

                uo.h_2 channelsPoint2;

                if (!list2.isEmpty()) {
                    // Trims the list to query.limit. hasMore is true when the page is full or the
                    // sync has not finished; for example, with limit 20 and 12 results, it is
                    // false once the sync completes and true while it runs.
                    int max = Integer.min(query.limit, list2.size());
                    List results = list2.subList(0, max);

                    hasMore = (results.size() >= query.limit || !isSyncCompleted) ? Boolean.TRUE : Boolean.FALSE;
                    Logger2.debug("++ results.size=" + results.size() + ", isSyncCompleted=" + isSyncCompleted + ", hasMore=" + hasMore);

                    channelsPoint2 = new uo.h_2(hasMore, results);
                }
                else {
                    // An empty pass reports more only while the sync is incomplete.
                    channelsPoint2 = new uo.h_2(isSyncCompleted ? Boolean.FALSE : Boolean.TRUE, emptyList);
                }

                uo.h_2 pair = channelsPoint2;
                hasMore = (Boolean) pair.a;
                List firstGroup = channelsToList;
                // Appends this pass's results to the accumulated list and re-sorts the whole list
                // with ChannelComparator(3, this), so results from several passes come back in one
                // ordering.
                firstGroup.addAll((Collection) pair.b);

                vo.p_2.m0(firstGroup, new ChannelComparator(3, this));

                boolean available = context.isNetworkConnected();
                // Another pass is tried only when the sync is incomplete, fewer than query.limit
                // channels have been accumulated and the network is connected.
                boolean avail = !isSyncCompleted && (firstGroup.size() < query.limit) && available;

                loop++;
                Logger2.dev("++ loop count=" + loop + ", hasMore=" + hasMore + ", channelsSize=" + channelsToList.size() + ", isSyncCompleted=" + isSyncCompleted + ", networkConnected=" + available + ", shouldLoadNext=" + avail + ", syncRunning: " + channelDb.isSyncRunning(order2));

                if (avail) {
                    // With no sync running for this order, waiting would add nothing. So the sync
                    // is restarted and the call returns at once with hasMore true, or throws code
                    // 800220 when nothing was accumulated.
                    if (!manager.getChannelDb().isSyncRunning(order2)) {
                        Logger2.debug("ChannelSyncManager is not running this order. Manually changing hasMore=true to let it load again.");

                        startChannelSync();

                        if (channelsToList.isEmpty()) {
                            throw new SendbirdException("Failed to retrieve channels.", 800220);
                        }
                        else
                            return new uo.h_2(true, channelsToList);
                    }
                    else {
                        // Otherwise it gives the running sync 500 ms to add channels before
                        // reading the cache again.
                        Thread.sleep(500);
                        // After 20 passes, it stops waiting and ends the same way as a stopped
                        // sync: it returns what it has with hasMore true, or throws 800220 when it
                        // has nothing.
                        if (loop > 20) {
                            if (channelsToList.isEmpty()) {
                                throw new SendbirdException("Failed to retrieve channels (" + loop + ").", 800220);
                            }
                            else
                                return new uo.h_2(true, channelsToList);
                        }
                    }
                }
                else {
                    // Records the URL of every returned channel so later pages skip them. The
                    // early returns above do not record theirs.
                    Iterable iterable3 = (Iterable) channelsToList;
                    Collection channels2 = new ArrayList(fp.b_2.i0(iterable3, 10));
                    Iterator it4 = iterable3.iterator();
                    while (it4.hasNext()) {
                        GroupChannel channel5 = (GroupChannel) it4.next();
                        channels2.add(channel5.url);
                    }
                    this.loadedChannelUrls.addAll(channels2);
                    // When offline, hasMore is forced true, so a load made without a connection
                    // never reports the end of the list.
                    Boolean hasMore3 = !available ? true : hasMore;
                    return new uo.h_2(hasMore3, channelsToList);
                }
            }
        }
        else {
            Logger2.debug(">> ChannelRepository::load() from API");
            Logger2.dev(">> GroupChannelListQuery::nextBlocking()");

            // Copies the query's page token, limit, flags, filters and options into one
            // GroupChannelListRequest.
            String nextToken = query.nextToken;
            int limit = query.limit;
            boolean show_empty = query.includeEmpty;
            boolean show_member = query.memberOnly;
            String order = query.order.getValue();
            String custom_channel_type = query.queryString;
            GroupChannelListParams params = query.params;
            MemberFilter member_state_filter = params.queryType;
            List user_ids = params.userIds;
            ChannelTypeFilter channel_filter = query.channelTypeFilter;
            String custom_type_filter = query.customTypeFilter;
            List channel_urls = query.channelUrls;
            if (channel_urls != null) {
                channel_urls = vo.r_2.j1((Iterable) channel_urls);
            }
            String name_filter = query.nameFilter;
            ChannelMetaFilter metaData_filter = query.metaFilter;
            List custom_types = query.getCustomTypes();
            String custom_types_filter = query.customTypesFilter;
            List user_ids_filter = query.getUserIdFilters();
            boolean include_unread = query.includeUnread;
            SuperChannelFilter super_mode = query.superChannelFilter;
            ChannelFilter public_mode = query.channelFilter;
            ChannelSearchFilter search_filter = query.searchFilter;
            ChannelOptions options2 = query.options;
            String custom_type_startswith_filter = query.currentToken;
            List distinctMode = query.operatorUserIds;
            if (distinctMode != null) {
                distinctMode = vo.r_2.j1((Iterable) distinctMode);
            }
            String token_forward = query.previousToken;
            boolean inclue_broadcast = query.includeBroadcast;
            // Millisecond timestamps (13 digits) are sent in seconds.
            Long createdAfter = query.createdAfter;
            // For example, 1234567890123 has 13 digits and is sent as 1234567890; a 10-digit value
            // is sent unchanged.
            if (createdAfter != null && createdAfter.toString().length() == 13) {
                createdAfter = Long.valueOf(createdAfter.longValue() / 1000);
            }
            Long createdBeforeL = query.createdBefore;
            // createdBefore follows the same 13-digit rule as createdAfter.
            if (createdBeforeL != null && createdBeforeL.toString().length() == 13) {
                Long mm = Long.valueOf(createdBeforeL.longValue() / 1000);
                createdBeforeL = mm;
            }
            Boolean bool = Boolean.FALSE;
            AppContext context3 = query.context;
            Sender sender = context3.sender;

            GroupChannelListRequest params2 = new GroupChannelListRequest(nextToken, limit, show_empty, show_member, order, custom_channel_type, member_state_filter, user_ids, channel_filter,
                    custom_type_filter, channel_urls, name_filter, metaData_filter, custom_types, custom_types_filter, user_ids_filter, include_unread, super_mode,
                    public_mode, search_filter, options2, custom_type_startswith_filter, distinctMode, token_forward, inclue_broadcast, createdAfter, createdBeforeL, bool, sender, QueryType.DEFAULT);
            // Blocks until the request completes. An ApiError rethrows its exception, so a failure
            // reaches the caller as a thrown exception, never as an empty page.
            ApiResult result2 = (ApiResult) AsyncCallHelper.sendRequest(context3.getApiClient(), params2).get();

            JsonObject2 r;

            if (result2 instanceof ApiSuccess) {
                r = (JsonObject2) ((ApiSuccess) result2).value;
            }
            else if (result2 instanceof ApiError) {
                throw ((ApiError) result2).exception;
            }
            else {
                throw new NoWhenBranchMatchedException();
            }

            JsonObject2 jsonObject2 = r;
            // An empty or missing next token marks the last page. The token is stored either way,
            // so after the last page nextToken holds the empty string.
            String token_forward2 = JsonUtils.getString(jsonObject2, "next", "");
            if (token_forward2.length() == 0) {
                query.hasNext = false;
            }
            query.nextToken = token_forward2;
            // Copies the response-level ts value into each channel object before conversion, so
            // every channel built from this page carries the same timestamp.
            Long l = JsonUtils.getLongOrNull(jsonObject2, "ts");
            Iterable iterable2 = (Iterable) JsonUtils.getJsonArray(jsonObject2, "channels");
            for (Object channel6 : iterable2) {
                JsonUtils.putLong((JsonObject2) channel6, "ts", l);
            }
            List list4 = (List) iterable2;
            ChannelType channelType = ChannelType.GROUP;
            ChannelManager manager2 = query.channelManager;
            // Converts the JSON objects into GROUP channels and writes them to both memory and the
            // database before they are returned.
            List channelsPoint3 = manager2.getChannelDb().getChannelsByType(channelType, list4);
            manager2.upsertChannels(channelsPoint3, ChannelUpsertType.MEMORY_AND_DB);

            ArrayList list7 = new ArrayList();

            // Only GroupChannel instances are returned, paired with the query's hasNext, which the
            // token check above may have cleared.
            for (Object channel7 : (Iterable) channelsPoint3) {
                if (channel7 instanceof GroupChannel) {
                    list7.add(channel7);
                }
            }

            Boolean hasNext = query.hasNext;
            return new uo.h_2(hasNext, list7);
        }
    }

    /**
     * Enables this query's sync task only while the overall sync is incomplete, then calls
     * startSync in every case. loadChannels calls this again when no sync is running for the
     * current order.
     */
    public final void startChannelSync() {
        ChannelManager manager = this.channelManager;

        boolean isSync = manager.getChannelDb().syncManager.isSyncCompleted();

        Logger2.debug("startChannelSync. disabled: false, syncCompleted: " + isSync);

        if (!manager.getChannelDb().syncManager.isSyncCompleted()) {
            ChannelSync task = manager.getChannelDb().getSyncTask(this.query);
            task.enabled = true;
        }

        manager.getChannelDb().startSync();
    }
}
