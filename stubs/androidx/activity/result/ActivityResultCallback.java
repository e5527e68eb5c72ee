package androidx.activity.result;

/** Stand-in for AndroidX's ActivityResultCallback: receives what a launched activity answered. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
