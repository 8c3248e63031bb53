/*
 * Runs an endlessly repeating vertical ticker of news titles inside a ScrollView. showNews waits
 * for the view's message queue with post, sizes one row as the view height divided by the visible
 * count, lays the list out twice as clickable single-line TextViews, and starts a Handler loop on
 * message 10010. Each message scrolls down one row, or jumps back to the top once scrollY reaches
 * totalHeight, and then posts the next message. The loop stops on a new showNews call or when the
 * view leaves the window.
 */
package com.selrivel.tiku.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrivel.tiku.bean.IndexData;

import java.util.List;

/**
 * 主页的新闻轮播
 * 垂直滚动轮播的ScrollView
 */
public class AutoVerticalScrollTextView extends ScrollView {
    //整体容器
    public LinearLayout container;
    //整体高度
    public int totalHeight;
    //item的高度
    public int itemHeight;
    //可见的条数
    public int visibleCount;

    //每次滚动的间隔时间
    public static int scrollInterval = 3000;

    /**
     * Must be set before any title is tapped, because NewsClickListener calls it without a null
     * check.
     */
    public OnNewsClickListener clickListener;

    /**
     * 供外界调用传入的事件方法
     */
    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.clickListener = listener;
    }

    public class NewsClickListener implements View.OnClickListener {
        public IndexData.DataBean.NewsBean news;

        public NewsClickListener(IndexData.DataBean.NewsBean data){
            this.news = data;
        }
        @Override
        public void onClick(View v) {
            // Reports the id of the item bound when the row was built; rows of the second copy
            // report the same ids as their twins in the first copy.
            clickListener.onNewsClick(news.getId());
        }
    }

    /**
     * 外界设置的事件回调
     */
    public interface OnNewsClickListener{
        void onNewsClick(int id);
    }

    public AutoVerticalScrollTextView(Context context) {
        this(context,null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initContainer();
    }



    /**
     * Reads a static field, so the 3000 ms pace is shared by every instance of this view.
     */
    public static int getScrollInterval(){
        return scrollInterval;
    }


    /**
     * 初始化ScrollView下的容器
     */
    public final void initContainer(){
        // A ScrollView accepts only one direct child, so this container holds all rows; a second
        // call would make addView throw IllegalStateException.
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // The unqualified LayoutParams resolves to FrameLayout.LayoutParams, which ScrollView
        // inherits.
        FrameLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(params);
        addView(container);
    }

    /**
     * 显示相应的内容
     */
    public void showNews(final List<IndexData.DataBean.NewsBean> newsList, final int count){
        // Posting defers the sizing to the view's message queue, where the measured height is
        // normally already known.
        post(new Runnable() {
            @Override
            public void run() {
                //清除上一次的条目和滚动循环，再次调用时不重复
                container.removeAllViews();
                // count must be above zero, since the row height divides the view height by it.
                // Example: height 90 and count 3 give rows of 30; five items give totalHeight 150
                // and min(150, 300 - 90) keeps 150; two items give 60, and min(60, 120 - 90)
                // lowers it to 30, the last position the view can reach.
                handler.removeCallbacksAndMessages(null);
                //控件高度
                int viewHeight = getMeasuredHeight();
                //设置显示条数
                visibleCount = count;
                //计算item的高度
                itemHeight = viewHeight/count;
                //总高度 = 条数 * item的高度
                totalHeight = newsList.size() * itemHeight;
                //条目少于可见条数（或高度除不尽）时总高度超过最大滚动距离（两份条目的高度减去控件高度），
                //永远滚不到，此时以最大滚动距离为准
                totalHeight = Math.min(totalHeight, 2 * totalHeight - viewHeight);

                //复制一份新闻集合添加到新闻集合中，目的循环滚动
                newsList.addAll(newsList);

                //创建item的布局参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemHeight
                );
                //添加到容器中
                for(int i = 0; i < newsList.size(); i++){
                    // The list is laid out twice. When the scroll reaches totalHeight, the view
                    // sits at the start of the second copy, so jumping back to 0 shows the same
                    // text.
                    // With too few items to fill the view, the jump comes at the end of the
                    // scroll range instead.
                    TextView textView = new TextView(getContext());
                    // 设置颜色
                    textView.setTextColor(Color.BLACK);
                    // 设置文字竖直居中
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    // 设置文字
                    textView.setText(newsList.get(i).getTitle());
                    // One line with an end ellipsis keeps each title inside its fixed row height.
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // 设置字体的大小
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    //添加
                    container.addView(textView,params);
                    // newsList already holds both copies here, so the caller's list object has
                    // doubled in size and each row's item is shared with its twin.
                    textView.setOnClickListener(new NewsClickListener(newsList.get(i)));
                }
                // The first scroll waits one interval, so the opening rows stay in view for a full
                // period.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(10010);
                    }
                }, getScrollInterval());
            }
        });
    }

    /**
     * The name the home screen calls showNews by.
     */
    public void setNewsList(List<IndexData.DataBean.NewsBean> newsList, int count) {
        showNews(newsList, count);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //离开窗口时停止滚动循环
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the
     * scrolling calls in handleMessage run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 10010){
                //若滚动位置大于等于总高度，则滚动位置归位，否则继续滚动
                int scrollY = getScrollY();
                // With an empty list totalHeight ends negative, so the totalHeight > 0 guard never
                // allows the jump and the loop keeps posting one-row scrolls that move nothing.
                int delay;
                //判断是否到底了
                if(scrollY >= totalHeight && totalHeight > 0){
                    //来到最后了，跳转到初始化位置
                    scrollTo(0,0);
                    // After the jump the view shows the same rows it showed at totalHeight, which
                    // have already stayed for an interval, so the next scroll follows at once
                    // instead of pausing twice.
                    delay = 0;
                }else {
                    //没有到底，继续滚动
                    smoothScrollBy(0,itemHeight);
                    delay = getScrollInterval();
                }
                // Each message schedules the next, so only removeCallbacksAndMessages ends the
                // loop.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendEmptyMessage(10010);
                    }
                },delay);
            }
        }
    };
}
