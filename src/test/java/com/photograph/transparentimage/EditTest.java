/*
 * Drives a started MainActivity through its canvas and toolbar on the 100 × 100 framed picture,
 * whose red square covers rows and columns 25 to 74 inside a white border. Strokes are given in
 * bitmap coordinates and mapped to the view by Images.stroke, so the assertions read pixels
 * straight from the engine's current bitmap. JUnit makes a new instance per test, so each test
 * gets its own activity, history and brush size. Native graphics mode makes drawing and pixel
 * reads act on real pixel data.
 */
package com.photograph.transparentimage;

import static com.photograph.transparentimage.Images.stroke;
import static com.photograph.transparentimage.Images.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.binding.MainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Erasing, brush size, move mode, undo, redo, reset and processing, on a 100 × 100 picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {
    private final MainBinding binding;
    private final CanvasView canvas;

    public EditTest() throws Exception {
        binding = Images.startWith(Images.framed(100, 100)).binding;
        canvas = binding.canvasView;
    }

    private Bitmap shown() {
        return canvas.drawingEngine.currentBitmap;
    }

    /**
     * Counts pixels with alpha 0, which is what erasing and processing leave behind.
     */
    private int transparentPixels() {
        int count = 0;
        for (int pixel : Images.pixels(shown())) {
            count += Color.alpha(pixel) == 0 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void strokeErasesUnderFingerOnly() {
        // The stroke runs along row 50 from column 10 to 90, so it crosses the white border at
        // column 12 and the red square at column 50, while row 5 lies far outside the brush.
        stroke(canvas, 10, 90, 50);
        assertEquals(0, shown().getPixel(50, 50));
        assertEquals(0, shown().getPixel(12, 50));
        assertEquals(Color.WHITE, shown().getPixel(50, 5));
        // Erasing changes only the current bitmap; the engine's original keeps its red.
        assertEquals(Color.RED, canvas.drawingEngine.originalBitmap.getPixel(50, 50));
        assertTrue(binding.undoButton.isEnabled());
        assertTrue(binding.resetButton.isEnabled());
    }

    @Test
    public void widerBrushErasesMore() {
        // Both strokes run along the same row; the second, at full progress, must more than double
        // the cleared count, so it has to reach well beyond the thin line.
        binding.brushBar.setProgress(0);
        stroke(canvas, 10, 90, 50);
        int thin = transparentPixels();
        binding.brushBar.setProgress(100);
        stroke(canvas, 10, 90, 50);
        assertTrue(thin + " then " + transparentPixels(), transparentPixels() > thin * 2);
    }

    private float scale() {
        float[] values = new float[9];
        canvas.imageTransform.transform.getValues(values);
        // Reads the horizontal scale, the zoom factor the assertions compare with baseScale.
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers about the view's centre, their distance going from 2 × from to 2 × to. */
    private void pinch(float from, float to) {
        float x = canvas.getWidth() / 2f;
        float y = canvas.getHeight() / 2f;
        // The pointer index sits above ACTION_POINTER_INDEX_SHIFT in the action value, so this
        // marks the second finger for the pointer-down and pointer-up events.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(canvas, MotionEvent.ACTION_DOWN, x - from, y);
        touch(canvas, MotionEvent.ACTION_POINTER_DOWN | second, x - from, y, x + from, y);
        for (int step = 1; step <= 10; step++) {
            // Ten steps move each finger linearly; from 100 to 160 the half distance goes 106,
            // 112, and so on up to 160.
            float half = from + (to - from) * step / 10;
            touch(canvas, MotionEvent.ACTION_MOVE, x - half, y, x + half, y);
        }
        touch(canvas, MotionEvent.ACTION_POINTER_UP | second, x - to, y, x + to, y);
        touch(canvas, MotionEvent.ACTION_UP, x - to, y);
    }

    @Test
    public void moveModePansAndZoomsWithinBoundsWithoutErasing() {
        binding.moveButton.performClick();
        assertEquals(View.INVISIBLE, binding.brushPanel.getVisibility());
        assertEquals(View.INVISIBLE, binding.brushBar.getVisibility());
        float base = canvas.imageTransform.baseScale;
        // fitImage's scale for a 100 × 100 bitmap is min(width, height) / 100.
        assertEquals(Math.min(canvas.getWidth(), canvas.getHeight()) / 100f, base, 0.001f);

        Matrix before = new Matrix(canvas.imageTransform.transform);
        // In move mode a drag changes the matrix but erases nothing.
        stroke(canvas, 20, 80, 50);
        assertNotEquals(before, canvas.imageTransform.transform);
        assertEquals(0, transparentPixels());

        pinch(100, 160);
        assertTrue("zoomed in", scale() > base * 1.2f);
        for (int i = 0; i < 3; i++) {
            // Each pinch from 100 to 250 asks for 2.5 times the zoom, and three would pass 3 ×
            // base, so the test expects zoom to stop at three times the fit scale; the pinches
            // back are expected to stop at the fit scale itself.
            pinch(100, 250);
        }
        assertEquals(base * 3, scale(), base * 0.01f);
        for (int i = 0; i < 3; i++) {
            pinch(250, 100);
        }
        assertEquals(base, scale(), base * 0.01f);

        binding.moveButton.performClick();
        assertEquals(View.VISIBLE, binding.brushPanel.getVisibility());
        stroke(canvas, 20, 80, 50);
        assertTrue(transparentPixels() > 0);
    }

    @Test
    public void undoRestoresAndRedoReplaysStroke() {
        int[] before = Images.pixels(shown());
        stroke(canvas, 10, 90, 50);
        int[] after = Images.pixels(shown());
        binding.undoButton.performClick();
        assertArrayEquals(before, Images.pixels(shown()));
        // After one stroke the only earlier entry is the loaded image, so one undo reaches the
        // bottom of history.
        assertFalse(binding.undoButton.isEnabled());
        assertTrue(binding.redoButton.isEnabled());
        binding.redoButton.performClick();
        assertArrayEquals(after, Images.pixels(shown()));
        assertFalse(binding.redoButton.isEnabled());
    }

    @Test
    public void resetBringsBackOriginalWithOneEntry() {
        int[] original = Images.pixels(shown());
        stroke(canvas, 10, 90, 30);
        stroke(canvas, 10, 90, 70);
        binding.undoButton.performClick();
        binding.resetButton.performClick();
        assertArrayEquals(original, Images.pixels(shown()));
        // Two strokes and an undo leave both undo and redo entries; reset is expected to cut
        // history back to the original alone and turn all three buttons off.
        assertEquals(1, canvas.drawingEngine.history.bitmaps.size());
        assertFalse(binding.undoButton.isEnabled());
        assertFalse(binding.redoButton.isEnabled());
        assertFalse(binding.resetButton.isEnabled());
    }

    @Test
    public void historyKeepsEightEntries() {
        // Ten strokes plus the loaded image would make eleven entries; history is expected to hold
        // only eight, so seven undos reach the oldest.
        for (int y = 5; y < 100; y += 10) {
            stroke(canvas, 10, 90, y);
        }
        assertEquals(8, canvas.drawingEngine.history.bitmaps.size());
        for (int i = 0; i < 7; i++) {
            binding.undoButton.performClick();
        }
        assertFalse(binding.undoButton.isEnabled());
    }

    @Test
    public void processClearsBorderBehindOverlay() {
        // A near-white pixel (each channel within 32 of the corner's) still counts as background.
        shown().setPixel(50, 2, Color.rgb(230, 240, 250));
        // The click shows the overlay at once; the clearing runs only when the main looper is
        // idled, after which the overlay is gone.
        binding.processButton.performClick();
        assertEquals(View.VISIBLE, binding.loadingLayout.root.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown().getPixel(0, 0));
        assertEquals(0, shown().getPixel(50, 2));
        assertEquals(0, shown().getPixel(99, 99));
        // Red differs from the white corner by far more than 32 in green and blue, so the flood
        // stops at the square.
        assertEquals(Color.RED, shown().getPixel(50, 50));
        assertEquals(View.GONE, binding.loadingLayout.root.getVisibility());
        binding.undoButton.performClick();
        // Processing was recorded as its own history step, so one undo brings the white border
        // back.
        assertEquals(Color.WHITE, shown().getPixel(0, 0));
    }
}
