package b2;

/** Stand-in for Material's ShapeAppearanceModel: every corner rounded by one size, in pixels. */
public final class i_2 {
    public final float a;

    public i_2(float cornerSize) {
        this.a = cornerSize;
    }
}
