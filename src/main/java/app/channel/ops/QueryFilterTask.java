/*
 * Loads one page of channels from the database and keeps only those the query itself accepts; if
 * the load throws the caught checked exception, it returns an empty list instead.
 */
package app.channel.ops;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;

import app.broadcast.BaseChannelDaoImpl;
import app.calendar2.AuthCredentials;
import app.channel.GroupChannel;
import app.channel.query.ChannelListQuery;
import app.db.ChannelDao;
import app.db.DbContext;
import app.kotlin.collections.EmptyList;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;

public final class QueryFilterTask implements DbTask {
   public final AuthCredentials pageParams;
   public final ChannelListQuery query;
   public final int limit;

   public QueryFilterTask(ChannelListQuery query, int limit, AuthCredentials pageParams) {
      this.query = query;
      this.limit = limit;
      this.pageParams = pageParams;
   }

   @Override
   public final Object execute(DbContext context) {
      int limit = this.limit;
      AuthCredentials pageParams = this.pageParams;
      ChannelDao dao = (ChannelDao)context;
      ChannelListQuery query = this.query;
      Intrinsics.checkNotNullParameter(query, "$query");

      Object channelList;
      try {
         // lets the checked exception below be caught
         if (false) {
            throw (SendbirdException)null;
         }

         // The limit applies to the load, not to the result, so filtering afterwards can return
         // fewer than limit channels; for example, a limit of 20 with 5 non-matching rows yields
         // 15.
         Iterable loadedChannels = (Iterable)((BaseChannelDaoImpl)dao).loadChannels2(query, limit, pageParams);
         ArrayList matching = new ArrayList<>();
         channelList = matching;
         for (Object channel : loadedChannels) {
            // Each loaded item is cast to GroupChannel, so any other channel type throws
            // ClassCastException, which the catch below does not handle.
            if (query.matches((GroupChannel)channel)) {
               matching.add(channel);
            }
         }
      } catch (SendbirdException e) {
         Logger2.warn("Query load validation failed " + e + ". query: " + query);
         // After logging the warning it returns an empty list, which callers cannot tell apart
         // from a query with no matches.
         channelList = EmptyList.INSTANCE;
      }

      return channelList;
   }
}
