/*
 * Coroutine body that writes its captured text into a Compose MutableState, finishing without
 * suspending; create copies text and state into a new instance for each run.
 */
package app.ui.components;

import kotlin.coroutines.Continuation;

public final class SetStringStateAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final String text;
   public final androidx.compose.runtime.MutableState state;

   public SetStringStateAction(String text, androidx.compose.runtime.MutableState state, Continuation continuation) {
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
      return ((SetStringStateAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed incoming result before the state is touched.
      kotlin.ResultKt.throwOnFailure(result);
      String text = this.text;
      Object value = text;
      // A null text is stored as the empty string, so this action never writes null into the
      // state.
      if (text == null) {
         value = "";
      }

      this.state.setValue(value);
      return kotlin.Unit.INSTANCE;
   }
}
