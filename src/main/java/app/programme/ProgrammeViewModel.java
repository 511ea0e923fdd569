/*
 * Holds the programme screen's state: the selected date, the filter list, two mediator outputs and
 * their paging flags. Values sent into three conflated channels drive three fetch flows. Each flow
 * restarts its fetch block on every new value and is turned into LiveData that reaches a mediator
 * through its own callback. resultsLiveData has one such source, and sessionsLiveData merges the
 * filter-driven and session-driven ones. reset puts every paging field back to its start values;
 * the date bodies in this package call it before any new fetch for a changed date.
 */
package app.programme;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import app.compose.screens.LogOutScreenKt;
import app.compose.screens.ObserverAdapter;
import app.sheet.SearchFilterCallback;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.FollowedParticipantsRepository;
import com.galnotro.connectivity_library.repositories.ProgrammeRepository;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.FilterModel;
import com.galnotro.models_library.ProfileInfo;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class ProgrammeViewModel extends BaseViewModel {
    /**
     * Decides in buildRequestFilters how the partnerOrganized and affiliated filters are sent;
     * null matches no mode case and drops both.
     */
    public FilterMode filterMode;
    public String searchText;
    public String selectedDateText;
    public LocalDate selectedDate;
    public ArrayList filters;
    /**
     * Paging counters and busy flags: reset puts every offset back to 0, the busy flags to false
     * and the has-more flags to true.
     */
    public int resultsOffset;
    public boolean isLoading;
    public int sessionsOffset;
    public boolean isLoadingMore;
    public int pageOffset;
    public boolean hasPendingChange;
    /**
     * Computed once, on first access, as the current instant in the zone whose id searchText holds
     * at that moment. Later calls return that same cached value. ZoneId.of throws if the id is
     * null or not a valid zone.
     */
    public final Lazy currentTime = LazyKt.lazy(() -> ZonedDateTime.now(ZoneId.of(this.searchText)));
    public final ProgrammeRepository programmeRepository = new ProgrammeRepository();
    /**
     * The singleton INSTANCE, so every ProgrammeViewModel works with the same repository object.
     */
    public final FollowedParticipantsRepository followedRepository = FollowedParticipantsRepository.INSTANCE;
    /**
     * Locale.US fixes English month abbreviations whatever the device locale; a fifth day of March
     * prints as "05 Mar" plus a two-digit year.
     */
    public final DateTimeFormatter dateFormatter;
    /**
     * Written in this class only by applyFilters; it starts with no value, so getFilters returns
     * null until then.
     */
    public final MutableLiveData filtersLiveData;
    /**
     * The very same object as filtersLiveData, kept as a second read handle.
     */
    public final MutableLiveData filtersView;
    public final BaseViewModel.SimpleFlow filtersFlow;
    public final BaseViewModel.SimpleFlow eventIdFlow;
    public final MediatorLiveData resultsLiveData;
    public boolean hasMoreResults;
    public final Channel refreshChannel;
    public final MediatorLiveData sessionsLiveData;
    public boolean hasMoreSessions;
    public boolean hasNextPage;
    /**
     * Each state field below is the same object as the LiveData just above it; they start as
     * loading true, next page true and empty false.
     */
    public final MutableLiveData loadingLiveData;
    public final MutableLiveData loadingState;
    public final MutableLiveData hasNextPageLiveData;
    public final MutableLiveData hasNextPageState;
    public final MutableLiveData emptyLiveData;
    public final MutableLiveData emptyState;
    public final Channel filtersChannel;
    public final Channel sessionsChannel;
    public final BaseViewModel.SimpleFlow pressFlow;
    /**
     * Id of the session the list marks, or null (written from the programme screen's calls).
     */
    public final MutableLiveData highlightedSession = new MutableLiveData();

    public ProgrammeViewModel() {
        DateTimeFormatter dateTimeFormatterOfPattern = DateTimeFormatter.ofPattern("dd MMM yy", Locale.US);
        this.dateFormatter = dateTimeFormatterOfPattern;
        this.filtersLiveData = new MutableLiveData();
        this.filtersView = this.filtersLiveData;
        // Both flows are bound to this view model through SearchFilterCallback ids 4 and 6;
        // ProgrammeInitLoader issues their first requests.
        this.filtersFlow = BaseViewModel.simpleFlow(this, (Function1) new SearchFilterCallback(this, 4));
        this.eventIdFlow = BaseViewModel.simpleFlow(this, (Function1) new SearchFilterCallback(this, 6));
        this.resultsLiveData = new MediatorLiveData();
        this.hasMoreResults = true;
        // Capacity -1 is the conflated constant, so an unread value is replaced by the next one
        // sent and only the newest request is kept.
        this.refreshChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        // transformLatest cancels the fetch block still running for an older value as soon as a
        // newer one arrives, so only the latest request completes.
        Flow resultsFlow = FlowKt.transformLatest(FlowKt.receiveAsFlow(this.refreshChannel), new ProgrammeFetchFlow(this, 0));
        LoadingEmitter loadingEmitter = new LoadingEmitter();
        // onStart runs loadingEmitter each time collection begins, before any channel value.
        // asLiveData keeps collection alive 5000 ms after the last observer leaves, so a brief
        // loss of observers does not restart the fetch.
        LiveData resultsSource = FlowLiveDataConversions.asLiveData(FlowKt.onStart(resultsFlow, loadingEmitter), ViewModelKt.getViewModelScope(this).getCoroutineContext(), 5000L);
        this.sessionsLiveData = new MediatorLiveData();
        this.hasMoreSessions = true;
        this.hasNextPage = true;
        Boolean bool = Boolean.TRUE;
        this.loadingLiveData = new MutableLiveData(bool);
        this.loadingState = this.loadingLiveData;
        this.hasNextPageLiveData = new MutableLiveData(bool);
        this.hasNextPageState = this.hasNextPageLiveData;
        this.emptyLiveData = new MutableLiveData(Boolean.FALSE);
        this.emptyState = this.emptyLiveData;
        this.filtersChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        this.sessionsChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        // Same channel, transformLatest and timeout pattern for the filter and session fetches,
        // selected by ProgrammeFetchFlow ids 1 and 2, but without an onStart step.
        LiveData filtersSource = FlowLiveDataConversions.asLiveData(FlowKt.transformLatest(FlowKt.receiveAsFlow(this.filtersChannel), new ProgrammeFetchFlow(this, 1)),
                ViewModelKt.getViewModelScope(this).getCoroutineContext(), 5000L);
        LiveData sessionsSource = FlowLiveDataConversions.asLiveData(FlowKt.transformLatest(FlowKt.receiveAsFlow(this.sessionsChannel), new ProgrammeFetchFlow(this, 2)),
                ViewModelKt.getViewModelScope(this).getCoroutineContext(), 5000L);
        SearchFilterCallback searchFilterCallback = new SearchFilterCallback(this, 1);
        // A mediator collects its sources only while it is itself observed, so none of the three
        // fetch flows starts before something observes resultsLiveData or sessionsLiveData.
        this.resultsLiveData.addSource(resultsSource, new ObserverAdapter(5, (Function1) searchFilterCallback));
        SearchFilterCallback searchFilterCallback2 = new SearchFilterCallback(this, 2);
        // sessionsLiveData takes two sources; emissions from the filter-driven one go to callback
        // id 2 and those from the session-driven one to callback id 3.
        this.sessionsLiveData.addSource(filtersSource, new ObserverAdapter(5, (Function1) searchFilterCallback2));
        SearchFilterCallback searchFilterCallback3 = new SearchFilterCallback(this, 3);
        this.sessionsLiveData.addSource(sessionsSource, new ObserverAdapter(5, (Function1) searchFilterCallback3));
        SearchFilterCallback searchFilterCallback4 = new SearchFilterCallback(this, 5);
        // Built last, directly with the constructor rather than simpleFlow, and started from
        // ProgrammeInitLoader with a null request.
        this.pressFlow = new BaseViewModel.SimpleFlow(ViewModelKt.getViewModelScope(this), false, (Function1) searchFilterCallback4);
    }

    /**
     * Publishes fresh FilterModel copies in the order of the incoming list. When keepChoices is true and
     * the current filters hold one with the same server key, that current filter is copied
     * instead, so earlier choices survive a new filter list. Only the first current match counts,
     * current filters with no incoming counterpart are dropped, and null input publishes an empty
     * list.
     */
    public final void applyFilters(ArrayList arrayList, boolean keepChoices) {
        FilterModel next;
        ArrayList arrayList2 = new ArrayList();
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                FilterModel filterModel = (FilterModel) it.next();
                FilterModel filterModel2 = new FilterModel();
                // The lookup scans the field this.filters, not the published value that getFilters
                // reads. The whole current list is scanned once for every incoming filter.
                ArrayList arrayList3 = this.filters;
                if (arrayList3 != null) {
                    ArrayList arrayList4 = new ArrayList();
                    for (Object obj : arrayList3) {
                        if (Intrinsics.areEqual(((FilterModel) obj).getKeyToBeSentToTheServer(), filterModel.getKeyToBeSentToTheServer())) {
                            arrayList4.add(obj);
                        }
                    }
                    // Only the first current filter with a matching key is used; any later
                    // duplicates are ignored.
                    next = (FilterModel) CollectionsKt.firstOrNull(arrayList4);
                } else {
                    next = null;
                }
                // Example with keepChoices true: current filters are [x with choices, y] and
                // incoming are [x, z]. The result is a copy of the current x followed by a copy of
                // the incoming z, and y is gone.
                if (!keepChoices || next == null || !Intrinsics.areEqual(filterModel.getKeyToBeSentToTheServer(), next.getKeyToBeSentToTheServer())) {
                    filterModel2.copyFromFilter(filterModel);
                } else {
                    filterModel2.copyFromFilter(next);
                }
                arrayList2.add(filterModel2);
            }
        }
        // setValue must run on the main thread; getFilters and observers of filtersView then see
        // this new list.
        this.filtersLiveData.setValue(arrayList2);
    }

    /**
     * Builds the request list in a fixed order of fourteen server keys, taking only the first
     * input filter for each key. Other keys are dropped, and null input gives an empty list.
     * Entries are the input objects themselves, so forcing partnerOrganized or affiliated also
     * changes the caller's models. For example, input [formats F, tracks T1, tracks T2, other O]
     * returns [T1, F].
     */
    public final ArrayList buildRequestFilters(ArrayList arrayList) {
        // -1 stands for a null filterMode and matches none of the mode cases below.
        int i10 = -1;
        Object next2;
        Object next3;
        Object next4;
        Object next5;
        Object next6;
        Object next7;
        Object next8;
        Object next9;
        Object next10;
        Object next13;
        Object next14;
        Object next15;
        Object next16;
        Object next17;
        ArrayList arrayList2 = new ArrayList();
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    next13 = null;
                    break;
                }
                next13 = it.next();
                if (Intrinsics.areEqual(((FilterModel) next13).getKeyToBeSentToTheServer(), "publishedSince")) {
                    break;
                }
            }
            FilterModel filterModel = (FilterModel) next13;
            if (filterModel != null) {
                arrayList2.add(filterModel);
            }
        }
        if (arrayList != null) {
            Iterator it2 = arrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    next14 = null;
                    break;
                }
                next14 = it2.next();
                if (Intrinsics.areEqual(((FilterModel) next14).getKeyToBeSentToTheServer(), "tracks")) {
                    break;
                }
            }
            FilterModel filterModel2 = (FilterModel) next14;
            if (filterModel2 != null) {
                arrayList2.add(filterModel2);
            }
        }
        // The filter mode decides whether the partner-organized and affiliated filters are user-chosen or forced.
        if (arrayList != null) {
            Iterator it3 = arrayList.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    next15 = null;
                    break;
                }
                next15 = it3.next();
                if (Intrinsics.areEqual(((FilterModel) next15).getKeyToBeSentToTheServer(), "partnerOrganized")) {
                    break;
                }
            }
            FilterModel filterModel3 = (FilterModel) next15;
            if (filterModel3 != null) {
                FilterMode filterMode = this.filterMode;
                if (filterMode != null) {
                    i10 = FilterModeSwitchMap.$SwitchMap$programme$FilterMode[filterMode.ordinal()];
                }
                // Switch index 1 sends the filter as the user set it; index 2 hides it and forces
                // the single value false; index 3 hides it and forces true. Any other index,
                // including -1, leaves it out of the request.
                if (i10 != 1) {
                    if (i10 != 2) {
                        if (i10 == 3) {
                            filterModel3.setVisibleToUser(false);
                            filterModel3.setValuesToBeSentToTheServer(new ArrayList(ArraysKt.asList(new String[]{"true"})));
                            arrayList2.add(filterModel3);
                        }
                    } else {
                        filterModel3.setVisibleToUser(false);
                        filterModel3.setValuesToBeSentToTheServer(new ArrayList(ArraysKt.asList(new String[]{"false"})));
                        arrayList2.add(filterModel3);
                    }
                } else {
                    arrayList2.add(filterModel3);
                }
            }
        }
        if (arrayList != null) {
            Iterator it4 = arrayList.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    next16 = null;
                    break;
                }
                next16 = it4.next();
                if (Intrinsics.areEqual(((FilterModel) next16).getKeyToBeSentToTheServer(), "affiliated")) {
                    break;
                }
            }
            FilterModel filterModel4 = (FilterModel) next16;
            if (filterModel4 != null) {
                FilterMode filterMode2 = this.filterMode;
                // Same mode rule as for partnerOrganized, with its own index, so a null mode again
                // gives -1 and drops the filter.
                int i11 = filterMode2 == null ? -1 : FilterModeSwitchMap.$SwitchMap$programme$FilterMode[filterMode2.ordinal()];
                if (i11 != 1) {
                    if (i11 != 2) {
                        if (i11 == 3) {
                            filterModel4.setVisibleToUser(false);
                            filterModel4.setValuesToBeSentToTheServer(new ArrayList(ArraysKt.asList(new String[]{"true"})));
                            arrayList2.add(filterModel4);
                        }
                    } else {
                        filterModel4.setVisibleToUser(false);
                        filterModel4.setValuesToBeSentToTheServer(new ArrayList(ArraysKt.asList(new String[]{"false"})));
                        arrayList2.add(filterModel4);
                    }
                } else {
                    arrayList2.add(filterModel4);
                }
            }
        }
        // The remaining keys, from sessionThemes through pressAllowed, are each added unchanged
        // when present, in the order written below.
        if (arrayList != null) {
            Iterator it5 = arrayList.iterator();
            while (true) {
                if (!it5.hasNext()) {
                    next17 = null;
                    break;
                }
                next17 = it5.next();
                if (Intrinsics.areEqual(((FilterModel) next17).getKeyToBeSentToTheServer(), "sessionThemes")) {
                    break;
                }
            }
            FilterModel filterModel5 = (FilterModel) next17;
            if (filterModel5 != null) {
                arrayList2.add(filterModel5);
            }
        }
        if (arrayList != null) {
            Iterator it6 = arrayList.iterator();
            while (true) {
                if (!it6.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it6.next();
                if (Intrinsics.areEqual(((FilterModel) next2).getKeyToBeSentToTheServer(), "sessionInsights")) {
                    break;
                }
            }
            FilterModel filterModel6 = (FilterModel) next2;
            if (filterModel6 != null) {
                arrayList2.add(filterModel6);
            }
        }
        if (arrayList != null) {
            Iterator it7 = arrayList.iterator();
            while (true) {
                if (!it7.hasNext()) {
                    next3 = null;
                    break;
                }
                next3 = it7.next();
                if (Intrinsics.areEqual(((FilterModel) next3).getKeyToBeSentToTheServer(), "programmes")) {
                    break;
                }
            }
            FilterModel filterModel7 = (FilterModel) next3;
            if (filterModel7 != null) {
                arrayList2.add(filterModel7);
            }
        }
        if (arrayList != null) {
            Iterator it8 = arrayList.iterator();
            while (true) {
                if (!it8.hasNext()) {
                    next4 = null;
                    break;
                }
                next4 = it8.next();
                if (Intrinsics.areEqual(((FilterModel) next4).getKeyToBeSentToTheServer(), "platforms")) {
                    break;
                }
            }
            FilterModel filterModel8 = (FilterModel) next4;
            if (filterModel8 != null) {
                arrayList2.add(filterModel8);
            }
        }
        if (arrayList != null) {
            Iterator it9 = arrayList.iterator();
            while (true) {
                if (!it9.hasNext()) {
                    next5 = null;
                    break;
                }
                next5 = it9.next();
                if (Intrinsics.areEqual(((FilterModel) next5).getKeyToBeSentToTheServer(), "formats")) {
                    break;
                }
            }
            FilterModel filterModel9 = (FilterModel) next5;
            if (filterModel9 != null) {
                arrayList2.add(filterModel9);
            }
        }
        if (arrayList != null) {
            Iterator it10 = arrayList.iterator();
            while (true) {
                if (!it10.hasNext()) {
                    next6 = null;
                    break;
                }
                next6 = it10.next();
                if (Intrinsics.areEqual(((FilterModel) next6).getKeyToBeSentToTheServer(), "locations")) {
                    break;
                }
            }
            FilterModel filterModel10 = (FilterModel) next6;
            if (filterModel10 != null) {
                arrayList2.add(filterModel10);
            }
        }
        if (arrayList != null) {
            Iterator it11 = arrayList.iterator();
            while (true) {
                if (!it11.hasNext()) {
                    next7 = null;
                    break;
                }
                next7 = it11.next();
                if (Intrinsics.areEqual(((FilterModel) next7).getKeyToBeSentToTheServer(), "signupRequired")) {
                    break;
                }
            }
            FilterModel filterModel11 = (FilterModel) next7;
            if (filterModel11 != null) {
                arrayList2.add(filterModel11);
            }
        }
        if (arrayList != null) {
            Iterator it12 = arrayList.iterator();
            while (true) {
                if (!it12.hasNext()) {
                    next8 = null;
                    break;
                }
                next8 = it12.next();
                if (Intrinsics.areEqual(((FilterModel) next8).getKeyToBeSentToTheServer(), "webcastAvailable")) {
                    break;
                }
            }
            FilterModel filterModel12 = (FilterModel) next8;
            if (filterModel12 != null) {
                arrayList2.add(filterModel12);
            }
        }
        if (arrayList != null) {
            Iterator it13 = arrayList.iterator();
            while (true) {
                if (!it13.hasNext()) {
                    next9 = null;
                    break;
                }
                next9 = it13.next();
                if (Intrinsics.areEqual(((FilterModel) next9).getKeyToBeSentToTheServer(), "spouseAllowed")) {
                    break;
                }
            }
            FilterModel filterModel13 = (FilterModel) next9;
            if (filterModel13 != null) {
                arrayList2.add(filterModel13);
            }
        }
        if (arrayList != null) {
            Iterator it14 = arrayList.iterator();
            while (true) {
                if (!it14.hasNext()) {
                    next10 = null;
                    break;
                }
                next10 = it14.next();
                if (Intrinsics.areEqual(((FilterModel) next10).getKeyToBeSentToTheServer(), "pressAllowed")) {
                    break;
                }
            }
            FilterModel filterModel14 = (FilterModel) next10;
            if (filterModel14 != null) {
                arrayList2.add(filterModel14);
            }
        }
        // The list holds 0 to 14 entries. partnerOrganized and affiliated can be missing even when
        // they are in the input, if the mode index is unmatched.
        return arrayList2;
    }

    /**
     * The first call triggers the lazy computation, and every later call returns that same
     * instant, so the value never advances.
     */
    public final ZonedDateTime getCurrentTime() {
        Object value = this.currentTime.getValue();
        return (ZonedDateTime) value;
    }

    /**
     * Reads the published LiveData value, which is null before the first applyFilters call.
     */
    public final ArrayList getFilters() {
        return (ArrayList) this.filtersView.getValue();
    }

    /**
     * Reads the shared main view model's latest stored profile state, without fetching. It returns
     * false when there is no state, no profile data, or the profile lacks the permission.
     */
    public static boolean hasMeetingRequestPermission() {
        ProfileInfo data;
        RepositoryDataState repositoryDataState = (RepositoryDataState) LogOutScreenKt.getSharedMainViewModel().flowOne.getLiveData().getValue();
        return (repositoryDataState == null || (data = (ProfileInfo) repositoryDataState.getData()) == null || !data.hasMeetingRequestPermission()) ? false : true;
    }

    /**
     * Same three checks as hasMeetingRequestPermission, applied to the personal entries
     * permission.
     */
    public static boolean hasPersonalEntriesPermission() {
        ProfileInfo data;
        RepositoryDataState repositoryDataState = (RepositoryDataState) LogOutScreenKt.getSharedMainViewModel().flowOne.getLiveData().getValue();
        return (repositoryDataState == null || (data = (ProfileInfo) repositoryDataState.getData()) == null || !data.hasPersonalEntriesPermission()) ? false : true;
    }

    /**
     * Puts both outputs back to Idle, the offsets to 0, and the has-more flags and the loading and
     * next-page LiveData to true. The busy flags and hasPendingChange go to false. selectedDate,
     * the filters, filterMode, emptyLiveData and highlightedSession are untouched. Every write
     * uses setValue, so reset must be called on the main thread.
     */
    public final void reset() {
        this.resultsLiveData.setValue(RepositoryDataState.Idle.INSTANCE);
        this.resultsOffset = 0;
        this.hasMoreResults = true;
        // loadingLiveData goes to true while the separate isLoading field goes to false.
        this.loadingLiveData.setValue(Boolean.TRUE);
        this.isLoading = false;
        this.sessionsLiveData.setValue(RepositoryDataState.Idle.INSTANCE);
        this.sessionsOffset = 0;
        this.hasMoreSessions = true;
        this.hasNextPageLiveData.setValue(Boolean.TRUE);
        this.isLoadingMore = false;
        this.pageOffset = 0;
        this.hasNextPage = true;
        this.hasPendingChange = false;
    }
}
