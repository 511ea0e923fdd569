/*
 * Coroutine body that sets the animatable to 1 - alpha unless alpha is exactly zero, then finishes
 * without suspending; create copies both captured values into a new instance for each run.
 */
package app.ui.components;

import com.google.android.gms.internal.measurement.l3_2;
import kotlin.coroutines.Continuation;
import app.state.u2_2;

public final class FadeOutAction extends ap.i_2 implements gp.e_2 {
   public final float alpha;
   public final m0.d1_2 animatable;

   public FadeOutAction(float alpha, m0.d1_2 animatable, Continuation continuation) {
      super(2, continuation);
      this.alpha = alpha;
      this.animatable = animatable;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new FadeOutAction(this.alpha, this.animatable, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((FadeOutAction)this.create((rp.z_2)scope, (Continuation)continuation)).invokeSuspend(uo.p_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
      l3_2.i0(result);
      float alpha = this.alpha;
      // At exactly 0 the animatable is left as is; alpha 0.25 sets it to 0.75, and the stored
      // object must be a u2_2 or the cast throws.
      if (alpha != 0.0F) {
         ((u2_2)this.animatable).i(1.0F - alpha);
      }

      return uo.p_2.a;
   }
}
