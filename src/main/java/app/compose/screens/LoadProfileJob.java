package app.compose.screens;

import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.core.AppState;
import app.core.EventDefaults;
import app.core.EventPrefs;
import app.core.HasData;
import app.core.UserStatusMessage;
import app.lambda.ArityLambda;
import app.state.ValueState;
import app.state.WritableState;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import java.util.Iterator;
import kotlin.coroutines.Continuation;

/**
 * Copies the current event's preferences into EventDefaults and loads that event through flowOne.
 */
public final class LoadProfileJob extends ArityLambda implements gp.e_2 {
    public final ValueState $repository;
    public final WritableState loadingFlag;
    public final WritableState $textState;

    public LoadProfileJob(ValueState repository, WritableState writableState, WritableState writableState2, Continuation<? super LoadProfileJob> continuation) {
        this.$repository = repository;
        this.loadingFlag = writableState;
        this.$textState = writableState2;
        super(2, continuation);
    }

    public final Continuation create(Object obj, Continuation continuation) {
        WritableState writableState = this.loadingFlag;
        WritableState writableState2 = this.$textState;
        return new LoadProfileJob(this.$repository, writableState, writableState2, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadProfileJob) create((rp.z_2) obj, (Continuation) obj2)).invokeSuspend(uo.p_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        AppState value = (AppState) this.$repository.getValue();

        // Only HasData states carry event preferences; any other state leaves everything
        // unchanged.
        boolean isData = value instanceof HasData;
        String str = null;
        HasData hasData;
        if (isData) {
            hasData = (HasData) value;
        } else {
            hasData = null;
        }

        if (hasData != null) {
            EventPrefs eventPrefs = hasData.eventPrefs;
            if (eventPrefs != null) {
                String str2 = eventPrefs.getId();
                if (str2 != null) {
                    // An empty id is treated like a missing one, so nothing is requested or
                    // copied.
                    if (str2.length() <= 0) {
                        str2 = null;
                    }

                    if (str2 != null) {
                        MainViewModel sharedMainViewModel = LogOutScreenKt.getSharedMainViewModel();
                        // The event request goes out before EventDefaults is filled in.
                        sharedMainViewModel.flowOne.request(str2);
                        EventDefaults.id = eventPrefs.getId();
                        EventDefaults.name = eventPrefs.getName();
                        EventDefaults.timezone = eventPrefs.getTimezone();
                        EventDefaults.startDate = eventPrefs.getStartDate();
                        EventDefaults.endDate = eventPrefs.getEndDate();
                        // Nulls are dropped before joining, so a missing city leaves only the
                        // country and both missing gives an empty result.
                        EventDefaults.location = CollectionUtils.join(ArrayUtils.nonNullList(new String[]{eventPrefs.getCity(), eventPrefs.getCountry()}), null, null, null, null, 63);
                        EventDefaults.format = eventPrefs.getFormat();
                        EventDefaults.photoUrl = eventPrefs.getPhotoURL();
                        EventDefaults.thumbnailUrl = eventPrefs.getThumbnailURL();
                        EventDefaults.phase = eventPrefs.getPhase();

                        // With zero opportunities, userStatus keeps whatever value it held before.
                        if (eventPrefs.getOpportunitiesCount() > 0) {
                            Iterable opportunitiesList = eventPrefs.getOpportunitiesList();
                            fp.a_2.t(opportunitiesList, "getOpportunitiesList(...)");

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
                                id = ((UserStatusMessage) next).getUser();
                                CurrentUserManagement.INSTANCE.getClass();
                                user = CurrentUserManagement.loadCurrentUser();
                            } while (!fp.a_2.k(id, user != null ? user.getUserId() : null));

                            UserStatusMessage userStatusMessage = (UserStatusMessage) next;
                            // If no entry matches, userStatus is set to null.
                            EventDefaults.userStatus = userStatusMessage != null ? userStatusMessage.getStatus() : str;
                        }

                        // getMeetingRequests() is dereferenced without a null check, so it must
                        // not return null here.
                        EventDefaults.meetingRequests = eventPrefs.getMeetingRequests().getItems();
                        EventDefaults.publishParticipants = eventPrefs.getPublishParticipants();
                        EventDefaults.publishAccredited = eventPrefs.getPublishAccreditedParticipants();
                        EventDefaults.participantListDisclaimer = eventPrefs.getParticipantListDisclaimer();
                        EventDefaults.accreditedListDisclaimer = eventPrefs.getAccreditedListDisclaimer();
                        EventDefaults.smartMapLocationId = eventPrefs.getSmartMapLocationId();

                        WritableState loadingFlag = this.loadingFlag;
                        // The flag is consumed once. Only the first load while it is true copies
                        // the id into the text state.
                        if ((Boolean) loadingFlag.getValue()) {
                            loadingFlag.setValue(Boolean.FALSE);
                            this.$textState.setValue(str2);
                        }
                    }
                }
            }
        }
        return uo.p_2.a;
    }
}
