package com.google.android.material.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import app.button.shape.MaterialButtonHelper;

import com.google.android.material.shape.ShapeAppearanceModel;

import com.photograph.transparentimage.R;

/**
 * Stand-in for Material's MaterialButton: a Button whose background MaterialButtonHelper builds
 * from the app:backgroundTint, app:strokeColor, app:strokeWidth and app:cornerRadius attributes.
 */
public class MaterialButton extends Button {
    public final MaterialButtonHelper helper;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialButton);
        // Only corner radius, tint, stroke colour and stroke width are read here; Material's
        // button also reads insets, ripple colour and icon attributes.
        helper = new MaterialButtonHelper(this, new ShapeAppearanceModel(a.getDimension(R.styleable.MaterialButton_cornerRadius, 0)));
        helper.cornerRadius = a.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, 0);
        helper.backgroundTintList = a.getColorStateList(R.styleable.MaterialButton_backgroundTint);
        helper.strokeColor = a.getColorStateList(R.styleable.MaterialButton_strokeColor);
        helper.strokeWidth = a.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        a.recycle();
        helper.updateBackground();
    }

    public void setInternalBackground(Drawable background) {
        super.setBackgroundDrawable(background);
    }
}
