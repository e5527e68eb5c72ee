/*
 * Lazily creates one shared fragment with double-checked locking. instance is volatile, so the
 * unlocked first check sees a fully built object.
 */
package app.state;

import androidx.fragment.app.Fragment;

public final class SharedFragment extends Fragment {
    public final j.b_2 delegate = new j.b_2();
    public static volatile SharedFragment instance;

    public static SharedFragment getInstance() {
        if (instance != null)
            return instance;
        synchronized (SharedFragment.class) {
            if (instance == null)
                instance = new SharedFragment();
        }
        return instance;
    }
}
