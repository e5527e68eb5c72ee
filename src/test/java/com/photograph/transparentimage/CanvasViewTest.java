package com.photograph.transparentimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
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

    public CanvasViewTest() throws Exception {
        activity = Images.startWithFramed();
        canvas = activity.binding.canvasView;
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
        Images.stroke(canvas, 10, 90, 50);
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
        Images.stroke(canvas, 10, 90, 50);
        int thin = transparentPixels();
        activity.binding.brushBar.setProgress(100);
        Images.stroke(canvas, 10, 90, 50);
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
        Images.touch(canvas, MotionEvent.ACTION_DOWN, x - from, y);
        Images.touch(canvas, MotionEvent.ACTION_POINTER_DOWN | second, x - from, y, x + from, y);
        for (int step = 1; step <= 10; step++) {
            float half = from + (to - from) * step / 10;
            Images.touch(canvas, MotionEvent.ACTION_MOVE, x - half, y, x + half, y);
        }
        Images.touch(canvas, MotionEvent.ACTION_POINTER_UP | second, x - to, y, x + to, y);
        Images.touch(canvas, MotionEvent.ACTION_UP, x - to, y);
    }

    @Test
    public void moveModePansAndZoomsWithinBoundsWithoutErasing() {
        activity.binding.moveButton.performClick();
        assertEquals(View.INVISIBLE, activity.binding.brushPanel.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.brushBar.getVisibility());
        float base = canvas.imageTransform.baseScale;
        assertEquals(Math.min(canvas.getWidth(), canvas.getHeight()) / 100f, base, 0.001f);

        Matrix before = new Matrix(canvas.imageTransform.transform);
        Images.stroke(canvas, 20, 80, 50);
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
        Images.stroke(canvas, 20, 80, 50);
        assertTrue(transparentPixels() > 0);
    }
}
