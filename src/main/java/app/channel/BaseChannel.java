/*
 * Holds the state shared by the channel kinds (url, name, creation time, cover url, data, frozen
 * and ephemeral flags, cached metadata, operator timestamp) and converts it to and from a
 * JsonObject2. The channel kind is never stored; it is worked out from the runtime subclass, and
 * feed channels skip the cover, data, frozen and ephemeral fields in toJson, describe and
 * toString. Equality and hash code use only getUrl(). fromJson merges incoming metadata into
 * cachedMetaData under its lock, while refresh blocks on a server request and records the current
 * user's muted state.
 */
package app.channel;

import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdNotSupportedException;

import async.AsyncCallHelper;

import app.broadcast.ChannelManager;
import app.broadcast.MutedInfo;
import app.cache.message.FileMessageSender;
import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import util.CachedMetaData;
import util.MetaDataEntry;
import util.TimestampedValue;
import app.codec.SessionFormatter;
import app.compose3.HashUtils;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;
import app.lambda2.DispatchLambda;
import net.JsonUtils;
import request.ChannelRequest;
import collect.CollectionUtils;
import collect.MapBuilder;
import user.Sender;
import json.JsonObject2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import kotlin.NoWhenBranchMatchedException;

public abstract class BaseChannel {
    /**
     * Kind 0 makes the serializer write channels through toJson and rebuild them from their
     * channel_type field.
     */
    public static final ChannelSerializer SERIALIZER = new ChannelSerializer(0);
    public final AppContext context;
    public final FileMessageSender messageManager;
    public final ChannelManager channelManager;
    public boolean isDirty;
    public long messageCollectionLastAccessedAt;
    /**
     * Timestamp of the last operator list accepted by updateOperators; it only moves forward.
     */
    public long operatorsUpdatedAt;
    public String url;
    public String name;
    public long createdAt;
    public String coverUrl;
    public String data;
    public boolean isFrozen;
    public boolean isEphemeral;
    public final CachedMetaData cachedMetaData;

    /**
     * Fields start as empty strings and a zero creation time; obj is only null-checked here, and
     * fromJson is what fills the fields from JSON.
     */
    public BaseChannel(ChannelManager channelManager, AppContext context, FileMessageSender messageManager, JsonObject2 obj) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(messageManager, "messageManager");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.context = context;
        this.messageManager = messageManager;
        this.channelManager = channelManager;
        this.url = "";
        this.name = "";
        this.coverUrl = "";
        this.createdAt = 0L;
        this.data = "";
        this.cachedMetaData = new CachedMetaData();
    }

    /**
     * Throws SendbirdNotSupportedException with code 800111 for feed channels and returns normally
     * for the other kinds.
     */
    public final void checkNotFeed() {
        try {
            if (getType() == ChannelType.FEED) {
                throw new SendbirdNotSupportedException(800111, "Operation not supported. ".concat("The Feed Channel doesn't support this."), null);
            }
        } catch (Throwable error) {
            // rethrow throws the caught Throwable unchanged, so the exception reaches the caller
            // without a throws clause.
            throw rethrow(error);
        }
    }

    /**
     * Open and feed are tested first, so every other subclass, GroupChannel included, reports
     * GROUP.
     */
    public final ChannelType getType() {
        return this instanceof OpenChannel ? ChannelType.OPEN : this instanceof FeedChannel ? ChannelType.FEED : ChannelType.GROUP;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public OperatorType getOperatorFilter() {
        return OperatorType.NONE;
    }

    /**
     * Builds a ChannelRequest from the current user, url and open flag, submits it to the context
     * executor and waits on get(), so the calling thread blocks until the request finishes.
     */
    public final MutedInfo refresh() throws SendbirdException, InterruptedException, ExecutionException {
        boolean isOpen = this instanceof OpenChannel;
        String url = this.url;
        AppContext context = this.context;
        Sender currentUser = context.currentUser;
        ChannelRequest request = new ChannelRequest(currentUser, url, isOpen);
        // InterruptedException and ExecutionException from get() propagate to the caller
        // unchanged.
        ApiResult result = (ApiResult)AsyncCallHelper.submit(context.getExecutor(), request).get();
        if (result instanceof ApiSuccess) {
            JsonObject2 json = (JsonObject2)((ApiSuccess)result).value;
            MutedInfo info = new MutedInfo(json);
            Sender user = context.currentUser;
            // The muted state is applied and the channel saved only for a group channel with a
            // logged-in user; otherwise the MutedInfo is just returned.
            if (user != null && this instanceof GroupChannel) {
                ((GroupChannel)this).setMemberMuted(user, info.isMuted);
                ChannelManager.saveChannel(channelManager, this);
            }
            return info;
        }
        // A failed request throws the SendbirdException that the ApiError carries.
        if (result instanceof ApiError) {
            throw ((ApiError)result).error;
        }
        // Reached only by an ApiResult that is neither ApiSuccess nor ApiError.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Only urls are compared, not subclasses, so an open channel and a group channel with the same
     * url are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if(o == null || !(o instanceof BaseChannel)) {
            return false;
        }
        return Intrinsics.areEqual(getUrl(), ((BaseChannel)o).getUrl());
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Open channels give false, feed channels true, and group channels true unless ephemeral; e.g.
     * a GroupChannel with isEphemeral true gives false.
     */
    public final boolean canWrite() {
        if(!(this instanceof GroupChannel) && !(this instanceof FeedChannel)) {
            return false;
        }
        if(!(this instanceof FeedChannel)) {
            // Feed channels have already been excluded, so this check cannot throw here.
            this.checkNotFeed();
            if(this.isEphemeral) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only getUrl(), which keeps hash codes consistent with equals.
        return l3_2.Q(getUrl());
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Debug text with the channel type; the remaining last-accessed time and closing brace are
     * passed to HashUtils.finish.
     */
    public String describe() {
        boolean isFeed = this instanceof FeedChannel;
        CachedMetaData metaData = this.cachedMetaData;
        String description;
        // The checkNotFeed calls in this branch always pass, since feed channels take the else
        // branch.
        if (!isFeed) {
            StringBuilder builder = new StringBuilder("BaseChannel{createdAt=").append(getCreatedAt()).append(", type=")
                .append(getType()).append(", url='").append(getUrl()).append("', name='").append(getName()).append("', coverUrl='");
            this.checkNotFeed();
            StringBuilder builder1 = builder.append(this.coverUrl).append("', data='");
            this.checkNotFeed();
            StringBuilder builder2 = builder1.append(this.data).append("', isFrozen=");
            this.checkNotFeed();
            StringBuilder builder3 = builder2.append(this.isFrozen).append(", isEphemeral=");
            this.checkNotFeed();
            description = HashUtils.finish(builder3.append(this.isEphemeral).append(", isDirty=").append(this.isDirty).append(", _cachedMetaData=").append(metaData)
                .append(", messageCollectionLastAccessedAt="), this.messageCollectionLastAccessedAt, '}');
        }
        else {
            description = HashUtils.finish(new StringBuilder("BaseChannel{createdAt=").append(getCreatedAt()).append(", type=").append(getType())
                .append(", url='").append(getUrl()).append("', name='").append(getName()).append("', isDirty=").append(this.isDirty)
                .append(", _cachedMetaData=").append(metaData).append(", messageCollectionLastAccessedAt="), this.messageCollectionLastAccessedAt, '}');
        }
        return description;
    }

    /**
     * Fills the given object in place and returns it, so subclasses can call this first and then
     * add their own keys.
     */
    public JsonObject2 toJson(JsonObject2 obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.putString("channel_url", this.getUrl());
        obj.putString("name", this.getName());
        // Milliseconds become whole seconds: 1700000000123 is written as 1700000000, and fromJson
        // reads it back as 1700000000000.
        obj.putLong("created_at", this.getCreatedAt() / 1000L);
        Map map = this.cachedMetaData.getMetaData();
        // metadata and ts are written only when the cached map has entries.
        if (!map.isEmpty()) {
            obj.put("metadata", JsonUtils.mapToJson(map));
            CachedMetaData metaData = this.cachedMetaData;
            long latest;
            // The newest timestamp among the cached metadata entries
            synchronized (metaData.lock) {
                Iterator iterator = ((Iterable)metaData.entries.entrySet()).iterator();
                Long max;
                if(!iterator.hasNext()) {
                    max = null;
                }
                else {
                    max = ((TimestampedValue)((Map.Entry)iterator.next()).getValue()).timestamp;
                    while(iterator.hasNext()) {
                        Long candidate = ((TimestampedValue)((Map.Entry)iterator.next()).getValue()).timestamp;
                        // Keeps the larger value, so entry timestamps 5, 9 and 7 give 9.
                        if(((Comparable)max).compareTo(((Long)candidate)) < 0) {
                            max = candidate;
                        }
                    }
                }
                // With no entries under the lock, ts falls back to 0.
                latest = max != null ? max.longValue() : 0L;
            }
            obj.putLong("ts", latest);
        }
        // The last-accessed time goes through JsonUtils.putLongIfSet, which is given a
        // DispatchLambda bound to this channel.
        JsonUtils.putLongIfSet(obj, "message_collection_last_accessed_at", this.messageCollectionLastAccessedAt, new DispatchLambda(28, this));
        // Keys skipped for feed channels, matching what describe and toString leave out.
        if (!(this instanceof FeedChannel)) {
            this.checkNotFeed();
            obj.putString("cover_url", this.coverUrl);
            this.checkNotFeed();
            obj.putString("data", this.data);
            this.checkNotFeed();
            obj.putBoolean("freeze", this.isFrozen);
            this.checkNotFeed();
            obj.putBoolean("is_ephemeral", this.isEphemeral);
        }
        return obj;
    }

    /**
     * Missing strings become empty, missing flags false and a missing created_at 0; created_at is
     * scaled from seconds to milliseconds.
     */
    public void fromJson(JsonObject2 obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.setUrl(JsonUtils.getString(obj, "channel_url", ""));
        this.setName(JsonUtils.getString(obj, "name", ""));
        this.setCreatedAt(JsonUtils.getLong(obj, "created_at", 0L) * 1000L);
        this.coverUrl = JsonUtils.getString(obj, "cover_url", "");
        this.data = JsonUtils.getString(obj, "data", "");
        this.isFrozen = JsonUtils.getBoolean(obj, "freeze", false);
        this.isEphemeral = JsonUtils.getBoolean(obj, "is_ephemeral", false);
        // Metadata is merged only when both metadata and ts are present; if either is absent the
        // cache is left alone.
        if(obj.members.containsKey("metadata") && obj.members.containsKey("ts")) {
            Map map = JsonUtils.jsonToMap(JsonUtils.getJsonObject(obj, "metadata", new JsonObject2()));
            long timestamp = JsonUtils.getLong(obj, "ts", 0L);
            CachedMetaData metaData = this.cachedMetaData;
            metaData.getClass();
            Map map1 = MapBuilder.copyOf(map);
            // Entries older than the incoming timestamp are dropped when replaced, otherwise re-stamped
            synchronized (metaData.lock) {
                // Loops over a list built from the entry set so entries can be removed from the
                // live map during the loop. Example: cached a@5 and b@5, incoming {a} at ts 8: a
                // is removed and re-added by tryPut at 8, b is re-stamped to 8, and entries
                // stamped 8 or later are left as they are.
                for(Map.Entry entry : (List<Map.Entry>)CollectionUtils.toList((Iterable)metaData.entries.entrySet())) {
                    Object key = entry.getKey();
                    if(((TimestampedValue)entry.getValue()).timestamp < timestamp) {
                        if(map.containsKey(key)) {
                            metaData.entries.remove(key);
                            continue;
                        }
                        metaData.updateTimestamp(timestamp, key);
                    }
                }
                for(Map.Entry entry : (Set<Map.Entry>)map1.entrySet()) {
                    // Every incoming pair is offered to tryPut with the incoming timestamp,
                    // whatever the first loop did.
                    metaData.tryPut(timestamp, entry.getKey(), entry.getValue());
                }
            }
        }
        // Overwritten only when the key is present, so a missing key keeps the current value.
        Number number = JsonUtils.getNumberOrNull(obj, "message_collection_last_accessed_at");
        if(number != null) {
            this.messageCollectionLastAccessedAt = number.longValue();
        }
    }

    /**
     * Accepts only a strictly newer timestamp: with 100 stored, 100 returns false and 101 stores
     * 101 and returns true. The base class keeps no list; subclasses replace theirs when this
     * returns true.
     */
    public boolean updateOperators(long updatedAt, List operators) {
        synchronized(this) {
            Intrinsics.checkNotNullParameter(operators, "operators");
            if (updatedAt > this.operatorsUpdatedAt) {
                this.operatorsUpdatedAt = updatedAt;
                return true;
            }
        }
        return false;
    }

    /**
     * An empty map returns at once; otherwise each pair is copied and then offered to tryPut under
     * the metadata lock.
     */
    public final void updateMetaData(long timestamp, Map metaDataMap) {
        Intrinsics.checkNotNullParameter(metaDataMap, "metaDataMap");
        if (metaDataMap.isEmpty()) {
            return;
        }
        CachedMetaData metaData = this.cachedMetaData;
        metaData.getClass();
        Map map = new LinkedHashMap();
        Map map1 = MapBuilder.copyOf(metaDataMap);
        synchronized (metaData.lock) {
            for(Map.Entry entry : (Set<Map.Entry>)map1.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                Object existing;
                // Java locks are reentrant, so locking metaData.lock again inside the outer block
                // cannot deadlock.
                synchronized (metaData.lock) {
                    existing = metaData.entries.get(key);
                }
                Object previous;
                // A previous value is read only when the stored entry is a MetaDataEntry; anything
                // else counts as null.
                if(existing instanceof MetaDataEntry) {
                    previous = ((MetaDataEntry)existing).value;
                }
                else {
                    previous = null;
                }
                if(metaData.tryPut(timestamp, key, value) && previous != null) {
                    map.put(key, previous);
                }
            }
        }
    }

    /**
     * Like describe but without the type and with quoted timestamps; non-feed channels also show
     * operatorsUpdatedAt.
     */
    @Override
    public String toString() {
        boolean isFeed = this instanceof FeedChannel;
        CachedMetaData metaData = this.cachedMetaData;
        String description;
        if (!isFeed) {
            StringBuilder builder = new StringBuilder("BaseChannel{createdAt=").append(getCreatedAt()).append(", url='")
                .append(getUrl()).append("', name='").append(getName()).append("', coverUrl='");
            this.checkNotFeed();
            StringBuilder builder1 = builder.append(this.coverUrl).append("', data='");
            this.checkNotFeed();
            StringBuilder builder2 = builder1.append(this.data).append("', isFrozen=");
            this.checkNotFeed();
            StringBuilder builder3 = builder2.append(this.isFrozen).append(", isEphemeral=");
            this.checkNotFeed();
            description = SessionFormatter.finish(builder3.append(this.isEphemeral).append(", isDirty=").append(this.isDirty).append(", _cachedMetaData=").append(metaData)
                .append(", operatorsUpdatedAt='").append(this.operatorsUpdatedAt).append("', messageCollectionLastAccessedAt='"), this.messageCollectionLastAccessedAt, "'}");
        }
        else {
            description = SessionFormatter.finish(new StringBuilder("BaseChannel{createdAt=").append(getCreatedAt()).append(", url='").append(getUrl())
                .append("', name='").append(getName()).append("', isDirty=").append(this.isDirty).append(", _cachedMetaData=")
                .append(metaData).append(", messageCollectionLastAccessedAt='"), this.messageCollectionLastAccessedAt, "'}");
        }
        return description;
    }

    /**
     * The unchecked cast to the type parameter lets a checked exception be thrown from a method
     * that doesn't declare it; the RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
