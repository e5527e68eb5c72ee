package com.photograph.transparentimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import app.binding.MainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessImageTest {
    @Test
    public void processClearsBorderBehindOverlay() throws Exception {
        // A near-white border (within 32 of the corner) still counts as background.
        Bitmap image = Images.framed(60, 40, Color.WHITE, Color.RED);
        image.setPixel(30, 2, Color.rgb(230, 240, 250));
        MainBinding binding = Images.startWith(image).binding;
        binding.processButton.performClick();
        assertEquals(View.VISIBLE, binding.loadingLayout.root.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = binding.canvasView.drawingEngine.currentBitmap;
        assertEquals(0, shown.getPixel(0, 0));
        assertEquals(0, shown.getPixel(30, 2));
        assertEquals(0, shown.getPixel(59, 39));
        assertEquals(Color.RED, shown.getPixel(30, 20));
        assertEquals(View.GONE, binding.loadingLayout.root.getVisibility());
        assertTrue(binding.undoButton.isEnabled());

        binding.undoButton.performClick();
        assertEquals(Color.WHITE, binding.canvasView.drawingEngine.currentBitmap.getPixel(0, 0));
    }

    @Test
    public void processWithoutImageOnlyHidesOverlay() {
        MainBinding binding = Robolectric.buildActivity(MainActivity.class).setup().get().binding;
        binding.processButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.loadingLayout.root.getVisibility());
    }
}
