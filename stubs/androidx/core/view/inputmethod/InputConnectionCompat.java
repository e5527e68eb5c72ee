package androidx.core.view.inputmethod;

import android.os.Bundle;

/** Stand-in for AndroidX's InputConnectionCompat: its listener for content that a keyboard commits. */
public final class InputConnectionCompat {
    private InputConnectionCompat() {
    }

    public interface OnCommitContentListener {
        boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }
}
