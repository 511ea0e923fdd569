/*
 * Robolectric shadows that answer the map SDK's venue, POI, position and path natives from plain
 * Java records. Every handle is a CppSharedPtr whose target is a record. ptr wraps a record and
 * target unwraps one with an unchecked cast, so each getter reads a field of the record its handle
 * holds. Each navigation call wraps the related record in a fresh handle. Locations, POIs and path
 * ends all resolve through place to a Place. That Place is what the position manager stores on
 * PointrEngineStandIn and what path and session queries start from. Manager shadows expect their
 * self handle to hold that engine object.
 */
package com.brabevel.engine;

import com.brabevel.core.management.models.Building;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.pathfinding.model.Path;
import com.brabevel.core.pathfinding.model.PathNode;
import com.brabevel.core.pathfinding.session.PathSession;
import com.brabevel.core.pathfinding.session.PathSessionListener;
import com.brabevel.core.pathfinding.session.PathSessionState;
import com.brabevel.core.positioning.model.BoundingBox;
import com.brabevel.core.positioning.model.CalculatedLocation;
import com.brabevel.core.positioning.model.Location;
import com.brabevel.core.positioning.model.LocationAware;
import com.brabevel.core.util.CppSharedPtr;
import com.brabevel.engine.MapsSeed.BuildingData;
import com.brabevel.engine.MapsSeed.LevelData;
import com.brabevel.engine.MapsSeed.PathData;
import com.brabevel.engine.MapsSeed.Place;
import com.brabevel.engine.MapsSeed.PoiData;
import com.brabevel.engine.MapsSeed.SiteData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Routes the map SDK's venue natives (sites, buildings, levels, POIs and their places, the POI
 * manager's queries, paths and the fed position) to the engine stand-in's seed (MapsSeed). Each
 * handle's target is the seed record it stands for; manager handles point at the engine.
 */
public final class MapsEngineShadows {
    /**
     * Holds only static helpers and nested shadows, so it is never instantiated.
     */
    private MapsEngineShadows() {
    }

    /**
     * Null in gives null out, so a seed lookup that finds nothing reaches the SDK as a null handle
     * rather than as a handle around null. Each call makes a new handle, so two handles for one
     * record are different objects, which is why ShadowPoi.isEqual0 compares targets.
     */
    static CppSharedPtr ptr(Object target) {
        return target == null ? null : new CppSharedPtr(target);
    }

    /**
     * A null handle gives null. The cast is unchecked, so a handle holding the wrong record type
     * does not fail here; it fails with ClassCastException where the caller uses the result as T.
     */
    static <T> T target(CppSharedPtr ptr) {
        @SuppressWarnings("unchecked") T target = ptr == null ? null : (T) ptr.getTarget();
        return target;
    }

    static BoundingBox box(MapsSeed.Bounds b) {
        // Passes the seed's edges in the north, east, south, west order that the BoundingBox
        // constructor takes.
        return new BoundingBox(b.north, b.east, b.south, b.west);
    }

    /** The place a locatable object stands for: a POI's or a position's. */
    static Place place(CppSharedPtr ptr) {
        // A POI handle holds a PoiData, which the seed maps to its Place. Any other target must
        // already be a Place, as the Location and CalculatedLocation handles made here are, or the
        // cast throws. A null handle throws because it is dereferenced.
        Object target = ptr.getTarget();
        return target instanceof PoiData ? MapsSeed.get().place((PoiData) target) : (Place) target;
    }

    static CppSharedPtr container(List<PoiData> pois) {
        // Copies the query result into a new list, so the container handle owns its own list,
        // which ShadowPoiContainer reads back as a List of PoiData.
        return ptr(new ArrayList<>(pois));
    }

    /**
     * Lookups return handles on the seed's records, and a lookup that finds nothing gives a null
     * handle through ptr.
     */
    @Implements(className = "com.brabevel.core.site.SiteManagerImpl", isInAndroidSdk = false)
    public static class ShadowSiteManagerImpl {
        @Implementation protected CppSharedPtr[] getSites0(CppSharedPtr self) {
            List<CppSharedPtr> sites = new ArrayList<>();
            // Makes one new handle per site on every call, in the seed's list order.
            for (SiteData site : MapsSeed.get().sites) sites.add(ptr(site));
            return sites.toArray(new CppSharedPtr[0]);
        }
        @Implementation protected CppSharedPtr getSiteFromInternalIdentifier0(CppSharedPtr self, int id) { return ptr(MapsSeed.get().site(id)); }
        @Implementation protected CppSharedPtr getSiteFromExternalIdentifier0(CppSharedPtr self, String id) { return ptr(MapsSeed.get().site(id)); }
        @Implementation protected CppSharedPtr getBuildingFromInternalIdentifier0(CppSharedPtr self, int id) { return ptr(MapsSeed.get().building(id)); }
    }

    /**
     * Reads fields of the SiteData held by the handle; getBuildings0 wraps each BuildingData in a
     * new Building around a new handle.
     */
    @Implements(className = "com.brabevel.core.management.models.Site", isInAndroidSdk = false)
    public static class ShadowSite {
        @Implementation protected int getInternalIdentifier0(CppSharedPtr p) { return MapsEngineShadows.<SiteData>target(p).id; }
        @Implementation protected String getExternalIdentifier0(CppSharedPtr p) { return MapsEngineShadows.<SiteData>target(p).externalId; }
        @Implementation protected String getTitle0(CppSharedPtr p) { return MapsEngineShadows.<SiteData>target(p).title; }
        @Implementation protected BoundingBox getBoundingBox0(CppSharedPtr p) { return box(MapsEngineShadows.<SiteData>target(p).bounds); }
        @Implementation protected List<Building> getBuildings0(CppSharedPtr p) {
            List<Building> buildings = new ArrayList<>();
            for (BuildingData building : MapsEngineShadows.<SiteData>target(p).buildings) buildings.add(new Building(ptr(building)));
            return buildings;
        }
    }

    /**
     * Reads fields of the BuildingData held by the handle; the site link and each level come back
     * wrapped in new handles.
     */
    @Implements(className = "com.brabevel.core.management.models.Building", isInAndroidSdk = false)
    public static class ShadowBuilding {
        @Implementation protected int getInternalIdentifier0(CppSharedPtr p) { return MapsEngineShadows.<BuildingData>target(p).id; }
        @Implementation protected String getExternalIdentifier0(CppSharedPtr p) { return MapsEngineShadows.<BuildingData>target(p).externalId; }
        @Implementation protected String getTitle0(CppSharedPtr p) { return MapsEngineShadows.<BuildingData>target(p).title; }
        @Implementation protected CppSharedPtr getSite0(CppSharedPtr p) { return ptr(MapsEngineShadows.<BuildingData>target(p).site); }
        @Implementation protected BoundingBox getBoundingBox0(CppSharedPtr p) { return box(MapsEngineShadows.<BuildingData>target(p).bounds); }
        @Implementation protected List<Level> getLevels0(CppSharedPtr p) {
            List<Level> levels = new ArrayList<>();
            for (LevelData level : MapsEngineShadows.<BuildingData>target(p).levels) levels.add(new Level(ptr(level)));
            return levels;
        }
    }

    /**
     * Reads fields of the LevelData held by the handle; getLevelType0 answers "floor" for every
     * level.
     */
    @Implements(className = "com.brabevel.core.management.models.Level", isInAndroidSdk = false)
    public static class ShadowLevel {
        @Implementation protected int getIndex0(CppSharedPtr p) { return MapsEngineShadows.<LevelData>target(p).index; }
        @Implementation protected String getTitle0(CppSharedPtr p) { return MapsEngineShadows.<LevelData>target(p).title; }
        @Implementation protected String getShortTitle0(CppSharedPtr p) { return MapsEngineShadows.<LevelData>target(p).shortTitle; }
        @Implementation protected String getLevelType0(CppSharedPtr p) { return "floor"; }
        @Implementation protected CppSharedPtr getBuilding0(CppSharedPtr p) { return ptr(MapsEngineShadows.<LevelData>target(p).building); }
    }

    @Implements(className = "com.brabevel.core.positioning.model.LocationAware", isInAndroidSdk = false)
    public static class ShadowLocationAware {
        /**
         * The result is a new Location whose handle holds the object's Place, so POIs and
         * positions share the Location getters below.
         */
        @Implementation protected Location getLocation0$app(CppSharedPtr p) { return new Location(ptr(place(p))); }
    }

    /**
     * Every getter resolves its handle through place, so it works on handles holding either a
     * Place or a PoiData. A location is valid only when its place has a site. A missing site,
     * building or level gives a null handle from the object getter and -1 from the identifier
     * getter. For example, a place with site id 3 and no level reports site identifier 3 and level
     * index -1.
     */
    @Implements(className = "com.brabevel.core.positioning.model.Location", isInAndroidSdk = false)
    public static class ShadowLocation extends ShadowLocationAware {
        @Implementation protected double getLat0$app(CppSharedPtr p) { return place(p).lat; }
        @Implementation protected double getLon0$app(CppSharedPtr p) { return place(p).lon; }
        @Implementation protected boolean isValid0(CppSharedPtr p) { return place(p).site != null; }
        @Implementation protected CppSharedPtr getSite0$app(CppSharedPtr p) { return ptr(place(p).site); }
        @Implementation protected int getSiteIdentifier0$app(CppSharedPtr p) { Place l = place(p); return l.site == null ? -1 : l.site.id; }
        @Implementation protected CppSharedPtr getBuilding0$app(CppSharedPtr p) { return ptr(place(p).building); }
        @Implementation protected int getBuildingIdentifier0$app(CppSharedPtr p) { Place l = place(p); return l.building == null ? -1 : l.building.id; }
        @Implementation protected CppSharedPtr getLevel0$app(CppSharedPtr p) { return ptr(place(p).level); }
        @Implementation protected int getLevelIndex0$app(CppSharedPtr p) { Place l = place(p); return l.level == null ? -1 : l.level.index; }
    }

    @Implements(className = "com.brabevel.core.positioning.model.CalculatedLocation", isInAndroidSdk = false)
    public static class ShadowCalculatedLocation extends ShadowLocation {
        @Implementation
        protected static CppSharedPtr createCalculatedLocation0$app(double lat, double lon, CppSharedPtr site, CppSharedPtr building,
                CppSharedPtr level, int locationType, int locationState, double accuracy, double heading, double headingAccuracy,
                int headingAccuracyClass, long timestamp) {
            // Keeps the coordinates, the records behind the site, building and level handles, and
            // the location type in a new Place; getType0 reads that type back. A null site handle
            // gives a Place with no site, so the location reports isValid false.
            return ptr(new Place(lat, lon, target(site), target(building), target(level), locationType));
        }
        @Implementation protected int getType0(CppSharedPtr p) { return place(p).type; }
    }

    @Implements(className = "com.brabevel.core.management.internal.PositionManagerImpl", isInAndroidSdk = false)
    public static class ShadowPositionManagerImpl {
        @Implementation protected void feedExternalCalculatedLocation0(CppSharedPtr self, CalculatedLocation location) {
            // Stores the fed location's Place on the engine object held by self; if the location
            // is a POI, the seed's place for that POI is stored.
            MapsEngineShadows.<PointrEngineStandIn>target(self).setPosition(place(location.cppSharedPtr));
        }
        @Implementation protected CalculatedLocation getCurrentLocation0(CppSharedPtr self) {
            Place position = MapsEngineShadows.<PointrEngineStandIn>target(self).getPosition();
            // Null until a location has been fed; after that, a new CalculatedLocation around the
            // stored Place.
            return position == null ? null : new CalculatedLocation(ptr(position));
        }
    }

    /**
     * Feature getters read the PoiData held by the handle; as a ShadowLocationAware subclass, a
     * feature's location is the seed's place for that POI.
     */
    @Implements(className = "com.brabevel.core.geojson.Feature", isInAndroidSdk = false)
    public static class ShadowFeature extends ShadowLocationAware {
        @Implementation protected String getFid0(CppSharedPtr p) { return MapsEngineShadows.<PoiData>target(p).id; }
        @Implementation protected String getEid0(CppSharedPtr p) { return MapsEngineShadows.<PoiData>target(p).externalId; }
        @Implementation protected String getTitle0(CppSharedPtr p) { return MapsEngineShadows.<PoiData>target(p).title; }
        @Implementation protected String getTypeCode0(CppSharedPtr p) { return MapsEngineShadows.<PoiData>target(p).type; }
        /** A feature's GeoJSON properties: the seed record's own fields. */
        @Implementation protected HashMap<String, Object> getProperties0(CppSharedPtr p) {
            PoiData poi = target(p);
            // Builds a new map on every call, so callers may change it. The title goes under
            // "name" and the type under "typeCode".
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("fid", poi.id);
            properties.put("eid", poi.externalId);
            properties.put("name", poi.title);
            properties.put("typeCode", poi.type);
            properties.put("description", poi.description);
            return properties;
        }
    }

    @Implements(className = "com.brabevel.core.poi.models.Poi", isInAndroidSdk = false)
    public static class ShadowPoi extends ShadowFeature {
        @Implementation protected String getDescription0(CppSharedPtr p) { return MapsEngineShadows.<PoiData>target(p).description; }
        @Implementation protected List<String> getKeywords0(CppSharedPtr p) { return MapsEngineShadows.<PoiData>target(p).keywords; }
        /**
         * The search type is the same record field as the type code.
         */
        @Implementation protected String getSearchType0(CppSharedPtr p) { return MapsEngineShadows.<PoiData>target(p).type; }
        /** The seed's POIs have no pictures: no image URL and an empty image list. */
        @Implementation protected String getImageUrl0(CppSharedPtr p) { return ""; }
        @Implementation protected List<String> getImages0(CppSharedPtr p) { return new ArrayList<>(); }
        /**
         * Shows the title followed by the id in brackets; for example, title Lobby and id p7 give
         * "Lobby (p7)".
         */
        @Implementation protected String toString0(CppSharedPtr p) { PoiData poi = target(p); return poi.title + " (" + poi.id + ")"; }
        /**
         * Two POI handles are equal only when they hold the very same seed record object; since
         * ptr makes a new handle for each lookup, the handles themselves are never compared.
         */
        @Implementation protected static boolean isEqual0(CppSharedPtr a, CppSharedPtr b) { return a.getTarget() == b.getTarget(); }
    }

    @Implements(className = "com.brabevel.core.poi.models.PoiContainer", isInAndroidSdk = false)
    public static class ShadowPoiContainer {
        @Implementation protected List<CppSharedPtr> getPoiList0(CppSharedPtr p) {
            List<CppSharedPtr> pois = new ArrayList<>();
            // The handle holds the list built by container; each POI gets a new handle, in list
            // order.
            for (PoiData poi : MapsEngineShadows.<List<PoiData>>target(p)) pois.add(ptr(poi));
            return pois;
        }
    }

    /**
     * Each query unwraps the site or level handle and passes it to the seed's static lookups. List
     * results are wrapped by container; single POIs are wrapped by ptr, so a null lookup result
     * gives a null handle.
     */
    @Implements(className = "com.brabevel.core.management.PoiManagerImpl", isInAndroidSdk = false)
    public static class ShadowPoiManagerImpl {
        @Implementation protected List<String> getAllPoiTypes0(CppSharedPtr self, CppSharedPtr site) { return MapsSeed.types(target(site)); }
        @Implementation protected CppSharedPtr getPoisForSite0(CppSharedPtr self, CppSharedPtr site, List<String> types) { return container(MapsSeed.pois(MapsEngineShadows.<SiteData>target(site), types)); }
        @Implementation protected CppSharedPtr getPoisForLevel0(CppSharedPtr self, CppSharedPtr level, List<String> types) { return container(MapsSeed.pois(MapsEngineShadows.<LevelData>target(level), types)); }
        @Implementation protected CppSharedPtr searchPoisInSite0(CppSharedPtr self, CppSharedPtr site, String text, List<String> types) { return container(MapsSeed.search(target(site), text, types)); }
        @Implementation protected CppSharedPtr getPoiWithIdentifier0(CppSharedPtr self, CppSharedPtr site, String id) { return ptr(MapsSeed.poiById(target(site), id)); }
        @Implementation protected CppSharedPtr getPoiWithExternalIdentifier0(CppSharedPtr self, CppSharedPtr site, String id) { return ptr(MapsSeed.poiByExternalId(target(site), id)); }
    }

    @Implements(className = "com.brabevel.core.pathfinding.PathManagerImpl", isInAndroidSdk = false)
    public static class ShadowPathManagerImpl {
        /** From the fed position; with no position the engine has no source and gives no path. */
        @Implementation protected Path calculatePathWithoutSource0(CppSharedPtr self, List<? extends LocationAware> destinations) {
            Place position = MapsEngineShadows.<PointrEngineStandIn>target(self).getPosition();
            // Without a position the result is null before the destinations are read. With a
            // position, only the first destination is used, and an empty list throws from get(0).
            return position == null ? null : new Path(ptr(MapsSeed.get().path(position, place(destinations.get(0).cppSharedPtr))));
        }
        @Implementation protected Path calculatePath0(CppSharedPtr self, LocationAware source, List<? extends LocationAware> destinations) {
            // The path runs from the source's place to the first destination's place, so either
            // end may be a POI or a location.
            return new Path(ptr(MapsSeed.get().path(place(source.cppSharedPtr), place(destinations.get(0).cppSharedPtr))));
        }
        /** A session to the last destination from the fed position (PathSessionStandIn); none without a position. */
        @Implementation protected PathSession startPathSession0(CppSharedPtr self, List<? extends LocationAware> destinations) {
            // The last destination is the target, which with a single destination is also the
            // first; an empty list throws here.
            LocationAware destination = destinations.get(destinations.size() - 1);
            // Keeps the destination object itself, which getDestination0 later hands back cast to
            // LocationAware.
            PathSessionStandIn data = PathSessionStandIn.start(target(self), destination, place(destination.cppSharedPtr));
            if (data == null) return null;
            PathSession session = new PathSession(ptr(data));
            // The record needs its Java session before any listener is added, because addListener0
            // and abort0 pass data.session to listener callbacks.
            data.session = session;
            return session;
        }
    }

    @Implements(className = "com.brabevel.core.pathfinding.session.PathSession", isInAndroidSdk = false)
    public static class ShadowPathSession {
        /**
         * The session's source is the start of its current path, wrapped in a new
         * CalculatedLocation.
         */
        @Implementation protected LocationAware getSource0(CppSharedPtr p) { return new CalculatedLocation(ptr(MapsEngineShadows.<PathSessionStandIn>target(p).path.source)); }
        @Implementation protected LocationAware getDestination0(CppSharedPtr p) { return (LocationAware) MapsEngineShadows.<PathSessionStandIn>target(p).destination; }
        @Implementation protected Path getCurrentPath0(CppSharedPtr p) { return new Path(ptr(MapsEngineShadows.<PathSessionStandIn>target(p).path)); }
        /**
         * state is an int ordinal, which getStateFromOrdinal turns back into a PathSessionState in
         * the listener calls below.
         */
        @Implementation protected int getState0(CppSharedPtr p) { return MapsEngineShadows.<PathSessionStandIn>target(p).state; }
        /**
         * No failure message is ever reported.
         */
        @Implementation protected String getFailureMessage0(CppSharedPtr p) { return null; }
        /** The engine reports the session active, then its calculated path. */
        @Implementation protected CppSharedPtr addListener0(CppSharedPtr p, PathSessionListener listener) {
            PathSessionStandIn data = target(p);
            PathSession session = (PathSession) data.session;
            // The lambda is how the record reports to one listener. It reads data.state and
            // data.path when it runs, not when it is added, so it reports whatever they hold at
            // that moment.
            data.addListener(listener, l -> {
                ((PathSessionListener) l).onPathSessionUpdatedState(session, PathSessionState.getStateFromOrdinal(data.state));
                ((PathSessionListener) l).onPathSessionCalculatedPath(session, new Path(ptr(data.path)));
            });
            // The returned handle's target is the listener itself, which removeListener0 passes
            // back to the record to remove it.
            return ptr(listener);
        }
        @Implementation protected void removeListener0(CppSharedPtr p, CppSharedPtr listener) { MapsEngineShadows.<PathSessionStandIn>target(p).removeListener(listener.getTarget()); }
        @Implementation protected void abort0(CppSharedPtr p) {
            PathSessionStandIn data = target(p);
            // abort reports through the same kind of callback, which again reads data.state at the
            // moment it runs.
            data.abort(l -> ((PathSessionListener) l).onPathSessionUpdatedState((PathSession) data.session, PathSessionState.getStateFromOrdinal(data.state)));
        }
    }

    @Implements(className = "com.brabevel.core.pathfinding.model.Path", isInAndroidSdk = false)
    public static class ShadowPath {
        @Implementation protected double getTravelTime0(CppSharedPtr p) { return MapsEngineShadows.<PathData>target(p).travelTime; }
        /**
         * Divides by 60 in double arithmetic with no rounding, so a travel time of 90 gives 1.5.
         */
        @Implementation protected double getTravelTimeInMinutes0(CppSharedPtr p) { return MapsEngineShadows.<PathData>target(p).travelTime / 60; }
        @Implementation protected double getWalkingDistance0(CppSharedPtr p) { return MapsEngineShadows.<PathData>target(p).walkingDistance; }
        /**
         * Both ends come back as new CalculatedLocations around the path's source and destination
         * Places.
         */
        @Implementation protected LocationAware getSource0(CppSharedPtr p) { return new CalculatedLocation(ptr(MapsEngineShadows.<PathData>target(p).source)); }
        @Implementation protected LocationAware getDestination0(CppSharedPtr p) { return new CalculatedLocation(ptr(MapsEngineShadows.<PathData>target(p).destination)); }
        /** The straight walk: its two ends. */
        @Implementation protected List<PathNode> getNodes0(CppSharedPtr p) { return ends(target(p)); }
        /**
         * Direction nodes are the same two ends as getNodes0, and there are no direction entries.
         */
        @Implementation protected List<PathNode> getDirectionNodes0(CppSharedPtr p) { return ends(target(p)); }
        @Implementation protected List<Object> getDirections0(CppSharedPtr p) { return new ArrayList<>(); }
        /** The engine's unit conversions of a distance in metres. */
        @Implementation protected double getDistanceInFeet0(double meters) { return meters / 0.3048; }
        /**
         * Feet use 0.3048 m per foot, so 100 m gives about 328.08 ft; miles use 1609.344 m, so
         * 1609.344 m gives exactly 1.0.
         */
        @Implementation protected double getDistanceInMiles0(double meters) { return meters / 1609.344; }
        /**
         * Arrays.asList is fixed-size, so the two ends are copied into an ArrayList that the
         * caller can grow or trim; every call builds new nodes and handles.
         */
        private static List<PathNode> ends(PathData path) { return new ArrayList<>(Arrays.asList(new PathNode(ptr(path.source)), new PathNode(ptr(path.destination)))); }
    }
}
