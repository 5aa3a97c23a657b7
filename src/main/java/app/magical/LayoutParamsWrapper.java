/*
 * Wraps a view's margin layout parameters so that each size or margin change is written back
 * through setLayoutParams, which asks the view to lay out again. The constructor captures the
 * view's existing params object once. Every setter changes that same object and reassigns it, and
 * every getter reads from it.
 */
package app.magical;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;

public class LayoutParamsWrapper {
    public final ViewGroup.MarginLayoutParams params;
    public final View view;

    public LayoutParamsWrapper(final View view) {
        this.view = view;
        // The cast requires the view to already carry MarginLayoutParams from its parent; any
        // other params type throws ClassCastException here.
        this.params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {//线性布局内固定为起始方向对齐
            ((LinearLayout.LayoutParams) params).gravity = GravityCompat.START;
        }
    }

    public void setHeight(float height) {
        // Fractional sizes are rounded to the nearest pixel, so 120.5f is stored as 121. Negative
        // special values such as -1f pass through unchanged as -1.
        params.height = Math.round(height);
        view.setLayoutParams(params);
    }

    /**
     * Margins are stored exactly as given, in pixels, with no rounding or clamping.
     */
    public void setBottomMargin(int bottomMargin) {
        params.bottomMargin = bottomMargin;
        view.setLayoutParams(params);
    }

    public void setLeftMargin(int leftMargin) {
        params.leftMargin = leftMargin;
        view.setLayoutParams(params);
    }

    public void setRightMargin(int rightMargin) {
        params.rightMargin = rightMargin;
        view.setLayoutParams(params);
    }

    public void setTopMargin(int topMargin) {
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    public void setWidth(float width) {
        params.width = Math.round(width);
        view.setLayoutParams(params);
    }

    public int getHeight() {
        return params.height;
    }

    public int getBottomMargin() {
        return params.bottomMargin;
    }

    public int getLeftMargin() {
        return params.leftMargin;
    }

    public int getRightMargin() {
        return params.rightMargin;
    }

    public int getTopMargin() {
        return params.topMargin;
    }

    public int getWidth() {
        return params.width;
    }
}
