/*
 * Coroutine body that queues a request for a caller-chosen date on the shared calendar view model.
 * It builds a CalendarRequestData from the four captured values and hands it to dateRequests.c. It
 * does not suspend, and create copies the captured values into a fresh instance for each
 * invocation.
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

public final class SaveToCalendarJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String eventId;
    public final LocalDate date;
    public final String timezone;
    public final String userId;

    public SaveToCalendarJob(String eventId, String userId, LocalDate date, String timezone, Continuation continuation) {
        super(2, continuation);
        this.eventId  = eventId;
        this.userId   = userId;
        this.date     = date;
        this.timezone = timezone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveToCalendarJob(this.eventId, this.userId, this.date, this.timezone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveToCalendarJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MyCalendarViewModel myCalendarViewModel = MyCalendarScreenKt.viewModel;
        // The static view model must be assigned before this runs, or the helper throws
        // UninitializedPropertyAccessException.
        if (myCalendarViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progMyCalendarViewModel");
            throw null;
        }
        // Unlike the today job, the date comes from the caller. A null eventId, userId, date or
        // timezone throws in the CalendarRequestData constructor.
        myCalendarViewModel.dateRequests.c(new CalendarRequestData(this.eventId, this.userId, this.date, this.timezone));
        return Unit.INSTANCE;
    }
}
