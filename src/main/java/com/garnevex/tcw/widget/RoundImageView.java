/*
 * Draws the view's drawable clipped to a circle or a rounded rectangle by painting a BitmapShader
 * through one shared paint, and can overlay a blurred copy of the image's bottom strip. The
 * constructor reads the corner radius, strip height and shape from XML attributes. In circle mode
 * onMeasure squares the view and sets size and radius; onSizeChanged sets rect for round-rect
 * mode. Each onDraw rebuilds the shader from the current drawable via updateShader, so those
 * measured values must already exist. Shape and corner radius travel through saved state in a
 * Bundle that wraps the superclass state.
 */
package com.garnevex.tcw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.garnevex.tcw.R;

import app.util.BitmapUtils;
import util.BlurUtils;

public class RoundImageView extends AppCompatImageView {

    public static final int DEFAULT_BORDER_RADIUS = 10;

    public static final String STATE_INSTANCE = "state_instance";
    public static final String STATE_TYPE = "state_type";
    public static final String STATE_BORDER_RADIUS = "state_border_radius";
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_RECT = 1;

    /**
     * 控件类型
     */
    public int type;

    /**
     * 区域变量
     */
    public RectF rect;

    /**
     * 圆角半径
     */
    public int borderRadius;

    /**
     * 画笔
     */
    public Paint paint;

    /**
     * 圆图的半径
     */
    public int radius;

    /**
     * 图片的宽度
     */
    public int size;

    public BitmapShader shader;

    public int defaultBorderRadius = 30;
    public int bottomHeight = 0;
    public Bitmap bottomBitmap;
    /**
     * Applied only to the canvas in createRoundedBitmap, turning on anti-aliasing and bitmap
     * filtering for everything drawn through it.
     */
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Matrix matrix = new Matrix();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The attribute arrives in pixels; without it, DEFAULT_BORDER_RADIUS is taken as dip and
        // converted, e.g. 10 dip at density 2 gives 20 px.
        borderRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_rect_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BORDER_RADIUS, getResources().getDisplayMetrics()));
        // The fallback converts the field's starting value of 0, so the blurred strip stays off
        // unless the attribute is set.
        bottomHeight = a.getDimensionPixelSize(R.styleable.RoundImageView_bottomHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomHeight, getResources().getDisplayMetrics()));
        type = a.getInt(R.styleable.RoundImageView_roundImageType, TYPE_CIRCLE);
        a.recycle();
    }

    public int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    public final void updateBottomBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        // Cuts the last bottomHeight rows in the bitmap's own pixels, not the view's, e.g. a
        // 400x300 bitmap with bottomHeight 50 yields rows 250 to 299; bottomHeight must not exceed
        // the bitmap height.
        bottomBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - bottomHeight, bitmap.getWidth(), bottomHeight);
        bottomBitmap = BlurUtils.blurBitmap(bottomBitmap, 16);
    }

    /**
     * A BitmapDrawable hands back its bitmap at its own size; any other drawable is rendered into
     * a new bitmap at the current view size, which needs a non-zero width and height.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = getWidth();
        int h = getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Copies source into a new bitmap of the same size, painting it only inside a round rect of
     * cornerRadius through a clamped shader.
     */
    public final Bitmap createRoundedBitmap(Bitmap source, int cornerRadius) {
        Paint roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setDither(true);
        roundPaint.setFilterBitmap(true);
        Bitmap target = BitmapUtils.createBitmapWithDensity(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.setDrawFilter(this.drawFilter);
        roundPaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, roundPaint);
        roundPaint.setShader(null);
        return target;
    }

    /**
     * The matrix only scales, so the image is anchored at the view's top-left corner and any
     * excess is cropped at the right or bottom.
     */
    public final void updateShader() {
        Drawable drawable = getDrawable();

        if (null == drawable) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(drawable);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            int minSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The shorter bitmap side is fitted to the measured square, e.g. a 200x300 bitmap with
            // size 100 gives 0.5, drawing it 100x150 under the circle.
            scale = size * 1.0f / minSize;
        } else if (type == TYPE_ROUND_RECT) {
            // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                float scaleW = getWidth() * 1.0f / bitmap.getWidth();
                float scaleH = getHeight() * 1.0f / bitmap.getHeight();
                // Example: a 300x200 view with a 150x150 bitmap gives scaleW 2 and scaleH about
                // 1.33, so scale 2 makes it 300x300 and the bottom 100 pixels fall outside.
                scale = Math.max(scaleW, scaleH);
            }
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }

        // Rebuilt on every draw, so a new drawable or size shows without any extra call.
        updateShader();

        if (type == TYPE_ROUND_RECT) {
            try {
                // rect is assigned in onSizeChanged in either mode.
                canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
            } catch (Exception e) {

            }
        } else {
            // Centre and radius come from onMeasure, where the view was made a size-by-size
            // square, so the circle fills it.
            canvas.drawCircle(radius, radius, radius, paint);
        }

        if (bottomHeight > 0) {
            updateBottomBitmap();
            if (bottomBitmap != null) {
                // Drawn unscaled at the view's bottom edge, cropped and blurred again on every
                // draw.
                canvas.drawBitmap(bottomBitmap, 0, getHeight() - bottomHeight, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Round-rect mode keeps the superclass measurement; circle mode shrinks both sides to the
        // smaller one, e.g. 300x200 becomes 200x200 with radius 100.
        if (type == TYPE_CIRCLE) {
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = size / 2;
            setMeasuredDimension(size, size);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if ((state instanceof Bundle)) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE));
            // Absent keys read as 0, i.e. circle mode with square corners.
            this.type = bundle.getInt(STATE_TYPE);
            this.borderRadius = bundle.getInt(STATE_BORDER_RADIUS);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(STATE_TYPE, this.type);
        bundle.putInt(STATE_BORDER_RADIUS, this.borderRadius);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect = new RectF(0, 0, w, h);
    }

    public void setBorderRadius(int dip) {
        // Compared in pixels, so a dip value that converts to the current radius causes no redraw.
        int px = dipToPx(dip);
        if (this.borderRadius != px) {
            this.borderRadius = px;
            invalidate();
        }
    }

    public void setType(int newType) {
        if (this.type != newType) {
            this.type = newType;
            // Any other value falls back to circle; e.g. from circle, setType(5) still stores
            // circle and requests layout.
            if ((newType != TYPE_ROUND_RECT) && (newType != TYPE_CIRCLE)) {
                this.type = TYPE_CIRCLE;
            }
            // A relayout rather than just a redraw, since circle mode changes the measured size in
            // onMeasure.
            requestLayout();
        }
    }
}
