/*
 * CardView whose outline follows its background and whose content padding is zeroed, so children
 * reach the card's edges. onMeasure only defers to CardView.
 */
package app.peltedor.gesture;

import android.content.Context;
import android.view.ViewOutlineProvider;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedCardView extends CardView {
    public RoundedCardView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        setContentPadding(0, 0, 0, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
