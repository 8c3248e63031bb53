/*
 * Runs a paid-course detail screen that pairs a video player with tabs for course details, the
 * lesson catalogue and evaluations. onCreate reads the intent extras, binds the views and player
 * listeners, asks the presenter for course detail, binds the background-play service and then
 * calls play. The presenter answers through onData and onError, keyed by tag. play writes vid,
 * bitrate and mustFromLocal into fields, so the retry, network-change and continue handlers can
 * replay the last source by reading them back. videoId comes from sticky "changevideo" events and
 * from completion autoplay, and it drives both the completion report and the move to the next
 * lesson in the same chapter. The lifecycle methods coordinate picture-in-picture, background
 * playback through the bound service's binder, and a playback-position report on destroy.
 */
package com.selrivel.tiku.video;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.application.TikuApplication;
import com.selrivel.tiku.bean.FeeCourseDetailBean;
import com.selrivel.tiku.bean.MessageEvent;
import com.selrivel.tiku.bean.SerializableHashMap;
import com.selrivel.tiku.fragment.CourseDetailedInformationFragment;
import com.selrivel.tiku.fragment.CourseEvaluateFragment;
import com.selrivel.tiku.fragment.CourseFeeCatalogueFragment;
import com.selrivel.tiku.fragment.CoursePlayerTopFragment;
import com.selrivel.tiku.service.RSSPullService;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.player.PolyvPlayerAudioCoverView;
import com.easefun.polyvsdk.player.PolyvPlayerLightView;
import com.easefun.polyvsdk.player.PolyvPlayerPlayErrorView;
import com.easefun.polyvsdk.player.PolyvPlayerPlayRouteView;
import com.easefun.polyvsdk.player.PolyvPlayerPreviewView;
import com.easefun.polyvsdk.player.PolyvPlayerProgressView;
import com.easefun.polyvsdk.player.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.service.PolyvBackgroundPlayService;
import com.easefun.polyvsdk.util.PolyvNetworkDetection;
import com.easefun.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;
import com.easefun.polyvsdk.view.PolyvLoadingLayout;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.dialog.ConfirmDialog;
import app.listener.ItemListener;
import app.util.ActivityStack;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the buy button and the share text, and as the ItemListener that
 * receives the presenter's replies in onData, onError and onDone.
 */
public class FeeCourseDetailActivity extends RxAppCompatActivity implements View.OnClickListener, ItemListener {

    /**
     * Read from the "courseorclassid" extra. It is sent as "id" both in the detail request and in
     * the lesson-completion report.
     */
    public String courseOrClassId;
    /**
     * Read from the "type" extra. Only "course" triggers the detail request; the value is also
     * forwarded with the buy check and to HostActivity.
     */
    public String type;
    public TextView titleView;
    public CoursePlayerTopFragment topFragment;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TikuPresenter presenter;
    public Button buyButton;
    public TextView peopleCountView;
    public TextView saleMsgView;
    public TextView shareView;
    /**
     * Stays null until a "getCourseDetailInfoBug" reply succeeds. Completion autoplay, the buy
     * click and the destroy-time report all check for null before using it. The pager adapter
     * reads it without a check, which holds only because setupTabs runs after it is assigned.
     */
    public FeeCourseDetailBean courseDetail;
    /**
     * 0 means no lesson has been selected yet. It is set from "changevideo" events and when the next lesson plays on.
     */
    public int videoId;

    /**
     * Creates the top player fragment, hands it the launching intent's extras and places it in
     * video_layout. It must run after setContentView so that the container exists.
     */
    public final void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        topFragment = new CoursePlayerTopFragment();
        topFragment.setArguments(getIntent().getExtras());

        transaction.add(R.id.video_layout, topFragment, "topFragmnet");
        // When "isVlmsOnline" is true the transaction is built but never committed, so the top
        // fragment is not attached.
        boolean isVlmsOnline = getIntent().getBooleanExtra("isVlmsOnline", false);
        if (!isVlmsOnline) {
            transaction.commit();
        }
    }

    //播放器容器
    public RelativeLayout playerContainer = null;
    //视频控件
    public PolyvVideoView videoView = null;
    //跑马灯
    public PolyvMarqueeView marqueeView = null;
    //视频播放的控制器
    public TikuPlayerMediaController mediaController = null;
    //辅助视频控件
    public PolyvAuxiliaryVideoView auxiliaryVideoView = null;
    //缓冲指示器
    public ProgressBar bufferingIndicator = null;
    //辅助视图，用于显示广告
    public TikuPlayerAuxiliaryView auxiliaryView = null;
    //视屏广告倒计时视图
    public TextView adCountDownView = null;

    /**
     * Shown for audio playback. Its animation starts on play and stops on pause or completion, and
     * play hides it whenever the priority mode is video.
     */
    public PolyvPlayerAudioCoverView audioCoverView = null;
    //预览视图视图
    public PolyvPlayerPreviewView previewView = null;
    //亮度视图
    public PolyvPlayerLightView lightView = null;
    /**
     * Displays the volume level set by the right-side vertical gestures.
     */
    public PolyvPlayerVolumeView volumeView = null;
    /**
     * Its maximum is set to the duration on prepare, it shows the seek target during horizontal
     * swipes, and play resets it for each new source.
     */
    public PolyvPlayerProgressView progressView = null;

    /**
     * Bound to the main video view as that view's buffering indicator. The auxiliary video uses
     * the plain ProgressBar instead.
     */
    public PolyvLoadingLayout loadingLayout = null;

    // 播放错误时显示
    public PolyvPlayerPlayErrorView playErrorView = null;
    // 切换线路时显示
    public PolyvPlayerPlayRouteView playRouteView = null;

    // 获取视频id的值保存起来
    public String vid;
    // 获取视频bitrate的值保存起来
    public int bitrate;
    //是否必须从本地进行播放
    public boolean mustFromLocal;
    //滑动调整进度时的目标位置
    public int seekPosition = 0;
    //播放方式（视频或音频）
    public int fileType;
    //onActivityStop 的返回值，onResume 时据此恢复播放
    public boolean activityStopped = false;
    //是否开启后台播放
    public boolean backgroundPlayEnabled = true;
    //网络检测
    public PolyvNetworkDetection networkDetection;
    /**
     * Shown when playback is blocked on a mobile network without permission to use mobile data. It
     * is hidden on switching to Wi‑Fi or when either of its two texts is clicked.
     */
    public LinearLayout mobileTipLayout;
    /**
     * Clicking it grants mobile playback and reloads the last source through play.
     */
    public TextView continueText;
    /**
     * Resumes the already loaded video without reloading it. This class hides it every time it
     * shows the mobile tip itself.
     */
    public TextView resumePlayText;
    /**
     * Kept in a field so that play can attach the same listener to continueText again each time it
     * shows the tip.
     */
    public View.OnClickListener continueClickListener;
    /**
     * Registered only while the activity is in picture-in-picture mode, then unregistered and
     * cleared to null when it leaves.
     */
    public BroadcastReceiver pipReceiver;
    /**
     * The last value passed to onPictureInPictureModeChanged. isInPipMode() instead asks the
     * system directly, and onStop uses both.
     */
    public boolean inPipMode;
    /**
     * Set when Back is pressed and not consumed by the lock or the landscape check. It stops
     * onStop from starting the background-play notification during an exit.
     */
    public boolean exitRequested;
    //后台播放服务
    public ServiceConnection serviceConnection;
    /**
     * Null until the service connects, so every use checks it first.
     */
    public PolyvBackgroundPlayService.PlayBinder playBinder;

    /**
     * Must run after setContentView and before initView, initPlayErrorView, initRouteView and
     * initNetworkDetection, because all of those use the fields assigned here.
     */
    public final void findIdAndNew() {
        playerContainer = findViewById(R.id.player_container);
        videoView = findViewById(R.id.polyv_video_view);
        marqueeView = findViewById(R.id.marquee_view);
        mediaController = findViewById(R.id.media_controller);
        auxiliaryVideoView = findViewById(R.id.auxiliary_video_view);
        bufferingIndicator = findViewById(R.id.buffering_indicator);
        auxiliaryView = findViewById(R.id.auxiliary_view);
        adCountDownView = findViewById(R.id.ad_count_down_view);
        previewView = findViewById(R.id.preview_view);
        lightView = findViewById(R.id.light_view);
        volumeView = findViewById(R.id.volume_view);
        progressView = findViewById(R.id.progress_view);
        loadingLayout = findViewById(R.id.loading_layout);
        playErrorView = findViewById(R.id.play_error_view);
        audioCoverView = findViewById(R.id.audio_cover_view);
        playRouteView = findViewById(R.id.route_view);
        mobileTipLayout = findViewById(R.id.mobile_tip_layout);
        continueText = findViewById(R.id.continue_text);
        resumePlayText = findViewById(R.id.resume_play_text);

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        shareView = findViewById(R.id.txt_share);
        // The share click only shows a toast in onClick.
        shareView.setOnClickListener(this);
        titleView = findViewById(R.id.text_view_of_video_title);

        // The controller is given the player container before the video view gets it as its
        // controller a few lines below.
        mediaController.initConfig(playerContainer);
        mediaController.setAudioCoverView(audioCoverView);

        auxiliaryVideoView.setPlayerBufferingIndicator(bufferingIndicator);
        auxiliaryView.setPolyvVideoView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setAuxiliaryVideoView(auxiliaryVideoView);
        // The main video shows buffering through loadingLayout, and bindVideoView connects the
        // layout back to this same view.
        videoView.setPlayerBufferingIndicator(loadingLayout);

        loadingLayout.bindVideoView(videoView);

        // Attaches a marquee with fixed text, yellow text and a magenta stroke. It is drawn only
        // because initView later calls setOpenMarquee(true).
        videoView.setMarqueeView(marqueeView,
                new PolyvMarqueeItem().setStyle(1)
                        .setDuration(10000)
                        .setText("示例公司")
                        .setSize(16)
                        .setColor(Color.YELLOW)
                        .setTextAlpha(70)
                        .setInterval(1000)
                        .setLifeTime(1000)
                        .setTweenTime(1000)
                        .setHasStroke(true)
                        .setBlurStroke(true)
                        .setStrokeWidth(3)
                        .setStrokeColor(Color.MAGENTA)
                        .setReappearTime(3000)
                        .setStrokeAlpha(70));
    }

    /**
     * 初始化网络检测，移动网络下未允许流量时暂停播放并显示提示
     */
    public final void initNetworkDetection(int fileType) {
        // play reads networkDetection on every call, so this must be created before the first play
        // call in onCreate.
        networkDetection = new PolyvNetworkDetection(this);
        mediaController.setPolyvNetworkDetection(networkDetection, mobileTipLayout, continueText, resumePlayText, fileType);
        networkDetection.setOnNetworkChangedListener(new PolyvNetworkDetection.IOnNetworkChangedListener() {
            @Override
            public void onChanged(int curNetType) {
                // 是否播放本地视频或音频
                if (videoView.isLocalPlay()) {
                    return;
                }
                if (networkDetection.isMobileType()) {
                    // Only pauses if something is actually playing. Without permission for mobile
                    // data, a video that is already paused stays paused and no tip is shown.
                    if (!networkDetection.isAllowMobile() && videoView.isPlaying()) {
                        videoView.pause(true);
                        mobileTipLayout.setVisibility(View.VISIBLE);
                        // Hides the resume option so that the tip offers only the continue action,
                        // which grants mobile data and reloads.
                        resumePlayText.setVisibility(View.GONE);
                    }
                } else if (networkDetection.isWifiType()) {
                    // Acts only when the tip is visible, that is, when playback was blocked
                    // earlier on mobile data.
                    if (mobileTipLayout.getVisibility() == View.VISIBLE) {
                        mobileTipLayout.setVisibility(View.GONE);
                        // If the player still holds a loaded source it simply resumes; otherwise
                        // it reloads the last vid with autoplay on.
                        if (videoView.isInPlaybackState()) {
                            videoView.start();
                        } else {
                            play(vid, bitrate, true, mustFromLocal);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the system for the current picture-in-picture state, and returns false below API 26,
     * where that query is unavailable.
     */
    public final boolean isInPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isInPictureInPictureMode();
        }
        return false;
    }

    /**
     * Retry replays the last stored source with autoplay on. The second listener opens the route
     * view from inside the error view.
     */
    public final void initPlayErrorView() {
        playErrorView.setRetryPlayListener(new PolyvPlayerPlayErrorView.IRetryPlayListener() {
            @Override
            public void onRetry() {
                play(vid, bitrate, true, mustFromLocal);
            }
        });

        playErrorView.setShowRouteViewListener(new PolyvPlayerPlayErrorView.IShowRouteViewListener() {
            @Override
            public void onShow() {
                playRouteView.show(videoView);
            }
        });
    }

    /**
     * Picking a route hides the error view and switches the line for the current video without
     * calling play.
     */
    public final void initRouteView() {
        playRouteView.setChangeRouteListener(new PolyvPlayerPlayRouteView.IChangeRouteListener() {
            @Override
            public void onChange(int route) {
                playErrorView.hide();
                videoView.changeRoute(route);
            }
        });
    }

    /**
     * 初始化播放器的监听器
     */
    public final void initView() {
        // Runs after findIdAndNew, because every listener registered here touches views assigned
        // there.
        videoView.setOpenAd(true);// 设置广告是否开启
        videoView.setOpenTeaser(true);// 设置片头广告是否开启
        videoView.setOpenSRT(true); //设置视频字幕是否开启
        videoView.setOpenPreload(true, 2); //设置是否开启预加载
        videoView.setOpenMarquee(true); //设置跑马灯是否开启
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);
        videoView.setSeekType(0);
        // 加载超时设置
        videoView.setLoadTimeoutSecond(false, 60);
        // 缓冲超时设置
        videoView.setBufferTimeoutSecond(false, 30);
        // 是否禁止截屏、录屏
        videoView.disableScreenCAP(this, false);

        // Setting the progress view's maximum to the duration lets the swipe previews scale
        // against the real length.
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                if (videoView.getVideo() != null && videoView.getVideo().isMp3Source()) {
                }
                mediaController.preparedView();
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });

        // 开启播放器对预加载vid的监听
        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });

        // 701 and 702 match Android's media-player buffering-start and buffering-end codes. Every
        // info code returns true.
        videoView.setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                if (what == 701) {
                    // 开始缓冲
                } else if (what == 702) {
                    // 缓冲完成
                    videoView.isPausState();
                }
                return true;
            }
        });

        // When paused or finished the controller's picture-in-picture actions get 1, and when
        // playing they get 2. These are the same control_type values the receiver in
        // onPictureInPictureModeChanged handles as start and pause.
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onCompletion() {
                audioCoverView.stopAnimation();
                mediaController.updatePictureInPictureActions(R.drawable.polyv_pause_state_selector, "pause", 1, 1);
            }

            @Override
            public void onPause() {
                audioCoverView.stopAnimation();
                mediaController.updatePictureInPictureActions(R.drawable.polyv_pause_state_selector, "pause", 1, 1);
            }

            @Override
            public void onPlay() {
                audioCoverView.startAnimation();
                mediaController.updatePictureInPictureActions(R.drawable.polyv_play_state_selector, "start", 2, 2);
            }
        });

        // Keeps the audio cover's fit in line with whichever mode, audio or video, the player
        // switches to.
        videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
            @Override
            public void onChangeMode(String mode) {
                audioCoverView.changeModeFitCover(videoView, mode);
            }
        });

        // Fires after the 30-second buffer timeout configured above and suggests a lower
        // definition or a network change.
        videoView.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {
            @Override
            public void onBufferTimeout(int what, int extra) {
                Toast.makeText(FeeCourseDetailActivity.this, "视频加载速度缓慢，请切换到低清晰度的视频或调整网络", Toast.LENGTH_LONG).show();
            }
        });

        // A status below 60 shows a toast with the code; otherwise nothing visible happens.
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                if (status < 60) {
                    Toast.makeText(FeeCourseDetailActivity.this, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    String.format("状态正常 %d", status);
                }
            }
        });

        // Hands every play error to the error view, which offers retry and route selection, and
        // reports it as handled.
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorReason) {
                playErrorView.show(errorReason, videoView);
                return true;
            }
        });

        // Ad material from the player is displayed in the auxiliary view, which initView linked to
        // the video view through findIdAndNew.
        videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override
            public void onOut(@NonNull PolyvADMatterVO polyvADMatterVO) {
                auxiliaryView.showAd(polyvADMatterVO);
            }
        });

        // The countdown text is rewritten on each tick; when the countdown ends, both the
        // countdown and the ad view are hidden.
        videoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {
            @Override
            public void onCountDown(int time) {
                adCountDownView.setText("广告也精彩：" + time + "秒");
                adCountDownView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                adCountDownView.setVisibility(View.GONE);
                auxiliaryView.hide();
            }
        });

        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO matter) {
            }

            // An empty address is ignored. A non-empty one opens a browser view only if
            // java.net.URL can parse it; a malformed one returns early without starting an
            // activity.
            @Override
            public void onClick(PolyvADMatterVO matter) {
                if (!TextUtils.isEmpty(matter.getAddrUrl())) {
                    // 只打开合法的链接
                    try {
                        new URL(matter.getAddrUrl());
                    } catch (MalformedURLException e) {
                        PolyvSDKUtil.getExceptionFullMessage(e, -1);
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(matter.getAddrUrl()));
                    startActivity(intent);
                }
            }
        });

        // The teaser's address is handed to the auxiliary view and hidden again when the teaser
        // countdown ends.
        videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {
            @Override
            public void onOut(@NonNull String addrUrl) {
                auxiliaryView.showAdUrl(addrUrl);
            }
        });

        videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
            @Override
            public void onEnd() {
                auxiliaryView.hide();
            }
        });

        // On completion the lesson is reported and the next lesson in the same chapter starts.
        // With videoId 0 there is neither a report nor autoplay. Example: with chapters
        // [[11,12],[21]] and videoId 11, videoId becomes 12 and lesson 12's vid plays with
        // autoplay. With videoId 12 the toast says the chapter ended and nothing crosses into
        // chapter [21].
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {

                LogUtils.d(TAG, "当前视频播放完成");

                if (videoId == 0){
                    return;
                }

                // 上传视频播放完成的课时id
                HashMap<String, String> playOverParams = new HashMap<>();
                // The report always sends "course" as its type, whatever the type field holds. The
                // presenter's reply arrives in onData under "videoPlayOver".
                playOverParams.put("id", courseOrClassId);
                playOverParams.put("type","course");
                playOverParams.put("lessonId",String.valueOf(videoId));

                presenter.videoPlayOver(playOverParams);
                // 课程详情未加载时没有可接着播放的课时
                if (courseDetail == null) {
                    return;
                }

                // 自动播放本章节的下一课时
                for (int i = 0; i < courseDetail.getData().getData().getLessons().size(); i++) {
                    for (int i1 = 0; i1 < courseDetail.getData().getData().getLessons().get(i).size(); i1++) {
                        if (courseDetail.getData().getData().getLessons().get(i).get(i1).getId() == videoId) {
                            if (i1 + 1 == courseDetail.getData().getData().getLessons().get(i).size()) {
                                ToastUtils.showShort("当前章节结束！");
                            } else {
                                videoId = courseDetail.getData().getData().getLessons().get(i).get(i1 + 1).getId();
                                play(courseDetail.getData().getData().getLessons().get(i).get(i1 + 1).getVid(), bitrate, true, mustFromLocal);
                            }
                            // The break leaves only the inner loop. Later chapters are still
                            // scanned for the updated videoId, and those scans match nothing when
                            // lesson ids are unique across chapters.
                            break;
                        }
                    }

                }
            }
        });

        // Subtitle data reaches the controller only after the player reports it ready, since
        // setOpenSRT(true) was set above.
        videoView.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {
            @Override
            public void onVideoSRTPrepared() {
                mediaController.preparedSRT(videoView);
            }
        });

        // Each up gesture on the left raises brightness by 5, capped at 100: 97 becomes 102, which
        // is clamped to 100. A locked controller ignores the gesture.
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean success, boolean fromOutside) {
                String.format("LeftUp %b %b brightness %d", success, fromOutside,
                        videoView.getBrightness(FeeCourseDetailActivity.this));
                if (mediaController.isLocked()) {
                    return;
                }
                int brightness = videoView.getBrightness(FeeCourseDetailActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(FeeCourseDetailActivity.this, brightness);
                lightView.setViewLightValue(brightness, fromOutside);
            }
        });

        // Each down gesture on the left lowers brightness by 5, floored at 0: 3 becomes -2, which
        // is clamped to 0.
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean success, boolean fromOutside) {
                String.format("LeftDown %b %b brightness %d", success, fromOutside,
                        videoView.getBrightness(FeeCourseDetailActivity.this));
                if (mediaController.isLocked()) {
                    return;
                }
                int brightness = videoView.getBrightness(FeeCourseDetailActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(FeeCourseDetailActivity.this, brightness);
                lightView.setViewLightValue(brightness, fromOutside);
            }
        });

        // Each up gesture on the right raises volume by 10, capped at 100: 95 becomes 105, which
        // is clamped to 100.
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean success, boolean fromOutside) {
                String.format("RightUp %b %b volume %d", success, fromOutside, videoView.getVolume());
                if (mediaController.isLocked()) {
                    return;
                }
                int volume = videoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, fromOutside);
            }
        });

        // Each down gesture on the right lowers volume by 10, floored at 0: 4 becomes -6, which is
        // clamped to 0.
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean success, boolean fromOutside) {
                String.format("RightDown %b %b volume %d", success, fromOutside, videoView.getVolume());
                if (mediaController.isLocked()) {
                    return;
                }
                int volume = videoView.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, fromOutside);
            }
        });

        // seekPosition 0 means no swipe is in progress, so the first callback starts from the
        // current position. Without fromOutside, startPosition times 1000 is subtracted; a result
        // at or below 0 becomes -1 so the next callback does not mistake it for a fresh start.
        // With fromOutside, the target is applied and reset. Example: 30000 minus 5×1000 gives
        // 25000; minus 30×1000 more gives -5000, stored as -1; applying it seeks to 0.
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean success, int startPosition, boolean fromOutside) {
                String.format("SwipeLeft %b %b", success, fromOutside);
                if (mediaController.isLocked()) {
                    return;
                }
                mediaController.hideTickTips();
                if (seekPosition == 0) {
                    seekPosition = videoView.getCurrentPosition();
                }
                if (fromOutside) {
                    if (seekPosition < 0) {
                        seekPosition = 0;
                    }
                    videoView.seekTo(seekPosition);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    seekPosition = 0;
                } else {
                    seekPosition -= startPosition * 1000;
                    if (seekPosition <= 0) {
                        seekPosition = -1;
                    }
                }
                progressView.setViewProgressValue(seekPosition, videoView.getDuration(), fromOutside, false);
            }
        });

        // Mirrors the left swipe but adds startPosition times 1000, capped at the duration. When
        // applied to a completed video, a target equal to the duration neither seeks nor restarts;
        // any other target seeks and starts playback again.
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean success, int startPosition, boolean fromOutside) {
                String.format("SwipeRight %b %b", success, fromOutside);
                if (mediaController.isLocked()) {
                    return;
                }
                mediaController.hideTickTips();
                if (seekPosition == 0) {
                    seekPosition = videoView.getCurrentPosition();
                }
                if (fromOutside) {
                    if (seekPosition > videoView.getDuration()) {
                        seekPosition = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(seekPosition);
                    } else if (videoView.isCompletedState() && seekPosition != videoView.getDuration()) {
                        videoView.seekTo(seekPosition);
                        videoView.start();
                    }
                    seekPosition = 0;
                } else {
                    seekPosition += startPosition * 1000;
                    if (seekPosition > videoView.getDuration()) {
                        seekPosition = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(seekPosition, videoView.getDuration(), fromOutside, true);
            }
        });

        // A tap toggles the controller only when a source is loaded or ended with an exception; in
        // any other state taps are ignored.
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean onClickStart, boolean onClick) {
                if ((videoView.isInPlaybackState() || videoView.isExceptionCompleted()) && mediaController != null) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
            }
        });

        // A double tap toggles play and pause under the same state condition, unless the
        // controller is locked.
        videoView.setOnGestureDoubleClickListener(new IPolyvOnGestureDoubleClickListener() {
            @Override
            public void callback() {
                if ((videoView.isInPlaybackState() || videoView.isExceptionCompleted()) && mediaController != null && !mediaController.isLocked()) {
                    mediaController.playOrPause();
                }
            }
        });

        // The listener is stored in continueClickListener so that play can attach it again when it
        // shows the mobile tip.
        continueText.setOnClickListener(continueClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkDetection.allowMobile();
                mobileTipLayout.setVisibility(View.GONE);
                play(vid, bitrate, true, mustFromLocal);
            }
        });

        // Resumes the current video as it is, without calling play or granting mobile data.
        resumePlayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileTipLayout.setVisibility(View.GONE);
                videoView.start();
            }
        });

        // The purchase views are looked up here, so they exist before any detail reply fills them
        // in onData.
        buyButton = findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(this);
        peopleCountView = findViewById(R.id.txt_people_count);
        saleMsgView = findViewById(R.id.txt_sale_msg);
    }

    /**
     * The reply is handled in onData under the tag "getCourseDetailInfoBug".
     */
    public final void loadCourseDetail() {
        // The request carries only the course id.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", courseOrClassId);
        presenter.getCourseDetailInfoBug(map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the saved fragment state before super.onCreate, so the fragments restored by the
        // system do not sit beside the fresh top fragment that addFragment adds.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);

        // The subscriber is sticky, so registering here delivers the last posted "changevideo"
        // event at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Presenter results come back through the ItemListener callbacks onData and
        // onError, keyed by tag.
        presenter = new TikuPresenter(this,null);
        presenter.attachView(this);

        courseOrClassId = getIntent().getStringExtra("courseorclassid");
        type = getIntent().getStringExtra("type");
        boolean isneedpay = getIntent().getBooleanExtra("isneedpay", false);

        // The layout must be set before addFragment and findIdAndNew look up its views.
        setContentView(R.layout.activity_course_detail);
        //更改状态栏
        setupSystemBars();
        //增加视频控件
        addFragment();
        //初始化视频相关控件
        findIdAndNew();
        //初始化播放器监听
        initView();

        initPlayErrorView();
        initRouteView();

        // Only "course" loads details. For other types courseDetail stays null, so the buy click,
        // completion autoplay and the destroy report do nothing.
        if (type.equals("course")){
            loadCourseDetail();
        }

        // 根据屏幕尺寸生成16：9大小的视频區域
        PolyvScreenUtils.generateHeight16_9(FeeCourseDetailActivity.this);
        // Unknown codes map to null and fall back to portrait. An extra of 3 gives landscape,
        // while 7 gives portrait.
        PlayMode playMode = PlayMode.getPlayMode(getIntent().getIntExtra("playMode", PlayMode.portrait.getCode()));
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        switch (playMode) {
            case landScape:
                mediaController.changeToLandscape();
                break;
            case portrait:
                mediaController.changeToPortrait();
                break;
        }

        // The vid comes from the "value" extra. When "startNow" is false, play shows the preview
        // view instead of loading the video.
        vid = getIntent().getStringExtra("value");
        bitrate = getIntent().getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
        boolean isPlay = getIntent().getBooleanExtra("startNow", false);
        mustFromLocal = getIntent().getBooleanExtra("isMustFromLocal", false);
        fileType = getIntent().getIntExtra("fileType", 0);


        // Placed before the first play call because play checks the network state.
        initNetworkDetection(fileType);

        // 绑定后台播放服务
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                playBinder = (PolyvBackgroundPlayService.PlayBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
            }
        };
        PolyvBackgroundPlayService.bindService(this, serviceConnection);

        // 开始视频播放
        play(vid, bitrate, isPlay, mustFromLocal);
    }

    /**
     * While playback is unfinished and details are loaded, the service receives the lesson id, the
     * course id and the position in whole seconds. For example, 125400 ms is sent as "125". The
     * lesson id is "0" if no lesson was selected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //添加后台推送，传入当前章节的唯一标识符和id，以及播放时长
        if (!videoView.isCompletedState() && courseDetail != null) {
            Intent intent = new Intent(getApplicationContext(), RSSPullService.class);
            SerializableHashMap playTimeMap = new SerializableHashMap();
            HashMap<String, String> map = new HashMap<>();
            map.put("videoid", String.valueOf(videoId));
            map.put("courseid", String.valueOf(courseDetail.getData().getData().getId()));
            map.put("videoposition", String.valueOf(videoView.getCurrentPosition() / 1000));
            playTimeMap.setMap(map);

            Bundle bundle = new Bundle();
            bundle.putSerializable("pushPlayTime", playTimeMap);
            bundle.putString("service_type", "pushPlayTime");
            intent.putExtras(bundle);
            startService(intent);
        }

        //释放PolyvVideoView和Activity的依赖
        videoView.destroy();
        auxiliaryView.hide();
        previewView.hide();
        audioCoverView.hide();
        mediaController.disable();
        networkDetection.destroy();
        if (playBinder != null) {
            playBinder.stop();
        }
        unbindService(serviceConnection);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A locked controller swallows Back. In landscape, Back first returns to portrait. Only a
        // Back press that gets past both checks marks an exit and reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mediaController != null && mediaController.isLocked()) {
                return true;
            }
            if (PolyvScreenUtils.isLandscape(this)) {
                if (mediaController != null) {
                    mediaController.changeToPortrait();
                    return true;
                }
            }
            exitRequested = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static final String TAG = FeeCourseDetailActivity.class.getSimpleName();

    /**
     * Delivered on the main thread. Only "changevideo" events are acted on, and they update
     * videoId without starting playback.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("changevideo".equals(event.getValue())) {
            LogUtils.d(TAG, event.getObject().toString() + "----" + event.getVideoid());
            videoId = event.getVideoid();
        }
    }

    /**
     * Repeats the play-mode and playback extras parsing from onCreate and plays the new source.
     * courseOrClassId, type and the loaded details stay as they were.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlayMode playMode = PlayMode.getPlayMode(intent.getIntExtra("playMode", PlayMode.portrait.getCode()));
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        switch (playMode) {
            case landScape:
                mediaController.changeToLandscape();
                break;
            case portrait:
                mediaController.changeToPortrait();
                break;
        }

        vid = intent.getStringExtra("value");
        bitrate = intent.getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
        boolean isPlay = intent.getBooleanExtra("startNow", false);
        mustFromLocal = intent.getBooleanExtra("isMustFromLocal", false);
        fileType = intent.getIntExtra("fileType", 0);
        play(vid, bitrate, isPlay, mustFromLocal);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        inPipMode = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            // Created anew on each entry into picture-in-picture and listens for the
            // "media_control" broadcast.
            pipReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null || !"media_control".equals(intent.getAction())) {
                        return;
                    }
                    // Ignores controls while no source is loaded and playback has not ended with
                    // an exception.
                    if (!videoView.isInPlaybackState() && !videoView.isExceptionCompleted()) {
                        return;
                    }
                    // 1：播放，2：暂停
                    int controlType = intent.getIntExtra("control_type", 0);
                    switch (controlType) {
                        case 1:
                            videoView.start();
                            break;
                        case 2:
                            videoView.pause();
                            break;
                    }
                }
            };
            registerReceiver(pipReceiver, new IntentFilter("media_control"));
            if (playBinder != null) {
                // The service's notification is started on entering picture-in-picture and stopped
                // on leaving it.
                playBinder.start("正在小窗播放视频", "点击进入播放页面", R.mipmap.ic_launcher);
            }
        } else {
            if (pipReceiver != null) {
                unregisterReceiver(pipReceiver);
                pipReceiver = null;
            }
            if (playBinder != null) {
                playBinder.stop();
            }
        }
    }

    /**
     * Outside picture-in-picture: with background play off, a player that onStop stopped is
     * resumed and a skippable auxiliary view is hidden; with background play on, the background
     * notification is stopped. The controller always resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isInPipMode()) {
            if (!backgroundPlayEnabled) {
                if (activityStopped) {
                    videoView.onActivityResume();
                    if (auxiliaryView.isJumpable()) {
                        auxiliaryView.hide();
                    }
                }
            } else {
                if (playBinder != null) {
                    playBinder.stop();
                }
            }
        }
        mediaController.resume();
    }

    /**
     * With background play off, or after having been in picture-in-picture, the player is stopped
     * and onActivityStop's result is kept for onResume. Otherwise, background playback is
     * announced unless Back was pressed. The task cleanup always runs with the recorded inPipMode.
     */
    @Override
    public void onStop() {
        super.onStop();
        mediaController.pause();
        if (!isInPipMode()) {
            if (!backgroundPlayEnabled || inPipMode) {
                activityStopped = videoView.onActivityStop();
            } else {
                if (playBinder != null && !exitRequested) {
                    playBinder.start("正在后台播放视频", "点击进入播放页面", R.mipmap.ic_launcher);
                }
            }
        }
        PolyvScreenUtils.removePIPSingleInstanceTask(this, FeeCourseDetailActivity.class.getName(), inPipMode);
    }

    /**
     * The parameters are stored before the empty-vid check, so later replays reuse them even when
     * this call returns at once. The mobile-data gate returns before release, so whatever was
     * playing is left untouched.
     */
    public void play(String vid, int bitrate, boolean isPlay, boolean mustFromLocal) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.mustFromLocal = mustFromLocal;
        if (TextUtils.isEmpty(vid)) {
            return;
        }

        // 未开启流量播放且没有下载视频的状态
        if (networkDetection.isMobileType() && !networkDetection.isAllowMobile()) {
            // With fileType 0, playback on blocked mobile data is allowed only if a local copy
            // exists. Bitrate 0 checks for any local copy, and other bitrates check that specific
            // one. Example: bitrate 0 with no local copy shows the tip and returns.
            if (fileType == 0) {
                if (bitrate != 0 && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo() || bitrate == 0 && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo()) {
                    continueText.setOnClickListener(continueClickListener);
                    mobileTipLayout.setVisibility(View.VISIBLE);
                    resumePlayText.setVisibility(View.GONE);
                    return;
                }
            } else {
                // For audio, a local MP3 or a local video is enough to pass the gate; only when
                // neither exists is the tip shown.
                if (bitrate != 0 && PolyvVideoUtil.validateMP3Audio(vid, bitrate) == null && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo()
                        || bitrate == 0 && PolyvVideoUtil.validateMP3Audio(vid).size() == 0 && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo()) {
                    continueText.setOnClickListener(continueClickListener);
                    mobileTipLayout.setVisibility(View.VISIBLE);
                    resumePlayText.setVisibility(View.GONE);
                    return;
                }
            }
        }

        // 释放掉上次播放的视频
        videoView.release();
        mediaController.hide();
        mediaController.resetView();
        loadingLayout.setVisibility(View.GONE);
        auxiliaryVideoView.hide();
        bufferingIndicator.setVisibility(View.GONE);
        auxiliaryView.hide();
        adCountDownView.setVisibility(View.GONE);
        previewView.hide();
        progressView.resetMaxValue();

        // 根据播放方式设置优先模式
        if (fileType == 0) {
            videoView.setPriorityMode("video");
        } else if (1 == fileType) {
            videoView.setPriorityMode("audio");
        }

        // 播放vid
        if (isPlay) {
            videoView.setVid(vid, bitrate, mustFromLocal);
        } else {
            // With autoplay off, the preview view is shown and the video is loaded only when its
            // start is clicked, using this call's parameters.
            previewView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    videoView.setVid(vid, bitrate, mustFromLocal);
                }
            });
            previewView.show(vid);
        }

        // 视频模式下隐藏音频封面
        if ("video".equals(videoView.getPriorityMode())) {
            audioCoverView.hide();
        }
    }

    /**
     * Registers the activity with ActivityStack, hides the action bar and makes the status bar
     * transparent. Xiaomi and Meizu ROMs get their own dark status-bar text calls.
     */
    public final void setupSystemBars() {
        ActivityStack.getInstance().addActivity(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// Android4.4及以上版本，改变状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Android6.0及以上版本，设置浅色状态栏
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            BarUtils.transparentStatusBar(this);
            BarUtils.setStatusBarLightMode(this, false);
            if (RomUtils.isXiaomi()) {// 设置小米状态栏字体色
                TikuApplication.setMiuiDarkStatusBar(getWindow(), true);
            }
            if (RomUtils.isMeizu()) {// 设置魅族状态栏字体色
                TikuApplication.setMeizuDarkStatusBar(getWindow(), true);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Buying requires loaded details. The check sends the course id and type, and the
            // reply arrives in onData under "comfirmisnotbug".
            case R.id.btn_buy:
                HashMap<String, String> map = new HashMap<>();
                if (courseDetail == null) {
                    break;
                }
                map.put("id",String.valueOf(courseDetail.getData().getData().getId()));
                map.put("type",type);
                presenter.confirmIsNotBug(map);
                break;
            case R.id.txt_share:
                ToastUtils.showShort("分享");
                break;
        }
    }

    /**
     * Maps the "playMode" extra's integer codes: 3 is landscape and 4 is portrait.
     */
    public enum PlayMode {
        landScape(3), portrait(4);

        public final int code;

        PlayMode(int code) {
            this.code = code;
        }

        /**
         * Returns null for any other code, so callers must supply their own default.
         */
        public static PlayMode getPlayMode(int code) {
            switch (code) {
                case 3:
                    return landScape;
                case 4:
                    return portrait;
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    @Override
    public void onData(Object data, String tag) {
        // Every branch parses data.toString() as JSON and reads "status_code" as text before
        // anything else.
        switch (tag){
            case "getCourseDetailInfoBug":
                JsonObject courseDetailInfoAsJsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (TextUtils.equals(courseDetailInfoAsJsonObject.get("status_code").getAsString(),"200")) {
                    // Success requires both status_code "200" and data.state "succees". Only then
                    // is the full bean parsed and the title, button text, sale message and head
                    // count filled in.
                    if (courseDetailInfoAsJsonObject.get("data").getAsJsonObject().get("state").getAsString().equals("succees")) {

                        LogUtils.d(TAG, "请求成功：" + data.toString());
                        courseDetail = new Gson().fromJson(data.toString(), FeeCourseDetailBean.class);
                        titleView.setText(courseDetail.getData().getData().getTitle());
                        buyButton.setText(courseDetail.getData().getData().getRButton());
                        saleMsgView.setText(courseDetail.getData().getData().getSaleMsg());
                        peopleCountView.setText(String.valueOf(courseDetail.getData().getData().getPeopleCount()));

                        // Tabs are built only after courseDetail is set, because the catalogue tab
                        // reads its lessons.
                        setupTabs();
                        if (courseDetail.getData().getData().getLessons() != null && !courseDetail.getData().getData().getLessons().isEmpty()) {
                            if (courseDetail.getData().getData().getLessons().get(0) != null && !courseDetail.getData().getData().getLessons().get(0).isEmpty()) {
                                if (courseDetail.getData().getData().getLessons().get(0).get(0) != null) {
                                    // Loads the first lesson of the first chapter with autoplay
                                    // off, so it appears as a preview. videoId is not set here, so
                                    // finishing it neither reports nor autoplays unless a
                                    // "changevideo" event set videoId.
                                    play(courseDetail.getData().getData().getLessons().get(0).get(0).getVid(), bitrate, false, mustFromLocal);
                                }
                            }
                        }
                    }else {
                        // A failed state shows the server's message in a dialog that either button
                        // dismisses.
                        String msg =  courseDetailInfoAsJsonObject.get("data").getAsJsonObject().get("msg").getAsString();
                        ConfirmDialog confirmDialog = new ConfirmDialog(this);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setMessage(msg);
                        confirmDialog.setButtonMode(-1);
                        confirmDialog.setDismissible(true);
                        confirmDialog.setTitleText("提示");
                        confirmDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();

                        LogUtils.d(TAG, "请求失败：" + data.toString());
                    }
                }else {
                    // A status other than 200 only logs the top-level message.
                    LogUtils.d(TAG, "请求失败：" + courseDetailInfoAsJsonObject.get("message").getAsString());
                }
                break;
            case "videoPlayOver":
                // The completion report's reply is only logged.
                JsonObject videoPlayOver = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (TextUtils.equals(videoPlayOver.get("status_code").getAsString(), "200")) {
                    LogUtils.d(TAG,"视频播放完成上传成功");
                } else {
                    LogUtils.d(TAG,"视频播放完成上传失败");
                }
                break;
            case "comfirmisnotbug":
                JsonObject json = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (TextUtils.equals(json.get("status_code").getAsString(), "200")) {
                    LogUtils.d(TAG,"当前接口返回成功");
                    // When the check succeeds, HostActivity opens with the course id and type.
                    // Otherwise the server message appears as a toast, and a non-200 status does
                    // nothing.
                    if (json.get("data").getAsJsonObject().get("state").getAsString().equals("succees")){
                        LogUtils.d(TAG,"可以购买");
                        Bundle bundle = new Bundle();
                        bundle.putString("choosetype","gotobugcourse");
                        bundle.putString("courseOrClassId", String.valueOf(courseDetail.getData().getData().getId()));
                        bundle.putString("type", type);
                        ActivityUtils.startActivity(bundle,HostActivity.class);
                    }else {
                        LogUtils.d(TAG,"不可以购买");
                        ToastUtils.showShort(json.get("data").getAsJsonObject().get("msg").getAsString());

                    }
                }
                break;
        }


    }

    @Override
    public void onError(ExceptionHandler.ApiException exception) {
        // Errors from every request are only logged, with no change to the UI.
        LogUtils.d(TAG, exception.message);

    }

    @Override
    public void onDone(String tag) {

    }

    /**
     * Each call installs a new adapter with the three fixed titles and links the tab layout to the
     * pager.
     */
    public final void setupTabs() {
        String[] titles = {"详情", "目录", "评价"};
        viewPager.setAdapter(new CoursePagerAdapter(getSupportFragmentManager(), titles));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlue)));
    }

    /**
     * Builds the three tab fragments on demand; its position order must match the titles array.
     */
    public class CoursePagerAdapter extends FragmentStatePagerAdapter {

        public String[] titles;

        public CoursePagerAdapter(@NonNull FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The count follows the titles array, so positions outside 0 to 2 are never requested
            // and the null fallback in getItem is not reached.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = CourseDetailedInformationFragment.newInstance();
                    break;
                case 1:
                    // The catalogue receives the lesson lists from the loaded details.
                    fragment = CourseFeeCatalogueFragment.newInstance(courseDetail.getData().getData().getLessons());
                    break;
                case 2:
                    fragment = CourseEvaluateFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are taken by position from the same array used for the count.
            return titles[position];
        }
    }
}
