/*
 * Reacts to an ad view finishing its load by turning it into a one-story ad group and handing it,
 * with the story group it should go with, to the controller's listener. Under the controller's
 * lock it retires active group ids, picks the target group and consumes that group's id. The ad
 * content is then built outside the lock from the view's title, icon and custom data.
 */
package app.json;

import com.appsamurai.peltedor.ShareType;
import com.appsamurai.peltedor.StoryGroupType;
import com.appsamurai.peltedor.StoryType;
import com.appsamurai.peltedor.ad.PeltedorAdView;
import com.appsamurai.peltedor.ad.PeltedorAdViewListener;

import app.peltedor.data.ItemOptions;
import app.peltedor.data.PeltedorItem;
import app.peltedor.data.PeltedorItemMedia;
import app.peltedor.data.StoryGroupItem;

import app.kotlin.util.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.calendar2.m_2;

import vo.r_2;
import vo.u_2;

public final class AdLoadListener implements PeltedorAdViewListener {
    public final StoryGroupItem group;
    public final StoryAdController controller;
    /**
     * Position this listener was created for; compared with the controller's count when the ad
     * loads.
     */
    public final int index;

    public AdLoadListener(StoryAdController controller, StoryGroupItem group, int i) {
        this.controller = controller;
        this.group = group;
        this.index = i;
    }

    @Override // com.appsamurai.peltedor.ad.PeltedorAdViewListener
    public final void onLoad(PeltedorAdView adView) {
        // The view is recorded even when no target group is found below, so loadedViews can hold
        // views that never become an ad group.
        this.controller.loadedViews.add(adView);
        StoryAdController storyAdController = this.controller;
        StoryGroupItem storyGroupItem = this.group;
        int i = this.index;
        synchronized (storyAdController) {
            int count = storyAdController.count;
            // When this listener's index is at or below count, every group id from currentIndex up
            // to count - 1 leaves activeIds; for example currentIndex 2 and count 5 remove the ids
            // of items 2, 3 and 4.
            if (i <= count) {
                int position = storyAdController.currentIndex;
                if (position < count) {
                    while (true) {
                        int nextPosition = position + 1;
                        storyAdController.activeIds.remove(((StoryGroupItem) storyAdController.items.get(position)).groupId);
                        if (nextPosition >= count) {
                            break;
                        }
                        position = nextPosition;
                    }
                }
            }
            // When this group's id is no longer active, switch to the group matching an active id
            if (!storyAdController.activeIds.contains(storyGroupItem.groupId)) {
                Iterator it = storyAdController.items.iterator();
                while (true) {
                    Object next;
                    if (it.hasNext()) {
                        next = it.next();
                        // The first item whose groupId passes a_2.k against r_2.F0(activeIds)
                        // becomes the target; if none does, the group becomes null and onLoad
                        // returns without notifying the listener.
                        if (!a_2.k(((StoryGroupItem) next).groupId, r_2.F0(storyAdController.activeIds))) {
                            continue;
                        }
                    } else {
                        next = null;
                    }
                    storyGroupItem = (StoryGroupItem) next;
                    break;
                }
            }
            if (storyGroupItem != null) {
                // The chosen id leaves activeIds while the lock is still held, so the check and
                // the removal happen as one step for concurrent loads.
                storyAdController.activeIds.remove(storyGroupItem.groupId);
            }
        }
        if (storyGroupItem == null) {
            return;
        }
        ItemOptions itemOptions = this.controller.adConfig;
        String title = adView.getTitle();
        String string = adView.getIcon().toString();
        PeltedorItem[] peltedorItemArr = new PeltedorItem[1];
        String title2 = adView.getTitle();
        ShareType shareType = ShareType.Disabled;
        StoryType storyType = StoryType.Image;
        u_2 unspecified = u_2.a;
        // The single story uses id "0", the ad title, sharing disabled, the image type and the
        // fixed value 7000L.
        peltedorItemArr[0] = new PeltedorItem("0", title2, null, null, shareType, 7000L, storyType, null, null, null, new fq.u_2(unspecified));
        Map<String, String> customData = adView.getCustomData();
        PeltedorItemMedia itemMedia;
        // If building the layers throws, the story falls back to empty backup content instead of
        // failing the whole load.
        try {
            ArrayList layers = AdPlaceholderResolver.buildAdStories(adView, itemOptions, customData);
            itemMedia = new PeltedorItemMedia(layers);
        } catch (Exception unused) {
            itemMedia = new PeltedorItemMedia(new ArrayList());
        }
        peltedorItemArr[0].backupContent = itemMedia;
        ArrayList storyItems = m_2.V(peltedorItemArr);
        StoryGroupItem adGroup = new StoryGroupItem("0", title, string, null, null, storyItems, StoryGroupType.Ad, false, null, null, null, null, false, null, null, null);
        // The listener gets the existing target group first and the new ad group second.
        this.controller.listener.invoke(storyGroupItem, adGroup);
    }
}
