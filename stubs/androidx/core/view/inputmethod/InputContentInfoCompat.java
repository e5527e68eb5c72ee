package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Stand-in for AndroidX's InputContentInfoCompat, over the framework's InputContentInfo. */
public final class InputContentInfoCompat {
    public final Impl impl;

    /**
     * AndroidX has no such public constructor; it wraps a framework InputContentInfo through its
     * static wrap method instead.
     */
    public InputContentInfoCompat(InputContentInfo info) {
        this.impl = new Impl(info);
    }

    public static final class Impl {
        private final InputContentInfo info;

        Impl(InputContentInfo info) {
            this.info = info;
        }

        public ClipDescription getDescription() {
            return info.getDescription();
        }

        public Object getInputContentInfo() {
            return info;
        }

        public Uri getContentUri() {
            return info.getContentUri();
        }

        public void requestPermission() {
            info.requestPermission();
        }

        public Uri getLinkUri() {
            return info.getLinkUri();
        }
    }
}
