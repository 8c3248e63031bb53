/*
 * Stacks a ClipZoomImageView under a ClipImageBorderView, both filling the layout, and keeps one
 * horizontal padding in step across the two. The default 20 dp padding is converted to pixels once
 * in the constructor, while setHorizontalPadding forwards its value unconverted. Images go to the
 * image view, and getClippedBitmap returns what the image view's clip returns.
 */
package com.selrivel.tiku.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.selrivel.tiku.view.ClipImageBorderView;

public class ClipImageLayout extends RelativeLayout {

    public ClipImageBorderView borderView;//边框
    public  ClipZoomImageView imageView; //剪切的图片显示
    /**
     * Holds dp until the constructor converts it, pixels afterwards.
     */
    public int horizontalPadding = 20;

    /**
     * The only constructor takes attributes, the form layout inflation calls.
     */
    public ClipImageLayout(Context context,AttributeSet attrs) {
        super(context, attrs);

        imageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);

        //默认的布局参数
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // 添加到容器中
        this.addView(imageView, lp);
        // Added after the image view, so the frame is drawn on top of the image.
        this.addView(borderView, lp);

        // 计算padding
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());
        imageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * 对外公布设置边距的方法
     *
     */
    public void setHorizontalPadding(int horizontalPadding) {
        // The image and the border take the new padding too.
        this.horizontalPadding = horizontalPadding;
        // Callers pass pixels here, unlike the dp default.
        imageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 裁剪图片
     *
     */
    public Bitmap getClippedBitmap() {
        return imageView.clip();
    }
}
