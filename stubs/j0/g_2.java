package j0;

import android.os.Bundle;

/** Stand-in for AndroidX's OnCommitContentListener: content that a keyboard commits. */
public interface g_2 {
    boolean b(h_2 contentInfo, int flags, Bundle opts);
}
