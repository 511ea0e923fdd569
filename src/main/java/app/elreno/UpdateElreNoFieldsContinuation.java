/*
 * Coroutine body that, while an isSaving flag is true, copies the view model's loaded entry into
 * the screen's form states and into the view model's date, start time and duration flows, then
 * clears the flag. It reads the shared view model from ElreNoScreenKt.elreNoViewModel, which must
 * be set first, or an uninitialized-property exception is thrown. A non-empty subject and body
 * also set bits 1 and 2 in a shared int state, which SetSaveEnabledContinuation compares with 3.
 * create copies all seven captured values, invoke runs the new instance at once, and the body
 * never suspends.
 */
package app.elreno;

import app.core.DateFormats;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import com.galnotro.models_library.ElreNoData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kotlin.coroutines.Continuation;

public final class UpdateElreNoFieldsContinuation extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState<ElreNoData> entryState;
    public final MutableState<Boolean> $isSaving;
    public final MutableState<String> locationState;
    public final MutableState<String> bodyState;
    public final MutableState<String> subjectState;
    public final String $timezone;
    public final MutableIntState $state;

    public UpdateElreNoFieldsContinuation(MutableIntState state, String timezone, MutableState<Boolean> isSaving, MutableState<ElreNoData> entryState, MutableState<String> subjectState, MutableState<String> bodyState, MutableState<String> locationState, Continuation continuation) {
        super(2, continuation);
        $state = state;
        $timezone = timezone;
        $isSaving = isSaving;
        this.entryState = entryState;
        this.subjectState = subjectState;
        this.bodyState = bodyState;
        this.locationState = locationState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateElreNoFieldsContinuation($state, $timezone, $isSaving, entryState, subjectState, bodyState, locationState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateElreNoFieldsContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // When isSaving is false, no state is touched and Unit is returned.
        if ($isSaving.getValue()) {
            ElreNoViewModel elreNoVM = ElreNoScreenKt.elreNoViewModel;
            if (elreNoVM != null) {
                // Throws NullPointerException if entryData was never set, before any form state is
                // written.
                Intrinsics.checkNotNull(elreNoVM.entryData);
                entryState.setValue( elreNoVM.entryData);
                subjectState.setValue( entryState.getValue().getSubject());
                if (((String) subjectState.getValue()).length() > 0) {
                    // OR keeps bits already set. A non-empty subject and body give 1|2 = 3, while
                    // an empty subject leaves bit 1 as it was instead of clearing it.
                    $state.setIntValue($state.getIntValue() | 1);
                }
                bodyState.setValue( entryState.getValue().getBody());
                if (((String) bodyState.getValue()).length() > 0) {
                    $state.setIntValue($state.getIntValue() | 2);
                }
                locationState.setValue( entryState.getValue().getFullLocation());
                SimpleDateFormat simpleDateFormat = DateFormats.isoDateFormat;
                String timezone = $timezone;
                Date startDate;
                Date endDate;
                try {
                    // Both values are parsed with an ISO date-time format for the captured time
                    // zone. A ParseException is rethrown unwrapped after the subject, body and
                    // location have already been written, and it leaves isSaving true.
                    startDate = DateFormats.getIsoDateTimeFormat(timezone).parse(entryState.getValue().getStartDatetime());
                    endDate = DateFormats.getIsoDateTimeFormat(timezone).parse(entryState.getValue().getEndDatetime());
                } catch (ParseException e) {
                    throw rethrowUnchecked(e);
                }
                // duration in minutes; a missing date counts as 0
                int diffMillis = (int) (((endDate != null ? endDate.getTime() : 0L) - (startDate != null ? startDate.getTime() : 0L)) / 60000);
                if (startDate != null) {
                    ElreNoViewModel elreNoVM2 = ElreNoScreenKt.elreNoViewModel;
                    if (elreNoVM2 != null) {
                        // The date flow gets the start instant formatted with the short date
                        // format for the captured time zone.
                        elreNoVM2.date.setValue(DateFormats.getShortDateFormat(timezone).format(startDate));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("elreNoViewModel");
                        throw null;
                    }
                }
                if (startDate != null) {
                    ElreNoViewModel elreNoVM3 = ElreNoScreenKt.elreNoViewModel;
                    if (elreNoVM3 != null) {
                        // HH:mm is a 24-hour clock, such as 14:05. A null timezone keeps the
                        // format's default zone, which for a new SimpleDateFormat is the device's
                        // zone.
                        SimpleDateFormat startTimeFormat = new SimpleDateFormat("HH:mm", DateFormats.getDefaultLocale());
                        if (timezone != null) startTimeFormat.setTimeZone(TimeZone.getTimeZone(timezone));
                        String startTime = startTimeFormat.format(startDate);
                        Intrinsics.checkNotNullExpressionValue(startTime, "format(...)");
                        elreNoVM3.startTime.setValue(startTime);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("elreNoViewModel");
                        throw null;
                    }
                }
                ElreNoViewModel elreNoVM4 = ElreNoScreenKt.elreNoViewModel;
                if (elreNoVM4 != null) {
                    // Hours and minutes are not zero-padded: 90 gives "1:30", 65 gives "1:5" and
                    // 15 gives "0:15", unlike the "00:15" the view model starts with.
                    elreNoVM4.duration.setValue((diffMillis / 60) + ":" + (diffMillis % 60));
                    // The flag is cleared last, so each save copies the entry once.
                    $isSaving.setValue(false);
                    return kotlin.Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("elreNoViewModel");
                throw null;
            }
            // Reached only when the view model reference is null. The call always throws, so the
            // throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("elreNoViewModel");
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }

    // Rethrows a checked exception as is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates with its own
        // type; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
