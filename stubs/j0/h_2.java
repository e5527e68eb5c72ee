package j0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Stand-in for AndroidX's InputContentInfoCompat, over the framework's InputContentInfo. */
public final class h_2 {
    public final Impl a;

    public h_2(InputContentInfo info) {
        this.a = new Impl(info);
    }

    public static final class Impl {
        private final InputContentInfo info;

        Impl(InputContentInfo info) {
            this.info = info;
        }

        public ClipDescription a() {
            return info.getDescription();
        }

        public Object b() {
            return info;
        }

        public Uri c() {
            return info.getContentUri();
        }

        public void d() {
            info.requestPermission();
        }

        public Uri e() {
            return info.getLinkUri();
        }
    }
}
