/*
 * Keeps a MaterialButton's inset, stroke, tint and ripple settings in public fields and turns them
 * into a layered background. updateBackground rebuilds every drawable from those fields.
 * setShapeAppearance and updateStrokeColors edit the drawables already installed, and leave them
 * alone before the first rebuild. updatePaddingValues changes the top and bottom insets, rebuilds
 * unless isBackgroundSet is true, and shifts padding by the change.
 */
package app.button.shape;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeDrawable.MaterialShapeDrawableState;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.photograph.transparentimage.R;

/**
 * Holds the button's style values and builds its background. getShapeDrawable and getMaskDrawable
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
    /**
     * Replaced on each updateBackground. getMaskDrawable reads the mask back out of the ripple
     * rather than from this field.
     */
    public MaterialShapeDrawable rippleMaskDrawable;
    public ColorStateList strokeColor;
    /**
     * The same model is given to all three drawables built by updateBackground, so their outlines
     * match.
     */
    public ShapeAppearanceModel shapeAppearanceModel;
    public ColorStateList backgroundTintList;
    public ColorStateList rippleColor;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public RippleDrawable rippleDrawable;
    public final MaterialButton materialButton;
    /**
     * Chooses the back layer's stroke color: colorSurface when true, transparent otherwise.
     */
    public boolean useMaterialThemeColors = false;
    /**
     * When true, updatePaddingValues stores the new insets and moves the padding but keeps the
     * current background.
     */
    public boolean isBackgroundSet = false;
    public boolean isToggleable = false;
    public boolean isEnabledBackground = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Stores the model for later rebuilds and pushes it into the two content layers and the mask
     * if a background exists. Before the first updateBackground, only the field changes.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;

        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }

        Shapeable maskDrawable = getMaskDrawable();
        if (maskDrawable != null) {
            maskDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Padding moves by the inset change, so the content keeps its place inside the inset
     * background. Example: insetTop 6 changing to top 10, with paddingTop 16, gives 16 + 10 - 6 =
     * 20.
     */
    public final void updatePaddingValues(int top, int bottom) {
        View view = materialButton;
        // Padding is read before updateBackground replaces the background, and the old insets are
        // saved before the fields change, so both feed the delta below.
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        int originalInsetTop = this.insetTop;
        int originalInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!isBackgroundSet) {
            updateBackground();
        }
        view.setPaddingRelative(paddingStart, paddingTop + top - originalInsetTop, paddingEnd, paddingBottom + bottom - originalInsetBottom);
    }

    /**
     * Builds ripple(inset(layers[surfaceStroke, shape]), mask). Index 0 is the surface-stroked
     * layer and index 1 is the tinted layer. getShapeDrawable relies on exactly this nesting and
     * order.
     */
    public final void updateBackground() {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        // Reads elevation overlay settings from the button's context. The elevation itself is
        // applied at the end of this method.
        materialShapeDrawable.initializeElevationOverlay(materialButton.getContext());
        materialShapeDrawable.setTintList(backgroundTintList);

        // A null tintMode leaves the drawable's own default mode.
        PorterDuff.Mode mode = tintMode;
        if (mode != null) {
            materialShapeDrawable.setTintMode(mode);
        }

        // stroke width and stroke color of the shape
        materialShapeDrawable.drawableState.strokeWidth = strokeWidth;
        // strokeWidth is written straight into the state, so invalidateSelf is needed to request a
        // redraw.
        materialShapeDrawable.invalidateSelf();
        MaterialShapeDrawableState shapeState = materialShapeDrawable.drawableState;
        // The colors are compared by reference. On a change, onStateChange resolves the new stroke
        // color for the drawable's current state.
        if (shapeState.strokeColor != strokeColor) {
            shapeState.strokeColor = strokeColor;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }

        MaterialShapeDrawable surfaceStrokeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        // A transparent tint keeps this back layer's fill transparent. Only its stroke shows, in
        // colorSurface when useMaterialThemeColors is set and otherwise transparent.
        surfaceStrokeDrawable.setTint(Color.TRANSPARENT);
        int surfaceColor = useMaterialThemeColors ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : Color.TRANSPARENT;
        surfaceStrokeDrawable.drawableState.strokeWidth = strokeWidth;
        surfaceStrokeDrawable.invalidateSelf();
        ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawableState surfaceStrokeState = surfaceStrokeDrawable.drawableState;
        if (surfaceStrokeState.strokeColor != surfaceStrokeColor) {
            surfaceStrokeState.strokeColor = surfaceStrokeColor;
            surfaceStrokeDrawable.onStateChange(surfaceStrokeDrawable.getState());
        }

        // The white fill marks the whole shape as the area the ripple may draw in.
        rippleMaskDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        rippleMaskDrawable.setTint(Color.WHITE);

        ColorStateList rippleColorStateList = RippleUtils.sanitizeRippleDrawableColor(rippleColor);

        // Only the content layers are inset. The mask is passed without the InsetDrawable, so it
        // covers the ripple's full bounds.
        rippleDrawable = new RippleDrawable(rippleColorStateList, new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, materialShapeDrawable}), insetLeft, insetTop, insetRight, insetBottom), rippleMaskDrawable);

        materialButton.setInternalBackground(rippleDrawable);

        // This reads back the tinted layer built above. Elevation and the button's drawable state
        // are applied only after the ripple is installed.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(elevation);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * The surface-stroked drawable is updated only when the tinted one exists. It uses the same
     * colors as updateBackground.
     */
    public final void updateStrokeColors() {
        // Both lookups return null before the first updateBackground, and then nothing is changed.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable surfaceStrokeDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.drawableState.strokeWidth = strokeWidth;
            shapeDrawable.invalidateSelf();
            MaterialShapeDrawableState shapeState = shapeDrawable.drawableState;
            if (shapeState.strokeColor != strokeColor) {
                shapeState.strokeColor = strokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (surfaceStrokeDrawable != null) {
                int surfaceColor = useMaterialThemeColors ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : Color.TRANSPARENT;
                surfaceStrokeDrawable.drawableState.strokeWidth = strokeWidth;
                surfaceStrokeDrawable.invalidateSelf();
                ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawableState surfaceStrokeState = surfaceStrokeDrawable.drawableState;
                if (surfaceStrokeState.strokeColor != surfaceStrokeColor) {
                    surfaceStrokeState.strokeColor = surfaceStrokeColor;
                    surfaceStrokeDrawable.onStateChange(surfaceStrokeDrawable.getState());
                }
            }
        }
    }

    /**
     * The ripple holds its content at index 0 and its mask after it. With two layers the mask is
     * index 1; with more, index 2 is returned. Returns null when no ripple is built or it holds
     * only the content.
     */
    public final Shapeable getMaskDrawable() {
        LayerDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (rippleDrawable.getNumberOfLayers() > 2) {
            return (Shapeable) rippleDrawable.getDrawable(2);
        }
        return (Shapeable) rippleDrawable.getDrawable(1);
    }

    /**
     * Layer 0 must be the InsetDrawable built by updateBackground, or the casts throw. true picks
     * index 0, the surface-stroked layer, and false picks index 1, the tinted layer. Returns null
     * before the first updateBackground.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean backgroundShape) {
        LayerDrawable rippleDrawable = this.rippleDrawable;

        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            LayerDrawable innerLayerDrawable = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
            return (MaterialShapeDrawable) innerLayerDrawable.getDrawable(backgroundShape ? 0 : 1);
        }
        return null;
    }
}
