/*
 * Exercises the two ways an image reaches the canvas: the document picker and the camera. pick
 * clicks Open, checks the launched intent and feeds a result straight back through ShadowActivity.
 * answerCamera acts as the camera app by writing a JPEG to the Uri passed in EXTRA_OUTPUT and then
 * returning OK. Both paths are judged by the engine's current bitmap.
 */
package com.photograph.transparentimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenImageTest {
    private final MainActivity activity = Images.start();
    private final ShadowActivity shadow = shadowOf(activity);

    private Intent pick(int resultCode, Intent data) {
        activity.binding.addImageButton.performClick();
        Intent started = shadow.getNextStartedActivity();
        // The picker must be asked for an openable document of any image type.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.getAction());
        assertEquals("image/*", started.getType());
        shadow.receiveResult(started, resultCode, data);
        return started;
    }

    @Test
    public void pickedImageShowsOnCanvas() throws Exception {
        Bitmap image = Images.framed(40, 30);
        pick(Activity.RESULT_OK, new Intent().setData(Images.write(image, "picked.png")));
        Bitmap shown = activity.binding.canvasView.drawingEngine.currentBitmap;
        assertEquals(40, shown.getWidth());
        // A PNG round trip is lossless, so every pixel must match.
        assertArrayEquals(Images.pixels(image), Images.pixels(shown));
    }

    @Test
    public void cancelledOrEmptyPickLoadsNothing() {
        // Neither a cancel nor an OK without a data Uri may create an engine.
        pick(Activity.RESULT_CANCELED, null);
        pick(Activity.RESULT_OK, new Intent());
        assertNull(activity.binding.canvasView.drawingEngine);
    }

    /** Plays the camera: writes a JPEG to the EXTRA_OUTPUT Uri and answers OK. */
    private void answerCamera(int color) throws Exception {
        Intent started = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        // The Uri comes from the started intent, so the test writes where the app will read.
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            // JPEG is lossy, so the checks below let red and blue differ by up to 3; green is not
            // checked.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadow.receiveResult(started, Activity.RESULT_OK, null);
        Bitmap shown = activity.binding.canvasView.drawingEngine.currentBitmap;
        assertEquals(32, shown.getWidth());
        assertEquals(24, shown.getHeight());
        int pixel = shown.getPixel(10, 10);
        assertEquals(Color.red(color), Color.red(pixel), 3);
        assertEquals(Color.blue(color), Color.blue(pixel), 3);
    }

    @Test
    public void cameraPhotoIsReadBack() throws Exception {
        // With the permission already granted, the click goes straight to the camera intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.binding.cameraButton.performClick();
        answerCamera(Color.rgb(200, 40, 90));
    }

    @Test
    public void cameraAsksForPermissionFirst() throws Exception {
        activity.binding.cameraButton.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Code 1 is the one onRequestPermissionsResult maps to launching the camera.
        assertEquals(1, request.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 0 is PackageManager.PERMISSION_GRANTED, so this replays the user's approval and the
        // activity opens the camera.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0});
        answerCamera(Color.rgb(30, 160, 220));
    }
}
