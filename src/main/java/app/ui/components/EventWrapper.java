/*
 * Holds one SessionInfo and hands it back from o, whatever density value the caller passes.
 */
package app.ui.components;

import app.compose2.SessionInfo;

public final class EventWrapper implements s1.y0_2 {
   public final SessionInfo event;

   public EventWrapper(SessionInfo event) {
      fp.a_2.u(event, "event");
      this.event = event;
   }

   @Override
   public final Object o(n2.b_2 density) {
      fp.a_2.u(density, "<this>");
      return this.event;
   }
}
