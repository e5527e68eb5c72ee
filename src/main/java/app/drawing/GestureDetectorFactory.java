package app.drawing;

import android.view.GestureDetector;

/**
 * Each call to a builds a new pan detector bound to controller.
 */
public final class GestureDetectorFactory extends w2.f_2 implements v2.a_2 {
    public final ImageTransform controller;

    public GestureDetectorFactory(ImageTransform controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public final Object a() {
        return new GestureDetector(controller.context, new PanGestureListener(controller));
    }
}
