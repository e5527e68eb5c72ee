/*
 * Checks a freshly started MainActivity with no image: the canvas and toolbar are laid out, undo
 * is off, the overlay is hidden, and the editing buttons do nothing without an engine.
 */
package com.photograph.transparentimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import app.binding.MainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance per test, so each test starts its own activity.
     */
    private final MainActivity activity = Images.start();
    private final MainBinding binding = activity.binding;

    @Test
    public void startShowsCanvasAndToolbar() {
        assertTrue(binding.canvasView.isShown());
        assertTrue(binding.canvasView.getHeight() > 0);
        assertEquals("Open", binding.addImageButton.getText().toString());
        assertTrue(binding.processButton.isShown());
        assertFalse(binding.undoButton.isEnabled());
        assertEquals(View.GONE, binding.loadingLayout.root.getVisibility());
    }

    @Test
    public void withoutImageButtonsDoNothing() {
        // The storage permission is granted up front, so the save click is expected to reach
        // saveImage, whose no-engine branch shows nothing_to_save.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        binding.undoButton.performClick();
        binding.redoButton.performClick();
        binding.resetButton.performClick();
        binding.processButton.performClick();
        // Idling the main looper lets any work queued by the process click run before the overlay
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.loadingLayout.root.getVisibility());
        assertNull(binding.canvasView.drawingEngine);
        binding.saveButton.performClick();
        assertEquals(activity.getString(R.string.nothing_to_save), ShadowToast.getTextOfLatestToast());
    }
}
