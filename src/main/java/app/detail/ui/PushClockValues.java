/*
 * Coroutine body that RecommendSheet passes to a LaunchedEffect keyed on the remembered clock
 * value, so it runs on first composition and again whenever that value changes. Each run reads the
 * shared static RecommendComposablesKt.recViewModel and asks its five flows, first to fifth in
 * order, to fetch with the current clock value. If the static view model is unset at any read, the
 * run throws and no later flow is requested.
 */
package app.detail.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableLongState;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class PushClockValues extends SuspendLambda implements Function2<Object, Object, Object>
{
	
	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		// create builds a fresh instance bound to the same clock, and the body runs straight
		// through without suspending, so invoke always returns Unit.
		PushClockValues pushClockValues = (PushClockValues)create((CoroutineScope)obj, (Continuation)obj2);
		Unit unit = Unit.INSTANCE;
		pushClockValues.invokeSuspend(unit);
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object obj)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		RecommendViewModel recommendViewModel = RecommendComposablesKt.recViewModel;
		if (recommendViewModel != null)
		{
			// The static field is read again before each request, and each read is null-checked on
			// its own.
			recommendViewModel.firstFlow.request(new Long(this.clock.getLongValue()));
			RecommendViewModel recommendViewModel2 = RecommendComposablesKt.recViewModel;
			if (recommendViewModel2 != null)
			{
				recommendViewModel2.secondFlow.request(new Long(this.clock.getLongValue()));
				RecommendViewModel recommendViewModel3 = RecommendComposablesKt.recViewModel;
				if (recommendViewModel3 != null)
				{
					recommendViewModel3.thirdFlow.request(new Long(this.clock.getLongValue()));
					RecommendViewModel recommendViewModel4 = RecommendComposablesKt.recViewModel;
					if (recommendViewModel4 != null)
					{
						recommendViewModel4.fourthFlow.request(new Long(this.clock.getLongValue()));
						RecommendViewModel recommendViewModel5 = RecommendComposablesKt.recViewModel;
						if (recommendViewModel5 != null)
						{
							recommendViewModel5.fifthFlow.request(new Long(this.clock.getLongValue()));
							return Unit.INSTANCE;
						}
						Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
						throw null;
					}
					Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
					throw null;
				}
				Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
				throw null;
			}
			Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
			throw null;
		}
		Intrinsics.throwUninitializedPropertyAccessException("recViewModel");
		throw null;
	}
	
	/**
	 * The long state remembered by RecommendSheet.
	 */
	public final MutableLongState clock;
	
	/**
	 * Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
	 */
	public PushClockValues(MutableLongState clock, Continuation continuation)
	{
		super(2, continuation);
		this.clock = clock;
	}
	
	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		return new PushClockValues(clock, continuation);
	}
}
