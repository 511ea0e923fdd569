/*
 * Draws the filled part of the seek bar using the level that SeekBar sets on its progress layer.
 * Segments for parts that end before the current level are drawn with the same padding gaps as
 * TrackBackgroundDrawable. A final segment then runs from the last such boundary to the level's
 * position, all in one cyan paint.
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

public final class TrackProgressDrawable extends Drawable {
    public final Paint progressPaint;
    public final float padding;
    public final List parts;

    public TrackProgressDrawable(SeekBarController seekBarController, List list) {
        fp.a_2.u(seekBarController, "this$0");
        fp.a_2.u(list, "parts");
        this.parts = list;
        float dimension = ((ViewGroup) seekBarController.view).getContext().getResources().getDimension(R.dimen.st_seek_bar_background_thickness);
        this.padding = ((ViewGroup) seekBarController.view).getContext().getResources().getDimension(R.dimen.st_seek_bar_background_padding);
        Paint paint = new Paint(1);
        paint.setColor(Color.parseColor("#00E0E4"));
        paint.setStrokeWidth(dimension);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        this.progressPaint = paint;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        fp.a_2.u(canvas, "canvas");
        // Level runs from 0 to 10000, so dividing twice by 100 yields a fraction: level 5000 gives
        // 0.5.
        float level = (getLevel() / 100.0f) / 100.0f;
        Rect bounds = getBounds();
        float f = bounds.left;
        // Parts are expected in increasing end order, so that f ends on the last boundary before
        // the level.
        for (h_2 pair : (List<h_2>) this.parts) {
            if (((Number) pair.b).floatValue() < level) {
                canvas.drawLine(f, bounds.centerY(), (((Number) pair.b).floatValue() * bounds.width()) - this.padding, bounds.centerY(), this.progressPaint);
                f = (((Number) pair.b).floatValue() * bounds.width()) + this.padding;
            }
        }
        // With width 1000, padding 4, ends 0.3 and 1.0 and level 0.5, only the first part is drawn
        // (0 to 296), and this line covers 304 to 500.
        canvas.drawLine(f, bounds.centerY(), bounds.width() * level, bounds.centerY(), this.progressPaint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
