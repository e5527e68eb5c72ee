/*
 * Checks parts the screen relies on outside its own tasks, under Robolectric with native graphics
 * so that drawn pixels are real. Button colours are read pixel by pixel from rendered bitmaps as
 * state, stroke, shape and padding change. Keyboard content goes through ImageCommitHandler into a
 * view's receive-content listener. The OpenCV interface proxy talks to an in-process service over
 * the app's files folder, and SharedFragment.getInstance is called from many threads.
 */
package com.photograph.transparentimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import app.binding.MainBinding;
import app.button.shape.MaterialButtonHelper;
import app.engine.ipc.OpenCVEngineInterface;
import app.engine.ipc.OpenCVEngineService;
import app.input.ImageCommitHandler;
import app.state.SharedFragment;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The first commit's classes that callers use beside the screen's jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest {
    /**
     * Draws the whole view into a new ARGB bitmap of its laid-out size and reads one pixel, so
     * checks see what the background really paints; a view with zero width or height makes
     * createBitmap throw.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void buttonBackgroundIsBuiltAndDrawnByHelper() {
        MainBinding binding = Images.start().binding;
        View move = binding.moveButton;
        MaterialButtonHelper helper = binding.moveButton.helper;
        assertSame(helper.rippleDrawable, move.getBackground());
        assertSame(helper.rippleMaskDrawable, helper.getMaskDrawable());
        assertNotSame(helper.getShapeDrawable(true), helper.getShapeDrawable(false));
        int x = move.getWidth() / 2;
        assertEquals(move.getContext().getColor(R.color.button), pixel(move, x, 8));
        // The click is expected to switch the fill to the selected colour, while undo starts out
        // disabled and draws the disabled colour.
        move.performClick();
        assertEquals(move.getContext().getColor(R.color.button_selected), pixel(move, x, 8));
        assertEquals(move.getContext().getColor(R.color.button_disabled), pixel(binding.undoButton, x, 8));

        // The stroke is set on the helper's fields and pushed to the drawable by
        // updateStrokeColors; with a width of 6 pixels, row 2 lies inside the stroke band at the
        // top edge.
        helper.strokeColor = ColorStateList.valueOf(Color.GREEN);
        helper.strokeWidth = 6;
        helper.updateStrokeColors();
        assertEquals(Color.GREEN, pixel(move, x, 2));
        ShapeAppearanceModel model = new ShapeAppearanceModel(2);
        helper.setShapeAppearance(model);
        assertSame(model, helper.getShapeDrawable(false).drawableState.shapeAppearanceModel);

        int paddingTop = move.getPaddingTop();
        // Padding grows by exactly the 10 passed first, and row 5 is then expected to be
        // transparent, the background no longer covering the top rows.
        helper.updatePaddingValues(10, 0);
        assertEquals(paddingTop + 10, move.getPaddingTop());
        assertEquals(Color.TRANSPARENT, pixel(move, x, 5));
    }

    @Test
    public void keyboardContentIsHandedToView() {
        Uri uri = Uri.parse("content://keyboard/sticker.png");
        InputContentInfo info = new InputContentInfo(uri, new ClipDescription("sticker", new String[]{"image/png"}));
        List<ContentInfo> received = new ArrayList<>();
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        // Flag 1 is the grant-read-URI-permission flag, so permission is requested before the
        // content is passed on; the listener returns null, consuming everything, which makes the
        // handler report true.
        assertTrue(new ImageCommitHandler(view).onCommitContent(new InputContentInfoCompat(info), 1, null));
        assertEquals(uri, received.get(0).getClip().getItemAt(0).getUri());
        assertSame(info, received.get(0).getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        // A view with no listener gives the payload back unconsumed, so the handler reports false;
        // flags 0 asks for no permission.
        assertFalse(new ImageCommitHandler(new View(view.getContext())).onCommitContent(new InputContentInfoCompat(info), 0, null));
        // Requesting permission on missing content throws, and the content is refused.
        assertFalse(new ImageCommitHandler(view).onCommitContent(new InputContentInfoCompat(null), 1, null));
        // Neither refused commit reached the listener.
        assertEquals(1, received.size());
    }

    @Test
    public void engineProxyGetsServiceAnswers() throws Exception {
        File root = RuntimeEnvironment.getApplication().getFilesDir();
        File installed = new File(root, "4.9");
        installed.mkdirs();
        // Each proxy call is sent as a transaction to the in-process service; only folder 4.9
        // exists, so 5.0 is unavailable and has no library path, yet still gets a package path.
        OpenCVEngineInterface engine = new OpenCVEngineInterface.Stub.Proxy(new OpenCVEngineService(3, root));
        assertEquals(3, engine.getEngineVersion());
        assertTrue(engine.isPackageAvailable("4.9"));
        assertFalse(engine.isPackageAvailable("5.0"));
        assertEquals(installed.getPath(), engine.getLibraryPath("4.9"));
        assertNull(engine.getLibraryPath("5.0"));
        assertEquals(new File(root, "5.0").getPath(), engine.getPackagePath("5.0"));
        // A version holding a path separator is refused by the service; the exception written to
        // the reply is rethrown by the proxy as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> engine.getPackagePath("../4.9"));
    }

    @Test
    public void sharedFragmentIsOneInstanceOnEveryThread() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        Callable<SharedFragment> get = SharedFragment::getInstance;
        // Sixteen calls over eight threads, all awaited by invokeAll, must each return the same
        // instance a later call on the test thread gets.
        for (Future<SharedFragment> instance : pool.invokeAll(Collections.nCopies(16, get))) {
            assertSame(SharedFragment.getInstance(), instance.get());
        }
        pool.shutdown();
    }
}
