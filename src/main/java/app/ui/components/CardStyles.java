/*
 * Builds two shared constants once at class load, each from a fixed integer, a
 * ComposableSlotLambda slot and a false flag.
 */
package app.ui.components;

public abstract class CardStyles {
   public static final u0.d_2 filledCardStyle;
   public static final u0.d_2 outlinedCardStyle;

   static {
      filledCardStyle = new u0.d_2(82794729, ComposableSlotLambda.searchIconSlot, false);
      outlinedCardStyle = new u0.d_2(1616880570, ComposableSlotLambda.listItemSlot, false);
   }
}
