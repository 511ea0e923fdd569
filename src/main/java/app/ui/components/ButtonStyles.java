/*
 * Defines four shared style constants, each built once in the static initializer from its own
 * fixed integer, a matching content value from DropdownItemLambda and a false flag, so every
 * caller reads one instance.
 */
package app.ui.components;

public abstract class ButtonStyles {
   public static final u0.d_2 primaryButtonStyle;
   public static final u0.d_2 secondaryButtonStyle;
   public static final u0.d_2 tertiaryButtonStyle;
   public static final u0.d_2 ghostButtonStyle;

   static {
      primaryButtonStyle = new u0.d_2(-443737912, DropdownItemLambda.primaryButtonContent, false);
      secondaryButtonStyle = new u0.d_2(447006783, DropdownItemLambda.secondaryButtonContent, false);
      tertiaryButtonStyle = new u0.d_2(1024202496, DropdownItemLambda.tertiaryButtonContent, false);
      ghostButtonStyle = new u0.d_2(1601398209, DropdownItemLambda.ghostButtonContent, false);
   }
}
