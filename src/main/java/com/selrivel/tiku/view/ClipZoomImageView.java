/*
 * Shows an image through a matrix that pinches scale and drags translate, and after every change
 * corrects the matrix so the image still covers the square clip area. fit() sets the starting
 * matrix when a drawable arrives or the layout changes. onScale and onTouchEvent then post their
 * changes to that same matrix, and keepCovering() enlarges or shifts it back over the square.
 * clip() renders the view and cuts the square out of the result.
 */
package com.selrivel.tiku.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image under ClipImageBorderView: pinched to zoom and dragged to move, it always covers the
 * centred square the border marks (as wide as the view less horizontalPadding on each side).
 * clip() returns that square.
 */
public class ClipZoomImageView extends ImageView {
    /**
     * Gap on each side between the view's edge and the square; fit(), keepCovering() and clip()
     * all derive the square's size from it.
     */
    public int horizontalPadding;
    public Matrix matrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    /**
     * lastX, lastY and lastPointerCount hold the centre of the fingers and their count at the
     * previous event, so that moves can be turned into translations.
     */
    public float lastX;
    public float lastY;
    public int lastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        // The MATRIX scale type makes ImageView draw with whatever matrix is passed to
        // setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the focus point between the fingers, so the point under them stays
                // in place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovering();
                return true;
            }
        });
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image needs a new starting scale. Before layout the width is 0, so fit() returns
        // early and onLayout runs it later.
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed)
            fit();
    }

    /**
     * Scales the image to just cover the square and centres it.
     */
    public final void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0)
            return;
        int clipSize = getWidth() - 2 * horizontalPadding;
        // Taking the larger ratio makes the image's shorter side equal to the square. For example,
        // a 1000 x 500 image with clipSize 300 gets max(0.3, 0.6) = 0.6 and becomes 600 x 300.
        float scale = Math.max(clipSize / (float) drawable.getIntrinsicWidth(), clipSize / (float) drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled image in the whole view, whose centre is also the square's centre.
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2,
                (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Scales the image back up if it became smaller than the square, and moves it so that no edge
     * lies inside the square.
     */
    public final void keepCovering() {
        int clipSize = getWidth() - 2 * horizontalPadding;
        float clipTop = (getHeight() - clipSize) / 2f;
        RectF image = getImageRect();
        // If a pinch shrank the image below the square, this scales it back about its own centre
        // by the ratio that restores its shorter side.
        if (image.width() < clipSize || image.height() < clipSize) {
            float scale = Math.max(clipSize / image.width(), clipSize / image.height());
            matrix.postScale(scale, scale, image.centerX(), image.centerY());
            image = getImageRect();
        }
        // If the left edge lies inside the square, it is pulled back to horizontalPadding;
        // otherwise, if the right edge lies inside, the image moves right. For example, with
        // padding 40 and an image whose left edge is at 60, dx = -20.
        float dx = image.left > horizontalPadding ? horizontalPadding - image.left
                : Math.max(0, horizontalPadding + clipSize - image.right);
        // The same rule as dx, applied vertically against the square's top, clipTop, and its
        // bottom, clipTop + clipSize.
        float dy = image.top > clipTop ? clipTop - image.top : Math.max(0, clipTop + clipSize - image.bottom);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    public final RectF getImageRect() {
        // The drawable's intrinsic bounds mapped through the matrix, which gives where the image
        // currently sits on screen.
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null)
            return false;
        // The scale detector sees every event first and calls onScale while a pinch is in
        // progress.
        scaleDetector.onTouchEvent(event);
        // Drags follow the centre of all fingers, so a pinch moves the image too.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i) / pointerCount;
            y += event.getY(i) / pointerCount;
        }
        // When a finger is added or lifted the centre jumps, so that event only records the new
        // count and position and does not move the image.
        if (pointerCount != lastPointerCount) {
            lastPointerCount = pointerCount;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            keepCovering();
        }
        lastX = x;
        lastY = y;
        // Reset so that the first event of the next gesture counts as a change in pointer count.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
            lastPointerCount = 0;
        return true;
    }

    /**
     * The part of the image inside the square, at the size it has on screen.
     */
    public Bitmap clip() {
        // Renders the whole view at its screen size, so the clip has on-screen resolution rather
        // than the source image's resolution.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        int clipSize = getWidth() - 2 * horizontalPadding;
        // For example, a 1080 x 1500 view with padding 40 gives a 1000 px square whose top-left
        // corner is at (40, 250).
        return Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - clipSize) / 2, clipSize, clipSize);
    }
}
