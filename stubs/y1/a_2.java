package y1;

import android.content.res.ColorStateList;

/** Stand-in for Material's RippleUtils: the ripple colours to use, transparent when none are set. */
public final class a_2 {
    private a_2() {
    }

    public static ColorStateList a(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(0);
    }
}
