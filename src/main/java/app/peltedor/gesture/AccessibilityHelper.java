/*
 * One accessibility delegate whose behavior is picked by the integer type given at construction.
 * The target field holds the object that the chosen branch reads or acts on. Node setup in g lets
 * the wrapped framework delegate a fill the node in every branch, then adjusts it by type. j
 * handles actions for types 0, 2 and 6 and passes the rest to the superclass, while e adds the
 * checked state only for type 4. Each cast of target must match the type, or a ClassCastException
 * follows.
 */
package app.peltedor.gesture;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import app.peltedor.text.IndexedClickListener;

import app.lambdas2.SwitchLambda;

import o3.b_2;
import p3.h_2;
import p3.i_2;

public final class AccessibilityHelper extends b_2 {

    /**
     * Always 0, the same type the AppCompatButton constructor picks.
     */
    public static final int DEFAULT_TYPE;
    public final int type;
    public final Object target;

    static {
        DEFAULT_TYPE = 0;
    }

    public AccessibilityHelper(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 0: a host without a click listener gets one during node setup, and ACTION_CLICK is
     * forwarded to this button's performClick.
     */
    public AccessibilityHelper(AppCompatButton appCompatButton) {
        type = 0;
        target = appCompatButton;
    }

    /**
     * Type 1: the node's content description comes from invoking target with the host view.
     */
    public AccessibilityHelper(SwitchLambda switchLambda) {
        type = 1;
        target = switchLambda;
    }

    @Override
    public final void e(View host, AccessibilityEvent event) {
        switch (type) {
            case 4 -> {
                super.e(host, event);
                // Copies the button's checked state into the event, matching what g reports on the
                // node for type 4.
                event.setChecked(((CheckableImageButton) target).isChecked());
            }
            default -> super.e(host, event);
        }
    }

    @Override
    public final void g(View host, i_2 info) {
        AccessibilityNodeInfo accessibilityNodeInfo = info.a;
        switch (type) {
            case 0 -> {
                View.AccessibilityDelegate accessibilityDelegate = a;
                // Setting a click listener makes the host clickable. Doing it before the delegate
                // fills the node lets the node report that. A listener that is already there is
                // left in place.
                if (host != null && !host.hasOnClickListeners()) {
                    host.setOnClickListener(new IndexedClickListener(2));
                }
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                info.h(Button.class.getName());
            }
            case 1 -> {
                View.AccessibilityDelegate accessibilityDelegate2 = a;
                accessibilityDelegate2.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                info.h(Button.class.getName());
                info.j(null);
                // A null host skips the description, since target is invoked with the host.
                if (host != null) {
                    accessibilityNodeInfo.setContentDescription((CharSequence) ((gp.c_2) target).invoke(host));
                }
            }
            case 2 -> {
                View.AccessibilityDelegate accessibilityDelegate3 = a;
                accessibilityDelegate3.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                sf.g_2 dismissable = (sf.g_2) target;
                // Dismiss is offered only while target's j flag is set, and j() checks the same
                // flag before cancelling, so both stay in step.
                if (dismissable.j) {
                    info.a(AccessibilityNodeInfo.ACTION_DISMISS);
                    accessibilityNodeInfo.setDismissable(true);
                } else {
                    accessibilityNodeInfo.setDismissable(false);
                }
            }
            case 3 -> {
                View.AccessibilityDelegate accessibilityDelegate4 = a;
                accessibilityDelegate4.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                int groupConstant = MaterialButtonToggleGroup.k;
                materialButtonToggleGroup.getClass();
                // Position of the host among the counted buttons before it, or -1 if it is not found
                int buttonIndex = -1;
                if (host instanceof MaterialButton) {
                    int visibleIndex = 0;
                    // Counts MaterialButton children that pass c, stopping at the host. For
                    // example, children [counted button, text view, button failing c, host] give
                    // index 1. A host that is not a MaterialButton keeps -1.
                    for (int childIndex = 0; childIndex < materialButtonToggleGroup.getChildCount(); childIndex++) {
                        if (materialButtonToggleGroup.getChildAt(childIndex) == host) {
                            buttonIndex = visibleIndex;
                            break;
                        }
                        if ((materialButtonToggleGroup.getChildAt(childIndex) instanceof MaterialButton) && materialButtonToggleGroup.c(childIndex)) {
                            visibleIndex++;
                        }
                    }
                }
                boolean isChecked = ((MaterialButton) host).isChecked();
                // Places the host at row 0 and column buttonIndex, spanning one cell each way. It
                // is not a heading, and it is selected when checked.
                info.j(new h_2(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, buttonIndex, 1, false, isChecked)));
            }
            case 4 -> {
                View.AccessibilityDelegate accessibilityDelegate5 = a;
                accessibilityDelegate5.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                // Checkable comes from the button's e field, and checked comes from isChecked.
                accessibilityNodeInfo.setCheckable(checkableImageButton.e);
                accessibilityNodeInfo.setChecked(checkableImageButton.isChecked());
            }
            case 5 -> {
                View.AccessibilityDelegate accessibilityDelegate6 = a;
                accessibilityDelegate6.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) target;
                accessibilityNodeInfo.setCheckable(navigationMenuItemView.x);
            }
            // Any other type, 6 included, reports the node as dismissable; j acts on that dismiss
            // only for type 6.
            default -> {
                View.AccessibilityDelegate accessibilityDelegate7 = a;
                accessibilityDelegate7.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                info.a(AccessibilityNodeInfo.ACTION_DISMISS);
                accessibilityNodeInfo.setDismissable(true);
            }
        }
    }

    @Override
    public final boolean j(View host, int action, Bundle args) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    View targetView = (View) target;
                    // A null target falls through to the superclass instead of claiming the click.
                    if (targetView != null) {
                        return targetView.performClick();
                    }
                }
                return super.j(host, action, args);
            case 2:
                // A non-dismiss action, or a dismiss while j is false, goes to the superclass;
                // otherwise cancel runs and the action counts as handled.
                if (action != AccessibilityNodeInfo.ACTION_DISMISS || !((sf.g_2) target).j) {
                    return super.j(host, action, args);
                }
                ((sf.g_2) target).cancel();
                return true;
            case 6:
                // Type 6 treats dismiss as handled after calling a(3) on target, and other actions
                // reach the superclass.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    ((lg.l_2) ((lg.j_2) target)).a(3);
                    return true;
                }
                return super.j(host, action, args);
            default:
                return super.j(host, action, args);
        }
    }
}
