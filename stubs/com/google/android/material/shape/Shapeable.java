package com.google.android.material.shape;

/** Stand-in for Material's Shapeable: something whose shape model can be replaced. */
public interface Shapeable {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
