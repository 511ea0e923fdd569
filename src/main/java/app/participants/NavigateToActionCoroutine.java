package app.participants;

import app.lambda.ArityLambda;
import app.navigation.NavigationHost;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that hands the captured navigation host and action id to z0 once. It keeps no other
 * state and never suspends.
 */
public final class NavigateToActionCoroutine extends ArityLambda implements Function2 {
  public final NavigationHost $navController;
  public final ActionId $actionId;

  public NavigateToActionCoroutine(
      NavigationHost navController, ActionId actionId, Continuation completion) {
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
    // create copies both captured values into the new instance, so every invocation navigates with
    // the same host and action.
    NavigateToActionCoroutine coroutine = (NavigateToActionCoroutine) create(p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    com.bumptech.glide.c_2.z0($navController, $actionId);
    return Unit.INSTANCE;
  }
}
