/*
 * Erases pixels from a working copy of a loaded image by stroking a growing path, and by stamping
 * a dot at each touch point, with CLEAR. The constructor reads the image's EXIF data from its
 * content URI, sets both paints to transparent, sizes the brush from the bitmap and view scale,
 * and pushes the first working copy into history. getHistoryState then reports whether undo and
 * redo are possible from the history index.
 */
package app.drawing;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DrawingEngine {
    public final Paint strokePaint;
    public final Paint dotPaint;
    public final Path strokePath;
    public final ExifInterface exifInterface;
    public final BitmapHistory history;
    public final Bitmap originalBitmap;
    /**
     * This field is replaced, not edited, when history is stepped. erase draws straight into
     * whichever bitmap it holds.
     */
    public Bitmap currentBitmap;

    /**
     * exifInterface stays null when the stream is null or opening it throws IOException, and
     * construction still continues. Drawing happens on a mutable copy, so originalBitmap is never
     * changed. history gets its own copy through push.
     */
    public DrawingEngine(Context context, Uri imageUri, Bitmap bitmap, float viewScale) {
        this.originalBitmap = bitmap;
        history = new BitmapHistory();
        ExifInterface exifInterface = null;
        ContentResolver resolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(resolver, "getContentResolver(...)");
        // try-with-resources closes the stream whether or not ExifInterface throws.
        try (InputStream inputStream = resolver.openInputStream(imageUri)) {
            if (inputStream != null) {
                exifInterface = new ExifInterface(inputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.exifInterface = exifInterface;
        strokePaint = new Paint();
        dotPaint = new Paint();
        strokePath = new Path();

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.TRANSPARENT);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.TRANSPARENT);

        // updateStrokeWidth reads originalBitmap, so it runs after that field is set.
        updateStrokeWidth(viewScale);
        Bitmap bitmapCopy = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Intrinsics.checkNotNullExpressionValue(bitmapCopy, "copy(...)");
        currentBitmap = bitmapCopy;
        history.push(currentBitmap);
    }

    public final Pair<Boolean, Boolean> getHistoryState() {
        // Example: three entries at index 1 give (true, true), and at index 2 give (true, false).
        // A single entry at index 0 gives (false, false).
        boolean canUndo = history.index > 0;
        boolean canRedo = history.index < history.bitmaps.size() - 1;
        return new Pair<>(canUndo, canRedo);
    }

    public final void erase(PointF touchPoint, DrawMode drawMode) {
        Intrinsics.checkNotNullParameter(drawMode, "drawMode");
        // strokePath grows with every call, and the whole path is redrawn each time.
        strokePath.lineTo(touchPoint.x, touchPoint.y);
        int ordinal = drawMode.ordinal();
        // Both known modes erase the same way. Any other ordinal throws.
        if (ordinal != 0 && ordinal != 1) {
            throw new NoWhenBranchMatchedException();
        }
        PorterDuff.Mode porterDuffMode = PorterDuff.Mode.CLEAR;
        Canvas canvas = new Canvas(currentBitmap);
        dotPaint.setXfermode(new PorterDuffXfermode(porterDuffMode));
        // The dot, with a radius of half the stroke width, clears the touch point even when the
        // path adds no visible length.
        canvas.drawCircle(touchPoint.x, touchPoint.y, strokePaint.getStrokeWidth() / 2, dotPaint);
        strokePaint.setXfermode(new PorterDuffXfermode(porterDuffMode));
        canvas.drawPath(strokePath, strokePaint);
    }

    public final void updateStrokeWidth(float viewScale) {
        // Width is the longer side times (0.15 * viewScale + 0.02). Example: a 2000 x 1000 bitmap
        // at viewScale 0.5 gives 150 + 40 = 190. The same value also rounds the path's corners.
        float max = Math.max(originalBitmap.getWidth(), originalBitmap.getHeight()) * 0.15F * viewScale + Math.max(originalBitmap.getWidth(), originalBitmap.getHeight()) * 0.02f;
        CornerPathEffect pathEffect = new CornerPathEffect(max);
        strokePaint.setPathEffect(pathEffect);
        strokePaint.setStrokeWidth(max);
    }
}
