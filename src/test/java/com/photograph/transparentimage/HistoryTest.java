package com.photograph.transparentimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.binding.MainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {
    private final MainActivity activity;
    private final MainBinding binding;

    public HistoryTest() throws Exception {
        activity = Images.startWithFramed();
        binding = activity.binding;
    }

    private int[] shown() {
        return Images.pixels(binding.canvasView.drawingEngine.currentBitmap);
    }

    @Test
    public void undoRestoresAndRedoReplaysStroke() {
        int[] before = shown();
        Images.stroke(binding.canvasView, 10, 90, 50);
        int[] after = shown();
        binding.undoButton.performClick();
        assertArrayEquals(before, shown());
        assertFalse(binding.undoButton.isEnabled());
        assertTrue(binding.redoButton.isEnabled());
        binding.redoButton.performClick();
        assertArrayEquals(after, shown());
        assertTrue(binding.undoButton.isEnabled());
        assertFalse(binding.redoButton.isEnabled());
    }

    @Test
    public void resetBringsBackOriginalWithOneEntry() {
        int[] original = shown();
        Images.stroke(binding.canvasView, 10, 90, 30);
        Images.stroke(binding.canvasView, 10, 90, 70);
        binding.undoButton.performClick();
        binding.resetButton.performClick();
        assertArrayEquals(original, shown());
        assertEquals(1, binding.canvasView.drawingEngine.history.bitmaps.size());
        assertFalse(binding.undoButton.isEnabled());
        assertFalse(binding.redoButton.isEnabled());
        assertFalse(binding.resetButton.isEnabled());
    }

    @Test
    public void historyKeepsEightEntries() {
        for (int y = 5; y < 100; y += 10) {
            Images.stroke(binding.canvasView, 10, 90, y);
        }
        assertEquals(8, binding.canvasView.drawingEngine.history.bitmaps.size());
        for (int i = 0; i < 7; i++) {
            binding.undoButton.performClick();
        }
        assertFalse(binding.undoButton.isEnabled());
        assertEquals(0, binding.canvasView.drawingEngine.history.index);
    }

    @Test
    public void withoutImageTheyDoNothing() {
        MainBinding empty = Robolectric.buildActivity(MainActivity.class).setup().get().binding;
        empty.undoButton.performClick();
        empty.redoButton.performClick();
        empty.resetButton.performClick();
        assertNull(empty.canvasView.drawingEngine);
    }
}
