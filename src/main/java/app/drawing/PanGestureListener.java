/*
 * Turns one-finger drags into translations of the shared transform and tells its listener after
 * each move.
 */
package app.drawing;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class PanGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ImageTransform controller;

    public PanGestureListener(ImageTransform controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Runs only when both events report the same first pointer id. Distances are previous
        // minus current, so negating them moves the image with the finger.
        if (e1 != null && e1.getPointerId(0) == e2.getPointerId(0)) {
            controller.transform.postTranslate(-distanceX, -distanceY);
            controller.transformListener.invoke();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
