/*
 * Coroutine body that merges a logistics state and an events state into one RepositoryDataState
 * holding the distinct, sorted dates on which something happens. Along the way it publishes the
 * logistics object, or null, through viewModel.logistics. Hotel, flight and active-transfer start
 * date-times are reduced to LocalDates, and event list items are appended as they are. The final
 * state is chosen from the kinds of the two inputs and whether any date was found. It does not
 * suspend.
 */
package app.calendar.ui;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.data.models.Flight;
import com.galnotro.forumevents.data.models.Hotel;
import com.galnotro.forumevents.data.models.Logistics;
import com.galnotro.forumevents.data.models.Transfer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class CollectLogisticsDatesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyCalendarViewModel viewModel;
    public final RepositoryDataState eventsState;
    public final RepositoryDataState logisticsState;

    /**
     * Parameter order differs from field order: logistics state first, then the view model, then
     * the events state.
     */
    public CollectLogisticsDatesJob(RepositoryDataState logisticsState, MyCalendarViewModel viewModel, RepositoryDataState eventsState, Continuation continuation) {
        super(2, continuation);
        this.logisticsState = logisticsState;
        this.viewModel  = viewModel;
        this.eventsState   = eventsState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollectLogisticsDatesJob(this.logisticsState, this.viewModel, this.eventsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectLogisticsDatesJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList dates = new ArrayList();

        RepositoryDataState logisticsData = logisticsState;
        Logistics logistics = (Logistics) logisticsData.getData();
        if (logistics != null) {
            // Posted before any dates are gathered, so what is published first does not depend on
            // the hotel or flight results.
            viewModel.logistics.postValue(logistics);

            Hotel[] hotels = logistics.getHotels();
            List transferDates = null;
            if (hotels != null) {
                ArrayList arrayList = new ArrayList();
                for (Hotel hotel : hotels) {
                    LocalDateTime localDateTimeStart = hotel.start();
                    // Items whose start() is null are skipped rather than failing the run.
                    LocalDate date = localDateTimeStart != null ? localDateTimeStart.toLocalDate() : null;
                    if (date != null) {
                        arrayList.add(date);
                    }
                }
                // Turning an empty list into null only skips an addAll of nothing, so the outcome
                // for dates is the same.
                if (arrayList.isEmpty()) {
                    arrayList = null;
                }
                if (arrayList != null) {
                    dates.addAll(arrayList);
                }
            }
            Flight[] flights = logistics.getFlights();
            if (flights != null) {
                ArrayList arrayList2 = new ArrayList();
                for (Flight flight : flights) {
                    LocalDateTime localDateTimeStart = flight.start();
                    LocalDate date = localDateTimeStart != null ? localDateTimeStart.toLocalDate() : null;
                    if (date != null) {
                        arrayList2.add(date);
                    }
                }
                if (arrayList2.isEmpty()) {
                    arrayList2 = null;
                }
                if (arrayList2 != null) {
                    dates.addAll(arrayList2);
                }
            }
            Transfer[] transfers = logistics.getActiveTransfers();
            if (transfers != null) {
                ArrayList list = new ArrayList();
                for (Transfer transfer : transfers) {
                    LocalDateTime localDateTimeStart = transfer.start();
                    LocalDate date = localDateTimeStart != null ? localDateTimeStart.toLocalDate() : null;
                    if (date != null) {
                        list.add(date);
                    }
                }
                // Here the null matters: an empty or dateless transfers array leaves transferDates
                // null. That triggers the reset below even when hotels or flights produced dates.
                if (list.isEmpty()) {
                    list = null;
                }
                if (list != null) {
                    transferDates = list;
                }
                if (transferDates != null) {
                    dates.addAll(transferDates);
                }
            }
            // Without any transfer dates the logistics are cleared again.
            if (transferDates == null) {
                viewModel.logistics.postValue(null);
            }

        } else {
            viewModel.logistics.postValue(null);
        }

        RepositoryDataState eventsData = eventsState;
        // Elements are added without conversion, so they must compare with the LocalDates for the
        // final sort to succeed.
        List data = (List) eventsData.getData();
        if (data != null) {
            List arrayList2 = data.isEmpty() ? null : data;
            if (arrayList2 != null) {
                dates.addAll(arrayList2);
            }
        }
        // Only the events state is checked for an error here; an error there discards all gathered
        // dates. The logistics state is never tested for GotError.
        if (eventsData instanceof RepositoryDataState.GotError) {
            return new RepositoryDataState.GotError(null, null, null);
        }

        // Loading in either input outranks any dates found. Otherwise no dates gives
        // NoDataAvailable, and dates d2, d1, d2 give HaveData of d1, d2 after distinct and then
        // sorted.
        return (eventsData instanceof RepositoryDataState.Loading) || (logisticsData instanceof RepositoryDataState.Loading)
            ? RepositoryDataState.Loading.INSTANCE
            : dates.isEmpty()
                ? RepositoryDataState.NoDataAvailable.INSTANCE
                : new RepositoryDataState.HaveData(CollectionsKt.sorted((Iterable) CollectionsKt.distinct(dates)));
    }
}
