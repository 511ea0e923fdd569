package app.peltedor.gesture;

import android.content.Context;
import android.view.ViewOutlineProvider;

import androidx.cardview.widget.CardView;

import app.kotlin.util.Intrinsics;

/**
 * CardView whose outline is taken from its background drawable rather than CardView's own shape.
 */
public final class RoundedCardView extends CardView {
    public RoundedCardView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        this.c.set(0, 0, 0, 0);
        g.x0(this.e);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }
}
