/*
 * Draws its image as a circle. Each image setter turns the current drawable into sourceBitmap.
 * updateShader wraps that bitmap in a shader and sizes a centered square, and updateShaderMatrix
 * scales the bitmap to cover that square, which onDraw fills as a circle. setBitmapFromUrl instead
 * installs a Glide-loaded bitmap directly. Shader work is deferred during construction and skipped
 * until the view has a size, so onSizeChanged and the padding setters redo it.
 */
package com.belvavik.android.presentation.views;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Resmi circle şekline crop eden image view.
 */
public class CircularImageView extends AppCompatImageView {

    /**
     * The only scale type setScaleType accepts and the one getScaleType always reports.
     */
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Both hold the same centered square; imageRect is copied from borderRect.
     */
    public final RectF imageRect = new RectF();
    public final RectF borderRect = new RectF();

    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint circleBackgroundPaint = new Paint();
    /**
     * Fixed at 0, so outerRadius equals innerRadius and the border stroke has no width.
     */
    public final int borderWidth = 0;
    @ColorInt
    public int circleBackgroundColor = Color.TRANSPARENT;

    public float outerRadius;
    public float innerRadius;
    public int bitmapWidth;
    public int bitmapHeight;
    public int placeholderResId;

    /**
     * initialized is still false while the superclass constructor runs and may set a drawable from
     * XML. In that case updateShader only marks updatePending, because the final fields above are
     * assigned only after super() returns.
     */
    public boolean initialized;
    public boolean updatePending;
    public boolean useSuperDraw = false;
    public Bitmap sourceBitmap;
    public BitmapShader bitmapShader;
    public ColorFilter colorFilter;

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls the superclass directly, because the override never forwards; this is the only
        // place ImageView's own scale type is set.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        initView();
    }

    private void initView() {
        initialized = true;
        setOutlineProvider(new CircleOutlineProvider());

        // The view has no size yet, so this deferred update stops at the size check and is redone
        // from onSizeChanged.
        if (updatePending) {
            updateShader();
            updatePending = false;
        }
    }

    public final void applyColorFilter() {
        imagePaint.setColorFilter(colorFilter);
    }

    /**
     * Returns the largest square centered in the padded area. Example: a 200x120 view with 10 px
     * padding on each side has 180x100 content, so size is 100, left is 10 + 40 = 50, top is 10,
     * and the result is (50, 10, 150, 110).
     */
    public final RectF getSquareContentBounds() {
        final int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int size = Math.min(contentWidth, contentHeight);
        final float left = getPaddingLeft() + (contentWidth - size) / 2f;
        final float top = getPaddingTop() + (contentHeight - size) / 2f;
        return new RectF(left, top, left + size, top + size);
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * A BitmapDrawable returns its own bitmap, and a ColorDrawable, which has no intrinsic size,
     * is painted into a 2x2 bitmap. Any other drawable is drawn at its intrinsic size. A
     * non-positive size makes createBitmap throw; that is caught, and the method returns null, so
     * nothing is drawn.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            // Create a 2x2 bitmap for ColorDrawables.
            int width = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
            int height = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, BITMAP_CONFIG);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void updateSourceBitmap() {
        if (useSuperDraw) {
            // Don't perform any modifications on bitmap if it will be shown as-is
            sourceBitmap = null;
        } else {
            sourceBitmap = drawableToBitmap(getDrawable());
        }
        updateShader();
    }

    public final void updateShader() {
        if (!initialized) {
            updatePending = true;
            return;
        }

        // Skips only when both dimensions are zero, as before the first layout.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // With no bitmap, invalidate lets onDraw repaint without the old circle.
        if (sourceBitmap == null) {
            invalidate();
            return;
        }

        bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(bitmapShader);

        // Setup border Paint
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(borderWidth);

        // Setup background Paint
        circleBackgroundPaint.setStyle(Paint.Style.FILL);
        circleBackgroundPaint.setAntiAlias(true);
        circleBackgroundPaint.setColor(circleBackgroundColor);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        borderRect.set(getSquareContentBounds());
        outerRadius = Math.min((borderRect.height() - borderWidth) / 2f, (borderRect.width() - borderWidth) / 2f);

        imageRect.set(borderRect);
        innerRadius = Math.min(imageRect.height() / 2f, imageRect.width() / 2f);

        applyColorFilter();
        updateShaderMatrix();
        invalidate();
    }

    public final void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Cross-multiplied aspect test. A bitmap relatively wider than the square is scaled to the
        // square's height and shifted left; otherwise it is scaled to the width and shifted up.
        // Either way it covers the square, with the overflow split evenly. Example: a 400x200
        // bitmap in a 100x100 square gives scale 0.5, a 200x100 image, and dx = (100 - 200) * 0.5
        // = -50.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 and casting truncates toward zero, so a dx of -50 becomes -49; the square's
        // left and top then place the bitmap inside the padding.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (useSuperDraw) {
            super.onDraw(canvas);
            return;
        }

        if (sourceBitmap == null) {
            return;
        }

        // The background fill is drawn under the image and skipped when transparent.
        if (circleBackgroundColor != Color.TRANSPARENT) {
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), innerRadius, circleBackgroundPaint);
        }
        canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), innerRadius, imagePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Only false is accepted, and it is not passed on to ImageView.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBitmapFromUrl(String url) {
        // Null or empty URLs show the placeholder through setImageResource, which also rebuilds
        // sourceBitmap; placeholderResId is 0 unless setPlaceHolder ran first.
        if (url == null || url.isEmpty()) {
            setImageResource(placeholderResId);
        } else {
            // The future returned by submit is not kept, so the bitmap reaches the view only
            // through the listener. Both callbacks return false, leaving Glide's default handling
            // in place, and a failed load leaves the current image as it is.
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The loaded bitmap replaces sourceBitmap directly while the ImageView
                            // drawable stays unchanged, so any later image setter overwrites it. A
                            // submitted load reports on Glide's worker thread, so the view takes
                            // the bitmap on its own thread.
                            post(() -> {
                                sourceBitmap = resource;
                                updateShader();
                            });
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .submit();
        }
    }

    public void setCircleBackgroundColor(@ColorInt int color) {
        // An equal color returns early and skips the repaint.
        if (color == circleBackgroundColor) {
            return;
        }

        circleBackgroundColor = color;
        circleBackgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference. The filter is set only on imagePaint, so it affects the circular
        // drawing but not ImageView's own drawing.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        applyColorFilter();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Each image setter calls super first, so getDrawable already returns the new drawable
        // when updateSourceBitmap converts it.
        super.setImageBitmap(bitmap);
        updateSourceBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateSourceBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateSourceBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateSourceBitmap();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding moves the square from getSquareContentBounds, so the shader and radii are
        // rebuilt.
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    public void setPlaceHolder(int resId) {
        placeholderResId = resId;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other type throws; CENTER itself is accepted but not passed to ImageView.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public class CircleOutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            // borderRect is rounded outward with a corner radius of half its width, giving the
            // same circle; before the first shader update the rect, and so the outline, is empty.
            final Rect bounds = new Rect();
            borderRect.roundOut(bounds);
            outline.setRoundRect(bounds, bounds.width() / 2.0f);
        }
    }

}
