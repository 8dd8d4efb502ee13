/*
 * Replaces the text paint's shader whenever the view changes size, so the gradient always runs
 * from the view's top edge to its bottom.
 */
package com.symero.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text painted with a vertical gold gradient, light at the top and dark at the bottom.
 */
public class GradientTextView extends AppCompatTextView {
    public static final int TOP_COLOR = Color.parseColor("#FFF6B5");
    public static final int BOTTOM_COLOR = Color.parseColor("#FFB000");

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is built for the new height h, and CLAMP keeps the end colours beyond it;
        // before the first layout no shader is set.
        getPaint().setShader(new LinearGradient(0, 0, 0, h, TOP_COLOR, BOTTOM_COLOR, Shader.TileMode.CLAMP));
    }
}
