/*
 * Reacts to the end of an asynchronous font load in one of two modes chosen by kind. Kind 0
 * targets a Chip: on success it re-sets the text and requests layout and redraw so the new
 * typeface is measured, and it ignores failure. Any other kind targets a SeekBarHost. On failure,
 * or on success with z false, it marks the host as using its fallback and, if drawableRef still
 * yields a delegate, rebuilds that ChipDrawable's text layout and invalidates it.
 */
package app.peltedor.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.textdraw.DrawableDelegate;
import app.textdraw.SeekBarHost;

import trust.ActionHelper;

public final class ChipFontCallback extends ActionHelper {
    /**
     * 0 means target is a Chip and any other value means a SeekBarHost; a mismatched pair throws
     * ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public ChipFontCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        switch (this.kind) {
            case 0:
                return;
            default:
                SeekBarHost seekBarHost = (SeekBarHost) this.target;
                seekBarHost.usingFallback = true;
                // The delegate is cast to ChipDrawable, so only a ChipDrawable may sit behind
                // drawableRef for this callback.
                DrawableDelegate delegate = (DrawableDelegate) seekBarHost.drawableRef.get();
                if (delegate != null) {
                    ChipDrawable chipDrawable = (ChipDrawable) delegate;
                    chipDrawable.updateTextLayout();
                    chipDrawable.invalidateSelf();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipDrawable chipDrawable = chip.e;
                CharSequence text;
                // Uses the drawable's own text when it has one, otherwise the chip's current text,
                // so setText reapplies the same content.
                if (!chipDrawable.hasText) {
                    text = chip.getText();
                } else {
                    text = chipDrawable.text;
                }
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                if (!z) {
                    SeekBarHost seekBarHost = (SeekBarHost) this.target;
                    seekBarHost.usingFallback = true;
                    DrawableDelegate delegate = (DrawableDelegate) seekBarHost.drawableRef.get();
                    if (delegate != null) {
                        ChipDrawable chipDrawable2 = (ChipDrawable) delegate;
                        chipDrawable2.updateTextLayout();
                        chipDrawable2.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
