package androidx.core.view;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

/** Stand-in for AndroidX's ViewCompat: received content on a view. */
public final class ViewCompat {
    private ViewCompat() {
    }

    /**
     * Hands payload to the view's receive-content listener (SDK 31 and newer) and gives back what
     * it did not consume, or null when it consumed everything. Older SDKs have no such listener,
     * so the payload comes back whole.
     */
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        if (Build.VERSION.SDK_INT < 31) {
            return payload;
        }
        ContentInfo remaining = view.performReceiveContent((ContentInfo) payload.content);
        return remaining == null ? null : new ContentInfoCompat(remaining);
    }
}
