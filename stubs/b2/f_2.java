package b2;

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
 * corners, in its tint for the current state (or the theme's colorSurface when i was called and
 * no tint is set), strokes them in b.d at width b.k, and draws a shadow below when raised by j.
 */
public class f_2 extends android.graphics.drawable.Drawable implements m_2 {
    public final b_2 b = new b_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fillColor;
    private int strokeColor;
    private int alpha = 255;

    /** The drawable's state: a the shape model, d the stroke colours, k the stroke width. */
    public static final class b_2 {
        public i_2 a;
        public ColorStateList d;
        public float k;
        public ColorStateList tint;
        public int surfaceColor;
        public float elevation;
    }

    public f_2(i_2 shapeAppearanceModel) {
        b.a = shapeAppearanceModel;
    }

    /** Takes colorSurface from the context's theme as the fill for an untinted shape. */
    public void i(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorSurface, value, true);
        b.surfaceColor = value.data;
        onStateChange(getState());
    }

    public void j(float elevation) {
        b.elevation = elevation;
        invalidateSelf();
    }

    @Override
    public void setShapeAppearanceModel(i_2 shapeAppearanceModel) {
        b.a = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        b.tint = tint;
        onStateChange(getState());
    }

    @Override
    public boolean isStateful() {
        return (b.tint != null && b.tint.isStateful()) || (b.d != null && b.d.isStateful());
    }

    @Override
    public boolean onStateChange(int[] state) {
        int fill = b.tint == null ? b.surfaceColor : b.tint.getColorForState(state, b.tint.getDefaultColor());
        int stroke = b.d == null ? 0 : b.d.getColorForState(state, b.d.getDefaultColor());
        boolean changed = fill != fillColor || stroke != strokeColor;
        fillColor = fill;
        strokeColor = stroke;
        invalidateSelf();
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        float corner = b.a == null ? 0 : b.a.a;
        paint.setStyle(Paint.Style.FILL);
        if (b.elevation > 0) {
            paintColor(0x40000000);
            canvas.drawRoundRect(rect.left, rect.top + b.elevation, rect.right, rect.bottom + b.elevation, corner, corner, paint);
        }
        paintColor(fillColor);
        canvas.drawRoundRect(rect, corner, corner, paint);
        if (b.k > 0 && strokeColor != 0) {
            rect.inset(b.k / 2, b.k / 2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(b.k);
            paintColor(strokeColor);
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
