/*
 * Makes EventItem entries of type Participant whose third field is always empty.
 */
package app.ui.components;

public final class ParticipantEvent extends EventItem {
   public ParticipantEvent(String id, String name, String detail) {
      super(id, name, "", detail, EventItemType.Participant);
   }
}
