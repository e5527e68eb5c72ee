package com.google.android.material.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.TypedValue;

import com.photograph.transparentimage.R;

/**
 * Stand-in for Material's MaterialShapeDrawable: fills its bounds, with the model's rounded
 * corners, in its tint for the current state (or the theme's colorSurface when
 * initializeElevationOverlay was called and no tint is set), strokes them in its state's strokeColor
 * at strokeWidth, and draws a shadow below when raised by setElevation.
 */
public class MaterialShapeDrawable extends android.graphics.drawable.Drawable implements Shapeable {
    public final MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentFillColor;
    private int currentStrokeColor;
    private int alpha = 255;

    /** The drawable's state: the shape model, the stroke colours and the stroke width among them. */
    public static final class MaterialShapeDrawableState {
        public ShapeAppearanceModel shapeAppearanceModel;
        public ColorStateList strokeColor;
        public float strokeWidth;
        public ColorStateList tint;
        public int surfaceColor;
        public float elevation;
    }

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        drawableState.shapeAppearanceModel = shapeAppearanceModel;
    }

    /** Takes colorSurface from the context's theme as the fill for an untinted shape. */
    public void initializeElevationOverlay(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorSurface, value, true);
        // Material's version only sets up the elevation overlay, which tints a colorSurface fill;
        // unlike this stub, it does not make colorSurface the fill of an untinted shape.
        drawableState.surfaceColor = value.data;
        onStateChange(getState());
    }

    public void setElevation(float elevation) {
        drawableState.elevation = elevation;
        invalidateSelf();
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        drawableState.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        drawableState.tint = tint;
        onStateChange(getState());
    }

    @Override
    public boolean isStateful() {
        return (drawableState.tint != null && drawableState.tint.isStateful()) || (drawableState.strokeColor != null && drawableState.strokeColor.isStateful());
    }

    @Override
    public boolean onStateChange(int[] state) {
        int fill = drawableState.tint == null ? drawableState.surfaceColor : drawableState.tint.getColorForState(state, drawableState.tint.getDefaultColor());
        int stroke = drawableState.strokeColor == null ? 0 : drawableState.strokeColor.getColorForState(state, drawableState.strokeColor.getDefaultColor());
        boolean changed = fill != currentFillColor || stroke != currentStrokeColor;
        currentFillColor = fill;
        currentStrokeColor = stroke;
        invalidateSelf();
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        float corner = drawableState.shapeAppearanceModel == null ? 0 : drawableState.shapeAppearanceModel.cornerSize;
        paint.setStyle(Paint.Style.FILL);
        // On SDK 21 and newer Material draws no shadow of its own for a rounded rectangle, leaving
        // it to the view's elevation; this stub paints one here, a quarter-opaque black copy
        // shifted down by the elevation in pixels.
        if (drawableState.elevation > 0) {
            paintColor(0x40000000);
            canvas.drawRoundRect(rect.left, rect.top + drawableState.elevation, rect.right, rect.bottom + drawableState.elevation, corner, corner, paint);
        }
        paintColor(currentFillColor);
        canvas.drawRoundRect(rect, corner, corner, paint);
        if (drawableState.strokeWidth > 0 && currentStrokeColor != 0) {
            rect.inset(drawableState.strokeWidth / 2, drawableState.strokeWidth / 2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(drawableState.strokeWidth);
            paintColor(currentStrokeColor);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
    }

    private void paintColor(int color) {
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
