package app.ui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.channel.sync.ChannelActionHandler;

public final class PlacementItemHolder {
    public final androidx.lifecycle.s0_2 items = new androidx.lifecycle.s0_2(vo.t_2.a);

    // moves the item to the front and keeps at most five entries
    public final void addItem(EventItem item) {
        fp.a_2.u(item, "item");
        androidx.lifecycle.s0_2 liveData = this.items;
        List list = (List) liveData.d();
        List result = null;
        // If the LiveData holds no list, null is written back and the item is not stored.
        if (list != null) {
            ArrayList copy = vo.r_2.k1((Collection) list);
            vo.q_2.q0(copy, new ChannelActionHandler(28, item));
            // The item is inserted at the front before the list is cut, so the newest item is the
            // one kept.
            copy.add(0, item);
            result = vo.r_2.d1(copy, 5);
        }
        liveData.k(result);
    }
}
