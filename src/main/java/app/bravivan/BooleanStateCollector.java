/*
 * Flow collector that writes each emitted value, cast to Boolean, into the held Compose
 * MutableState and returns Unit straight away, so the suspending emit never actually suspends.
 */
package app.bravivan;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class BooleanStateCollector implements FlowCollector {
   public final int index;
   public final MutableState state;

   public BooleanStateCollector(MutableState state, int index) {
      this.index = index;
      this.state = state;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      MutableState state = this.state;
      // Both branches make the same write, so index does not change behaviour; a non-Boolean value
      // fails the cast with ClassCastException.
      switch(this.index) {
      case 0:
         state.setValue((Boolean)value);
         break;
      default:
         state.setValue((Boolean)value);
         break;
      }
      return unit;
   }
}
