/*
 * Runs the toolbar actions of the main activity, with the mode value given at construction
 * choosing which one. Restore and undo work directly on the canvas's DrawingEngine and its
 * BitmapHistory, redraw the canvas and report three flags to the canvas state listener. Add-image
 * opens the system document picker. Any other mode shows a loading overlay and starts the
 * image-processing coroutine.
 */
package app.drawing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.binding.MainBinding;

import com.photograph.transparentimage.CanvasView;
import com.photograph.transparentimage.MainActivity;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.internal.ContextScope;

public final class ToolbarClickListener2 implements View.OnClickListener {
    /**
     * 0 restores the original, 1 picks an image, 2 undoes, and any other value processes the
     * image.
     */
    public final int mode;
    public final MainActivity activity;
    public ToolbarClickListener2(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;

    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // 还原按钮点击事件
            case 0: {
                MainBinding mainBinding = activity.binding;
                if (mainBinding == null) {
                    // This call throws, so the throw null after it is never reached at run time.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CanvasView canvasView = mainBinding.canvasView;
                DrawingEngine drawingEngine = canvasView.drawingEngine;
                if (drawingEngine != null) {
                    // The old working bitmap is freed before it is replaced, so nothing may use it
                    // after this point.
                    drawingEngine.currentBitmap.recycle();

                    // The mutable ARGB_8888 copy lets drawing change the working image while
                    // originalBitmap stays untouched.
                    Bitmap origCopy = drawingEngine.originalBitmap
                            .copy(Bitmap.Config.ARGB_8888, true);
                    drawingEngine.currentBitmap = origCopy;
                    BitmapHistory history = drawingEngine.history;

                    // Every saved step is recycled and the list emptied before the restored image
                    // is pushed, so it becomes the only history entry.
                    for (Bitmap b : history.bitmaps ) {
                        b.recycle();
                    }
                    history.bitmaps.clear();
                    history.index = -1;
                    history.push(drawingEngine.currentBitmap);
                }
                canvasView.invalidate();
                if (canvasView.drawingEngine != null) {
                    Function3 listener = canvasView.stateListener;
                    if (listener != null) {
                        // After a restore the listener gets all three flags false; undo sends true
                        // with the history state instead.
                        listener.invoke(false, false, false);
                        return;
                    }
                    return;
                }
                return;
            }
            // 添加图片点击事件
            case 1: {
                // cameraCaptureHelper is only checked here; the picker itself goes through
                // pickImageLauncher and offers only openable images.
                if (activity.cameraCaptureHelper != null) {
                    ActivityResultLauncher<Intent> pickImageLauncher = activity.pickImageLauncher;
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("image/*");
                    pickImageLauncher.launch(intent);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraCaptureHelper");
                    throw null;
                }
            }
            // 撤销点击事件
            case 2: {
                MainBinding mainBinding = activity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CanvasView canvasView = mainBinding.canvasView;
                Bitmap b = null;
                DrawingEngine drawingEngine = canvasView.drawingEngine;
                if (drawingEngine != null) {
                    BitmapHistory bitmapHistory = drawingEngine.history;
                    // The first entry is never undone past. For example, index 2 moves to 1 and a
                    // copy of entry 1 is shown, while index 0 leaves the image as it is.
                    if (bitmapHistory.index > 0) {
                        bitmapHistory.index--;
                        // Copying keeps the history entry unchanged when later strokes draw on
                        // currentBitmap.
                        b = bitmapHistory.bitmaps.get(bitmapHistory.index).copy(Bitmap.Config.ARGB_8888, true);
                    }
                    if (b != null) {
                        drawingEngine.currentBitmap = b;
                    }
                    canvasView.invalidate();
                    // The two booleans from the history are passed as the listener's second and
                    // third flags.
                    Pair<Boolean, Boolean> undoRedoInfo = drawingEngine.getHistoryState();
                    Function3 listener = canvasView.stateListener;
                    if (listener != null) {
                        listener.invoke(true, undoRedoInfo.getFirst(), undoRedoInfo.getSecond());
                    }
                }
                return;
            }
            // 处理图片点击事件
            default: {
                MainBinding mainBinding = activity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The overlay is shown before the work is launched, so it is visible while
                // processing runs.
                mainBinding.loadingLayout.root.setVisibility(View.VISIBLE);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // A fresh Job is added if the Default dispatcher carries none, and the Main
                // dispatcher passed to launch replaces Default, so ProcessImage runs on the main
                // thread.
                BuildersKt.launch(new ContextScope(dispatcher.get(Job.Key) == null
                        ? dispatcher.plus(new JobImpl(null)) : dispatcher), Dispatchers.getMain(),
                        CoroutineStart.DEFAULT, new MainActivity.ProcessImage(activity, null));
                return;
            }
        }
    }
}
