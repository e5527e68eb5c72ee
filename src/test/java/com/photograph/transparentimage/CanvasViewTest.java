package com.photograph.transparentimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasViewTest {
    private final MainActivity activity;
    private final CanvasView canvas;
    private long time = SystemClock.uptimeMillis();

    public CanvasViewTest() throws Exception {
        activity = Images.startWithFramed();
        canvas = activity.binding.canvasView;
    }

    /** Sends one event with a pointer at each view point (x, y pairs). */
    private void touch(int action, float... points) {
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        time += 20;
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A finger stroke along bitmap row y, from column fromX to toX, mapped into the view once. */
    private void stroke(float fromX, float toX, float y) {
        float[] ends = {fromX, y, toX, y};
        canvas.imageTransform.transform.mapPoints(ends);
        touch(MotionEvent.ACTION_DOWN, ends[0], ends[1]);
        for (int step = 0; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, ends[0] + (ends[2] - ends[0]) * step / 10, ends[1]);
        }
        touch(MotionEvent.ACTION_UP, ends[2], ends[3]);
    }

    private int transparentPixels() {
        int count = 0;
        for (int pixel : Images.pixels(canvas.drawingEngine.currentBitmap)) {
            count += Color.alpha(pixel) == 0 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void strokeErasesUnderFingerOnly() {
        stroke(10, 90, 50);
        Bitmap bitmap = canvas.drawingEngine.currentBitmap;
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 50)));
        assertEquals(0, Color.alpha(bitmap.getPixel(12, 50)));
        assertEquals(Color.WHITE, bitmap.getPixel(50, 5));
        assertEquals(Color.RED, canvas.drawingEngine.originalBitmap.getPixel(50, 50));
        assertTrue(activity.binding.undoButton.isEnabled());
        assertTrue(activity.binding.resetButton.isEnabled());
    }

    @Test
    public void widerBrushErasesMore() {
        activity.binding.brushBar.setProgress(0);
        stroke(10, 90, 50);
        int thin = transparentPixels();
        activity.binding.brushBar.setProgress(100);
        stroke(10, 90, 50);
        assertTrue(thin + " then " + transparentPixels(), transparentPixels() > thin * 2);
    }

    private float scale() {
        float[] values = new float[9];
        canvas.imageTransform.transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers about the view's centre, their distance going from 2 × from to 2 × to. */
    private void pinch(float from, float to) {
        float x = canvas.getWidth() / 2f;
        float y = canvas.getHeight() / 2f;
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, x - from, y);
        touch(MotionEvent.ACTION_POINTER_DOWN | second, x - from, y, x + from, y);
        for (int step = 1; step <= 10; step++) {
            float half = from + (to - from) * step / 10;
            touch(MotionEvent.ACTION_MOVE, x - half, y, x + half, y);
        }
        touch(MotionEvent.ACTION_POINTER_UP | second, x - to, y, x + to, y);
        touch(MotionEvent.ACTION_UP, x - to, y);
    }

    @Test
    public void moveModePansAndZoomsWithinBoundsWithoutErasing() {
        activity.binding.moveButton.performClick();
        assertEquals(View.INVISIBLE, activity.binding.brushPanel.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.brushBar.getVisibility());
        float base = canvas.imageTransform.baseScale;
        assertEquals(Math.min(canvas.getWidth(), canvas.getHeight()) / 100f, base, 0.001f);

        Matrix before = new Matrix(canvas.imageTransform.transform);
        stroke(20, 80, 50);
        assertNotEquals(before, canvas.imageTransform.transform);
        assertEquals(0, transparentPixels());

        pinch(100, 160);
        assertTrue("zoomed in", scale() > base * 1.2f);
        for (int i = 0; i < 3; i++) {
            pinch(100, 250);
        }
        assertEquals(base * 3, scale(), base * 0.01f);
        for (int i = 0; i < 3; i++) {
            pinch(250, 100);
        }
        assertEquals(base, scale(), base * 0.01f);

        activity.binding.moveButton.performClick();
        assertEquals(View.VISIBLE, activity.binding.brushPanel.getVisibility());
        stroke(20, 80, 50);
        assertTrue(transparentPixels() > 0);
    }
}
