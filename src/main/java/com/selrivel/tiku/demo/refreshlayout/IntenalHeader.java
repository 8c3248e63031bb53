/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library: it inflates a layout
 * chosen by the caller into itself and then hides, shows, swaps or spins one icon as the refresh
 * state changes. The refresh layout drives it through onStateChanged, setPrimaryColors, onFinish
 * and getSpinnerStyle. Both setPrimaryColors and onStateChanged use the two views looked up in the
 * constructor, so the given layout must contain both ids.
 */
package com.selrivel.tiku.demo.refreshlayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivel.tiku.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class IntenalHeader extends SimpleComponent implements RefreshHeader {
    public ConstraintLayout backgroundLayout;
    public ImageView iconView;
    
    /**
     * Passes defStyleAttr 0, so no default style attribute is applied.
     */
    public IntenalHeader(Context context, AttributeSet attrs, @LayoutRes int layoutId) {
        this(context, attrs, 0, layoutId);
    }

    public IntenalHeader(Context context, AttributeSet attrs, int defStyleAttr, @LayoutRes int layoutId) {
        super(context, attrs, defStyleAttr);
        // With a non-null root, View.inflate attaches the layout as a child and returns that root,
        // so the lookups below search the header's own new subtree.
        View view = inflate(context, layoutId, this);
        iconView = view.findViewById(R.id.tbs_refresh_header_icon);
        backgroundLayout = view.findViewById(R.id.background_layout);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }


    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 1000;//结束刷新的动作在1秒之后再执行
    }

    @Override
    public void setPrimaryColors(int ... colors){
        // Each color replaces the one before it, so the background ends as the last color passed;
        // an empty array leaves it unchanged.
        for (int color : colors) {
            backgroundLayout.setBackgroundColor(color);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here, such as the finish states, leave the icon as it was last set.
        switch (newState){
            case None:
            case PullDownToRefresh://下拉刷新
                iconView.setVisibility(GONE);
                break;
            case ReleaseToRefresh://松开刷新
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(R.drawable.arrow_to_y);
                break;
            case Refreshing:
                iconView.setImageResource(R.drawable.ic_loading_loadmore);
                // Spins the icon one full turn over 1000 ms and plays once; a new animator is
                // built each time the state enters Refreshing.
                ObjectAnimator animator = ObjectAnimator.ofFloat(iconView, "rotation", 0, 360);
                animator.setDuration(1000);
                animator.start();
                break;
        }
    }
}
