/*
 * Upserts a single held channel through the database context and returns the Long produced by
 * BaseChannelDaoImpl.upsert2.
 */
package app.channel.ops;

import app.broadcast.BaseChannelDaoImpl;
import app.channel.BaseChannel;
import app.db.ChannelDao;
import app.db.DbContext;
import app.kotlin.util.Intrinsics;

public final class ChannelQueryTask implements DbTask {
   public final int kind;
   public final BaseChannel channel;

   public ChannelQueryTask(BaseChannel channel, int kind) {
      this.kind = kind;
      this.channel = channel;
   }

   /**
    * Every kind value, including 0, takes the same upsert path, so kind does not change the
    * result.
    */
   public final Long queryChannelMeta(ChannelDao dao) {
      int kind = this.kind;
      BaseChannel channel = this.channel;
      switch(kind) {
      case 0:
         Intrinsics.checkNotNullParameter(dao, "dao");
         return ((BaseChannelDaoImpl)dao).upsert2(channel);
      default:
         Intrinsics.checkNotNullParameter(dao, "dao");
         return ((BaseChannelDaoImpl)dao).upsert2(channel);
      }
   }

   @Override
   public final Object execute(DbContext context) {
      switch(this.kind) {
      case 0:
         return this.queryChannelMeta((ChannelDao)context);
      default:
         return this.queryChannelMeta((ChannelDao)context);
      }
   }
}
