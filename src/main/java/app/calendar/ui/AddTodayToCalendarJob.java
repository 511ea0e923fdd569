/*
 * Coroutine body that queues a request for the current day on the shared calendar view model. It
 * builds a CalendarRequestData from the captured event id, user id and time zone plus today's
 * date, and hands it to todayRequests.c. It does not suspend.
 */
package app.calendar.ui;

import kotlin.ResultKt;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class AddTodayToCalendarJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String eventId;
    public final String userId;
    public final String timezone;

    public AddTodayToCalendarJob(String eventId, String userId, String timezone, Continuation continuation) {
        super(2, continuation);
        this.eventId  = eventId;
        this.userId   = userId;
        this.timezone = timezone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddTodayToCalendarJob(this.eventId, this.userId, this.timezone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddTodayToCalendarJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MyCalendarViewModel progMyCalendarViewModel = MyCalendarScreenKt.viewModel;
        // The static view model must be assigned before this runs; otherwise the helper throws
        // UninitializedPropertyAccessException.
        if (progMyCalendarViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progMyCalendarViewModel");
            throw null;
        }
        // LocalDate.now() reads the system default zone at run time, not the timezone field, which
        // is only carried inside the request. A null eventId, userId or timezone throws in the
        // CalendarRequestData constructor.
        progMyCalendarViewModel.todayRequests.c(new CalendarRequestData(this.eventId, this.userId, LocalDate.now(), this.timezone));
        return Unit.INSTANCE;
    }
}
