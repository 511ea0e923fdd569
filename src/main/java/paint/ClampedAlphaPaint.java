/*
 * Paint whose setAlpha clamps its argument to 0–255 and which ignores text locale changes.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import graphics.GeometryUtils;

public final class ClampedAlphaPaint extends Paint {
    public ClampedAlphaPaint() {
    }
    public ClampedAlphaPaint(int bitFlag) {
        super(bitFlag);
    }

    public ClampedAlphaPaint(PorterDuff.Mode composite) {
        // Flag 1 turns on anti-aliasing before the blend mode is set.
        super(1);
        setXfermode(new PorterDuffXfermode(composite));
    }

    @Override
    public void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            // Touches GeometryUtils so that its static state is initialised.
            PointF point = GeometryUtils.POINT;
            // Below API 30 the alpha goes into the top byte of the color, keeping RGB; e.g. alpha
            // 300 on 0x80112233 gives 0xFF112233.
            setColor((Math.max(0, Math.min(255, alpha)) << 24) | (color & 16777215));
        } else {
            PointF point = GeometryUtils.POINT;
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
    }
}
