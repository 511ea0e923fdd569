/*
 * Click listener whose index, fixed at construction, selects what a click does: indexes 0 to 3
 * only read a static field, and any other index hands the clicked view to NavigationFooterView.
 */
package app.peltedor.text;

import android.view.View;

import app.common.ListenerSource;
import app.peltedor.gesture.AccessibilityHelper;
import com.brabevel.core.map.views.pathfinding.NavigationFooterView;

public final class IndexedClickListener implements View.OnClickListener {
	public final int index;

	public IndexedClickListener(final int index) {
		super();

		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		// The static reads only make sure the owning classes are initialized.
		switch (this.index) {
			case 0: {
				int i = ListenerOwner.initMarker;
				break;
			}
			case 1: {
				int i = ListenerOwner.initMarker;
				break;
			}
			case 2: {
				int i = AccessibilityHelper.DEFAULT_KIND;
				break;
			}
			case 3: {
				int i = ListenerSource.initMarker;
				break;
			}
			default: {
				// Negative indexes also land here.
				NavigationFooterView.g(v);
				break;
			}
		}
	}
}
