package app.ui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class PlacementItemHolder {
    public final MutableLiveData items = new MutableLiveData(EmptyList.INSTANCE);

    // moves the item to the front and keeps at most five entries
    public final void addItem(EventItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        MutableLiveData liveData = this.items;
        List list = (List) liveData.getValue();
        List result = null;
        // If the LiveData holds no list, null is written back and the item is not stored.
        if (list != null) {
            ArrayList copy = new ArrayList((Collection) list);
            // An earlier entry for the same record goes: the same id when the item has one, else the
            // same text (the id test of ChannelActionHandler's kind 28, which that merged class
            // holds; it is out of the build).
            CollectionsKt.removeAll(copy, other -> item.getId() != null
                    ? kotlin.jvm.internal.Intrinsics.areEqual(item.getId(), ((EventItem) other).getId())
                    : kotlin.jvm.internal.Intrinsics.areEqual(item.getText(), ((EventItem) other).getText()));
            // The item is inserted at the front before the list is cut, so the newest item is the
            // one kept.
            copy.add(0, item);
            result = CollectionsKt.take(copy, 5);
        }
        liveData.setValue(result);
    }
}
