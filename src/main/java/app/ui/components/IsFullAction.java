package app.ui.components;

import com.google.android.gms.internal.measurement.l3_2;
import kotlin.coroutines.Continuation;

public final class IsFullAction extends ap.i_2 implements gp.e_2 {
   public final float threshold;
   public final m0.g1_2 fullState;

   public IsFullAction(float threshold, m0.g1_2 fullState, Continuation continuation) {
      super(2, continuation);
      this.threshold = threshold;
      this.fullState = fullState;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new IsFullAction(this.threshold, this.fullState, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // Each call runs on a fresh copy bound to the given continuation.
      return ((IsFullAction)this.create((rp.z_2)scope, (Continuation)continuation)).invokeSuspend(uo.p_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
      l3_2.i0(result);
      // Full means a threshold at or above 1.0. E.g. 0.99 gives false, 1.0 or more gives true, and
      // NaN gives false.
      Boolean full = this.threshold >= 1.0F;
      this.fullState.setValue(full);
      return uo.p_2.a;
   }
}
