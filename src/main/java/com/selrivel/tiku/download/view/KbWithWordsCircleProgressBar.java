/*
 * Custom view that draws a grey full ring, an orange arc over it for the progress, and the
 * percentage centred inside. setProgress clamps the value and invalidates. onDraw works out every
 * size again from the current width and height, so the ring always fits the smaller side.
 */
package com.selrivel.tiku.download.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top as far as the progress, from 0 to 100, with the percentage
 * written in its middle.
 */
public class KbWithWordsCircleProgressBar extends View {
    public int ringColor = Color.parseColor("#DDDDDD");
    public int progressColor = Color.parseColor("#F8753E");
    public int progress;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF ring = new RectF();

    public KbWithWordsCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps the value, so -5 becomes 0 and 130 becomes 100. invalidate then schedules onDraw
        // to show it.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the smaller side, so 120 px gives 10 px.
        float stroke = size / 12f;
        // Insets the square by half the stroke on each side, because a stroke is centred on its
        // path. For a 200x120 view, size 120 and stroke 10 give left 45, top 5, right 155 and
        // bottom 115, so the ring stays inside the view.
        ring.set((getWidth() - size + stroke) / 2, (getHeight() - size + stroke) / 2,
                (getWidth() + size - stroke) / 2, (getHeight() + size - stroke) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ringColor);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(progressColor);
        // Starts at -90 degrees, the top, and sweeps clockwise; 25 percent gives a 90-degree arc.
        canvas.drawArc(ring, -90, progress * 360 / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moves the baseline down by half of ascent plus descent, so the text is centred on the
        // middle rather than sitting on it.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
