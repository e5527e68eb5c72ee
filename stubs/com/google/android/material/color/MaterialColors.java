package com.google.android.material.color;

import android.util.TypedValue;
import android.view.View;

/** Stand-in for Material's MaterialColors: the colour that the view's theme gives attr. */
public final class MaterialColors {
    private MaterialColors() {
    }

    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
