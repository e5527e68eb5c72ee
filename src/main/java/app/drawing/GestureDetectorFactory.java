package app.drawing;

import android.view.GestureDetector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke builds a new pan detector bound to controller.
 */
public final class GestureDetectorFactory extends Lambda implements Function0 {
    public final ImageTransform controller;

    public GestureDetectorFactory(ImageTransform controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return new GestureDetector(controller.context, new PanGestureListener(controller));
    }
}
