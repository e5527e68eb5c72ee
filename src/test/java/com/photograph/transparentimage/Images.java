/*
 * Builds test pictures, writes them as PNG files in the app's cache folder, starts MainActivity
 * through Robolectric with one loaded, and synthesises touch events on its canvas. Every event
 * goes through touch, which advances a shared clock so event times keep rising across calls and
 * tests; stroke turns a line in bitmap coordinates into one down, eleven moves and an up.
 */
package com.photograph.transparentimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helpers: pictures written to files, MainActivity started with one, and touches on its canvas. */
final class Images {
    /**
     * Starts at the current uptime and grows by 20 ms per event, so gesture detectors see a steady
     * pace.
     */
    private static long time = SystemClock.uptimeMillis();

    /** A white width × height picture with a red square filling its middle half. */
    static Bitmap framed(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // For width 100 this fills from 25 up to but not including 75.
        new Canvas(bitmap).drawRect(width / 4, height / 4, width * 3 / 4, height * 3 / 4, red);
        return bitmap;
    }

    static Uri write(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static MainActivity start() {
        // setup takes the activity through create, start, resume and visible, so the views are
        // laid out and the canvas has a size.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainActivity startWith(Bitmap bitmap) throws IOException {
        MainActivity activity = start();
        // Loading from a file Uri goes the same way as a picked image: content resolver, decode,
        // new engine.
        activity.loadImage(write(bitmap, "start.png"));
        return activity;
    }

    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** Sends one event with a pointer at each view point (x, y pairs). */
    static void touch(CanvasView canvas, int action, float... points) {
        // A trailing odd value is ignored; each pointer gets an id equal to its index.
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
        // Down time equals event time for every event; precision is 1, and meta state, buttons,
        // device, edge flags, source and flags are all 0.
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A finger stroke along bitmap row y, from column fromX to toX, mapped into the view once. */
    static void stroke(CanvasView canvas, float fromX, float toX, float y) {
        float[] ends = {fromX, y, toX, y};
        // The points are mapped with the matrix as it stands before the stroke, so a move-mode
        // drag that shifts the matrix does not change where later events land.
        canvas.imageTransform.transform.mapPoints(ends);
        touch(canvas, MotionEvent.ACTION_DOWN, ends[0], ends[1]);
        for (int step = 0; step <= 10; step++) {
            touch(canvas, MotionEvent.ACTION_MOVE, ends[0] + (ends[2] - ends[0]) * step / 10, ends[1]);
        }
        touch(canvas, MotionEvent.ACTION_UP, ends[2], ends[3]);
    }
}
