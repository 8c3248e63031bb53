// Stand-in for the Polyv video SDK's player view (com.easefun.polyvsdk.video.PolyvVideoView); the SDK is not served.
// It decodes and fetches nothing: every vid plays as a silent clip of CLIP_LENGTH ms whose position runs with the clock.
// It keeps what the code sets and fires the prepared, play/pause and completion listeners. The other listeners and
// options belong to what it does not have (advertisements, teasers, subtitles, marquee, gestures, time-outs, errors);
// they are kept and never acted on.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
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
import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class PolyvVideoView extends View {
    /** Length in ms of the clip every vid plays as. */
    private static final int CLIP_LENGTH = 60 * 1000;

    private enum State { IDLE, PREPARING, PLAYING, PAUSED, COMPLETED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepared = this::prepared;
    private final Runnable completion = this::complete;
    private State state = State.IDLE;
    private String vid;
    private int bitrate;
    private boolean mustFromLocal;
    private String priorityMode;
    /** The position when playing last started, was paused or sought; while playing, the clock adds to it. */
    private int position;
    private long startedAt;
    private View bufferingIndicator;

    private PolyvBaseMediaController mediaController;
    private PolyvAuxiliaryVideoView auxiliaryVideoView;
    private PolyvMarqueeView marqueeView;
    private PolyvMarqueeItem marqueeItem;
    private boolean openAd, openTeaser, openSRT, openPreload, openMarquee, autoContinue, needGestureDetector;
    private boolean loadTimeoutOn, bufferTimeoutOn;
    private int preloadCount, seekType, loadTimeoutSecond, bufferTimeoutSecond;

    private IPolyvOnPreparedListener2 onPreparedListener;
    private IPolyvOnPlayPauseListener onPlayPauseListener;
    private IPolyvOnCompletionListener2 onCompletionListener;
    private IPolyvOnPreloadPlayListener onPreloadPlayListener;
    private IPolyvOnInfoListener2 onInfoListener;
    private IPolyvOnChangeModeListener onChangeModeListener;
    private IPolyvOnVideoTimeoutListener onVideoTimeoutListener;
    private IPolyvOnVideoStatusListener onVideoStatusListener;
    private IPolyvOnVideoPlayErrorListener2 onVideoPlayErrorListener;
    private IPolyvOnAdvertisementOutListener2 onAdvertisementOutListener;
    private IPolyvOnAdvertisementCountDownListener onAdvertisementCountDownListener;
    private IPolyvOnAdvertisementEventListener2 onAdvertisementEventListener;
    private IPolyvOnTeaserOutListener onTeaserOutListener;
    private IPolyvOnTeaserCountDownListener onTeaserCountDownListener;
    private IPolyvOnVideoSRTPreparedListener onVideoSRTPreparedListener;
    private IPolyvOnGestureLeftUpListener onGestureLeftUpListener;
    private IPolyvOnGestureLeftDownListener onGestureLeftDownListener;
    private IPolyvOnGestureRightUpListener onGestureRightUpListener;
    private IPolyvOnGestureRightDownListener onGestureRightDownListener;
    private IPolyvOnGestureSwipeLeftListener onGestureSwipeLeftListener;
    private IPolyvOnGestureSwipeRightListener onGestureSwipeRightListener;
    private IPolyvOnGestureClickListener onGestureClickListener;
    private IPolyvOnGestureDoubleClickListener onGestureDoubleClickListener;

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the vid (shortly after, onPrepared) and plays it from the start. */
    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.mustFromLocal = mustFromLocal;
        prepare(0);
    }

    /** The stand-in has one route: changing it loads the vid again and goes on from where it was. */
    public void changeRoute(int route) {
        prepare(getCurrentPosition());
    }

    /**
     * Unlike the SDK, which fetches and buffers the video before it is prepared, this stub posts
     * prepared to the next turn of the main thread. So onPrepared and the automatic start follow
     * right after setVid or changeRoute returns. release runs first so that a prepare or
     * completion still queued from the earlier vid does not fire.
     */
    private void prepare(int startPosition) {
        release();
        state = State.PREPARING;
        position = startPosition;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        handler.post(prepared);
    }

    private void prepared() {
        state = State.PAUSED;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        start();
    }

    public void start() {
        if (!isInPlaybackState() || state == State.PLAYING) {
            return;
        }
        if (position >= CLIP_LENGTH) {
            position = 0;
        }
        state = State.PLAYING;
        startedAt = SystemClock.uptimeMillis();
        // Completion here is a timer rather than the end of a decoded stream. It fires after the
        // clip's remaining time: started at 15000 ms, it fires 60000 - 15000 = 45000 ms later.
        handler.postDelayed(completion, CLIP_LENGTH - position);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
    }

    public void pause() {
        if (state != State.PLAYING) {
            return;
        }
        position = getCurrentPosition();
        handler.removeCallbacks(completion);
        state = State.PAUSED;
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    /** The stand-in holds no audio focus, so giving it up changes nothing. */
    public void pause(boolean abandonAudioFocus) {
        pause();
    }

    public void seekTo(int position) {
        if (!isInPlaybackState()) {
            return;
        }
        // The target is clamped to the fixed clip, so 75000 becomes 60000 and -500 becomes 0.
        // Seeking to the end while playing reposts the completion timer with a delay of 0, so
        // completion fires on the next turn.
        this.position = Math.max(0, Math.min(position, CLIP_LENGTH));
        if (state == State.PLAYING) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, CLIP_LENGTH - this.position);
        }
    }

    private void complete() {
        position = CLIP_LENGTH;
        state = State.COMPLETED;
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onCompletion();
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    public void release() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(completion);
        state = State.IDLE;
        position = 0;
    }

    public void destroy() {
        release();
    }

    /** Pauses playback when the screen stops; true if it was playing, so that onActivityResume goes on. */
    public boolean onActivityStop() {
        boolean playing = isPlaying();
        pause();
        return playing;
    }

    public void onActivityResume() {
        start();
    }

    public int getCurrentPosition() {
        if (state == State.PLAYING) {
            // No decoder reports the position in this stub. It is the stored position plus the
            // uptime since the last start or seek, capped at CLIP_LENGTH. A stored 20000 with 5000
            // ms elapsed gives 25000; with 50000 ms elapsed it gives 60000, not 70000.
            return (int) Math.min(position + SystemClock.uptimeMillis() - startedAt, CLIP_LENGTH);
        }
        return position;
    }

    public int getDuration() {
        return isInPlaybackState() ? CLIP_LENGTH : 0;
    }

    public boolean isInPlaybackState() {
        return state == State.PLAYING || state == State.PAUSED || state == State.COMPLETED;
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public boolean isPausState() {
        return state == State.PAUSED;
    }

    public boolean isCompletedState() {
        return state == State.COMPLETED;
    }

    /** The stand-in never fails, so it never ends with an exception. */
    public boolean isExceptionCompleted() {
        return false;
    }

    public boolean isLocalPlay() {
        return mustFromLocal;
    }

    /** The video's description comes from Polyv's cloud, which the stand-in does not ask. */
    public PolyvVideoVO getVideo() {
        return null;
    }

    /** "video" or "audio": which the player plays when a vid has both. */
    public void setPriorityMode(String priorityMode) {
        this.priorityMode = priorityMode;
    }

    public String getPriorityMode() {
        return priorityMode;
    }

    /** The window's brightness from 0 to 100; the system's while the window sets none. */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255;
        }
        return (int) (brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(attributes);
    }

    /** The media volume from 0 to 100. */
    public int getVolume() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
    }

    /** Whether screenshots and screen recordings of the activity are blocked. */
    public void disableScreenCAP(Activity activity, boolean disable) {
        if (disable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** Shown while a vid loads. */
    public void setPlayerBufferingIndicator(View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    public void setMediaController(PolyvBaseMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void setAuxiliaryVideoView(PolyvAuxiliaryVideoView auxiliaryVideoView) {
        this.auxiliaryVideoView = auxiliaryVideoView;
    }

    public void setMarqueeView(PolyvMarqueeView marqueeView, PolyvMarqueeItem marqueeItem) {
        this.marqueeView = marqueeView;
        this.marqueeItem = marqueeItem;
    }

    public void setOpenAd(boolean openAd) {
        this.openAd = openAd;
    }

    public void setOpenTeaser(boolean openTeaser) {
        this.openTeaser = openTeaser;
    }

    public void setOpenSRT(boolean openSRT) {
        this.openSRT = openSRT;
    }

    public void setOpenPreload(boolean openPreload, int preloadCount) {
        this.openPreload = openPreload;
        this.preloadCount = preloadCount;
    }

    public void setOpenMarquee(boolean openMarquee) {
        this.openMarquee = openMarquee;
    }

    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setNeedGestureDetector(boolean needGestureDetector) {
        this.needGestureDetector = needGestureDetector;
    }

    public void setSeekType(int seekType) {
        this.seekType = seekType;
    }

    public void setLoadTimeoutSecond(boolean loadTimeoutOn, int loadTimeoutSecond) {
        this.loadTimeoutOn = loadTimeoutOn;
        this.loadTimeoutSecond = loadTimeoutSecond;
    }

    public void setBufferTimeoutSecond(boolean bufferTimeoutOn, int bufferTimeoutSecond) {
        this.bufferTimeoutOn = bufferTimeoutOn;
        this.bufferTimeoutSecond = bufferTimeoutSecond;
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        onPreparedListener = listener;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) {
        onPlayPauseListener = listener;
    }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        onCompletionListener = listener;
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener listener) {
        onPreloadPlayListener = listener;
    }

    public void setOnInfoListener(IPolyvOnInfoListener2 listener) {
        onInfoListener = listener;
    }

    public void setOnChangeModeListener(IPolyvOnChangeModeListener listener) {
        onChangeModeListener = listener;
    }

    public void setOnVideoTimeoutListener(IPolyvOnVideoTimeoutListener listener) {
        onVideoTimeoutListener = listener;
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
        onVideoStatusListener = listener;
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
        onVideoPlayErrorListener = listener;
    }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 listener) {
        onAdvertisementOutListener = listener;
    }

    public void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener listener) {
        onAdvertisementCountDownListener = listener;
    }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 listener) {
        onAdvertisementEventListener = listener;
    }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener listener) {
        onTeaserOutListener = listener;
    }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener listener) {
        onTeaserCountDownListener = listener;
    }

    public void setOnVideoSRTPreparedListener(IPolyvOnVideoSRTPreparedListener listener) {
        onVideoSRTPreparedListener = listener;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
        onGestureLeftUpListener = listener;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener) {
        onGestureLeftDownListener = listener;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener) {
        onGestureRightUpListener = listener;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener) {
        onGestureRightDownListener = listener;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
        onGestureSwipeLeftListener = listener;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
        onGestureSwipeRightListener = listener;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        onGestureClickListener = listener;
    }

    public void setOnGestureDoubleClickListener(IPolyvOnGestureDoubleClickListener listener) {
        onGestureDoubleClickListener = listener;
    }
}
