package g0;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

/** Stand-in for AndroidX's ViewCompat: relative padding and received content on a view. */
public final class y_2 {
    private y_2() {
    }

    /**
     * Hands payload to the view's receive-content listener (SDK 31 and newer) and gives back what
     * it did not consume, or null when it consumed everything. Older SDKs have no such listener,
     * so the payload comes back whole.
     */
    public static d_2 h(View view, d_2 payload) {
        if (Build.VERSION.SDK_INT < 31) {
            return payload;
        }
        ContentInfo remaining = view.performReceiveContent((ContentInfo) payload.a);
        return remaining == null ? null : new d_2(remaining);
    }

    public static final class e_2 {
        private e_2() {
        }

        public static int e(View view) {
            return view.getPaddingEnd();
        }

        public static int f(View view) {
            return view.getPaddingStart();
        }

        public static void k(View view, int start, int top, int end, int bottom) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }
}
