/*
 * Draws the engine's working bitmap through a view matrix held by imageTransform, and turns
 * touches into either pan and zoom or erasing at bitmap coordinates. fitImage rebuilds that matrix
 * whenever the view size or the engine changes, so both must be known before anything shows. Each
 * finished stroke ends in pushHistory, which stores the bitmap in the engine's history and reports
 * the reset, undo and redo flags through stateListener.
 */
package com.photograph.transparentimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.drawing.DrawMode;
import app.drawing.DrawingEngine;
import app.drawing.ImageTransform;
import app.drawing.MoveMode;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Shows the engine's current bitmap fitted to the view. In DRAW mode a touch stroke erases the
 * bitmap under the finger; in MOVE mode touches pan and zoom the image.
 */
public final class CanvasView extends View {
    /**
     * Null until an image is loaded; drawing, fitting and touch handling each check for that.
     */
    public DrawingEngine drawingEngine;
    /** Gets (reset possible, can undo, can redo) whenever the image changes. */
    public Function3<Boolean, Boolean, Boolean, Unit> stateListener;
    public final ImageTransform imageTransform;
    private MoveMode moveMode = MoveMode.DRAW;
    /**
     * Bitmap filtering smooths the image when the matrix scales it up or down.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback lets pan and zoom changes inside imageTransform trigger a redraw.
        imageTransform = new ImageTransform(context, () -> {
            invalidate();
            return Unit.INSTANCE;
        });
    }

    public void setMoveMode(MoveMode moveMode) {
        this.moveMode = moveMode;
    }

    public void setDrawingEngine(DrawingEngine drawingEngine) {
        this.drawingEngine = drawingEngine;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are zero before the first layout, so an engine set earlier is fitted
        // only here.
        fitImage();
    }

    /** Scales the image to fit inside the view, centred; that scale is the lowest zoom. */
    private void fitImage() {
        if (drawingEngine == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = drawingEngine.currentBitmap;
        imageTransform.viewSize = new Size(getWidth(), getHeight());
        imageTransform.bitmapSize = new Size(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 1080 × 1920 view and a 100 × 100 bitmap give min(10.8, 19.2) = 10.8, and the
        // translation below is (0, 420), centring it vertically. setScale replaces the whole
        // matrix, so any earlier pan or zoom is lost.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        imageTransform.baseScale = scale;
        imageTransform.transform.setScale(scale, scale);
        imageTransform.transform.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        invalidate();
    }

    /** Stores the current bitmap as a new history entry, redraws, and reports (true, canUndo, canRedo). */
    public void pushHistory() {
        // Must be called only with an engine set; unlike the other methods it does not check for
        // null.
        drawingEngine.history.push(drawingEngine.currentBitmap);
        invalidate();
        Pair<Boolean, Boolean> state = drawingEngine.getHistoryState();
        if (stateListener != null) {
            stateListener.invoke(true, state.getFirst(), state.getSecond());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawingEngine != null) {
            canvas.drawBitmap(drawingEngine.currentBitmap, imageTransform.transform, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawingEngine == null) {
            return false;
        }
        // In MOVE mode both detectors see every event, and returning true keeps the rest of the
        // gesture coming to this view.
        if (moveMode == MoveMode.MOVE) {
            ((ScaleGestureDetector) imageTransform.scaleDetector.getValue()).onTouchEvent(event);
            ((GestureDetector) imageTransform.panDetector.getValue()).onTouchEvent(event);
            return true;
        }
        // Inverting the view matrix maps a view touch back to bitmap pixels: with scale 10.8 and
        // offset (0, 420), a touch at (540, 960) lands on (50, 50).
        Matrix inverse = new Matrix();
        imageTransform.transform.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        PointF touchPoint = new PointF(point[0], point[1]);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke restarts the engine's path at the touch point before the first
                // erase.
                drawingEngine.strokePath.reset();
                drawingEngine.strokePath.moveTo(touchPoint.x, touchPoint.y);
                drawingEngine.erase(touchPoint, DrawMode.BRUSH);
                break;
            case MotionEvent.ACTION_MOVE:
                drawingEngine.erase(touchPoint, DrawMode.BRUSH);
                break;
            case MotionEvent.ACTION_UP:
                drawingEngine.erase(touchPoint, DrawMode.BRUSH);
                // Only the lifting finger records a history entry, so a whole stroke is undone in
                // one step.
                pushHistory();
                break;
            default:
                // Other actions, such as a second finger or a cancel, are consumed without
                // erasing, a redraw or a history entry.
                return true;
        }
        invalidate();
        return true;
    }
}
