/*
 * Turns a building's levels into LevelViewModel rows flagged for selection and for the device's
 * current level. It can also hand that work to the map widget's map-did-end-loading task handler
 * as a MapLevelUpdateTask.
 */
package com.brabevel;

import com.brabevel.core.management.models.Building;
import com.brabevel.core.management.models.Level;
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.positioning.model.CalculatedLocation;

import java.util.ArrayList;
import java.util.List;

public final class LevelViewModelFactory {
    /**
     * Returns one LevelViewModel per level of building, top level first (the reverse of the building's order). A null
     * building or null level list returns the fallback below, never null.
     */
    public static List<LevelViewModel> buildLevelViewModels(Building building, Level level, CalculatedLocation currentLocation) {
        List<Level> levels = building != null ? building.getLevels() : null;
        List<LevelViewModel> result = null;
        if (levels != null) {
            Iterable orderedLevels = kotlin.collections.CollectionsKt.reversed(levels);
            // Initial capacity is the reversed list's size; collectionSizeOrDefault falls back to
            // 10 only for inputs that are not collections.
            List<LevelViewModel> collection = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(orderedLevels, 10));
            for (Level item : (Iterable<Level>)orderedLevels) {
                // Selection uses equals, so an equal level counts as selected even when it is a
                // different instance.
                boolean isSelected = level != null && kotlin.jvm.internal.Intrinsics.areEqual(item, level);
                Level locationLevel = null;
                if (currentLocation != null) {
                   locationLevel = currentLocation.getLevel();
                }

                // With no location, or a location without a level, locationLevel stays null and no
                // level is marked current. For example, levels [G, 1, 2] with 1 selected yield
                // rows 2, 1 (selected), G.
                boolean isCurrentLevel = kotlin.jvm.internal.Intrinsics.areEqual(locationLevel, item);
                collection.add(new LevelViewModel(item, isCurrentLevel, isSelected));
            }

            result = collection;
        }

        if (result == null) {
            result = kotlin.collections.CollectionsKt.emptyList();
        }

        return result;
    }
    
    public final void attachMapLoadTask(final PTRMapWidgetFragment widgetFragment,
            final Level level, final CalculatedLocation currentCalculatedLocation,
            final kotlin.jvm.functions.Function1 levelViewModelBuilt) {
        // With a null fragment no task is queued and levelViewModelBuilt is not passed anywhere.
        if (widgetFragment != null) {
            widgetFragment
                    .getMapDidEndLoadingTaskHandler$app()
                    .handle(new MapLevelUpdateTask(widgetFragment, this,
                            level, currentCalculatedLocation, levelViewModelBuilt));
        }
    }
}
