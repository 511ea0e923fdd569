/*
 * Bitmap transformation that scales a bitmap to cover the output size and applies an extra zoom.
 * It then shifts the bitmap so a focal point, given in percent, sits as near the center as the
 * edges allow. b feeds fixed ID bytes plus the zoom and focal values into a digest. equals
 * compares focalData, and hashCode is a constant, so equal instances also hash alike. Drawing
 * happens under lock, which is a ReentrantLock on the listed models and a NoOpLock elsewhere.
 */
package app.peltedor.gesture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.peltedor.data.FocalData;

public final class FocalCropTransformation extends ld.e_2 {

    public final FocalData focalData;
    public final Paint paint;
    public final Lock lock;

    /**
     * Written first into each digest to identify this transformation before its focal values.
     */
    public static final byte[] ID_BYTES;

    static {
        Charset charset = cd.i_2.a;
        fp.a_2.t(charset, "CHARSET");
        byte[] bytes = "com.appsamurai.peltedor.util.ui.FocalTransformation".getBytes(charset);
        fp.a_2.t(bytes, "this as java.lang.String).getBytes(charset)");
        ID_BYTES = bytes;
    }

    public FocalCropTransformation(FocalData focalData) {
        this.focalData = focalData;
        this.paint = new Paint(6);
        // A real lock is only used on the listed device models
        this.lock = new HashSet<>(ol.m_2.V(new String[]{"XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096", "XT1097", "XT1098", "XT1031", "XT1028", "XT937C", "XT1032", "XT1008", "XT1033", "XT1035", "XT1034", "XT939G", "XT1039", "XT1040", "XT1042", "XT1045", "XT1063", "XT1064", "XT1068", "XT1069", "XT1072", "XT1077", "XT1078", "XT1079"})).contains(Build.MODEL) ? new ReentrantLock() : new NoOpLock(0);
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        fp.a_2.u(messageDigest, "messageDigest");
        messageDigest.update(ID_BYTES);
        FocalData focalData = this.focalData;
        Float focalZoom = focalData != null ? focalData.z : null;
        Float focalX = focalData != null ? focalData.x : null;
        Float focalY = focalData != null ? focalData.y : null;
        // Missing data is written as zoom 1 and focal 50/50, the same defaults c uses, packed as
        // three floats in 12 bytes. So a null focalData digests like data holding exactly those
        // values.
        messageDigest.update(ByteBuffer.allocate(12)
                .putFloat((focalZoom == null) ? 1.0f : focalZoom.floatValue())
                .putFloat((focalX == null) ? 50.0f : focalX.floatValue())
                .putFloat((focalY == null) ? 50.0f : focalY.floatValue())
                .array());
    }

    @Override
    public final Bitmap c(fd.d_2 bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        fp.a_2.u(bitmapPool, "pool");
        fp.a_2.u(bitmap, "toTransform");
        int height = bitmap.getHeight();
        float scale;
        // A 0x0 bitmap keeps scale 1. Otherwise the larger of the width and height ratios is used,
        // so the scaled bitmap covers the whole output.
        if (height == 0 && bitmap.getWidth() == 0) {
            scale = 1.0f;
        } else {
            scale = (float) outWidth / bitmap.getWidth();
            float heightScale = (float) outHeight / bitmap.getHeight();
            if (!(scale > heightScale)) {
                scale = heightScale;
            }
        }
        FocalData focalData = this.focalData;
        Float focalZoom = focalData != null ? focalData.zoom : null;
        float zoom = (focalZoom == null) ? 1.0f : focalZoom.floatValue();
        // Worked case: a 200x100 bitmap drawn into 100x100 with the defaults gives scale 1, factor
        // 1 and focus (100, 50) in scaled pixels.
        float factor = scale * zoom;
        float bitmapWidth = bitmap.getWidth();
        Float focalX = focalData != null ? focalData.focalX : null;
        float scaledFocalX = bitmapWidth * ((focalX == null) ? 50.0f : focalX.floatValue());
        float percent = (float) 100;
        float focusX = (scaledFocalX / percent) * factor;
        Float focalY = focalData != null ? focalData.focalY : null;
        float focusY = (float) bitmap.getHeight() * ((focalY == null) ? 50.0f : focalY.floatValue()) / percent * factor;
        float scaledWidth = bitmap.getWidth() * factor;
        float scaledHeight = bitmap.getHeight() * factor;
        float targetWidth = (float) outWidth;
        float half = 2;
        // The translation is the offset that centers the focus. It is capped at 0 so no gap opens
        // at the left or top, and floored at output minus scaled size so none opens at the right
        // or bottom. In the 200x100 case, x = max(min(50-100, 0), 100-200) = -50 and y = 0.
        float minX = Math.min(targetWidth / half - focusX, 0.0f);
        float targetHeight = (float) outHeight;
        float minY = Math.min(targetHeight / half - focusY, 0.0f);
        float translateY = Math.max(minY, targetHeight - scaledHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(factor, factor);
        matrix.postTranslate(Math.max(minX, targetWidth - scaledWidth), translateY);
        // A bitmap with no config gets an ARGB_8888 result.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmapPool.n(outWidth, outHeight, config);
        fp.a_2.t(result, "pool[width, height, getNonNullConfig(inBitmap)]");
        Paint defaultPaint = ld.x_2.a;
        result.setHasAlpha(bitmap.hasAlpha());
        Lock lock = this.lock;
        // The lock guards only the canvas draw, and unlock in finally releases it even if drawing
        // throws.
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, matrix, this.paint);
            // Detaches the result from the canvas before it is returned.
            canvas.setBitmap(null);
            return (Bitmap) result;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FocalCropTransformation) && fp.a_2.k(((FocalCropTransformation) obj).focalData, this.focalData);
    }

    @Override
    public final int hashCode() {
        return -1510458026;
    }
}
