/*
 * Replaces a run of text with one emoji glyph. draw switches the paint to the metadata's Typeface,
 * draws the glyph's two chars from the shared char array, then restores the paint's previous
 * typeface. getWidth scales the stored glyph width by the ratio of the paint's font height to the
 * stored glyph height and also sets the scale field.
 */
package emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import app.messaging.MessageChangeResult;

import flatdata.MetadataTable;

public final class EmojiSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics;
    public final EmojiMetadata metadata;
    public float scale;

    /**
     * scale starts at 1 until getWidth computes it; a null metadata throws.
     */
    public EmojiSpan(EmojiMetadata emojiMetadata) {
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        this.fontMetrics = fontMetricsInt;
        this.scale = 1.0f;
        if (emojiMetadata != null) {
            this.metadata = emojiMetadata;
            return;
        }
        throw new NullPointerException("metadata cannot be null");
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // getClass() makes this throw if MarkerLayerRemover.get() returns null.
        MarkerLayerRemover.get().getClass();
        float baseline = (float) y;
        EmojiMetadata emojiMetadata = this.metadata;
        MessageChangeResult messageChangeResult = emojiMetadata.repo;
        Typeface typeface = (Typeface) messageChangeResult.typeface;
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(typeface);
        // Each glyph occupies two chars in the array, so metadata index 3 draws chars 6 and 7.
        int charIndex = emojiMetadata.index * 2;
        canvas.drawText((char[]) messageChangeResult.chars, charIndex, 2, x, baseline, paint);
        paint.setTypeface(previousTypeface);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm2) {
        return getWidth(paint, text, start, end, fm2);
    }

    // Scales the stored glyph width so that the stored height matches the paint's font height.
    public final int getWidth(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm2) {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt);
        // Font height from the paint: ascent -80 and descent 20 give 100.
        float abs = ((float) Math.abs(fontMetricsInt.descent - fontMetricsInt.ascent)) * 1.0f;
        EmojiMetadata emojiMetadata = this.metadata;
        MetadataTable heightTable = emojiMetadata.getMetadataItem();
        int heightOffset = heightTable.fieldOffset(14);
        short zero = 0;
        // Field 14 of the metadata table holds the glyph height; with height 100 and a stored 50
        // the scale is 2.
        this.scale = abs / (heightOffset != 0 ? heightTable.buffer.getShort(heightOffset + heightTable.position) : (short) 0);
        MetadataTable repeatTable = emojiMetadata.getMetadataItem();
        int repeatOffset = repeatTable.fieldOffset(14);
        if (repeatOffset != 0) {
            repeatTable.buffer.getShort(repeatOffset + repeatTable.position);
        }
        MetadataTable widthTable = emojiMetadata.getMetadataItem();
        int widthOffset = widthTable.fieldOffset(12);
        // Field 12 holds the glyph width, scaled and truncated: stored 40 at scale 2 gives 80.
        short width = (short) (int) ((widthOffset != 0 ? widthTable.buffer.getShort(widthOffset + widthTable.position) : zero) * this.scale);
        // Copying the paint's metrics keeps the span from changing the line's height.
        if (fm2 != null) {
            fm2.ascent = fontMetricsInt.ascent;
            fm2.descent = fontMetricsInt.descent;
            fm2.top = fontMetricsInt.top;
            fm2.bottom = fontMetricsInt.bottom;
        }
        return width;
    }
}
