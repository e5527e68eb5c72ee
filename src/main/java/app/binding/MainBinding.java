/*
 * Inflates the activity_main layout once and looks up each view the editor needs by id, keeping
 * them in final fields so callers reach them without repeated findViewById calls. inflate is the
 * only way to build one, since the constructor is private. It passes no parent, so the root's own
 * layout attributes take effect only once setContentView attaches it. The loading overlay is
 * wrapped in a RootLayoutHolder, whose root field other code shows and hides.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.photograph.transparentimage.CanvasView;
import com.photograph.transparentimage.R;

/**
 * View binding of the main layout: its root and every view that MainActivity and the toolbar
 * listeners use.
 */
public final class MainBinding {
    public final FrameLayout root;
    public final CanvasView canvasView;
    public final MaterialButton privacyButton;
    public final MaterialButton cameraButton;
    public final MaterialButton addImageButton;
    public final MaterialButton saveButton;
    public final MaterialButton moveButton;
    public final MaterialButton undoButton;
    public final MaterialButton redoButton;
    public final MaterialButton resetButton;
    public final MaterialButton processButton;
    public final View brushPanel;
    public final TextView brushLabel;
    public final SeekBar brushBar;
    public final RootLayoutHolder loadingLayout;

    private MainBinding(FrameLayout root) {
        this.root = root;
        canvasView = root.findViewById(R.id.canvasView);
        privacyButton = root.findViewById(R.id.privacyButton);
        cameraButton = root.findViewById(R.id.cameraButton);
        addImageButton = root.findViewById(R.id.addImageButton);
        saveButton = root.findViewById(R.id.saveButton);
        moveButton = root.findViewById(R.id.moveButton);
        undoButton = root.findViewById(R.id.undoButton);
        redoButton = root.findViewById(R.id.redoButton);
        resetButton = root.findViewById(R.id.resetButton);
        processButton = root.findViewById(R.id.processButton);
        brushPanel = root.findViewById(R.id.brushPanel);
        brushLabel = root.findViewById(R.id.brushLabel);
        brushBar = root.findViewById(R.id.brushBar);
        // The cast needs the loadingLayout id to name a RelativeLayout; any other view type there
        // fails with ClassCastException while the binding is built.
        loadingLayout = new RootLayoutHolder((RelativeLayout) root.findViewById(R.id.loadingLayout));
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // The cast likewise needs the layout's top-level view to be a FrameLayout.
        return new MainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
