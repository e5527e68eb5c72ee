package app.drawing;

import android.view.ScaleGestureDetector;

/**
 * Each call to a builds a new scale detector bound to controller.
 */
public final class ScaleDetectorFactory extends w2.f_2 implements v2.a_2 {
    public final ImageTransform controller;

    public ScaleDetectorFactory(ImageTransform controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public final Object a() {
        return new ScaleGestureDetector(controller.context, new ScaleGestureListener(controller));
    }
}
