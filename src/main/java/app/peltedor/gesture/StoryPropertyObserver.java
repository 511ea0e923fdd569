/*
 * Observable property delegate that refreshes a StoryGroupView whenever the watched value changes.
 * Kind 0 watches a List property and reloads the icon distance and border thickness from dimension
 * resources before invalidating layout. Any other kind watches a Number property and only
 * invalidates layout.
 */
package app.peltedor.gesture;

import app.kotlin.util.Intrinsics;
import app.observable.ObservableProperty;
import app.reflect.PropertyRef;

import com.galnotro.forumevents.R;

import java.util.List;

public final class StoryPropertyObserver extends ObservableProperty {
    public final StoryGroupView owner;
    public final int kind;

    public StoryPropertyObserver(Object obj, StoryGroupView storyGroupView, int i) {
        super(obj);
        this.kind = i;
        this.owner = storyGroupView;
    }

    @Override
    public void afterChange(PropertyRef propertyRef, Object obj, Object obj2) {
        int i = this.kind;
        StoryGroupView storyGroupView = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(propertyRef, "property");
                // The casts throw ClassCastException if kind 0 is attached to a property that does
                // not hold Lists.
                List list = (List) obj2;
                List list2 = (List) obj;
                // Both sizes are re-read on each change so they match current resources before the
                // layout pass.
                storyGroupView.iconDistance = storyGroupView.getResources().getDimensionPixelSize(R.dimen.st_story_group_icon_distance_to_border);
                storyGroupView.iconBorderThickness = storyGroupView.getResources().getDimensionPixelSize(R.dimen.st_story_group_icon_border_thickness);
                storyGroupView.invalidateLayout();
                return;
            default:
                Intrinsics.checkNotNullParameter(propertyRef, "property");
                int intValue = ((Number) obj2).intValue();
                int intValue2 = ((Number) obj).intValue();
                storyGroupView.invalidateLayout();
                return;
        }
    }
}
