// Stand-in for the XBanner library's banner view (com.stx.xhb.androidx.XBanner); XBanner is not served.
package com.stx.xhb.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per banner model, one at a time. While auto play is on, the next page comes every
 * AUTO_PLAY_INTERVAL ms (when auto play is allowed and there is more than one page).
 */
public class XBanner extends RelativeLayout {
    private static final int AUTO_PLAY_INTERVAL = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (autoPlayAble && pages.size() > 1) {
                showPage((currentPage + 1) % pages.size());
            }
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };
    private final List<View> pages = new ArrayList<>();
    private List<? extends BaseBannerInfo> models = new ArrayList<>();
    private int currentPage;
    private boolean autoPlayAble = true;
    private boolean clipChildrenMode;
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the pages: one view inflated from layoutResId for each model. */
    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        this.models = models;
        removeAllViews();
        pages.clear();
        for (int i = 0; i < models.size(); i++) {
            int position = i;
            View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            page.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, models.get(position), view, position);
                }
            });
            pages.add(page);
            addView(page);
        }
        showPage(0);
        loadPages();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        loadPages();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    /**
     * The mode is stored but changes nothing here, unlike XBanner, where it shows parts of the
     * neighbouring pages beside the current one.
     */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        this.clipChildrenMode = clipChildrenMode;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlay);
    }

    private void loadPages() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            adapter.loadBanner(this, models.get(i), pages.get(i), i);
        }
    }

    /**
     * Pages are swapped by visibility, with no swipe or slide animation, unlike XBanner, whose
     * pages sit in a ViewPager.
     */
    private void showPage(int page) {
        currentPage = page;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == page ? VISIBLE : GONE);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
