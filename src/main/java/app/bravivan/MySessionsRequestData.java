/*
 * Value holder for the four strings of a my-sessions request, with equals, hashCode and toString
 * computed over all four fields in declaration order.
 */
package app.bravivan;


import kotlin.jvm.internal.Intrinsics;

public final class MySessionsRequestData {
   public final String eventId;
   public final String userId;
   public final String date;
   public final String timezone;

   /**
    * userId, date and timezone must be non-null, or checkNotNullParameter throws; eventId is not
    * checked and may be null.
    */
   public MySessionsRequestData(String eventId, String userId, String date, String timezone) {
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(date, "date");
      Intrinsics.checkNotNullParameter(timezone, "timezone");
      this.eventId = eventId;
      this.userId = userId;
      this.date = date;
      this.timezone = timezone;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MySessionsRequestData)) {
         return false;
      } else {
         MySessionsRequestData data = (MySessionsRequestData)other;
         // Fields are compared in order with the null-safe areEqual, and the first difference
         // returns false.
         if (!Intrinsics.areEqual(this.eventId, data.eventId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userId, data.userId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.date, data.date)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timezone, data.timezone)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier fold where a null eventId contributes 0, giving ((h(eventId)*31 +
      // h(userId))*31 + h(date))*31 + h(timezone), with int overflow wrapping silently.
      int eventIdHash = (this.eventId == null ? 0 : this.eventId.hashCode()) * 31;
      int withUserId = (eventIdHash + this.userId.hashCode()) * 31;
      int withDate = (withUserId + this.date.hashCode()) * 31;
      return this.timezone.hashCode() + withDate;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("MySessionsRequestData(eventId=");
      sb.append(this.eventId);
      sb.append(", userId=");
      sb.append(this.userId);
      sb.append(", date=");
      sb.append(this.date);
      sb.append(", timezone=");
      return sb.append(this.timezone).append(")").toString();
   }
}
