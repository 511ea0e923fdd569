/*
 * Wraps a section navigation step in a two-argument suspend lambda: invoke makes a copy through
 * create with the second argument as continuation, runs its body directly and returns Unit.
 */
package app.participants;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that opens the editor of the captured action id's section once (navigateToSection in
 * MyDetailsScreen.kt). It keeps no other state and never suspends.
 */
public final class NavigateToActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Captured at construction and passed on unchanged by create, so every copy navigates for the
   * same controller and action id.
   */
  public final NavHostController $navController;
  public final ActionId $actionId;

  public NavigateToActionCoroutine(
      NavHostController navController, ActionId actionId, Continuation completion) {
    super(2, completion);
    this.$navController = navController;
    this.$actionId = actionId;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new NavigateToActionCoroutine($navController, $actionId, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The first argument only reaches create, which ignores it.
    NavigateToActionCoroutine coroutine = (NavigateToActionCoroutine) create(p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MyDetailsScreenKt.navigateToSection($navController, $actionId);
    return Unit.INSTANCE;
  }
}
