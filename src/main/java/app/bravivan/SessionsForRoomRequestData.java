/*
 * Value holder for the event id, timezone and room id of a sessions-for-room request, with equals,
 * hashCode and toString over those three fields.
 */
package app.bravivan;


import kotlin.jvm.internal.Intrinsics;

public final class SessionsForRoomRequestData {
   public final String eventId;
   public final String timezone;
   public final String roomId;

   /**
    * No null checks are made here, so null fields are accepted at construction time.
    */
   public SessionsForRoomRequestData(String eventId, String timezone, String roomId) {
      this.eventId = eventId;
      this.timezone = timezone;
      this.roomId = roomId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionsForRoomRequestData)) {
         return false;
      } else {
         SessionsForRoomRequestData data = (SessionsForRoomRequestData)other;
         // areEqual is null-safe, so two instances holding nulls in the same fields still compare
         // equal.
         if (!Intrinsics.areEqual(this.eventId, data.eventId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timezone, data.timezone)) {
            return false;
         } else if (!Intrinsics.areEqual(this.roomId, data.roomId)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Every field is dereferenced here, so hashCode needs all three fields non-null, unlike
      // equals; the fold is (h(eventId)*31 + h(timezone))*31 + h(roomId).
      int eventIdHash = this.eventId.hashCode() * 31;
      int withTimezone = (eventIdHash + this.timezone.hashCode()) * 31;
      return this.roomId.hashCode() + withTimezone;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("SessionsForRoomRequestData(eventId=");
      sb.append(this.eventId);
      sb.append(", timezone=");
      sb.append(this.timezone);
      sb.append(", roomId=");
      return sb.append(this.roomId).append(")").toString();
   }
}
