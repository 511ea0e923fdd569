/*
 * Builds one shared constant at class load from a fixed integer and the header slot.
 */
package app.ui.components;

public abstract class TextStyles {
   public static final u0.d_2 headlineStyle;

   static {
      headlineStyle = new u0.d_2(739154368, ComposableSlotLambda.headerSlot, false);
   }
}
