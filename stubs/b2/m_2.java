package b2;

/** Stand-in for Material's Shapeable: something whose shape model can be replaced. */
public interface m_2 {
    void setShapeAppearanceModel(i_2 shapeAppearanceModel);
}
