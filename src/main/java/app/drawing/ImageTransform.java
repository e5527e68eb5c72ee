package app.drawing;

import android.content.Context;
import android.graphics.Matrix;
import android.util.Size;

/**
 * Pan and zoom state shared by both listeners. baseScale starts at 1 and is the lower zoom bound;
 * three times baseScale is the upper bound. Each listener calls stateSupplier after changing
 * transform.
 */
public final class ImageTransform {
    public final Context context;
    public final m2.e_2 scaleDetector;
    public final m2.e_2 panDetector;
    public Size viewSize;
    public Size bitmapSize;
    public float baseScale;
    public final v2.a_2<m2.f_2> stateSupplier;
    public final Matrix transform;

    public ImageTransform(Context context, v2.a_2<m2.f_2> stateSupplier) {
        w2.e_2.e(context, "context");
        this.context = context;
        this.stateSupplier = stateSupplier;
        transform = new Matrix();
        baseScale = 1.0f;
        ScaleDetectorFactory scaleFactory = new ScaleDetectorFactory(this);
        scaleDetector = new m2.e_2<>(scaleFactory);
        GestureDetectorFactory panFactory = new GestureDetectorFactory(this);
        panDetector = new m2.e_2<>(panFactory);
    }
}
