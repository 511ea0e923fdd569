package app.calendar.ui;

import com.google.android.gms.internal.measurement.l3_2;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

import app.lambda.SuspendLambda;
import app.kotlin.util.Intrinsics;
import gp.Function2;
import app.flow2.CoroutineScope;
import zo.CoroutineSingletons;
import uo.Unit;

public final class AddTodayToCalendarJob extends SuspendLambda implements Function2 {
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
        l3_2.i0(obj);
        // Throws unless the screen's view model was assigned before this runs.
        MyCalendarViewModel progMyCalendarViewModel = MyCalendarScreenKt.viewModel;
        if (progMyCalendarViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progMyCalendarViewModel");
            throw null;
        }
        // The date is read when the job runs, not when it is created, from the system default zone
        // rather than from timezone.
        progMyCalendarViewModel.todayRequests.c(new CalendarRequestData(this.eventId, this.userId, LocalDate.now(), this.timezone));
        return Unit.INSTANCE;
    }
}
