/*
 * Draws its image as a center-cropped circle, with an optional ring border drawn over the edge.
 * Each setImage call turns the content into a Bitmap and calls updateShader. updateShader builds a
 * BitmapShader, recomputes the outer and inner rectangles and the radii from the current view
 * size, and has updateMatrix scale and center the bitmap into the inner rectangle. onDraw then
 * only paints two circles with the prepared paints. A size or border-width change reruns the same
 * path, so the geometry follows the latest width, height and border.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvaza.tv.R;

public class CircularImage extends ImageView {

    /**
     * The only scale type allowed. The shader matrix reproduces center-crop itself, so
     * getScaleType and setScaleType are pinned to it.
     */
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Edge length in pixels of the bitmap a ColorDrawable is drawn into. One pixel is enough
     * because its single color is scaled over the whole circle.
     */
    private static final int COLORDRAWABLE_DIMENSION = 1;

    /**
     * Covers the whole view. innerRect is the same box inset by borderWidth on each side, and the
     * image is fitted into that inner box.
     */
    private final RectF viewRect = new RectF();
    private final RectF innerRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = 0;
    private int borderWidth = 0;
    private BitmapShader shader;
    private Bitmap bitmap;
    private int bitmapHeight;
    private int bitmapWidth;
    private float imageRadius;
    private float borderRadius;
    /**
     * Set when updateShader is asked to run before ready is true. The constructor then runs the
     * update once, after it has read the border attributes.
     */
    private boolean pendingUpdate;
    private boolean ready;

    public CircularImage(Context context) {
        this(context, null);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(SCALE_TYPE);
        // Border attributes are read before ready is set, so any deferred shader update already
        // sees them.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CircularImage, defStyle, 0);
        // index 0: border width, index 1: border color
        borderWidth = a.getDimensionPixelSize(0, 0);
        borderColor = a.getColor(1, 0);
        a.recycle();

        // A setImage call made while the ImageView constructor was still running found ready false
        // and only set pendingUpdate. Fields without initializers, such as bitmap and
        // pendingUpdate, keep what those calls stored, so the deferred update can be replayed
        // here.
        ready = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * Returns null for a null drawable, for a drawable without a positive intrinsic size, or when
     * allocation runs out of memory. A BitmapDrawable
     * gives back its own bitmap. Any other drawable is rendered at its intrinsic size.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION,
                        COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw; the drawable paints into whatever bounds it
            // currently holds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void updateShader() {
        if (!ready) {
            pendingUpdate = true;
            return;
        }
        // Nothing to shade yet, so the paints keep whatever shader they had before.
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Uses the current size. Before the first layout the view is 0 by 0 and the radii come out
        // zero or negative; onSizeChanged reruns this once the size is known.
        viewRect.set(0f, 0f, this.getWidth(), this.getHeight());
        // The stroke is centered on its circle, so taking half the border width off the radius
        // keeps the stroke's outer edge on the view edge. Example: a 100 by 100 view with border 4
        // gives borderRadius 48, and the stroke covers radii 46 to 50.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f,
                (viewRect.width() - borderWidth) / 2.0f);
        innerRect.set(borderWidth, borderWidth,
                viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        // In that example the inner box runs from 4 to 96 and is 92 wide. imageRadius is therefore
        // 46, and the image meets the inner edge of the ring.
        imageRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

        updateMatrix();

        invalidate();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying instead of dividing. The test is true when
        // the bitmap is relatively wider than the inner box: height is matched and the extra width
        // is cropped equally on both sides. Example: a 400 by 200 bitmap in a 100 by 100 box gives
        // scale 0.5, a scaled width of 200 and dx of -50.
        if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
            scale = innerRect.height() / (float) bitmapHeight;
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            // Otherwise width is matched and dy centers the vertical overflow. A square bitmap in
            // a square box lands here with dy 0.
            scale = innerRect.width() / (float) bitmapWidth;
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating, then shifted by borderWidth. The shift
        // is needed because innerRect starts at that inset while the shader works in view
        // coordinates.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // The border width affects both radii, the stroke width and the image inset, so the full
        // update runs.
        updateShader();
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing is painted, not even the border.
        if (getDrawable() == null) {
            return;
        }

        // Integer division puts the center on a whole pixel; a view 101 wide gets center 50.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius,
                imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius,
                borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // super.setImageResource loads the drawable itself, so the bitmap is taken from
        // getDrawable afterwards.
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other type throws. CENTER_CROP is accepted but not passed on, since the constructor
        // already set it on ImageView.
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
