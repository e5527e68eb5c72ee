package androidx.activity;

import android.util.TypedValue;
import android.view.View;

/** Stand-in for AndroidX's theme colour lookup: the colour that the view's theme gives attr. */
public final class m_2 {
    private m_2() {
    }

    public static int t(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
