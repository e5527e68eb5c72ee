package app.button.shape;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.activity.m_2;

import b2.f_2;
import b2.i_2;

import com.google.android.material.button.MaterialButton;
import com.photograph.transparentimage.R;

import g0.y_2;

/**
 * Holds the button's style values and builds its background. getShapeDrawable and getInnerShape
 * read drawables back out of the layers that updateBackground builds, so they depend on that layer
 * order.
 */
public final class MaterialButtonHelper {
    public boolean checkable;
    public int cornerRadius;
    public int elevation;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public f_2 rippleMaskDrawable;
    public ColorStateList strokeColor;
    public i_2 shapeAppearanceModel;
    public ColorStateList backgroundTintList;
    public ColorStateList rippleColor;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public RippleDrawable rippleDrawable;
    public final MaterialButton materialButton;
    public boolean useMaterialThemeColors = false;
    public boolean isBackgroundSet = false;
    public boolean isToggleable = false;
    public boolean isEnabledBackground = true;

    public MaterialButtonHelper(MaterialButton materialButton, i_2 shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Stores the model, then pushes it to each drawable that has already been built. Before
     * updateBackground has run, the getters return null and only the field changes.
     */
    public final void setShapeAppearance(i_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;

        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }

        b2.m_2 innerShape = getInnerShape();
        if (innerShape != null) {
            innerShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Padding moves by the change in inset, so content keeps its place inside the inset
     * background. For example, insetTop going from 6 to 10 with paddingTop 14 gives 18. The old
     * insets are read before the fields are overwritten.
     */
    public final void updatePaddingValues(int top, int bottom) {
        View view = materialButton;
        int paddingStart = y_2.e_2.f(view);
        int paddingTop = view.getPaddingTop();
        int paddingEnd = y_2.e_2.e(view);
        int paddingBottom = view.getPaddingBottom();
        int originalInsetTop = this.insetTop;
        int originalInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // The background is rebuilt with the new insets before padding is applied, but only while
        // no other background has been set.
        if (!isBackgroundSet) {
            updateBackground();
        }
        y_2.e_2.k(view, paddingStart, paddingTop + top - originalInsetTop, paddingEnd, paddingBottom + bottom - originalInsetBottom);
    }

    /**
     * Builds ripple(inset(layers[mask, shape])). Index 0 is the surface-stroked layer and index 1
     * is the tinted layer. getShapeDrawable relies on exactly this nesting and order.
     */
    public final void updateBackground() {
        f_2 materialShapeDrawable = new f_2(shapeAppearanceModel);
        materialShapeDrawable.i(materialButton.getContext());
        a0.a_2.b_2.h(materialShapeDrawable, backgroundTintList);

        PorterDuff.Mode mode = tintMode;
        if (mode != null) {
            a0.a_2.b_2.i(materialShapeDrawable, mode);
        }

        // stroke width and stroke color of the shape
        materialShapeDrawable.b.k = strokeWidth;
        materialShapeDrawable.invalidateSelf();
        f_2.b_2 shapeState = materialShapeDrawable.b;
        // Compares by reference. onStateChange runs only when a different ColorStateList instance
        // is stored, so the drawable resolves the new colors.
        if (shapeState.d != strokeColor) {
            shapeState.d = strokeColor;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }

        f_2 maskDrawable = new f_2(shapeAppearanceModel);
        // Tint 0 keeps this back layer's fill transparent. Only its stroke shows, in colorSurface
        // when useMaterialThemeColors is set and otherwise in 0.
        maskDrawable.setTint(0);
        int backgroundColor = useMaterialThemeColors ? m_2.t(materialButton, R.attr.colorSurface) : 0;
        maskDrawable.b.k = strokeWidth;
        maskDrawable.invalidateSelf();
        ColorStateList surfaceStrokeColor = ColorStateList.valueOf(backgroundColor);
        f_2.b_2 maskState = maskDrawable.b;
        if (maskState.d != surfaceStrokeColor) {
            maskState.d = surfaceStrokeColor;
            maskDrawable.onStateChange(maskDrawable.getState());
        }

        rippleMaskDrawable = new f_2(shapeAppearanceModel);
        a0.a_2.b_2.g(rippleMaskDrawable, -1);

        ColorStateList rippleColorStateList = y1.a_2.a(rippleColor);

        rippleDrawable = new RippleDrawable(rippleColorStateList, new InsetDrawable(new LayerDrawable(new Drawable[]{maskDrawable, materialShapeDrawable}), insetLeft, insetTop, insetRight, insetBottom), rippleMaskDrawable);

        materialButton.setInternalBackground(rippleDrawable);

        // Runs after rippleDrawable is assigned, because getShapeDrawable reads through that
        // field. Earlier, it would return the previous background's layer.
        f_2 shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.j(elevation);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * The inner drawable is updated only when the outer one exists. It uses the same colors as
     * updateBackground.
     */
    public final void updateStrokeColors() {
        f_2 shapeDrawable = getShapeDrawable(false);
        f_2 innerShapeDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.b.k = strokeWidth;
            shapeDrawable.invalidateSelf();
            f_2.b_2 shapeState = shapeDrawable.b;
            if (shapeState.d != strokeColor) {
                shapeState.d = strokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (innerShapeDrawable != null) {
                int rippleColor = useMaterialThemeColors ? m_2.t(materialButton, R.attr.colorSurface) : 0;
                innerShapeDrawable.b.k = strokeWidth;
                innerShapeDrawable.invalidateSelf();
                ColorStateList surfaceStrokeColor = ColorStateList.valueOf(rippleColor);
                f_2.b_2 innerState = innerShapeDrawable.b;
                if (innerState.d != surfaceStrokeColor) {
                    innerState.d = surfaceStrokeColor;
                    innerShapeDrawable.onStateChange(innerShapeDrawable.getState());
                }
            }
        }
    }

    /**
     * Returns null when there is no ripple or it has at most one layer. With more than two layers
     * it returns layer 2, otherwise layer 1.
     */
    public final b2.m_2 getInnerShape() {
        LayerDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (rippleDrawable.getNumberOfLayers() > 2) {
            return (b2.m_2) rippleDrawable.getDrawable(2);
        }
        return (b2.m_2) rippleDrawable.getDrawable(1);
    }

    /**
     * true returns layer 0 (the back, surface-stroked layer) and false returns layer 1 (the tinted
     * layer). Layer 0 must be an InsetDrawable wrapping a LayerDrawable, or the casts throw.
     */
    public final f_2 getShapeDrawable(boolean backgroundShape) {
        LayerDrawable rippleDrawable = this.rippleDrawable;

        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            LayerDrawable innerLayerDrawable = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
            return (f_2) innerLayerDrawable.getDrawable(backgroundShape ? 0 : 1);
        }
        return null;
    }
}
