package w;

import android.app.Activity;

/** Stand-in for AndroidX's ActivityCompat: asks the framework for runtime permissions. */
public final class a_2 {
    private a_2() {
    }

    public static void b(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
