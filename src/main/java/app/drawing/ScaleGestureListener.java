/*
 * Applies pinch zoom to the shared transform around the gesture's focus point, keeps the scale
 * between baseScale and three times baseScale, and notifies the listener after each step.
 */
package app.drawing;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * Reset to 1 at each gesture start, so the first step uses the detector's factor unchanged.
     */
    public float lastScaleFactor = 1;
    public final ImageTransform controller;

    public ScaleGestureListener(ImageTransform controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        // Example: factors 1.2 and then 1.5 give steps of 1.2 and 1.5 / 1.2 = 1.25.
        float scaleFactor = detector.getScaleFactor() / lastScaleFactor;
        controller.transform.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        float[] values = new float[9];
        controller.transform.getValues(values);
        // keep the zoom between baseScale and three times baseScale
        if (controller.baseScale > values[Matrix.MSCALE_X]
                || controller.baseScale > values[Matrix.MSCALE_Y]) {
            // values holds the scale after this step. With baseScale 1 and a scale of 0.8, this
            // post-scales by 1.25, which brings it back to 1.
            float scaleXBase = controller.baseScale / values[Matrix.MSCALE_X];
            float scaleYBase = controller.baseScale / values[Matrix.MSCALE_Y];
            controller.transform.postScale(scaleXBase, scaleYBase, detector.getFocusX(), detector.getFocusY());
        }
        if ((controller.baseScale * 3) < values[Matrix.MSCALE_X]
                || (controller.baseScale * 3) < values[Matrix.MSCALE_Y]) {
            // Example: baseScale 1 and a scale of 3.6 post-scale by 3 / 3.6, which brings it back
            // to 3.
            float scaleX = (controller.baseScale * 3) / values[Matrix.MSCALE_X];
            float scaleY = (controller.baseScale * 3) / values[Matrix.MSCALE_Y];
            controller.transform.postScale(scaleX, scaleY, detector.getFocusX(), detector.getFocusY());
        }
        lastScaleFactor = detector.getScaleFactor();
        controller.transformListener.invoke();
        return super.onScale(detector);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        lastScaleFactor = 1;
        return super.onScaleBegin(detector);
    }
}
