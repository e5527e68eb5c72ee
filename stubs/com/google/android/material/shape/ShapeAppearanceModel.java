package com.google.android.material.shape;

/** Stand-in for Material's ShapeAppearanceModel: every corner rounded by one size, in pixels. */
public final class ShapeAppearanceModel {
    public final float cornerSize;

    public ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
