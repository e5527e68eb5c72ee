/*
 * Handles one toolbar button per instance, chosen by its action code. 0 opens the privacy screen,
 * 1 launches the camera, 2 saves the image, 3 steps forward in the drawing history, and any other
 * code toggles move mode. Camera and save first check the storage write permission and ask for it
 * when it is missing. Each use of the activity's binding or camera helper throws if it has not
 * been set yet.
 */
package app.drawing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import app.binding.MainBinding;

import com.photograph.transparentimage.CanvasView;
import com.photograph.transparentimage.MainActivity;
import com.photograph.transparentimage.Privacy;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * Fixed per button at construction. onClick switches on it.
     */
    public final int action;
    public final MainActivity activity;

    public ToolbarClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (action) {
            // Every case returns, so no case falls through.
            case 0: {
                // The application is used as the Intent's context, while the activity starts it.
                Context applicationContext = mainActivity.getApplication();
                Intent intent = new Intent(applicationContext, Privacy.class);
                mainActivity.startActivity(intent);
                return;
            }
            case 1: {
                // Without the permission, request code 1 (camera) or 2 (save) is passed to
                // requestPermissions to tell the two paths apart.
                boolean granted = mainActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    CameraCaptureHelper cameraCaptureHelper = mainActivity.cameraCaptureHelper;
                    if (cameraCaptureHelper == null) {
                        // Throws the Kotlin uninitialized-property error when cameraCaptureHelper
                        // was never assigned. The throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("cameraCaptureHelper");
                        throw null;
                    }
                    cameraCaptureHelper.launchCamera(mainActivity, mainActivity.cameraLauncher);
                } else {
                    mainActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
                return;
            }
            case 2: {
                boolean granted = mainActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    mainActivity.saveImage();
                } else {
                    mainActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                }
                return;
            }
            case 3: {
                MainBinding binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // With no engine, the click does nothing.
                DrawingEngine drawingEngine = binding.canvasView.drawingEngine;
                if (drawingEngine != null) {
                    BitmapHistory history = drawingEngine.history;
                    Bitmap bitmap = null;
                    // Moves only when a later entry exists. It then advances index and takes a
                    // mutable copy, so drawing never alters the stored entry. Example: three
                    // entries at index 1 move to index 2, and redo is unavailable afterwards.
                    if (history.index < history.bitmaps.size() - 1) {
                        bitmap = history.bitmaps.get(++history.index).copy(Bitmap.Config.ARGB_8888, true);
                    }
                    // With no later entry, the current bitmap stays. The view still redraws, and
                    // the listener is still told the state.
                    if (bitmap != null) {
                        drawingEngine.currentBitmap = bitmap;
                    }
                    binding.canvasView.invalidate();
                    Pair historyState = drawingEngine.getHistoryState();
                    Function3 canvasListener = binding.canvasView.stateListener;
                    if (canvasListener != null) {
                        // The first argument is always TRUE here. It is followed by can-undo and
                        // can-redo from getHistoryState.
                        canvasListener.invoke(Boolean.TRUE, historyState.getFirst(), historyState.getSecond());
                    }
                }
                return;
            }
            default: {
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // moveSelected is the new selection state. true switches to move mode.
                boolean moveSelected = !mainBinding.moveButton.isSelected();
                // binding is read and null-checked again before each use, and each check throws
                // the same error.
                MainBinding mainBinding2 = mainActivity.binding;
                if (mainBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainBinding2.moveButton.setSelected(moveSelected);

                MainBinding mainBinding3 = mainActivity.binding;
                if (mainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CanvasView canvasView = mainBinding3.canvasView;
                MoveMode moveMode = moveSelected ? MoveMode.MOVE : MoveMode.DRAW;
                canvasView.setMoveMode(moveMode);

                MainBinding mainBinding4 = mainActivity.binding;
                if (mainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // INVISIBLE hides the brush controls but keeps the space they take in the layout.
                mainBinding4.brushPanel.setVisibility(moveSelected ? View.INVISIBLE : View.VISIBLE);

                MainBinding mainBinding5 = mainActivity.binding;
                if (mainBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainBinding5.brushLabel.setVisibility(moveSelected ? View.INVISIBLE : View.VISIBLE);

                MainBinding mainBinding6 = mainActivity.binding;
                if (mainBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainBinding6.brushBar.setVisibility(moveSelected ? View.INVISIBLE : View.VISIBLE);
                return;
            }
        }
    }
}
