/*
 * Provides one fixed sample SessionInfo with placeholder title, description and status text and
 * type EVENT. Its start is taken at construction and its end is one hour after a second clock
 * read. Location and position are null, it is never all-day, and its time range string is fixed
 * rather than derived from the two times.
 */
package app.ui.components;

import app.compose2.SessionInfo;
import app.compose2.SessionLevel;
import java.time.LocalDateTime;

public final class DefaultEvent implements SessionInfo {
   public final LocalDateTime endTime;
   public final String eventId;
   public final SessionLevel eventType;
   public final LocalDateTime startTime;
   public final String statusBadge;
   public final String subtitle;
   public final String timeRange;
   public final String title;

   public DefaultEvent() {
      LocalDateTime now = LocalDateTime.now();
      fp.a_2.t(now, "now(...)");
      // now() is read twice, so the end lies one hour plus the small gap between the two reads
      // after the start.
      LocalDateTime inOneHour = LocalDateTime.now().plusHours(1L);
      fp.a_2.t(inOneHour, "plusHours(...)");
      SessionLevel type = SessionLevel.EVENT;
      this.eventId = "";
      this.title = "Kpu La Peshte asdfkkhasdf  kasdfasdj,as fasdf asdf";
      this.subtitle = "Lpactor non. Pellentegna, volutpat quis ultrices at, pretium quis purus. Phasellus libero ante, convallis nec elementum in, laoreet sit amet est. Sed gravida erat et nulla cursus, ut commodo ligula fermentum.";
      // Not computed from startTime and endTime, so it can disagree with them.
      this.timeRange = "09:00 - 09:30";
      this.statusBadge = "Invited";
      this.startTime = now;
      this.endTime = inOneHour;
      this.eventType = type;
   }

   @Override
   public String getLocation() {
      return null;
   }

   @Override
   public SessionLevel getEventType() {
      return this.eventType;
   }

   @Override
   public uo.h_2 getPosition() {
      return null;
   }

   @Override
   public String getStatus() {
      return this.statusBadge;
   }

   @Override
   public String getDescription() {
      return this.subtitle;
   }

   @Override
   public String getTimeRange() {
      return this.timeRange;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public LocalDateTime getEndTime() {
      return this.endTime;
   }

   @Override
   public boolean isAllDay() {
      return false;
   }

   @Override
   public String id() {
      return this.eventId;
   }

   @Override
   public LocalDateTime start() {
      return this.startTime;
   }
}
