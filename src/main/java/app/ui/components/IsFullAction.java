/*
 * Coroutine body that stores into fullState whether threshold has reached 1.0, finishing without
 * suspending; create makes a fresh copy with the same threshold and state for each run.
 */
package app.ui.components;

import kotlin.coroutines.Continuation;

public final class IsFullAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final float threshold;
   public final androidx.compose.runtime.MutableState fullState;

   public IsFullAction(float threshold, androidx.compose.runtime.MutableState fullState, Continuation continuation) {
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
      return ((IsFullAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the result passed in carries a failure, before any state is written.
      kotlin.ResultKt.throwOnFailure(result);
      // Inclusive: 1.0 and above give true, 0.99 gives false.
      Boolean full = this.threshold >= 1.0F;
      this.fullState.setValue(full);
      return kotlin.Unit.INSTANCE;
   }
}
