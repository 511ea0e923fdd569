/*
 * Supplies view outlines for two hosts, chosen by the constructor that set kind. A StoryGroupView
 * (kind 0) gets a rounded rectangle from its clipRect. A Chip (kind 1) gets its ChipDrawable's
 * outline. The shape always comes from the stored target; the view argument is only null-checked.
 */
package app.peltedor.gesture;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.kotlin.util.Intrinsics;
import app.peltedor.chip.ChipDrawable;

import com.google.android.material.chip.Chip;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final View target;

    public RoundOutlineProvider(Chip chip) {
        kind = 1;
        target = chip;
    }

    public RoundOutlineProvider(StoryGroupView storyGroupView) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(storyGroupView, "this$0");
        this.target = storyGroupView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int i = kind;
        View view2 = target;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(outline, "outline");
                Rect rect = new Rect();
                ((StoryGroupView) view2).clipRect.roundOut(rect);
                outline.setRoundRect(rect, ((float) rect.width()) / 2.0f);
                return;
            default:
                ChipDrawable chipDrawable = ((Chip) view2).e;
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    // With no drawable, the outline is made fully transparent.
                    outline.setAlpha(0.0f);
                    return;
                }
        }
    }
}
