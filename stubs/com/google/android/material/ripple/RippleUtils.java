package com.google.android.material.ripple;

import android.content.res.ColorStateList;

/** Stand-in for Material's RippleUtils: the ripple colours to use, transparent when none are set. */
public final class RippleUtils {
    private RippleUtils() {
    }

    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(0);
    }
}
