/*
 * Draws the cropping frame over the image: a square whose side is the width minus twice
 * horizontalPadding, centred vertically, with four translucent rectangles dimming everything
 * outside it and a stroked outline borderWidth pixels wide. clipSize and verticalPadding are
 * recomputed on every onDraw from the current size and padding.
 */
package com.selrivel.tiku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
    public int horizontalPadding;
    public int verticalPadding;
    public int clipSize;
    public int borderColor = Color.parseColor("#4D4D4D");
    /**
     * Starts in dp; the constructor replaces it with pixels, so 1 becomes 3 on a display of
     * density 3.
     */
    public int borderWidth = 1;
    public Paint paint;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算padding的值
        clipSize = getWidth() - 2 * horizontalPadding;
        // Example: a 1080 x 1920 view with padding 60 gives a 960 square with 480 above and 480
        // below.
        verticalPadding = (getHeight() - clipSize) / 2;

        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);
        // 左边的遮罩
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        // 右边
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(),
                paint);
        // 上边
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
                verticalPadding, paint);
        // 下边
        canvas.drawRect(horizontalPadding, getHeight() - verticalPadding,
                getWidth() - horizontalPadding, getHeight(), paint);

        // 绘制矩形边框
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Drawn after the mask so the outline sits on top of it.
        canvas.drawRect(horizontalPadding, verticalPadding,
                getWidth() - horizontalPadding, getHeight() - verticalPadding,
                paint);

    }

    /**
     * Takes pixels and does not request a redraw; the value is used at the next onDraw.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
                        .getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
    }
}
