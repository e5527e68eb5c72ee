package com.photograph.transparentimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsCanvasAndToolbar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.binding.canvasView.isShown());
        assertTrue(activity.binding.canvasView.getHeight() > 0);
        assertEquals("Open", activity.binding.addImageButton.getText().toString());
        assertTrue(activity.binding.processButton.isShown());
        assertFalse(activity.binding.undoButton.isEnabled());
        assertEquals(View.GONE, activity.binding.loadingLayout.root.getVisibility());
    }
}
