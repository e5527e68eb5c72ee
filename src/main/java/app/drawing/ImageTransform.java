package app.drawing;

import android.content.Context;
import android.graphics.Matrix;
import android.util.Size;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pan and zoom state shared by both listeners. baseScale starts at 1 and is the lower zoom bound;
 * three times baseScale is the upper bound. Each listener calls transformListener after changing
 * transform.
 */
public final class ImageTransform {
    public final Context context;
    public final Lazy scaleDetector;
    public final Lazy panDetector;
    public Size viewSize;
    public Size bitmapSize;
    public float baseScale;
    public final Function0<Unit> transformListener;
    public final Matrix transform;

    public ImageTransform(Context context, Function0<Unit> transformListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.transformListener = transformListener;
        transform = new Matrix();
        baseScale = 1.0f;
        ScaleDetectorFactory scaleFactory = new ScaleDetectorFactory(this);
        scaleDetector = LazyKt.lazy(scaleFactory);
        GestureDetectorFactory panFactory = new GestureDetectorFactory(this);
        panDetector = LazyKt.lazy(panFactory);
    }
}
