/*
 * Builds two shared constants once at class load, each from a fixed integer, a
 * ComposableSlotLambda slot and a false flag.
 */
package app.ui.components;

public abstract class ChipStyles {
   public static final u0.d_2 selectedChipStyle;
   public static final u0.d_2 unselectedChipStyle;

   static {
      selectedChipStyle = new u0.d_2(-1344692957, ComposableSlotLambda.dividerSlot, false);
      unselectedChipStyle = new u0.d_2(605633182, ComposableSlotLambda.emptySlot, false);
   }
}
