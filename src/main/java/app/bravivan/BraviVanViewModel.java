/*
 * Answers indoor-map questions for one configured site through the Pointr SDK: POI categories,
 * room lookups, search, travel time and whether the user is inside the site. It also holds
 * LiveData values and two request flows for observers. loadPoiCategories, findPoiByRoomId,
 * getPoisForCategory and searchPois only act when Pointr.getPointr() is non-null and RUNNING and
 * siteId is non-null; they then resolve the Site through the SiteManager and return null or an
 * empty list instead of throwing. findCategoryForPoi builds on loadPoiCategories and
 * getPoisForCategory. trackPoiView feeds pendingEventFlow and needs eventId set first whenever it
 * has something to send.
 */
package app.bravivan;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.core.EventDefaults;
import util.ContextProvider;
import data.MapsDataSource;
import kotlin.Result;
import kotlin.ResultKt;
import androidx.core.content.ContextCompat;

import com.brabevel.core.management.PermissionManager;
import com.brabevel.core.management.PoiManager;
import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.PositionManager;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.pathfinding.PathManager;
import com.brabevel.core.pathfinding.model.Path;
import com.brabevel.core.poi.models.Poi;
import com.brabevel.core.poi.models.PoiContainer;
import com.brabevel.core.positioning.model.BoundingBox;
import com.brabevel.core.positioning.model.CalculatedLocation;
import com.brabevel.core.site.SiteManager;
import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.ProgrammeRepository;
import com.galnotro.forumevents.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BraviVanViewModel extends BaseViewModel {
    /**
     * Must be assigned before trackPoiView gets a POI with a non-empty keyword or identifier, and
     * before PoiEventSendCoroutine runs; both throw UninitializedPropertyAccessException while it
     * is null.
     */
    public String eventId;
    /**
     * Optional; trackPoiView sends "UTC" in its place when it is null.
     */
    public String timeZone;
    /**
     * Receives MySessionsRequestData from PoiEventSendCoroutine; it is built with
     * RepositoryRequestLambda(this, 0).
     */
    public final BaseViewModel.SimpleFlow actionFlow;
    /**
     * Receives SessionsForRoomRequestData from trackPoiView and is reset when a POI yields no
     * keywords; it is built with RepositoryRequestLambda(this, 1).
     */
    public final BaseViewModel.SimpleResettableFlow pendingEventFlow;
    public final MutableLiveData<Boolean> pointrReady;
    public final MutableLiveData<MapPage> pointrLoadState;
    public final MutableLiveData poiTypeCategories;
    public final MutableLiveData<Poi> selectedPoi;
    public final MutableLiveData<Poi> roomPois;
    public final MutableLiveData<List<Poi>> searchResults;
    public final MutableLiveData<Boolean> permissionGranted;
    public final MutableLiveData<Level> mapSwitchState;
    /**
     * Fixed at construction. When it is null, the POI lookups give null or an empty list,
     * searchPois posts nothing, and isUserInsideSite returns false.
     */
    public final String siteId = EventDefaults.smartMapLocationId;
    public final MapsDataSource dataSource = new MapsDataSource();
    public final ProgrammeRepository programmeRepository = new ProgrammeRepository();

    public BraviVanViewModel() {
        // This starts before the flows and holders below are assigned, so the action must not
        // count on them being set yet; field initializers such as siteId have already run.
        // (Here the first commit ran DeferredAction kind 19, the event's current time, through an
        // app helper, runAsync, that exists nowhere in the tree; its result was not kept.)
        this.pendingEventFlow = simpleResettableFlow(new RepositoryRequestLambda(this, 1));
        this.pendingEventFlow.observeResults();
        this.pointrReady = new MutableLiveData<>();
        this.pointrLoadState = new MutableLiveData<>();
        this.poiTypeCategories = new MutableLiveData<>();
        this.selectedPoi = new MutableLiveData<>();
        this.roomPois = new MutableLiveData<>();
        this.searchResults = new MutableLiveData<>();
        this.permissionGranted = new MutableLiveData<>();
        this.mapSwitchState = new MutableLiveData<>();
        // Observers see these starting values before any update: ready TRUE, load state
        // POINTR_LOADING_AT_START and permission FALSE.
        this.pointrReady.setValue(Boolean.TRUE);
        this.pointrLoadState.setValue(MapPage.POINTR_LOADING_AT_START);
        this.permissionGranted.setValue(Boolean.FALSE);
        // Unlike pendingEventFlow, observeResults is not called on this flow here.
        this.actionFlow = BaseViewModel.simpleFlow(this, new RepositoryRequestLambda(this, 0));
    }

    /**
     * Returns the first category, in loadPoiCategories order, whose POI list has a POI with the
     * same id (compared null-safely by Intrinsics.areEqual). Returns null for a null poi, and a
     * new "miscellanous" category when nothing matches, which includes the case where Pointr isn't
     * running and the category list is empty. Each category tried costs one getPoisForCategory
     * query.
     */
    public final PoiCategory findCategoryForPoi(Poi poi) {
        if (poi == null) {
            return null;
        }
        Iterator<PoiCategory> it = loadPoiCategories().iterator();
        while (true) {
            if (!it.hasNext()) {
                return new PoiCategory("miscellanous");
            }
            PoiCategory category = it.next();
            Iterator<Poi> it2 = getPoisForCategory(category).iterator();
            while (it2.hasNext()) {
                if (Intrinsics.areEqual(it2.next().getId(), poi.getId())) {
                    return category;
                }
            }
        }
    }

    /**
     * Turns the site's POI types into PoiCategory objects and keeps only those with a display
     * name. Example: types ["toilets", "stairs"] give one category, because "stairs" has no case
     * in getDisplayName and so gets "". Returns an empty list when Pointr isn't running, when
     * siteId, the site or the POI manager is missing, or when anything throws.
     */
    public final List loadPoiCategories() {
        Object empty = EmptyList.INSTANCE;
        Object result;
        try {
            Pointr pointr = Pointr.getPointr();
            // Only a RUNNING instance is used; any other state is handled as if there were no
            // instance.
            Pointr runningPointr = (pointr != null ? pointr.getState() : null) == Pointr.State.RUNNING ? pointr : null;
            if (runningPointr != null) {
                List<String> allPoiTypes = null;
                if (this.siteId != null) {
                    SiteManager siteManager = runningPointr.getSiteManager();
                    Site site = siteManager != null ? siteManager.getSite(this.siteId) : null;
                    if (site != null) {
                        PoiManager poiManager = runningPointr.getPoiManager();
                        if (poiManager != null) {
                            allPoiTypes = poiManager.getAllPoiTypes(site);
                        }
                    }
                }
                if (allPoiTypes != null) {
                    ArrayList arrayList = new ArrayList();
                    for (String poiType : allPoiTypes) {
                        PoiCategory category = new PoiCategory(poiType);
                        // Types without a display name are left out
                        if (category.getDisplayName().length() > 0) {
                            arrayList.add(category);
                        }
                    }
                    result = arrayList;
                } else {
                    result = null;
                }
                if (result == null) {
                    result = empty;
                }
            } else {
                result = empty;
            }
        } catch (Throwable th) {
            // Any Throwable, including one from getDisplayName reading resources, is wrapped as a
            // Result failure and becomes the empty list on return, so one bad type empties the
            // whole result.
            result = ResultKt.createFailure(th);
        }
        return (List) (result instanceof Result.Failure ? empty : result);
    }

    /**
     * Finds a POI for a room id in two steps. First it tries an exact external-identifier lookup.
     * Then it scans all site POIs for the first whose keyword list contains roomId as an element,
     * which means whole-string equality and not a substring match. Returns null when Pointr isn't
     * running, when siteId or the site is missing, when nothing matches, or when any step throws.
     */
    public final Poi findPoiByRoomId(String roomId) {
        Poi poi;
        // A null roomId fails here, before the try, so the exception reaches the caller instead of
        // turning into null.
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        try {
            Pointr pointr = Pointr.getPointr();
            Pointr runningPointr = (pointr != null ? pointr.getState() : null) == Pointr.State.RUNNING ? pointr : null;
            if (runningPointr == null || this.siteId == null) {
                return null;
            }
            SiteManager siteManager = runningPointr.getSiteManager();
            Site site = siteManager != null ? siteManager.getSite(this.siteId) : null;
            if (site == null) {
                return null;
            }
            PoiManager poiManager = runningPointr.getPoiManager();
            if (poiManager != null && (poi = poiManager.getPoiByExternalIdentifier(site, roomId)) != null) {
                return poi;
            }
            // Reached when the manager is missing or the identifier lookup gives null; the manager
            // is fetched again for the keyword scan.
            PoiManager poiManager2 = runningPointr.getPoiManager();
            PoiContainer pois = poiManager2 != null ? poiManager2.getPois(site) : null;
            List<Poi> poiList = pois != null ? pois.getPoiList() : null;
            if (poiList == null) {
                return null;
            }
            for (Poi poi2 : poiList) {
                if (poi2.getKeywords().contains(roomId)) {
                    return poi2;
                }
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Returns the site's POIs of the category's one type by calling getPois with a one-element
     * type list; a null category passes an empty type list instead. A missing Pointr, site or
     * container, or a thrown exception, gives an empty list.
     */
    public final List getPoisForCategory(PoiCategory category) {
        ArrayList arrayList = new ArrayList();
        ArrayList types = category != null ? CollectionsKt.arrayListOf(new String[]{category.type}) : new ArrayList<>();
        try {
            Pointr pointr = Pointr.getPointr();
            Pointr runningPointr = (pointr != null ? pointr.getState() : null) == Pointr.State.RUNNING ? pointr : null;
            if (runningPointr != null && this.siteId != null) {
                SiteManager siteManager = runningPointr.getSiteManager();
                Site site = siteManager != null ? siteManager.getSite(this.siteId) : null;
                if (site != null) {
                    PoiManager poiManager = runningPointr.getPoiManager();
                    if (poiManager != null) {
                        PoiContainer pois = poiManager.getPois(site);
                        if (pois != null) {
                            pois.getPoiList();
                        }
                    }
                    PoiManager poiManager2 = runningPointr.getPoiManager();
                    PoiContainer pois2 = poiManager2 != null ? poiManager2.getPois(site, types) : null;
                    List<Poi> poiList2 = pois2 != null ? pois2.getPoiList() : null;
                    return poiList2 == null ? new ArrayList<>() : poiList2;
                }
            }
        } catch (Throwable unused) {
        }
        return arrayList;
    }

    /**
     * Publishes to searchResults instead of returning a value, and setValue must be called on the
     * main thread. A non-empty query goes to PoiManager.searchPois; a null or empty query goes to
     * getPois with an empty type list.
     */
    public final void searchPois(String query) {
        EmptyList emptyList = EmptyList.INSTANCE;
        MutableLiveData<List<Poi>> results = this.searchResults;
        try {
            Pointr pointr = Pointr.getPointr();
            Pointr runningPointr = (pointr != null ? pointr.getState() : null) == Pointr.State.RUNNING ? pointr : null;
            // When Pointr isn't running or siteId is null, the previous results stay in place; a
            // missing site, by contrast, clears them to an empty list.
            if (runningPointr == null || this.siteId == null) {
                return;
            }
            SiteManager siteManager = runningPointr.getSiteManager();
            Site site = siteManager != null ? siteManager.getSite(this.siteId) : null;
            if (site == null) {
                results.setValue(new ArrayList());
                return;
            }
            List<Poi> poiList = null;
            if (query != null && query.length() > 0) {
                PoiManager poiManager2 = runningPointr.getPoiManager();
                if (poiManager2 != null) {
                    PoiContainer container = poiManager2.searchPois(site, query, emptyList);
                    if (container != null) {
                        poiList = container.getPoiList();
                    }
                }
            } else {
                // An empty query lists all POIs of the site
                PoiManager poiManager = runningPointr.getPoiManager();
                if (poiManager != null) {
                    PoiContainer pois = poiManager.getPois(site, emptyList);
                    if (pois != null) {
                        poiList = pois.getPoiList();
                    }
                }
            }
            results.setValue(poiList == null ? new ArrayList<>() : poiList);
        } catch (Throwable unused) {
            // Failures clear the results instead of propagating.
            results.setValue(new ArrayList());
        }
    }

    /**
     * Unlike the POI lookups, this needs a Pointr instance (checkNotNull throws when there is
     * none) but does not check for the RUNNING state. Returns true only when a location of known
     * type lies strictly inside the site's bounding box.
     */
    public final boolean isUserInsideSite() {
        BoundingBox boundingBox;
        CalculatedLocation currentCalculatedLocation;
        Pointr pointr = Pointr.getPointr();
        Intrinsics.checkNotNull(pointr);
        if (this.siteId == null) {
            return false;
        }
        SiteManager siteManager = pointr.getSiteManager();
        Site site = siteManager != null ? siteManager.getSite(this.siteId) : null;
        if (site == null) {
            return false;
        }
        PositionManager positionManager = pointr.getPositionManager();
        if (positionManager != null) {
            currentCalculatedLocation = positionManager.getCurrentCalculatedLocation();
        } else {
            currentCalculatedLocation = null;
        }
        // Edges count as outside: with north 10 and south 0, a latitude of 10 or 0 gives false and
        // 5 passes. Longitude must likewise lie strictly between west and east. A null location,
        // an UNKNOWN type or a missing box also give false.
        if (currentCalculatedLocation == null || currentCalculatedLocation.getType() == CalculatedLocation.LocationType.UNKNOWN || (boundingBox = site.getBoundingBox()) == null || currentCalculatedLocation.getLat() >= boundingBox.getNorthLatitude() || currentCalculatedLocation.getLat() <= boundingBox.getSouthLatitude() || currentCalculatedLocation.getLon() >= boundingBox.getEastLongitude() || currentCalculatedLocation.getLon() <= boundingBox.getWestLongitude()) {
            return false;
        }
        return true;
    }

    /**
     * Joins the POI's non-empty keywords, followed by its non-empty identifier, with "|" and
     * requests room sessions on pendingEventFlow. Example: keywords ["A1", "", "B2"] and
     * identifier "X" give "A1|B2|X".
     */
    public final void trackPoiView(Poi poi) {
        Intrinsics.checkNotNullParameter(poi, "poi");
        String timeZone = this.timeZone;
        if (timeZone == null) {
            timeZone = "UTC";
        }
        List<String> keywords = poi.getKeywords();
        ArrayList arrayList = new ArrayList();
        for (String keyword : keywords) {
            if (keyword.length() > 0) {
                arrayList.add(keyword);
            }
        }
        String identifier = poi.getIdentifier();
        if (identifier != null && identifier.length() > 0) {
            arrayList.add(identifier);
        }
        // A limit of -1 means no truncation, so the "..." marker is never added; an empty list
        // gives null instead of an empty string.
        String joined = !arrayList.isEmpty() ? CollectionsKt.joinToString(arrayList, "|", "", "", -1, "...", null) : null;
        BaseViewModel.SimpleResettableFlow simpleResettableFlow = this.pendingEventFlow;
        // With nothing to send, the flow is reset and eventId is never read.
        if (joined == null) {
            simpleResettableFlow.reset();
            return;
        }
        String eventId = this.eventId;
        if (eventId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventId");
            throw null;
        }
        simpleResettableFlow.request(new SessionsForRoomRequestData(eventId, timeZone, joined));
    }

    /**
     * Asks Pointr's PermissionManager, not Android. Returns true when either the while-in-use flag
     * or the always flag is set, and false when there is no Pointr instance or manager.
     */
    public static boolean hasLocationPermission() {
        Pointr pointr = Pointr.getPointr();
        if (pointr != null) {
            PermissionManager permissionManager = pointr.getPermissionManager();
            if (permissionManager != null && permissionManager.getHasLocationPermissionWhileInUse()) {
                return true;
            }
        }
        if (pointr != null) {
            PermissionManager permissionManager2 = pointr.getPermissionManager();
            if (permissionManager2 != null && permissionManager2.getHasLocationPermissionAlways()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calculates a path to this single POI and returns its travel time cast to int, which drops
     * any fraction. Returns null when there is no Pointr instance, path manager or path; the
     * Pointr state is not checked.
     */
    public static Integer estimateTravelTime(Poi poi) {
        PathManager pathManager;
        Path pathCalculatePath;
        Intrinsics.checkNotNullParameter(poi, "poi");
        Pointr pointr = Pointr.getPointr();
        if (pointr != null && (pathManager = pointr.getPathManager()) != null && (pathCalculatePath = pathManager.calculatePath(CollectionsKt.listOf(poi))) != null) {
            return Integer.valueOf((int) pathCalculatePath.getTravelTime());
        }
        return null;
    }

    /**
     * Checks the Android grant directly, without Pointr. Returns true when either fine or coarse
     * location is granted to the app context.
     */
    public static boolean hasSystemLocationPermission() {
        App app = App.instance;
        return ContextCompat.checkSelfPermission(ContextProvider.INSTANCE.appContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ContextProvider.INSTANCE.appContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
