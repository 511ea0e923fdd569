/*
 * Works out which sites and buildings appear in the map's current view and which of them to focus,
 * and reports both through two callbacks. It takes the visible bounds from MapFragmentHelper,
 * walks every site from the site manager, and records a detection for each building that covers
 * more than 2% of the view. onVisible receives the overlapping sites and the distinct detected
 * buildings. onFocused then receives one site and a building list chosen by detection strength,
 * High before Medium before Low, with the helper's outdoor building held apart.
 */
package com.brabevel;

import com.brabevel.core.management.Pointr;
import com.brabevel.core.management.models.Building;
import com.brabevel.core.management.models.Site;
import com.brabevel.core.map.models.PTRDetection;
import com.brabevel.core.map.models.PTRDetectionStrength;
import com.brabevel.core.map.models.PTRMapViewBounds;
import com.brabevel.core.site.SiteManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class SiteVisibilityFocuser {

    /**
     * Supplies the visible bounds and the outdoor building for each call.
     */
    private final MapFragmentHelper mapHelper;

    public SiteVisibilityFocuser(MapFragmentHelper siteBuildingGeometryManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(siteBuildingGeometryManager, "siteBuildingGeometryManager");
        this.mapHelper = siteBuildingGeometryManager;
    }

    /**
     * Both callbacks take a site and a building list. Once the visible bounds are known, onVisible
     * runs once and then onFocused runs exactly once, synchronously and in that order. When the
     * visible bounds are null, neither callback runs.
     */
    public final void focusVisible(kotlin.jvm.functions.Function2 onVisible, kotlin.jvm.functions.Function2 onFocused) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onVisible, "onVisible");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onFocused, "onFocused");
        PTRMapViewBounds visibleBounds = mapHelper.getVisibleBounds();
        if (visibleBounds == null) return;
        // Filled in site order, then building order; every later tier picks its site from the
        // first matching entry in this order.
        ArrayList detections = new ArrayList();
        ArrayList visibleSites = new ArrayList();
        Pointr pointr = Pointr.getPointr();
        if (pointr != null) {
            SiteManager siteManager = pointr.getSiteManager();
            if (siteManager != null) {
                Iterable<Site> sites = siteManager.getSites();
                if (sites != null) {
                    Iterator siteIterator = sites.iterator();
                    while (siteIterator.hasNext()) {
                        Site site = (Site)siteIterator.next();
                        PTRMapViewBounds siteBounds = PTRMapViewBounds.Companion.ofSite(site);
                        if (siteBounds == null) continue;
                        // The intersection serves only as a test. Sites with no bounds, or sites
                        // that do not overlap the view, are skipped together with all their
                        // buildings.
                        PTRMapViewBounds intersectedBounds = visibleBounds.intersect(siteBounds);
                        if (intersectedBounds == null) continue;
                        visibleSites.add(site);
                        for (Building building : site.getBuildings()) {
                            PTRMapViewBounds buildingBounds = PTRMapViewBounds.Companion.ofBuilding(building);
                            if (buildingBounds == null) continue;
                            double visibleArea = visibleBounds.getLatitudeSpan() * visibleBounds.getLongitudeSpan();
                            PTRMapViewBounds buildingIntersection = visibleBounds.intersect(buildingBounds);
                            // Share of the visible region covered by the building
                            float visibleRatio = buildingIntersection == null ? 0.0f : (float)(buildingIntersection.getLatitudeSpan() * buildingIntersection.getLongitudeSpan() / visibleArea);
                            // Example: a visible area of 0.01 × 0.01 = 0.0001. A building
                            // overlapping 0.001 × 0.001 = 0.000001 gives a ratio of 0.01 and is
                            // dropped, while one overlapping 0.002 × 0.004 = 0.000008 gives 0.08
                            // and is kept. A ratio of exactly 0.02 is also dropped.
                            if (visibleRatio <= 0.02) continue;
                            double buildingArea = buildingBounds.getLatitudeSpan() * buildingBounds.getLongitudeSpan();
                            // The intersection is taken again, this time measured against the
                            // building's own area. For example, a 0.004 × 0.004 building with
                            // 0.002 × 0.004 of it in view gives a ratio of 0.5.
                            buildingIntersection = buildingBounds.intersect(visibleBounds);
                            // Share of the building that lies inside the visible region
                            float buildingRatio = buildingIntersection == null ? 0.0f : (float)(buildingIntersection.getLatitudeSpan() * buildingIntersection.getLongitudeSpan() / buildingArea);
                            // Both ratios go into the PTRDetection, whose getStrength later sorts
                            // it into a tier.
                            detections.add(new PTRDetection(building, visibleRatio, buildingRatio));
                        }
                    }
                }
            }
        }
        // Lists buildings in detection order; the loop below keeps only the first building for
        // each internal identifier, so a building reached twice is reported to onVisible once.
        ArrayList detectedBuildings = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(detections, 10));
        Iterator detectionIterator = detections.iterator();
        while (detectionIterator.hasNext()) {
            detectedBuildings.add(((PTRDetection)detectionIterator.next()).getBuilding());
        }
        ArrayList visibleBuildings = new ArrayList();
        HashSet buildingIds = new HashSet();
        Iterator buildingIterator = detectedBuildings.iterator();
        while (buildingIterator.hasNext()) {
            Object object = buildingIterator.next();
            Building building = (Building)object;
            if (buildingIds.add(building.getInternalIdentifier())) {
                visibleBuildings.add(object);
            }
        }
        onVisible.invoke(visibleSites, visibleBuildings);
        // A single detection is focused at once, before the outdoor building is filtered out, so
        // even the outdoor building alone gets focus.
        if (detections.size() == 1) {
            PTRDetection ptrDetection = (PTRDetection)kotlin.collections.CollectionsKt.first(detections);
            onFocused.invoke(ptrDetection.getSite(), kotlin.collections.CollectionsKt.listOf(ptrDetection.getBuilding()));
            return;
        }
        Building outdoorBuilding = mapHelper.getOutdoorBuilding();
        ArrayList candidates;
        // The outdoor building is removed from the tier candidates by equality. When there is no
        // outdoor building, every detection is a candidate.
        if (outdoorBuilding != null) {
            candidates = new ArrayList();
            Iterator candidateIterator = detections.iterator();
            while (candidateIterator.hasNext()) {
                Object object = candidateIterator.next();
                if (!kotlin.jvm.internal.Intrinsics.areEqual(((PTRDetection)object).getBuilding(), outdoorBuilding)) {
                    candidates.add(object);
                }
            }
        } else {
            candidates = detections;
        }
        ArrayList highDetections = new ArrayList();
        Iterator highIterator = candidates.iterator();
        while (highIterator.hasNext()) {
            Object object = highIterator.next();
            PTRDetection detection = (PTRDetection)object;
            if (detection.getStrength() != PTRDetectionStrength.High) continue;
            highDetections.add(object);
        }
        if (!highDetections.isEmpty()) {
            ArrayList highSites = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(highDetections, 10));
            Iterator highSiteIterator = highDetections.iterator();
            while (highSiteIterator.hasNext()) {
                highSites.add(((PTRDetection)highSiteIterator.next()).getSite());
            }
            ArrayList uniqueHighSites = new ArrayList();
            HashSet highSiteIds = new HashSet();
            Iterator uniqueHighIterator = highSites.iterator();
            while (uniqueHighIterator.hasNext()) {
                Object object = uniqueHighIterator.next();
                Site site = (Site)object;
                if (highSiteIds.add(site.getInternalIdentifier())) {
                    uniqueHighSites.add(object);
                }
            }
            // The first de-duplicated site is the site of the first High detection, but the
            // buildings come from every High detection and may belong to other sites. For example,
            // with A High in S1 and B High in S2, the call is onFocused(S1, [A, B]).
            Site site = (Site)kotlin.collections.CollectionsKt.first(uniqueHighSites);
            ArrayList highBuildings = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(highDetections, 10));
            Iterator highBuildingIterator = highDetections.iterator();
            while (highBuildingIterator.hasNext()) {
                highBuildings.add(((PTRDetection)highBuildingIterator.next()).getBuilding());
            }
            // distinct compares buildings with equals, unlike the identifier-based de-duplication
            // used for onVisible.
            onFocused.invoke(site, kotlin.collections.CollectionsKt.distinct(highBuildings));
            return;
        }
        ArrayList mediumDetections = new ArrayList();
        Iterator mediumIterator = candidates.iterator();
        while (mediumIterator.hasNext()) {
            Object object = mediumIterator.next();
            PTRDetection detection = (PTRDetection)object;
            if (detection.getStrength() != PTRDetectionStrength.Medium) continue;
            mediumDetections.add(object);
        }
        // Same selection as the High tier, reached only when no candidate is High.
        if (!mediumDetections.isEmpty()) {
            ArrayList mediumSites = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mediumDetections, 10));
            Iterator mediumSiteIterator = mediumDetections.iterator();
            while (mediumSiteIterator.hasNext()) {
                mediumSites.add(((PTRDetection)mediumSiteIterator.next()).getSite());
            }
            ArrayList uniqueMediumSites = new ArrayList();
            HashSet mediumSiteIds = new HashSet();
            Iterator uniqueMediumIterator = mediumSites.iterator();
            while (uniqueMediumIterator.hasNext()) {
                Object object = uniqueMediumIterator.next();
                Site site = (Site)object;
                if (mediumSiteIds.add(site.getInternalIdentifier())) {
                    uniqueMediumSites.add(object);
                }
            }
            Site site = (Site)kotlin.collections.CollectionsKt.first(uniqueMediumSites);
            ArrayList mediumBuildings = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mediumDetections, 10));
            Iterator mediumBuildingIterator = mediumDetections.iterator();
            while (mediumBuildingIterator.hasNext()) {
                mediumBuildings.add(((PTRDetection)mediumBuildingIterator.next()).getBuilding());
            }
            onFocused.invoke(site, kotlin.collections.CollectionsKt.distinct(mediumBuildings));
            return;
        }
        ArrayList buildings = new ArrayList();
        Iterator lowIterator = candidates.iterator();
        while (lowIterator.hasNext()) {
            Object object = lowIterator.next();
            PTRDetection detection = (PTRDetection)object;
            if (detection.getStrength() != PTRDetectionStrength.Low) continue;
            buildings.add(object);
        }
        ArrayList lowBuildings = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(buildings, 10));
        Iterator lowBuildingIterator = buildings.iterator();
        while (lowBuildingIterator.hasNext()) {
            lowBuildings.add(((PTRDetection)lowBuildingIterator.next()).getBuilding());
        }
        // Low buildings are not de-duplicated here, unlike in the High and Medium tiers.
        ArrayList focusedBuildings = new ArrayList(lowBuildings);
        Building outdoorBuildingToKeep = mapHelper.getOutdoorBuilding();
        // The outdoor building is kept in focus if it was detected at all
        PTRDetection outdoorDetection = null;
        if (outdoorBuildingToKeep != null) {
            // Searches all detections, not the candidates, because the candidates have already
            // excluded the outdoor building.
            Iterator outdoorIterator = detections.iterator();
            while (outdoorIterator.hasNext()) {
                PTRDetection detection = (PTRDetection)outdoorIterator.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(detection.getBuilding(), outdoorBuildingToKeep)) {
                    outdoorDetection = detection;
                    break;
                }
            }
        }
        if (outdoorDetection != null) {
            focusedBuildings.add(outdoorDetection.getBuilding());
        }
        // The outdoor building reaches onFocused only when at least one Low candidate exists. For
        // example, with the outdoor building O detected and C Low in S3, the call is onFocused(S3,
        // [C, O]).
        if (!buildings.isEmpty()) {
            ArrayList lowSites = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(buildings, 10));
            Iterator lowSiteIterator = buildings.iterator();
            while (lowSiteIterator.hasNext()) {
                lowSites.add(((PTRDetection)lowSiteIterator.next()).getSite());
            }
            ArrayList uniqueLowSites = new ArrayList();
            HashSet lowSiteIds = new HashSet();
            Iterator uniqueLowIterator = lowSites.iterator();
            while (uniqueLowIterator.hasNext()) {
                Object object = uniqueLowIterator.next();
                Site site = (Site)object;
                if (lowSiteIds.add(site.getInternalIdentifier())) {
                    uniqueLowSites.add(object);
                }
            }
            Site site = (Site)kotlin.collections.CollectionsKt.first(uniqueLowSites);
            onFocused.invoke(site, focusedBuildings);
            return;
        }
        // Reached when no candidate is High, Medium or Low, including when there are no detections
        // at all. The first overlapping site is focused with no buildings, or null when no site
        // overlaps the view.
        if (visibleSites.size() > 0) {
            onFocused.invoke(kotlin.collections.CollectionsKt.first(visibleSites), kotlin.collections.CollectionsKt.emptyList());
        } else {
            onFocused.invoke(null, kotlin.collections.CollectionsKt.emptyList());
        }
    }
}
