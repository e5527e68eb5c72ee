package g0;

/** Stand-in for AndroidX's ViewPropertyAnimatorCompat, the value type of y_2.a; none is made. */
public final class h0_2 {
}
