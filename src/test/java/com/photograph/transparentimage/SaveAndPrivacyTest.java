/*
 * Checks two buttons of the running MainActivity under Robolectric: saving, which asks for storage
 * write permission and, once granted, writes the canvas bitmap as a PNG into the public Pictures
 * folder and toasts its path; and the privacy button, which starts the Privacy activity showing
 * its text.
 */
package com.photograph.transparentimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndPrivacyTest {
    @Test
    public void saveAsksThenWritesCurrentBitmapAsPng() throws Exception {
        MainActivity activity = Images.startWith(Images.framed(100, 100));
        Images.stroke(activity.binding.canvasView, 10, 90, 50);
        activity.binding.saveButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Saving asks for permission under request code 2, and the answer must come back under the
        // same code; 0 in the results is PERMISSION_GRANTED.
        assertEquals(2, request.requestCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{0});
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(activity.getString(R.string.saved_to, saved[0].getPath()), ShadowToast.getTextOfLatestToast());
        Bitmap read = BitmapFactory.decodeFile(saved[0].getPath());
        // PNG is lossless, so the decoded file must match the engine's current bitmap pixel for
        // pixel, including the fully transparent pixel at (50, 50).
        assertArrayEquals(Images.pixels(activity.binding.canvasView.drawingEngine.currentBitmap), Images.pixels(read));
        assertEquals(0, read.getPixel(50, 50));
    }

    @Test
    public void privacyButtonOpensPrivacyText() {
        MainActivity activity = Images.start();
        activity.binding.privacyButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Privacy.class.getName(), started.getComponent().getClassName());
        // The Privacy activity is built from the very intent that was started, as the system would
        // do.
        Privacy privacy = Robolectric.buildActivity(Privacy.class, started).setup().get();
        TextView text = privacy.findViewById(R.id.privacyText);
        assertEquals(privacy.getString(R.string.privacy_text), text.getText().toString());
        assertTrue(text.isShown());
    }
}
