package app.bravivan;

import kotlin.coroutines.Continuation;

import app.flow.FlowCollector;
import app.kotlin.Unit;
import app.state.WritableState;

public final class BooleanStateCollector implements FlowCollector {
   public final int index;
   public final WritableState state;

   public BooleanStateCollector(WritableState state, int index) {
      this.index = index;
      this.state = state;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      WritableState state = this.state;
      // Both branches do the same thing. The value must be a Boolean, or the cast throws.
      // Returning Unit completes the emit without suspending.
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
