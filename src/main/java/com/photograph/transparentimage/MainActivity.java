/*
 * Wires the editor screen: onCreate inflates the binding, registers the camera and document-picker
 * result launchers, attaches the toolbar and brush-size listeners, and routes the canvas's state
 * callback to the reset, undo and redo buttons. Images reach the canvas through loadImage, which
 * swaps in a fresh DrawingEngine; saveImage writes that engine's bitmap out as a PNG.
 * onRequestPermissionsResult carries on with the camera or the save once a permission is granted.
 * ProcessImage is a coroutine body that clears the background colour flooding in from the image's
 * edges, records the result in history and hides the loading overlay.
 */
package com.photograph.transparentimage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import app.binding.MainBinding;
import app.drawing.CameraCaptureHelper;
import app.drawing.DrawingEngine;
import app.drawing.ImagePickResultListener;
import app.drawing.ToolbarClickListener;
import app.drawing.ToolbarClickListener2;
import app.input.ImageCommitHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The editor: a toolbar, the canvas, the brush size bar and the loading overlay. Images come from
 * the document picker (pickImageLauncher) or the camera (cameraLauncher).
 */
public final class MainActivity extends ComponentActivity {
    /**
     * Public; ProcessImage and the tests reach the views through it.
     */
    public MainBinding binding;
    public CameraCaptureHelper cameraCaptureHelper;
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<Intent> pickImageLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        cameraCaptureHelper = new CameraCaptureHelper();
        // The result launchers are registered in onCreate because the Activity Result API rejects
        // registration once the activity has started.
        cameraLauncher = registerForActivityResult(new ImageCommitHandler(this));
        pickImageLauncher = registerForActivityResult(new ImagePickResultListener(this));

        // The instances are told apart only by their number, which selects the action the shared
        // listener class runs for that button.
        binding.privacyButton.setOnClickListener(new ToolbarClickListener(this, 0));
        binding.cameraButton.setOnClickListener(new ToolbarClickListener(this, 1));
        binding.saveButton.setOnClickListener(new ToolbarClickListener(this, 2));
        binding.redoButton.setOnClickListener(new ToolbarClickListener(this, 3));
        binding.moveButton.setOnClickListener(new ToolbarClickListener(this, 4));
        binding.resetButton.setOnClickListener(new ToolbarClickListener2(this, 0));
        binding.addImageButton.setOnClickListener(new ToolbarClickListener2(this, 1));
        binding.undoButton.setOnClickListener(new ToolbarClickListener2(this, 2));
        binding.processButton.setOnClickListener(new ToolbarClickListener2(this, 3));

        binding.brushBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DrawingEngine drawingEngine = binding.canvasView.drawingEngine;
                if (drawingEngine != null) {
                    // Progress over max gives the brush a size fraction from 0 to 1: with max 100,
                    // progress 25 sends 0.25.
                    drawingEngine.updateStrokeWidth(progress / (float) seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The three flags switch the buttons directly, so undo and redo can be pressed only when
        // the engine's history allows it.
        binding.canvasView.stateListener = (canReset, canUndo, canRedo) -> {
            binding.resetButton.setEnabled(canReset);
            binding.undoButton.setEnabled(canUndo);
            binding.redoButton.setEnabled(canRedo);
            return Unit.INSTANCE;
        };
    }

    /** Decodes the image at uri and puts it on the canvas in a new DrawingEngine. */
    public final void loadImage(Uri uri) {
        Bitmap bitmap = null;
        // openInputStream throws FileNotFoundException, an IOException, for a Uri it cannot open,
        // and decodeStream returns null for data it cannot decode; both cases end in the toast
        // below.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.image_unreadable, Toast.LENGTH_SHORT).show();
            return;
        }
        SeekBar brushBar = binding.brushBar;
        // The new engine gets the current brush fraction, so the seek bar and the brush agree
        // without waiting for the next progress change.
        binding.canvasView.setDrawingEngine(new DrawingEngine(this, uri, bitmap, brushBar.getProgress() / (float) brushBar.getMax()));
        // A fresh engine has nothing to reset, undo or redo, so all three buttons switch off; the
        // listener must already be set, which onCreate does.
        binding.canvasView.stateListener.invoke(false, false, false);
    }

    /** Writes the current bitmap as a PNG named by date and time into the public Pictures folder. */
    public final void saveImage() {
        DrawingEngine drawingEngine = binding.canvasView.drawingEngine;
        if (drawingEngine == null) {
            Toast.makeText(this, R.string.nothing_to_save, Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name has one-second resolution, so two saves in the same second write the same file,
        // the second replacing the first.
        File file = new File(folder, DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance()) + ".png");
        // mkdirs runs before the stream opens because FileOutputStream fails when the folder is
        // missing; it does nothing if the folder exists.
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored, and transparent pixels keep
            // their alpha in the file.
            drawingEngine.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, getString(R.string.saved_to, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
        }
    }

    /** Goes on with what asked for the permission: code 1 opens the camera, code 2 saves. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was cancelled; only the first permission's
        // result is read.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == 1) {
            cameraCaptureHelper.launchCamera(this, cameraLauncher);
        } else if (requestCode == 2) {
            saveImage();
        }
    }

    /**
     * Makes the background transparent: pixels joined to the image's edge through pixels whose
     * colour is close to the top-left pixel's become transparent. The result is a new history
     * entry, and the loading overlay hides.
     */
    public static final class ProcessImage extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public final MainActivity activity;

        public ProcessImage(MainActivity activity, Continuation continuation) {
            // The 2 is the arity of the function this suspend body implements: a scope and a
            // continuation.
            super(2, continuation);
            this.activity = activity;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            // Each run gets a fresh instance bound to the same activity and the caller's
            // completion.
            return new ProcessImage(activity, completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            // invoke creates a new instance and runs its body at once, with Unit as the resumed
            // value.
            return ((ProcessImage) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the resumed value carries a failure.
            ResultKt.throwOnFailure(result);
            MainBinding binding = activity.binding;
            CanvasView canvasView = binding.canvasView;
            DrawingEngine drawingEngine = canvasView.drawingEngine;
            // There is no suspension point in the body, so the flood fill runs in one go on
            // whichever thread runs this coroutine.
            if (drawingEngine != null) {
                clearBackground(drawingEngine.currentBitmap);
                canvasView.pushHistory();
            }
            // The overlay comes down whether or not there was an image.
            binding.loadingLayout.root.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }

        /** Floods from every edge pixel through pixels whose channels are each within 32 of the top-left's. */
        private static void clearBackground(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Every closeness test compares against the top-left pixel, so on a picture whose
            // corner differs from the rest of the border, only what resembles that corner clears.
            int reference = pixels[0];
            boolean[] seen = new boolean[pixels.length];
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            // Every border pixel is a seed; the corners are queued twice, and the seen check below
            // skips the repeats.
            for (int x = 0; x < width; x++) {
                queue.add(x);
                queue.add((height - 1) * width + x);
            }
            for (int y = 0; y < height; y++) {
                queue.add(y * width);
                queue.add(y * width + width - 1);
            }
            while (!queue.isEmpty()) {
                int i = queue.poll();
                // A pixel far from the reference is dropped and never spreads; it may be polled
                // again from another neighbour and is dropped again.
                if (seen[i] || !isClose(pixels[i], reference)) {
                    continue;
                }
                seen[i] = true;
                // Neighbours are taken in four directions and stop at the edges: left needs x > 0,
                // right needs x < width - 1, up needs a row above (i >= width), down needs a row
                // below.
                int x = i % width;
                if (x > 0) queue.add(i - 1);
                if (x < width - 1) queue.add(i + 1);
                if (i >= width) queue.add(i - width);
                if (i < pixels.length - width) queue.add(i + width);
            }
            for (int i = 0; i < pixels.length; i++) {
                if (seen[i]) {
                    // Zero is fully transparent black, so cleared pixels lose their colour as well
                    // as their alpha.
                    pixels[i] = 0;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        private static boolean isClose(int color, int reference) {
            // The four shifts cover blue, green, red and alpha, so alpha must be close too.
            // Example: (230, 240, 250) against white differs by 25, 15 and 5, all within 32, so it
            // counts as background; pure red differs from white by 255 in green and blue and
            // stays.
            for (int shift = 0; shift < 32; shift += 8) {
                if (Math.abs((color >>> shift & 0xFF) - (reference >>> shift & 0xFF)) > 32) {
                    return false;
                }
            }
            return true;
        }
    }
}
