/*
 * Computes a pixel rectangle for each event on a vertical time axis and publishes all of them as
 * one map. invokeSuspend runs two passes over a LinkedHashMap keyed by event in list order. The
 * first pass sets width and height. The second sets x beside overlapping events that start no
 * later, and sets y from the start time of day. create builds a fresh instance with the same
 * captured values for each run.
 */
package app.ui.components;

import app.calendar2.AppUtilsKt;
import app.compose2.SessionInfo;
import com.google.android.gms.internal.measurement.l3_2;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.Continuation;

public final class ComputeLayoutAction extends ap.i_2 implements gp.e_2 {
   public final List events;
   public final int startMinute;
   public final int endMinute;
   /**
    * Vertical scale: both height and y convert minutes to pixels as minutes / 60 times this value.
    */
   public final int pixelsPerHour;
   public final int leftOffset;
   public final int topOffset;
   /**
    * Used as the fallback x when no earlier overlapping event gives a usable right edge, and in
    * the test that decides whether to look for one.
    */
   public final int maxWidth;
   public final m0.g1_2 layoutState;

   public ComputeLayoutAction(List events, int startMinute, int endMinute, int pixelsPerHour, int leftOffset, int topOffset, int maxWidth, m0.g1_2 layoutState, Continuation continuation) {
      super(2, continuation);
      this.events = events;
      this.startMinute = startMinute;
      this.endMinute = endMinute;
      this.pixelsPerHour = pixelsPerHour;
      this.leftOffset = leftOffset;
      this.topOffset = topOffset;
      this.maxWidth = maxWidth;
      this.layoutState = layoutState;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ComputeLayoutAction(this.events, this.startMinute, this.endMinute, this.pixelsPerHour, this.leftOffset, this.topOffset, this.maxWidth, this.layoutState, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((ComputeLayoutAction)this.create((rp.z_2)scope, (Continuation)continuation)).invokeSuspend(uo.p_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
      l3_2.i0(result);
      LinkedHashMap placements = new LinkedHashMap();
      List events = this.events;

      // First pass: size every event from the room left to it and its duration.
      Iterator iterator = ((Iterable)events).iterator();
      while (iterator.hasNext()) {
         SessionInfo event = (SessionInfo)iterator.next();
         // The helper receives the map filled so far; the width it returns is reduced by
         // leftOffset and the height by topOffset.
         int width = AppUtilsKt.computeRemainingCapacity(event, this.startMinute, events, this.endMinute, placements);
         // Example: a 90-minute event at 60 pixels per hour gives 90 / 60 * 60 = 90.0 before
         // ap.f_2.G is applied.
         int height = ap.f_2.G(ChronoUnit.MINUTES.between(event.start(), event.getEndTime()) / 60.0F * this.pixelsPerHour);
         int adjustedWidth = width - this.leftOffset;
         int adjustedHeight = height - this.topOffset;
         Object placement = placements.get(event);
         if (placement == null) {
            placement = new UIEventPlacementData(0, 0, adjustedWidth, adjustedHeight);
            placements.put(event, placement);
         }

         // Copy mask 3 keeps the stored x and y and replaces only width and height.
         placements.put(event, UIEventPlacementData.copy$default((UIEventPlacementData)placement, 0, 0, adjustedWidth, adjustedHeight, 3));
      }

      // Second pass: place every event beside the overlapping events that start no later than it.
      for (Map.Entry entry : (Set<Map.Entry>)placements.entrySet()) {
         SessionInfo event = (SessionInfo)entry.getKey();
         UIEventPlacementData placement = (UIEventPlacementData)entry.getValue();
         UIEventPlacementData current = (UIEventPlacementData)placements.get(event);
         int width = current != null ? current.width : AppUtilsKt.computeRemainingCapacity(event, this.startMinute, events, this.endMinute, placements);
         Iterable overlapping = (Iterable)vo.r_2.b1(AppUtilsKt.filterOverlapping(event, events), new u1.p_2(24));
         ArrayList earlier = new ArrayList();
         for (Object candidate : overlapping) {
            LocalDateTime candidateStart = ((SessionInfo)candidate).start();
            if (candidateStart != null && candidateStart.isAfter(event.start())) {
               continue;
            }

            earlier.add(candidate);
         }

         ArrayList positions = new ArrayList(fp.b_2.i0(earlier, 10));
         for (SessionInfo other : (ArrayList<SessionInfo>)earlier) {
            // An earlier event's x is final only if the second pass has already reached it in map
            // order; otherwise it still holds the 0 from the first pass.
            UIEventPlacementData otherPlacement = (UIEventPlacementData)placements.get(other);
            uo.h_2 position;
            if (otherPlacement != null) {
               Integer otherX = otherPlacement.x;
               Integer otherWidth = otherPlacement.width;
               position = new uo.h_2(otherX, otherWidth);
            } else {
               Integer otherX = 0;
               Integer otherWidth = 0;
               position = new uo.h_2(otherX, otherWidth);
            }

            positions.add(position);
         }

         ArrayList positionXs = new ArrayList(fp.b_2.i0(positions, 10));
         for (uo.h_2 position : (ArrayList<uo.h_2>)positions) {
            positionXs.add(Integer.valueOf(((Number)position.a).intValue()));
         }

         int x;
         resolved: {
            fallback: {
               // If there is no earlier event, or every earlier x is at least maxWidth + width,
               // control falls through to x = maxWidth.
               if (!positionXs.isEmpty()) {
                  Iterator xs = positionXs.iterator();
                  do {
                     if (!xs.hasNext()) {
                        break fallback;
                     }
                  } while (((Number)xs.next()).intValue() >= this.maxWidth + width);

                  // Right edge of the furthest right earlier event.
                  int maxX = 0;
                  int maxXWidth = 0;
                  for (uo.h_2 position : (ArrayList<uo.h_2>)positions) {
                     int positionX = ((Number)position.a).intValue();
                     int positionWidth = ((Number)position.b).intValue();
                     // The strict comparison from a start of 0 means an event at x 0 is never
                     // picked, and ties keep the first one; for example (0,100) and (120,80) give
                     // 120 + 80 = 200.
                     if (positionX > maxX) {
                        maxXWidth = positionWidth;
                        maxX = positionX;
                     }
                  }

                  x = maxX + maxXWidth;
                  // A result of 0, as when every earlier event sits at x 0, falls back to
                  // maxWidth.
                  if (x != 0) {
                     break resolved;
                  }
               }
            }

            x = this.maxWidth;
         }

         ChronoUnit unit = ChronoUnit.MINUTES;
         LocalTime midnight = LocalTime.MIN;
         LocalDateTime start = event.start();
         // Copy mask 12 keeps width and height and replaces x and y. y is the minutes since
         // midnight, scaled, plus topOffset / 2 in integer division: a 09:30 start at 60 pixels
         // per hour with topOffset 8 gives 570 + 4 = 574.0.
         placements.put(event, UIEventPlacementData.copy$default(placement, x, ap.f_2.G(unit.between(midnight, start != null ? start.toLocalTime() : null) / 60.0F * this.pixelsPerHour + this.topOffset / 2), 0, 0, 12));
      }

      // Set once after both passes finish, so the state never holds a half-positioned map from
      // this run.
      this.layoutState.setValue(placements);
      return uo.p_2.a;
   }
}
