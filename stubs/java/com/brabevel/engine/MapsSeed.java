// Stand-in for the map SDK's native engine's venue data (what its content service downloads): the
// sites, buildings, levels and POIs of stubs/maps/seed.json (or the file named by the system property
// brabevel.maps.seed), with the engine's queries over them: POI lists by type and level, text search,
// lookups by identifier, a straight-line walking path between two points, and geofence bounds.
package com.brabevel.engine;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MapsSeed {
    public static final String SEED_PROPERTY = "brabevel.maps.seed";

    public double walkingSpeedMetresPerSecond;
    /** The walk a level change adds (stairs or lift), in metres per level. */
    public double levelChangeMetres;
    public List<SiteData> sites = new ArrayList<>();

    public static final class Bounds {
        public double north, south, east, west;
    }

    public static final class SiteData {
        public int id;
        public String externalId;
        public String title;
        public Bounds bounds;
        public List<BuildingData> buildings = new ArrayList<>();
        public List<PoiData> pois = new ArrayList<>();
    }

    public static final class BuildingData {
        public int id;
        public String externalId;
        public String title;
        public Bounds bounds;
        public List<LevelData> levels = new ArrayList<>();
        public transient SiteData site;
    }

    public static final class LevelData {
        public int index;
        public String title;
        public String shortTitle;
        public transient BuildingData building;
    }

    public static final class PoiData {
        public String id;
        public String externalId;
        public String title;
        public String type;
        public int building;
        public int level;
        public double lat, lon;
        public List<String> keywords = new ArrayList<>();
        public String description;
        public transient SiteData site;
    }

    /** A point in the venue: a POI's place or a position fed to the engine. */
    public static final class Place {
        public final double lat, lon;
        public final SiteData site;
        public final BuildingData building;
        public final LevelData level;
        /** CalculatedLocation.LocationType's ordinal (0 unknown, 3 indoor). */
        public final int type;

        public Place(double lat, double lon, SiteData site, BuildingData building, LevelData level, int type) {
            this.lat = lat;
            this.lon = lon;
            this.site = site;
            this.building = building;
            this.level = level;
            this.type = type;
        }
    }

    /** A calculated path: its ends, walking distance in metres and travel time in seconds. */
    public static final class PathData {
        public final Place source, destination;
        public final double walkingDistance, travelTime;

        PathData(Place source, Place destination, double walkingDistance, double travelTime) {
            this.source = source;
            this.destination = destination;
            this.walkingDistance = walkingDistance;
            this.travelTime = travelTime;
        }
    }

    private static MapsSeed loaded;

    /** The seed, read once per process. */
    public static synchronized MapsSeed get() {
        if (loaded == null) {
            try (Reader in = Files.newBufferedReader(seedFile().toPath(), StandardCharsets.UTF_8)) {
                MapsSeed seed = new Gson().fromJson(in, MapsSeed.class);
                for (SiteData site : seed.sites) {
                    for (BuildingData building : site.buildings) {
                        building.site = site;
                        for (LevelData level : building.levels) {
                            level.building = building;
                        }
                    }
                    for (PoiData poi : site.pois) {
                        poi.site = site;
                    }
                }
                loaded = seed;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return loaded;
    }

    static File seedFile() throws IOException {
        String setting = System.getProperty(SEED_PROPERTY);
        if (setting != null) {
            return new File(setting);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File seed = new File(dir, "stubs/maps/seed.json");
            if (seed.isFile()) {
                return seed;
            }
        }
        throw new IOException("no maps seed: set " + SEED_PROPERTY);
    }

    public SiteData site(String externalId) {
        for (SiteData site : sites) {
            if (site.externalId.equals(externalId)) return site;
        }
        return null;
    }

    public SiteData site(int id) {
        for (SiteData site : sites) {
            if (site.id == id) return site;
        }
        return null;
    }

    public BuildingData building(int id) {
        for (SiteData site : sites) {
            for (BuildingData building : site.buildings) {
                if (building.id == id) return building;
            }
        }
        return null;
    }

    public LevelData level(int buildingId, int index) {
        BuildingData building = building(buildingId);
        if (building == null) return null;
        for (LevelData level : building.levels) {
            if (level.index == index) return level;
        }
        return null;
    }

    /** The site's POI types, each once, in seed order. */
    public static List<String> types(SiteData site) {
        List<String> types = new ArrayList<>();
        for (PoiData poi : site.pois) {
            if (!types.contains(poi.type)) types.add(poi.type);
        }
        return types;
    }

    /** The site's POIs of the given types (all when types is empty). */
    public static List<PoiData> pois(SiteData site, List<String> types) {
        List<PoiData> found = new ArrayList<>();
        for (PoiData poi : site.pois) {
            if (types == null || types.isEmpty() || types.contains(poi.type)) found.add(poi);
        }
        return found;
    }

    /** The POIs on one level of one building, of the given types (all when types is empty). */
    public static List<PoiData> pois(LevelData level, List<String> types) {
        List<PoiData> found = new ArrayList<>();
        for (PoiData poi : pois(level.building.site, types)) {
            if (poi.building == level.building.id && poi.level == level.index) found.add(poi);
        }
        return found;
    }

    /** POIs whose title, keywords, description or type hold the text, ignoring case. */
    public static List<PoiData> search(SiteData site, String text, List<String> types) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        List<PoiData> found = new ArrayList<>();
        for (PoiData poi : pois(site, types)) {
            StringBuilder haystack = new StringBuilder(poi.title).append('\n').append(poi.type);
            if (poi.description != null) haystack.append('\n').append(poi.description);
            for (String keyword : poi.keywords) haystack.append('\n').append(keyword);
            if (haystack.toString().toLowerCase(Locale.ROOT).contains(needle)) found.add(poi);
        }
        return found;
    }

    public static PoiData poiById(SiteData site, String id) {
        for (PoiData poi : site.pois) {
            if (poi.id.equals(id)) return poi;
        }
        return null;
    }

    public static PoiData poiByExternalId(SiteData site, String externalId) {
        for (PoiData poi : site.pois) {
            if (poi.externalId.equals(externalId)) return poi;
        }
        return null;
    }

    public Place place(PoiData poi) {
        BuildingData building = building(poi.building);
        return new Place(poi.lat, poi.lon, poi.site, building, level(poi.building, poi.level), 3);
    }

    /**
     * The walk from source to destination: the straight line between them (haversine) plus the
     * level changes, at the seed's walking speed.
     */
    public PathData path(Place source, Place destination) {
        double metres = metresBetween(source.lat, source.lon, destination.lat, destination.lon);
        int fromLevel = source.level != null ? source.level.index : 0;
        int toLevel = destination.level != null ? destination.level.index : 0;
        metres += Math.abs(toLevel - fromLevel) * levelChangeMetres;
        return new PathData(source, destination, metres, metres / walkingSpeedMetresPerSecond);
    }

    static double metresBetween(double lat1, double lon1, double lat2, double lon2) {
        double earthRadius = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * earthRadius * Math.asin(Math.sqrt(a));
    }
}
