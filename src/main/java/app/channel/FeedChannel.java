package app.channel;

import app.broadcast.ChannelManager;
import app.cache.message.FileMessageSender;
import app.collection.EmptyListValue;
import app.core2.AppContext;
import app.json.JsonObject2;
import app.kotlin.util.Checks;
import app.kotlin.util.CollectionUtilsKt;
import app.task.FeedUpdateTask;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.g6_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.exception.SendbirdException;
import net.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public final class FeedChannel extends BaseChannel {
    public final GroupChannel groupChannel;
    public boolean categoryFilterEnabled;
    public List categories;
    public long lastMessageTs;

    public FeedChannel(ChannelManager channelManager, AppContext context, FileMessageSender messageManager, JsonObject2 obj) {
        super(channelManager, context, messageManager, obj);
        Checks.checkParameter(context, "context");
        Checks.checkParameter(channelManager, "channelManager");
        Checks.checkParameter(messageManager, "messageManager");
        Checks.checkParameter(obj, "obj");
        this.categories = EmptyListValue.INSTANCE;
        this.groupChannel = new GroupChannel(channelManager, context, messageManager, obj);
        fromJson(obj);
    }

    @Override
    public final long getCreatedAt() {
        return this.groupChannel.createdAt;
    }

    @Override
    public final String getName() {
        return this.groupChannel.name;
    }

    @Override
    public final String getUrl() {
        return this.groupChannel.url;
    }

    @Override
    public final void setCreatedAt(long createdAt) {
        this.groupChannel.createdAt = createdAt;
    }

    @Override
    public final void setName(String name) {
        BaseChannel channel = this.groupChannel;
        channel.name = name;
    }

    @Override
    public final void setUrl(String url) {
        BaseChannel channel = this.groupChannel;
        channel.url = url;
    }

    @Override
    public final String describe() {
        StringBuilder sb = new StringBuilder("FeedChannel(groupChannel=");
        sb.append(this.groupChannel.describe());
        sb.append(' ');
        sb.append(super.describe());
        sb.append(", isCategoryFilterEnabled=");
        sb.append(this.categoryFilterEnabled);
        sb.append(", isLabelEnabled=");
        sb.append(this.groupChannel.isTemplateLabelEnabled);
        sb.append(", categories=");
        return g6_2.m(sb, this.categories, ')');
    }

    @Override
    public final synchronized JsonObject2 toJson(JsonObject2 obj) {
        Checks.checkParameter(obj, "obj");
        this.groupChannel.toJson(obj);
        obj.putString("channel_type", ChannelType.FEED.getValue());
        obj.putBoolean("is_category_filter_enabled", this.categoryFilterEnabled);
        ArrayList arrayList = new ArrayList(CollectionUtilsKt.sizeOrDefault(this.categories, 10));
        for (NotificationFilter notificationFilter : (Iterable<NotificationFilter>) this.categories) {
            JsonObject2 categoryJson = new JsonObject2();
            categoryJson.putNumber("id", notificationFilter.id);
            categoryJson.putString("name", notificationFilter.name);
            categoryJson.putBoolean("is_default", notificationFilter.isDefault);
            arrayList.add(categoryJson);
        }
        obj.putElement("categories", l3_2.j0(arrayList));
        return obj;
    }

    @Override
    public final void fromJson(JsonObject2 json) {
        Checks.checkParameter(json, "obj");
        this.groupChannel.fromJson(json);
        this.categoryFilterEnabled = JsonUtils.getBooleanOrDefault(json, "is_category_filter_enabled", false);
        Iterable array = (Iterable) JsonUtils.getObjectList(json, "categories");
        ArrayList arrayList = new ArrayList();
        for (JsonObject2 element : (Iterable<JsonObject2>) array) {
            NotificationFilter notificationFilter = null;
            try {
                notificationFilter = new NotificationFilter(element);
            } catch (SendbirdException unused) {
                // categories that cannot be parsed are skipped
            }
            if (notificationFilter != null) {
                arrayList.add(notificationFilter);
            }
        }
        this.categories = arrayList;
        long previousTs = this.lastMessageTs;
        boolean lastReadAdvanced = previousTs != 0 && previousTs < this.groupChannel.myLastRead;
        this.lastMessageTs = this.groupChannel.myLastRead;
        // runs the feed update when the last-read timestamp moved forward
        if (lastReadAdvanced) {
            c_2.W1("ntf-mlr", new FeedUpdateTask(5, this));
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FeedChannel(groupChannel=");
        sb.append(this.groupChannel);
        sb.append(") ");
        sb.append(super.toString());
        sb.append(", isCategoryFilterEnabled=");
        sb.append(this.categoryFilterEnabled);
        sb.append(", isLabelEnabled=");
        sb.append(this.groupChannel.isTemplateLabelEnabled);
        sb.append(", categories=");
        sb.append(this.categories);
        return sb.toString();
    }
}
