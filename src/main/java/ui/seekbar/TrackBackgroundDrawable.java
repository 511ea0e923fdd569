/*
 * Draws the seek bar's background track as a row of round-capped line segments, one per part. Each
 * segment ends at its part's fraction of the width, with a padding gap on both sides of every
 * boundary. A part whose a value is 0 uses the white paint, and any other value uses the
 * orange-red one.
 */
package ui.seekbar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.galnotro.forumevents.R;

import java.util.List;

import uo.h_2;

public final class TrackBackgroundDrawable extends Drawable {
    public final Paint backgroundPaint;
    public final float padding;
    /**
     * Each element exposes a and b as Numbers: a picks the paint and b is the segment's end as a
     * fraction of the width.
     */
    public final List parts;
    public final Paint progressPaint;

    public TrackBackgroundDrawable(SeekBarController seekBarController, List list) {
        fp.a_2.u(seekBarController, "this$0");
        fp.a_2.u(list, "parts");
        this.parts = list;
        float dimension = ((ViewGroup) seekBarController.view).getContext().getResources().getDimension(R.dimen.st_seek_bar_background_thickness);
        this.padding = ((ViewGroup) seekBarController.view).getContext().getResources().getDimension(R.dimen.st_seek_bar_background_padding);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setColor(-1);
        paint.setStrokeWidth(dimension);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(Color.parseColor("#FF5F4A"));
        paint2.setStrokeWidth(dimension);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStyle(Paint.Style.STROKE);
        this.progressPaint = paint2;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        fp.a_2.u(canvas, "canvas");
        Rect bounds = getBounds();
        float f = bounds.left;
        // With left 0, width 1000, padding 4 and end fractions 0.3 and 1.0, the segments run from
        // 0 to 296 and from 304 to 996.
        for (h_2 pair : (List<h_2>) this.parts) {
            canvas.drawLine(f, bounds.centerY(), (((Number) pair.b).floatValue() * bounds.width()) - this.padding, getBounds().centerY(), ((Number) pair.a).intValue() == 0 ? this.backgroundPaint : this.progressPaint);
            f = (((Number) pair.b).floatValue() * bounds.width()) + this.padding;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
