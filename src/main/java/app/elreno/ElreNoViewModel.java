/*
 * View model holding an entry's start time, duration and date as MutableStateFlow strings, seeded
 * at construction: the start time from the clock, the duration fixed at 00:15, and the date from
 * today in the short format. Two SimpleFlow objects share the view model's coroutine scope, each
 * wrapping an ElreNoRequestLambda tagged 0 or 1, and both get autoStart set to false.
 * UpdateElreNoFieldsContinuation reads entryData and writes the loaded values back into the three
 * flows.
 */
package app.elreno;

import app.core.DateFormats;
import app.core.EventDefaults;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.ElreNoRepository;
import com.galnotro.models_library.ElreNoData;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;

public final class ElreNoViewModel extends BaseViewModel {

    public final ElreNoRepository repository = ElreNoRepository.INSTANCE;

    public final MutableStateFlow startTime;
    public final MutableStateFlow duration;
    public final MutableStateFlow date;
    public final SimpleFlow dateFlow;
    public final SimpleFlow durationFlow;
    /**
     * Starts null; UpdateElreNoFieldsContinuation requires it to be non-null before copying it
     * into the form.
     */
    public ElreNoData entryData;

    public ElreNoViewModel() {
        // Only the "Physical" location type uses the event timezone; any other type leaves the id
        // null, and the device's zone is used.
        String timezoneId = !Intrinsics.areEqual(EventDefaults.locationType, "Physical") ?
                null :
                EventDefaults.timezone;

        Object[] args = new Object[2];

        // For example, at 9:05 in the chosen zone, args becomes 9 and 5.
        LocalTime now = LocalTime.now(timezoneId == null ? ZoneId.systemDefault() : ZoneId.of(timezoneId));

        Intrinsics.checkNotNullExpressionValue(now, "now(...)");

        args[0] = now.getHour();
        args[1] = now.getMinute();

        // %02d pads each number to two digits, so 9 and 5 give "09:05".
        String initialTime = String.format("%02d:%02d", Arrays.copyOf(args, 2));

        Intrinsics.checkNotNullExpressionValue(initialTime, "format(...)");

        this.startTime = StateFlowKt.MutableStateFlow(initialTime);
        this.duration = StateFlowKt.MutableStateFlow("00:15");
        this.date = StateFlowKt.MutableStateFlow(DateFormats.shortDateFormat.format(new Date()));

        boolean autoStart = false;
        ElreNoRequestLambda dateLifecycle = new ElreNoRequestLambda(this, 0);

        // Both flows receive viewModelScope, the scope that is cancelled when this view model is
        // cleared.
        this.dateFlow = new SimpleFlow(ViewModelKt.getViewModelScope(this), autoStart, dateLifecycle);

        // Tag 1 distinguishes this lambda from the date one, which has tag 0.
        ElreNoRequestLambda durationLifecycle = new ElreNoRequestLambda(this, 1);

        this.durationFlow = new SimpleFlow(ViewModelKt.getViewModelScope(this), autoStart, durationLifecycle);
    }
}
