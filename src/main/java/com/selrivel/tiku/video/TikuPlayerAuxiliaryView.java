/*
 * Overlays a PolyvVideoView with an ad or cover image and a play button. showAd or showAdUrl loads
 * the image through the shared ImageLoader using the displayOptions built in initViews, records
 * the ad or clears it, decides whether the play button shows, and makes the overlay visible.
 * Tapping the image opens the ad's address in an ACTION_VIEW activity when an ad is set and its
 * address parses as a URL. Tapping the play button starts the video set through setPolyvVideoView
 * and hides the overlay.
 */
package com.selrivel.tiku.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrivel.tiku.R;
import com.easefun.polyvsdk.player.PolyvAnimateFirstDisplayListener;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 辅助层
 */
public class TikuPlayerAuxiliaryView extends RelativeLayout {
    /**
     * Kept so getHostContext can return it; the cover click starts the viewing activity from this
     * context.
     */
    public Context context = null;
    /**
     * Null until setPolyvVideoView is called, and the play button's click handler calls start on
     * it, so it must be set before that button can be tapped.
     */
    public PolyvVideoView videoView = null;
    //封面图
    public ImageView coverImage = null;
    public ImageButton playButton = null;
    /**
     * Null when initViews runs from the constructor, so initViews builds it there; every later
     * image load reuses the same options.
     */
    public DisplayImageOptions displayOptions = null;
    /**
     * The ad shown last; showAdUrl resets it to null, which makes the cover image ignore clicks
     * and isJumpable return false.
     */
    public PolyvADMatterVO adMatter = null;

    public TikuPlayerAuxiliaryView(Context context) {
        this(context, null);
    }

    public TikuPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikuPlayerAuxiliaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /** 显示一条广告 */
    public void showAd(final PolyvADMatterVO adMatter) {
        this.adMatter = adMatter;
        ImageLoader.getInstance().displayImage(adMatter.getMatterUrl(), coverImage, displayOptions, new PolyvAnimateFirstDisplayListener());

        // Uses the same location test as isJumpable, so the play button is visible exactly when
        // isJumpable would return true for this ad.
        if ("2".equals(adMatter.getLocation())) {// 可跳转
            playButton.setVisibility(VISIBLE);
        } else {// 不可跳转
            playButton.setVisibility(GONE);
        }

        setVisibility(View.VISIBLE);
    }

    /** 根据url显示图片 */
    public void showAdUrl(final String url) {
        this.adMatter = null;
        // A plain image has no ad behind it, so the play button stays hidden and a tap on the
        // image does nothing.
        ImageLoader.getInstance().displayImage(url, coverImage, displayOptions, new PolyvAnimateFirstDisplayListener());
        playButton.setVisibility(GONE);
        setVisibility(View.VISIBLE);
    }

    /** 隐藏封面图 */
    public void hide() {
        setVisibility(GONE);
    }

    /** 是否可跳转 */
    public boolean isJumpable() {
        return adMatter != null && "2".equals(adMatter.getLocation());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks every touch that reaches the overlay itself as handled, so views
        // beneath it do not receive it while the overlay shows.
        super.onTouchEvent(event);
        return true;
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.plv_player_auxiliary, this);
        coverImage =  findViewById(R.id.plv_player_cover_ad_image);
        coverImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the field at click time, so the click acts on the ad set by the latest
                // showAd call.
                if (getAdMatter(TikuPlayerAuxiliaryView.this) == null)
                    return;
                String clickUrl = getAdMatter(TikuPlayerAuxiliaryView.this).getAddrUrl();
                if (!TextUtils.isEmpty(clickUrl)) {
                    // Only the parse is wanted: a MalformedURLException, for example for an
                    // unknown protocol, ends the click with nothing opened.
                    try {
                        new URL(clickUrl);
                    } catch (MalformedURLException e) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(clickUrl));
                    getHostContext(TikuPlayerAuxiliaryView.this).startActivity(intent);
                }
            }
        });
        playButton = findViewById(R.id.plv_player_cover_ad_play);
        playButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts playback and removes the overlay in one tap; hide only changes visibility
                // and keeps the stored ad.
                getVideoView(TikuPlayerAuxiliaryView.this).start();
                hide();
            }
        });

        if (displayOptions == null) {
            // RGB_565 bitmaps, memory and disk caching, a 100 ms fade-in and IN_SAMPLE_INT scaling
            // apply to every image this overlay shows.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.displayer(new FadeInBitmapDisplayer(100));
            builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT);
            displayOptions = builder.build();
        }
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * These static accessors let the anonymous listeners in initViews read the current field
     * values at click time rather than at setup time.
     */
    public static PolyvVideoView getVideoView(
            TikuPlayerAuxiliaryView view) {
        return view.videoView;
    }

    public static Context getHostContext(TikuPlayerAuxiliaryView view) {
        return view.context;
    }

    public static PolyvADMatterVO getAdMatter(
            TikuPlayerAuxiliaryView view) {
        return view.adMatter;
    }

}
