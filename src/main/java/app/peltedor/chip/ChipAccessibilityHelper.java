/*
 * Exposes a Chip to accessibility services as up to two virtual views: id 0 for the chip body and
 * id 1 for its close icon. getVisibleVirtualViews lists which ids currently exist.
 * onPopulateNodeForVirtualView fills each node's description, bounds and actions from the chip's
 * live state, so both methods must agree on the meaning of the ids.
 */
package app.peltedor.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.galnotro.forumevents.R;

import java.util.ArrayList;

import app.accessibility.AccessibilityActions;
import app.accessibility.NodeInfoCompat;

import app.explore.TouchExplorationHelper;

public final class ChipAccessibilityHelper extends TouchExplorationHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        Object obj;
        // Id 0 is always listed. Id 1 is added only when chip.c() is true, the chip drawable
        // exists and shows its close icon, and chip.h is non-null.
        arrayList.add(0);
        Rect rect = Chip.w;
        Chip chip = this.chip;
        if (chip.c()) {
            ChipDrawable chipDrawable = chip.e;
            if (chipDrawable == null || !chipDrawable.closeIconVisible) {
                obj = null;
            } else {
                obj = 1;
            }
            if ((obj != null) && chip.h != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int i, NodeInfoCompat nodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.wrapped;
        // Any id other than 1 gets an empty description and Chip.w as bounds; only the close icon
        // node carries real content.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.w);
        } else {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            CharSequence str = "";
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                // With no explicit close-icon description, the chip text is formatted into the
                // close-icon string resource. Empty text passes an empty argument, and trim strips
                // any leading or trailing whitespace this leaves.
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                if (!TextUtils.isEmpty(text)) {
                    str = text;
                }
                accessibilityNodeInfo.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description, str).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            // The close-icon node is clickable and mirrors the chip's enabled state.
            nodeInfoCompat.addAction(AccessibilityActions.CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
        }
    }
}
