package app.channel;

import app.async.CommonUtils;
import app.broadcast.ChannelManager;
import app.cache.MessageCache;
import app.cache.message.MessageChunk;
import app.channel.sync.BaseMessageCollection;
import app.channel.sync.ChannelFunctions;
import app.kotlin.util.Checks;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.result.UnitValue;
import app.sync.CreateChunkRequest;
import app.sync.ExtendChunkRequest;
import app.sync.SyncType;
import com.sendbird.android.exception.SendbirdException;

import java.util.TreeSet;
import java.util.concurrent.Callable;

public final class ChannelTask implements Callable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public ChannelTask(GroupChannel groupChannel, boolean flag) {
        this.kind = 0;
        this.flag = flag;
        this.target = groupChannel;
    }

    public ChannelTask(BaseMessageCollection baseMessageCollection, boolean flag) {
        this.kind = 1;
        this.target = baseMessageCollection;
        this.flag = flag;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                GroupChannel groupChannel = (GroupChannel) this.target;
                Checks.checkParameter(groupChannel, "this$0");
                ChannelManager channelManager = groupChannel.channelManager;
                boolean persist = this.flag;
                if (persist) {
                    ChannelManager.saveChannel(channelManager, groupChannel);
                }
                channelManager.getChannelDb().countMessages(groupChannel.getMessageOffset(), groupChannel.url);
                channelManager.enqueueMemoryTask(new BroadcastLambda(groupChannel, 0));
                return UnitValue.INSTANCE;
            default:
                BaseMessageCollection baseMessageCollection = (BaseMessageCollection) this.target;
                Checks.checkParameter(baseMessageCollection, "this$0");
                boolean syncChunk = this.flag;
                Logger2.debug(">> " + baseMessageCollection.getClassName() + "::runPostDisposeJobs(" + syncChunk + ")");
                BaseChannel baseChannel = null;
                if (baseMessageCollection.client.localCacheEnabled.get() && syncChunk) {
                    StringBuilder sb = new StringBuilder("Message count: ");
                    MessageCache messageCache = baseMessageCollection.sortedMessages;
                    sb.append(((TreeSet) messageCache.messages).size());
                    sb.append(", Oldest message: ");
                    BaseMessage2 oldestMessage = messageCache.getOldestMessage();
                    sb.append(oldestMessage != null ? oldestMessage.getSummary() : null);
                    sb.append(", latest message: ");
                    BaseMessage2 latestMessage = messageCache.getLatestMessage();
                    sb.append(latestMessage != null ? latestMessage.getSummary() : null);
                    Logger2.debug(sb.toString());
                    BaseMessage2 lastMessage = messageCache.getLatestMessage();
                    if (lastMessage != null) {
                        long latestTs = lastMessage.createdAt;
                        ChannelManager channelManager2 = baseMessageCollection.collectionManager;
                        try {
                            baseChannel = channelManager2.getChannel(baseMessageCollection.channel.getType(), true, baseMessageCollection.channel.getUrl(), true);
                        } catch (SendbirdException e) {
                            Logger2.dev("get channel failed: " + e);
                        }
                        if (baseChannel != null) {
                            MessageChunk messageChunk = (MessageChunk) CommonUtils.applyToSource(baseChannel, ChannelFunctions.TO_CHANNEL_MODEL_QUEUE);
                            Logger2.debug("Previous chunk: " + messageChunk + ". latest messages ts : " + latestTs);
                            if (messageChunk == null) {
                                Logger2.debug("Didn't have chunk. create new chunk from " + latestTs);
                                baseMessageCollection.runBackSync(new CreateChunkRequest(baseChannel, SyncType.DISPOSE, latestTs));
                            } else if (latestTs > messageChunk.end) {
                                Logger2.debug("Extend chunk to " + latestTs);
                                baseMessageCollection.runBackSync(new ExtendChunkRequest(baseChannel, SyncType.DISPOSE, latestTs));
                            }
                        }
                    }
                }
                baseMessageCollection.collectionManager.getChannelDb().deleteChannelByUrl(baseMessageCollection.channel.getUrl());
                return UnitValue.INSTANCE;
        }
    }
}
