package app.ui.components;

import com.google.android.gms.internal.measurement.l3_2;
import kotlin.coroutines.Continuation;

public final class SetStringStateAction extends ap.i_2 implements gp.e_2 {
   public final String text;
   public final m0.g1_2 state;

   public SetStringStateAction(String text, m0.g1_2 state, Continuation continuation) {
      super(2, continuation);
      this.text = text;
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SetStringStateAction(this.text, this.state, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // Each call runs on a fresh copy bound to the given continuation, so the original is never
      // resumed.
      return ((SetStringStateAction)this.create((rp.z_2)scope, (Continuation)continuation)).invokeSuspend(uo.p_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
      l3_2.i0(result);
      String text = this.text;
      Object value = text;
      // A null text is stored as the empty string, so the state never receives null.
      if (text == null) {
         value = "";
      }

      this.state.setValue(value);
      return uo.p_2.a;
   }
}
