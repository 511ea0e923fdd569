/*
 * Rebuilds the set of selected product references and flags stories whose product lists have no id
 * in a map of valid ids. markSelected reads the current set from selectedItems and the map's keys
 * from validIds, so both holders must be set before it runs. Groups of type AUTOMATED_SHOPPABLE
 * are skipped in both passes.
 */
package app.product;

import collections.IterableExtensions;

import com.appsamurai.peltedor.StoryGroupType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import runtime.CollectionSizes;

import state.ValueHolder;

import story.ProductReference;
import story.Story;
import story.StoryGroup;
import story.StoryProduct;

public final class ShoppableProductFilter {

    public ValueHolder source;
    public ValueHolder validIds;
    public ValueHolder selectedItems;

    public final void markSelected(List shoppables) {
        ValueHolder selectedItems = this.selectedItems;
        ((Set) selectedItems.get()).clear();
        Set storyIds = new LinkedHashSet();
        if ((shoppables != null) && (!shoppables.isEmpty())) {
            for (StoryGroup shoppable : (List<StoryGroup>) shoppables) {
                if (shoppable.type == StoryGroupType.AUTOMATED_SHOPPABLE) {
                    continue;
                }
                Iterable iterable = shoppable.productLists;
                if (iterable == null) {
                    continue;
                }
                nextList:
                for (List list : (Iterable<List>) iterable) {
                    Set selected = (Set) selectedItems.get();
                    ArrayList references = new ArrayList(CollectionSizes.collectionSizeOrDefault(list, 10));
                    for (StoryProduct product : (List<StoryProduct>) list) {
                        references.add(new ProductReference(product.groupKey, product.itemKey, product.productId));
                    }
                    // References are added for every list, including lists that are skipped below.
                    selected.addAll(references);

                    // A list with any product already present in validIds is skipped.
                    if (!list.isEmpty()) {
                        for (StoryProduct product : (List<StoryProduct>) list) {
                            if (IterableExtensions.contains(((Map) this.validIds.get()).keySet(), product.productId)) {
                                continue nextList;
                            }
                        }
                    }
                    // Only the first product's storyId counts for the list, and an empty list adds
                    // nothing. Example: a list of p1 and p2 from story s1 with validIds keys {p3}
                    // matches no id, so s1 is recorded and story s1 later gets hasMissingProducts
                    // true.
                    StoryProduct first = (StoryProduct) IterableExtensions.firstOrNull(list);
                    if (first == null) {
                        continue;
                    }
                    String storyId = first.storyId;
                    if (storyId == null) {
                        continue;
                    }
                    storyIds.add(storyId);
                }
            }
        }

        if ((shoppables != null) && (!shoppables.isEmpty())) {
            for (StoryGroup group : (List<StoryGroup>) shoppables) {
                if (group.type != StoryGroupType.AUTOMATED_SHOPPABLE) {
                    for (Story item : (List<Story>) group.stories) {
                        // Every story in a non-automated group is reassigned, so a flag from an
                        // earlier call is cleared once its story is no longer recorded.
                        item.hasMissingProducts = storyIds.contains(item.id);
                    }
                }
            }
        }
    }
}
