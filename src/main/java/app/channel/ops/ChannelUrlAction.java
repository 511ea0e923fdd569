/*
 * Runs one channel lookup keyed by URL against the database context and picks the DAO call by
 * kind.
 */
package app.channel.ops;

import app.broadcast.BaseChannelDaoImpl;
import app.db.ChannelDao;
import app.db.DbContext;
import app.kotlin.util.Intrinsics;

public final class ChannelUrlAction implements DbTask {
   public final int kind;
   public final String channelUrl;

   public ChannelUrlAction(String channelUrl, int kind) {
      this.kind = kind;
      this.channelUrl = channelUrl;
   }

   @Override
   public final Object execute(DbContext context) {
      int kind = this.kind;
      String channelUrl = this.channelUrl;
      // kind 1 calls hasChannel2, while 0 and every other value call getChannel; for example, kind
      // 2 behaves exactly like kind 0.
      switch(kind) {
      case 0: {
         // The context must be a ChannelDao implemented by BaseChannelDaoImpl, or this cast throws
         // ClassCastException.
         ChannelDao dao = (ChannelDao)context;
         Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
         return ((BaseChannelDaoImpl)dao).getChannel(channelUrl);
      }
      case 1: {
         ChannelDao dao = (ChannelDao)context;
         Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
         return ((BaseChannelDaoImpl)dao).hasChannel2(channelUrl);
      }
      default: {
         ChannelDao dao = (ChannelDao)context;
         Intrinsics.checkNotNullParameter(channelUrl, "$channelUrl");
         return ((BaseChannelDaoImpl)dao).getChannel(channelUrl);
      }
      }
   }
}
