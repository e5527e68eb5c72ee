package com.photograph.transparentimage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helpers: pictures written to files, and MainActivity started with one on its canvas. */
final class Images {
    private Images() {
    }

    /** A width × height picture in border colour with a centre square of the inner colour. */
    static Bitmap framed(int width, int height, int border, int inner) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(border);
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) {
                bitmap.setPixel(x, y, inner);
            }
        }
        return bitmap;
    }

    static Uri write(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static MainActivity startWith(Bitmap bitmap) throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.loadImage(write(bitmap, "start.png"));
        return activity;
    }

    static MainActivity startWithFramed() throws IOException {
        return startWith(framed(100, 100, Color.WHITE, Color.RED));
    }

    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
