package app.compose.screens;

import app.core.StoredEventState;
import app.core.CurrentEvent;
import app.core.EventDefaults;
import app.core.EventPrefs;
import app.core.HasData;
import app.core.OpportunityPrefs;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import java.util.Iterator;
import kotlin.coroutines.Continuation;

/**
 * Copies the current event's preferences into EventDefaults and loads that event through flowOne.
 */
public final class LoadProfileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $repository;
    public final MutableState loadingFlag;
    public final MutableState $textState;

    public LoadProfileJob(State repository, MutableState writableState, MutableState writableState2, Continuation<? super LoadProfileJob> continuation) {
        super(2, (Continuation) continuation);
        this.$repository = repository;
        this.loadingFlag = writableState;
        this.$textState = writableState2;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        MutableState writableState = this.loadingFlag;
        MutableState writableState2 = this.$textState;
        return new LoadProfileJob(this.$repository, writableState, writableState2, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadProfileJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StoredEventState value = (StoredEventState) this.$repository.getValue();

        // Only HasData states carry event preferences; any other state leaves everything
        // unchanged.
        boolean isData = value instanceof HasData;
        HasData hasData;
        if (isData) {
            hasData = (HasData) value;
        } else {
            hasData = null;
        }

        if (hasData != null) {
            EventPrefs eventPrefs = hasData.eventPrefs;
            if (eventPrefs != null) {
                String eventId = eventPrefs.getId();
                if (eventId != null) {
                    // An empty id is treated like a missing one, so nothing is requested or
                    // copied.
                    if (eventId.length() <= 0) {
                        eventId = null;
                    }

                    if (eventId != null) {
                        MainViewModel sharedMainViewModel = LogOutScreenKt.getSharedMainViewModel();
                        // The event request goes out before EventDefaults is filled in.
                        sharedMainViewModel.flowOne.request(eventId);
                        EventDefaults.id = eventPrefs.getId();
                        CurrentEvent.eventId = eventPrefs.getId();
                        EventDefaults.name = eventPrefs.getName();
                        EventDefaults.timezone = eventPrefs.getTimezone();
                        EventDefaults.startDate = eventPrefs.getStartDate();
                        EventDefaults.endDate = eventPrefs.getEndDate();
                        // Nulls are dropped before joining, so a missing city leaves only the
                        // country and both missing gives an empty result.
                        EventDefaults.locationText = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{eventPrefs.getCity(), eventPrefs.getCountry()}), ", ", "", "", -1, "...", null);
                        EventDefaults.format = eventPrefs.getFormat();
                        EventDefaults.photoUrl = eventPrefs.getPhotoURL();
                        EventDefaults.thumbnailUrl = eventPrefs.getThumbnailURL();
                        EventDefaults.phase = eventPrefs.getPhase();

                        // With zero opportunities, status keeps whatever value it held before.
                        if (eventPrefs.getOpportunitiesCount() > 0) {
                            Iterable opportunitiesList = eventPrefs.getOpportunitiesList();
                            Intrinsics.checkNotNullExpressionValue(opportunitiesList, "getOpportunitiesList(...)");

                            // Finds the opportunity belonging to the current user
                            Iterator iterator = opportunitiesList.iterator();
                            Object next;
                            String id;
                            User user;
                            // The current user is reloaded on each pass. The loop stops at the
                            // first entry whose getUser() passes the check against that user's id,
                            // or ends with next set to null.
                            do {
                                if (!iterator.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = iterator.next();
                                id = ((OpportunityPrefs) next).getUser();
                                CurrentUserManagement.INSTANCE.getClass();
                                user = CurrentUserManagement.loadCurrentUser();
                            } while (!Intrinsics.areEqual(id, user != null ? user.getUserId() : null));

                            OpportunityPrefs opportunity = (OpportunityPrefs) next;
                            // If no entry matches, status is set to null.
                            EventDefaults.status = opportunity != null ? opportunity.getStatus() : null;
                        }

                        // getMeetingRequests() is dereferenced without a null check, so it must
                        // not return null here.
                        EventDefaults.bilateralMeetingDuration = eventPrefs.getMeetingRequests().getBilateralMeetingDuration();
                        EventDefaults.publishParticipants = eventPrefs.getPublishParticipants();
                        EventDefaults.publishAccreditedParticipants = eventPrefs.getPublishAccreditedParticipants();
                        EventDefaults.participantListDisclaimer = eventPrefs.getParticipantListDisclaimer();
                        EventDefaults.accreditedListDisclaimer = eventPrefs.getAccreditedListDisclaimer();
                        EventDefaults.smartMapLocationId = eventPrefs.getSmartMapLocationId();

                        MutableState loadingFlag = this.loadingFlag;
                        // The flag is consumed once. Only the first load while it is true copies
                        // the id into the text state.
                        if ((Boolean) loadingFlag.getValue()) {
                            loadingFlag.setValue(Boolean.FALSE);
                            this.$textState.setValue(eventId);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
