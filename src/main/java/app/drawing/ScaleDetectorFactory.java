package app.drawing;

import android.view.ScaleGestureDetector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke builds a new scale detector bound to controller.
 */
public final class ScaleDetectorFactory extends Lambda implements Function0 {
    public final ImageTransform controller;

    public ScaleDetectorFactory(ImageTransform controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return new ScaleGestureDetector(controller.context, new ScaleGestureListener(controller));
    }
}
