/*
 * Declares the channel storage contract on top of LifecycleComponent: lookups by URL or type,
 * paged queries, upserts, deletion, clearing and readiness.
 */
package app.channel.ops;

import app.broadcast.ChannelKey;
import app.calendar2.AuthCredentials;
import app.channel.BaseChannel;
import app.channel.ChannelType;
import app.channel.query.ChannelListQuery;
import app.json.JsonObject2;
import app.lifecycle.LifecycleComponent;

import java.util.List;

public interface ChannelOperations extends LifecycleComponent {
   List getPendingChannels();

   /**
    * ChannelManager's implementation calls this flag force and returns the count reported by its
    * dbStore.
    */
   int upsertChannelsCount(List channels, boolean isUpdate);

   List fetchQueryResults(ChannelListQuery query, int limit, AuthCredentials pageParams);

   BaseChannel fetchChannel(String channelUrl, boolean includeHidden, boolean excludeLeft);

   void notifyChannels(List channels);

   void deleteChannelByUrl(String url);

   List getCachedChannelList();

   List getChannelsByType(ChannelType type, List filter);

   boolean hasChannel(String url);

   List getChannelList();

   void clearAll();

   boolean isReady();

   BaseChannel getChannelByUrl(String url);

   void upsertChannel2(BaseChannel channel);

   /**
    * ChannelUpsertType selects MEMORY, DB or MEMORY_AND_DB, the constants that EnumSwitchMaps maps
    * to case numbers.
    */
   List applyChannelUpserts(List channels, ChannelUpsertType channelUpsertType);

   BaseChannel createChannel(ChannelType channelType, JsonObject2 rawChannel, boolean skipDbLookup);

   ChannelKey getSyncState(String url);
}
