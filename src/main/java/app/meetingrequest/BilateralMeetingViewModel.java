/*
 * Holds the state of a bilateral meeting request screen and turns it into requests: the chosen
 * member, duration, date and slot are kept in fields, and the request methods read them to build
 * data objects for SimpleFlows, each created with a mapper given this view model. A date and slot
 * choice goes through onDateAndTimeChosen to updateStartTime, which derives startTime from the
 * timeslots in bilateralInfoFlow's latest value, so before that data arrives a bilateral choice
 * yields no startTime. Every request method starts with getEventId, which throws until eventId is
 * assigned. Loading and answering an existing meeting is delegated to detailsRepository.
 */
package app.meetingrequest;

import app.compose.screens.LogOutScreenKt;
import app.compose.screens.ObserverAdapter;
import app.core.DateFormats;
import app.core.EventDefaults;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.MeetingRequestType;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.repositories.BilateralRepository;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.AgendaItem;
import com.galnotro.models_library.BaseOrganization;
import com.galnotro.models_library.BilateralDetailsContainer;
import com.galnotro.models_library.BilateralRoom;
import com.galnotro.models_library.BilateralSlot;
import com.galnotro.models_library.Member;
import com.galnotro.models_library.ProfileInfo;
import com.galnotro.models_library.Role;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BilateralMeetingViewModel extends BaseViewModel {
    /**
     * Fed by eventInfoFlow through EventInfoObserver; eventData refers to this same mediator.
     */
    public final MediatorLiveData mediatedEventInfo;
    public final MediatorLiveData eventData;
    /**
     * Sourced from eventInfoFlow like mediatedEventInfo, but through a StateForwarder rather than
     * EventInfoObserver.
     */
    public final MediatorLiveData bilateralInfoLiveData;
    public boolean dataLoaded;
    public final BaseViewModel.SimpleFlow eventInfoFlow;
    public boolean isBilateralMeeting;
    /**
     * Read by BilateralRefreshContinuation together with pendingEventId to decide whether to
     * request event info again; starts true.
     */
    public boolean pendingRefresh;
    /**
     * Set by onDateAndTimeChosen and cleared by resetState; its start and end text are what
     * updateStartTime matches.
     */
    public TimeSlot selectedSlot;
    public final BilateralRepository repository = new BilateralRepository();
    public String guestId;
    public ArrayList slots = new ArrayList();
    public String duration;
    /**
     * Timestamp text from updateStartTime, e.g. date T HH:mm:00+02:00 in the fallback case;
     * requestAvailabilityCheck needs at least 16 characters of it.
     */
    public String startTime;
    public BilateralRoom room;
    /**
     * Holds minute counts as text without the min unit and is rebuilt by resetState; being final,
     * the list object itself is never replaced.
     */
    public final ArrayList durationOptions = new ArrayList();
    /**
     * Defaults to true, so with no meetingType and isBilateralMeeting false the type is
     * bilateralRequest.
     */
    public boolean isBilateralRequest = true;
    public String meetingType;
    public String userId;
    public String eventId;
    public String selectedDate;
    public Member member;
    /**
     * Keys are yyyy-MM-dd strings; formatAvailableDate accepts a date only if it is a key here.
     */
    public HashMap availableDates;
    public String dateFilter = "";
    public String pendingEventId;
    /** The bilateral detail's meeting and the answer to its last action (written from MeetingRequestScreen's calls). */
    public final BilateralDetailsRepository detailsRepository = new BilateralDetailsRepository();
    public final MutableLiveData<Object> actionResult = new MutableLiveData<>();
    /**
     * Its latest state holds the BilateralDetailsContainer whose timeslots getTimeslots and
     * updateStartTime read.
     */
    public final BaseViewModel.SimpleFlow bilateralInfoFlow = BaseViewModel.simpleFlow(this, new BilateralRequestMapper(this));
    public final BaseViewModel.SimpleFlow availableRoomsFlow = BaseViewModel.simpleFlow(this, new SubmitRequestLambda(this));
    public final BaseViewModel.SimpleFlow timeslotsFlow = BaseViewModel.simpleFlow(this, new RequestFlowMapper(this));
    public final BaseViewModel.SimpleFlow submitFlow = BaseViewModel.simpleFlow(this, new BilateralRequestFlow(this));

    public BilateralMeetingViewModel() {
        // Runs after the field initializers, so durationOptions already exists here; this call
        // also picks the initial duration.
        resetState();
        this.pendingEventId = "";
        this.pendingRefresh = true;
        // Must be assigned before the two mediators below, which both read its live data.
        this.eventInfoFlow = BaseViewModel.simpleFlow(this, new EventInfoRequest());
        MediatorLiveData eventInfoMediator = new MediatorLiveData();
        LiveData eventInfoSource = this.eventInfoFlow.getLiveData();
        EventInfoObserver eventInfoObserver = new EventInfoObserver(eventInfoMediator, this);
        eventInfoMediator.addSource(eventInfoSource, new ObserverAdapter(1, eventInfoObserver));
        this.mediatedEventInfo = eventInfoMediator;
        BaseViewModel.SimpleFlow simpleFlow = this.eventInfoFlow;
        MediatorLiveData bilateralInfoMediator = new MediatorLiveData();
        LiveData bilateralInfoSource = simpleFlow.getLiveData();
        StateForwarder stateForwarder = new StateForwarder(bilateralInfoMediator, 0);
        bilateralInfoMediator.addSource(bilateralInfoSource, new ObserverAdapter(1, stateForwarder));
        // eventData and mediatedEventInfo are the same object, so observers of either see the same
        // values.
        this.eventData = this.mediatedEventInfo;
        this.bilateralInfoLiveData = bilateralInfoMediator;
    }

    public final String formatAvailableDate(Long millis, boolean anyDate) {
        String result = null;
        if (millis == null) {
            return null;
        }
        try {
            Date date = new Date(millis.longValue());
            // Formats in the JVM default time zone, so the same millis can give a different day on
            // devices in other zones.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateFormats.getDefaultLocale());
            String format = simpleDateFormat.format(date);
            // anyDate skips the availability check; otherwise the formatted day must be a key of
            // availableDates, and a null map rejects every date.
            if (anyDate) {
                result = format;
            } else {
                HashMap hashMap = this.availableDates;
                if (hashMap != null) {
                    Set keySet = hashMap.keySet();
                    if (keySet != null && keySet.contains(format)) {
                        result = format;
                    }
                }
            }
            return result;
        } catch (Exception e) {
            // A date that cannot be formatted counts as unavailable
            return null;
        }
    }

    public final String getEventId() {
        String id = this.eventId;
        if (id != null) {
            return id;
        }
        // Throws Kotlin's UninitializedPropertyAccessException naming eventId, so the throw null
        // after it is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("eventId");
        throw null;
    }

    public final MeetingRequestType getMeetingRequestType() {
        String type = this.meetingType;
        if (type != null) {
            // Locale.ROOT keeps lowercasing independent of the device language; any text other
            // than bilateral meeting, in any letter case, maps to meetingRequest.
            String lowerCase = type != null ? type.toLowerCase(Locale.ROOT) : null;
            return Intrinsics.areEqual(lowerCase, "bilateral meeting") ? MeetingRequestType.bilateralMeeting : MeetingRequestType.meetingRequest;
        }
        boolean bilateralMeeting = this.isBilateralMeeting;
        // With no meetingType, isBilateralMeeting wins; otherwise isBilateralRequest chooses
        // bilateralRequest, and meetingRequest is the fallback.
        return bilateralMeeting ? MeetingRequestType.bilateralMeeting : (bilateralMeeting || !this.isBilateralRequest) ? MeetingRequestType.meetingRequest : MeetingRequestType.bilateralRequest;
    }

    public final BilateralSlot[] getTimeslots() {
        BilateralDetailsContainer bilateralDetailsContainer;
        RepositoryDataState repositoryDataState = (RepositoryDataState) this.bilateralInfoFlow.getLiveData().getValue();
        // Null when bilateralInfoFlow has not emitted or its current state has no data.
        if (repositoryDataState == null || (bilateralDetailsContainer = (BilateralDetailsContainer) repositoryDataState.getData()) == null) {
            return null;
        }
        return bilateralDetailsContainer.getTimeslots();
    }

    public final void requestAvailabilityCheck() {
        String hostId;
        String eventId = getEventId();
        String storedHostId = this.userId;
        // userId overrides the logged-in user as host; the stored current user is loaded only when
        // userId is null.
        if (storedHostId == null) {
            CurrentUserManagement.INSTANCE.getClass();
            User loadCurrentUser = CurrentUserManagement.loadCurrentUser();
            hostId = loadCurrentUser != null ? loadCurrentUser.getUserId() : null;
        } else {
            hostId = storedHostId;
        }
        Member member = this.member;
        // Here the guest comes only from member, unlike requestBilateralInfo, which prefers
        // guestId.
        String id = member != null ? member.getId() : null;
        String duration = this.duration;
        String start = this.startTime;
        // Turns e.g. yyyy-MM-ddTHH:mm:ss+02:00 into yyyy-MM-dd HH:mm; a startTime shorter than 16
        // characters makes substring throw.
        String sessionStart = start != null ? StringsKt.replace(start, "T", " ", false).substring(0, 16) : null;
        // Any missing value ends the call silently, with no request and no error state.
        if (hostId == null || id == null || duration == null || sessionStart == null) {
            return;
        }
        this.availableRoomsFlow.request(new AvailableRoomsRequestData(eventId, hostId, id, duration, sessionStart));
    }

    public final void requestBilateralInfo() {
        String eventId = getEventId();
        String hostId = this.userId;
        String guestId = null;
        if (hostId == null) {
            CurrentUserManagement.INSTANCE.getClass();
            User loadCurrentUser = CurrentUserManagement.loadCurrentUser();
            hostId = loadCurrentUser != null ? loadCurrentUser.getUserId() : null;
        }
        String storedGuestId = this.guestId;
        // guestId, when set, takes priority over the selected member's id.
        if (storedGuestId != null) {
            guestId = storedGuestId;
        } else {
            Member member = this.member;
            if (member != null) {
                guestId = member.getId();
            }
        }
        String duration = this.duration;
        // No sessionStart is needed here, so this can run before a slot is chosen.
        if (hostId == null || guestId == null || duration == null) {
            return;
        }
        this.bilateralInfoFlow.request(new BilateralInfoRequestData(eventId, hostId, guestId, duration));
    }

    public final boolean canRequestBilateral() {
        ProfileInfo profileInfo;
        // Permission comes from the profile in the shared main view model's flowOne; until that
        // profile is loaded the answer is false.
        RepositoryDataState repositoryDataState = (RepositoryDataState) LogOutScreenKt.getSharedMainViewModel().flowOne.getLiveData().getValue();
        if (repositoryDataState == null || (profileInfo = (ProfileInfo) repositoryDataState.getData()) == null) {
            return false;
        }
        boolean hasBilateralRequestPermission = profileInfo.hasBilateralRequestPermission();
        CurrentUserManagement.INSTANCE.getClass();
        User loadCurrentUser = CurrentUserManagement.loadCurrentUser();
        if (loadCurrentUser == null) {
            return false;
        }
        Member member = this.member;
        String topLevelOrganizationId = member != null ? member.getTopLevelOrganizationId() : null;
        // Falls back to the id of the member's top-level organization object when the direct id is
        // absent.
        if (topLevelOrganizationId == null) {
            Member fallbackMember = this.member;
            BaseOrganization topLevelOrganization = fallbackMember != null ? fallbackMember.getTopLevelOrganization() : null;
            topLevelOrganizationId = topLevelOrganization != null ? topLevelOrganization.getId() : null;
        }
        if (topLevelOrganizationId == null) {
            // A member without any organization id needs only the permission.
            return hasBilateralRequestPermission;
        }
        if (!hasBilateralRequestPermission) {
            return false;
        }
        String currentTopLevelOrganizationId = loadCurrentUser.getTopLevelOrganizationId();
        // Otherwise the member must belong to a different top-level organization: with permission,
        // member org A and user org A give false, while user org B gives true.
        return !Intrinsics.areEqual(topLevelOrganizationId, currentTopLevelOrganizationId);
    }

    public final void requestTimeslots() {
        String eventId = getEventId();
        String id = this.guestId;
        if (id == null) {
            Member member = this.member;
            id = member != null ? member.getId() : null;
        }
        // Without a guest id no profile is requested, and requestBilateralInfo, which resolves the
        // guest the same way, then also returns without a request.
        if (id != null) {
            this.timeslotsFlow.request(new GetUserProfileRequestData(eventId, id));
        }
        requestBilateralInfo();
    }

    /**
     * Clears every selection and rebuilds durationOptions from EventDefaults.bilateralMeetingDuration. A
     * null or empty config leaves the list empty.
     */
    public final void resetState() {
        this.member = null;
        this.slots = new ArrayList();
        // Clearing duration first makes the check below always true, so a reset always applies the
        // default duration.
        setDuration(null);
        this.startTime = null;
        this.room = null;
        this.availableDates = null;
        this.selectedDate = null;
        this.selectedSlot = null;
        this.dateFilter = "";
        this.durationOptions.clear();
        String options = EventDefaults.bilateralMeetingDuration;
        if (options != null && options.length() != 0) {
            // For example, 15 min/30 min/45min becomes 15, 30 and 45 after removing min and
            // trimming each piece.
            Iterator it = StringsKt.split(options, new String[]{"/"}, false, 0).iterator();
            while (it.hasNext()) {
                this.durationOptions.add(StringsKt.trim((CharSequence) StringsKt.replace((String) it.next(), "min", "", false)).toString());
            }
        }
        if (this.duration == null) {
            // 30 is preferred when offered; otherwise the first option is used, or null when the
            // config gave none.
            boolean contains = this.durationOptions.contains("30");
            String defaultDuration = contains ? "30" : null;
            if (contains) {
                setDuration(defaultDuration);
            } else {
                setDuration((String) CollectionsKt.firstOrNull(this.durationOptions));
            }
        }
    }

    public final void setDuration(String duration) {
        if (Intrinsics.areEqual(this.duration, duration)) {
            return;
        }
        this.duration = duration;
    }

    public final void onDateAndTimeChosen(DateAndTimeChosen dateAndTimeChosen) {
        // A null argument throws before any state changes.
        Intrinsics.checkNotNullParameter(dateAndTimeChosen, "dateAndTimeChosen");
        this.selectedDate = dateAndTimeChosen.date;
        this.selectedSlot = dateAndTimeChosen.slot;
        updateStartTime();
    }

    public final void updateStartTime() {
        String date = this.selectedDate;
        TimeSlot timeSlot = this.selectedSlot;
        String slotStart = timeSlot != null ? timeSlot.startTime : null;
        String slotEnd = timeSlot != null ? timeSlot.endTime : null;
        // Unless the date, slot start and slot end are all present, startTime is left as it was.
        if (date != null && slotStart != null && slotEnd != null) {
            String newStartTime = null;
            // For meetingRequest, the time comes straight from the slot and only the zone suffix
            // is borrowed; other types must find a matching real slot.
            if (getMeetingRequestType() == MeetingRequestType.meetingRequest) {
                BilateralSlot[] timeslots = getTimeslots();
                BilateralSlot firstSlot = timeslots != null ? ArraysKt.firstOrNull(timeslots) : null;
                String start = firstSlot != null ? firstSlot.getStart() : null;
                if (start != null) {
                    try {
                        // Reuse the time zone suffix of the first available slot
                        String offset = start.substring(16);
                        Intrinsics.checkNotNullExpressionValue(offset, "substring(...)");
                        // Characters from index 16 on are the seconds and offset, so a first start
                        // of yyyy-MM-ddTHH:mm:ss+02:00 gives :ss+02:00, and date plus T plus HH:mm
                        // rebuilds a full timestamp. A start shorter than 16 characters throws and
                        // is swallowed, leaving null.
                        newStartTime = date + "T" + slotStart + offset;
                    } catch (Exception e) {
                    }
                } else {
                    // With no timeslots loaded, a fixed seconds and +02:00 suffix is used.
                    newStartTime = date + "T" + slotStart + ":00+02:00";
                }
            } else {
                BilateralSlot[] timeslots = getTimeslots();
                if (timeslots != null) {
                    int length = timeslots.length;
                    for (int i = 0; i < length; i++) {
                        BilateralSlot bilateralSlot = timeslots[i];
                        String start = bilateralSlot.getStart();
                        // Picks the first slot whose start text contains both the chosen date and
                        // the slot's start time; no match leaves newStartTime null.
                        if (start != null && StringsKt.contains(start, date, false)) {
                            String matchingStart = bilateralSlot.getStart();
                            if (matchingStart != null && StringsKt.contains(matchingStart, slotStart, false)) {
                                newStartTime = bilateralSlot.getStart();
                                break;
                            }
                        }
                    }
                }
            }
            // The end of the chosen slot is looked up as well, but only the start time is stored
            MeetingRequestType meetingRequestType = getMeetingRequestType();
            Intrinsics.checkNotNullParameter(meetingRequestType, "requestType");
            if (meetingRequestType == MeetingRequestType.meetingRequest) {
                BilateralSlot[] endTimeslots = getTimeslots();
                BilateralSlot firstEndSlot = endTimeslots != null ? ArraysKt.firstOrNull(endTimeslots) : null;
                String end = firstEndSlot != null ? firstEndSlot.getEnd() : null;
                if (end != null) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(end.substring(16), "substring(...)");
                    } catch (Exception e) {
                    }
                }
            } else {
                BilateralSlot[] endTimeslots = getTimeslots();
                if (endTimeslots != null) {
                    int endLength = endTimeslots.length;
                    for (int j = 0; j < endLength; j++) {
                        BilateralSlot endSlot = endTimeslots[j];
                        String end = endSlot.getEnd();
                        if (end != null && StringsKt.contains(end, date, false)) {
                            String matchingEnd = endSlot.getEnd();
                            if (matchingEnd != null && StringsKt.contains(matchingEnd, slotEnd, false)) {
                                endSlot.getEnd();
                                break;
                            }
                        }
                    }
                }
            }
            // Assigned even when null, so a failed match or suffix error clears any earlier
            // startTime.
            this.startTime = newStartTime;
        }
    }

    /** Loads the meeting of the bilateral detail by its id. */
    public final void loadAgendaItem(String id) {
        // Passes viewModelScope, which Android cancels when this view model is cleared.
        detailsRepository.load(ViewModelKt.getViewModelScope(this), id);
    }

    /** Sends action (accept, decline or cancel) for the meeting; the answer goes to actionResult. */
    public final void respond(String id, String action, String duration, Role host, Role guest, AgendaItem item) {
        // Also passes viewModelScope, so work tied to it ends when this view model is cleared.
        detailsRepository.respond(ViewModelKt.getViewModelScope(this), id, action, host, guest, item, actionResult);
    }
}
