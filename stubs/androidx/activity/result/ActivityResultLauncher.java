package androidx.activity.result;

/** Stand-in for AndroidX's ActivityResultLauncher: starts the activity its registration set up. */
public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
