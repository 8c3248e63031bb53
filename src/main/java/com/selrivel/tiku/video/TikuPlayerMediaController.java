/*
 * Player controls built in code on top of the SDK's base controller: a translucent bottom bar with
 * play/pause, time, a seek bar and a full-screen switch, plus a lock button. The host must call
 * initConfig with the container holding the video view before anything touches videoView or
 * playerContainer. preparedView then sizes the seek bar to the loaded video. resume and pause
 * start and stop a one-second refresh on a main-thread handler that keeps the bar, time and icon
 * in step. The seeking flag keeps that refresh from fighting the user's drag, and locked hides the
 * bar until unlocked.
 */
package com.selrivel.tiku.video;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrivel.tiku.R;
import com.easefun.polyvsdk.player.PolyvPlayerAudioCoverView;
import com.easefun.polyvsdk.util.PolyvNetworkDetection;
import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;

import java.util.Collections;
import java.util.Locale;

/**
 * Controls laid over the player: a bottom bar with play/pause, played/total time, a seek bar and
 * the full-screen switch, and a lock at the left. While locked only the lock shows, and the screen
 * ignores its gestures (it asks isLocked).
 */
public class TikuPlayerMediaController extends PolyvBaseMediaController {
    public ViewGroup playerContainer;
    public int portraitHeight;
    public PolyvVideoView videoView;
    public PolyvPlayerAudioCoverView audioCoverView;
    public PolyvNetworkDetection networkDetection;
    public LinearLayout mobileTipLayout;
    public TextView resumePlayText;
    public LinearLayout controlBar;
    public ImageView playButton;
    public TextView timeText;
    public SeekBar seekBar;
    public TextView screenButton;
    public TextView lockButton;
    /**
     * Flipped only by the lock button and cleared by resetView.
     */
    public boolean locked;
    /**
     * True while the user's finger is on the seek bar; updateProgress leaves the position alone
     * while it is set.
     */
    public boolean seeking;
    /**
     * Bound to the main looper, so progressUpdate always runs on the UI thread, whichever thread
     * calls resume.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Brings the seek bar, the time and the play button up to date once a second.
     */
    public Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposts itself, so the loop keeps going until pause or disable removes it.
            handler.postDelayed(this, 1000);
        }
    };

    public TikuPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(Color.parseColor("#80000000"));
        playButton = new ImageView(context);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPause();
            }
        });
        controlBar.addView(playButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        timeText = newText("00:00/00:00");
        controlBar.addView(timeText);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time text here, showing where the video would land;
                // programmatic changes come from updateProgress, which writes the text itself.
                if (fromUser)
                    timeText.setText(formatTime(progress) + "/" + formatTime(seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the one-second refresh from moving the thumb while it is being dragged.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, on release, to a position in milliseconds, because the max was set
                // to the duration. Clearing seeking first lets the next tick show the new
                // position.
                seeking = false;
                videoView.seekTo(seekBar.getProgress());
            }
        });
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        screenButton = newText("全屏");
        screenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares only with the orientation this class requests itself, so a screen
                // turned landscape some other way switches to landscape on the first tap.
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                    changeToPortrait();
                else
                    changeToLandscape();
            }
        });
        controlBar.addView(screenButton);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));
        lockButton = newText("锁定");
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking hides only the bar; the lock button stays visible so the user can
                // unlock.
                locked = !locked;
                lockButton.setText(locked ? "解锁" : "锁定");
                controlBar.setVisibility(locked ? GONE : VISIBLE);
            }
        });
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        // The icon is set before any video exists, and the whole controller starts hidden until
        // preparedView calls show.
        updatePlayButton();
        setVisibility(GONE);
    }

    /**
     * Takes the player's container, which full screen stretches, and the video view in it.
     */
    public void initConfig(ViewGroup parentLayout) {
        playerContainer = parentLayout;
        // Records the portrait height so changeToPortrait can restore it; calling this while in
        // full screen would record MATCH_PARENT instead.
        portraitHeight = parentLayout.getLayoutParams().height;
        // Looks the view up inside the given container, so the container must hold the view with
        // id polyv_video_view; otherwise videoView stays null.
        videoView = parentLayout.findViewById(R.id.polyv_video_view);
    }

    public void setAudioCoverView(PolyvPlayerAudioCoverView audioCoverView) {
        this.audioCoverView = audioCoverView;
    }

    /**
     * On mobile data that the user has not allowed, play shows the mobile tip instead of playing.
     */
    public void setPolyvNetworkDetection(PolyvNetworkDetection networkDetection, LinearLayout mobileTipLayout,
                                        TextView continueText, TextView resumePlayText, int fileType) {
        this.networkDetection = networkDetection;
        this.mobileTipLayout = mobileTipLayout;
        this.resumePlayText = resumePlayText;
    }

    /**
     * The video is loaded: the seek bar spans it, the audio cover follows the play mode, and the
     * controls show.
     */
    public void preparedView() {
        // The duration in milliseconds becomes the seek bar's max, so progress and seekTo use the
        // same unit.
        seekBar.setMax(videoView.getDuration());
        // The audio cover is optional; without setAudioCoverView this step is skipped.
        if (audioCoverView != null)
            audioCoverView.changeModeFitCover(videoView, videoView.getPriorityMode());
        updateProgress();
        show();
    }

    /**
     * Sets the action of the picture-in-picture window: a broadcast "media_control" with
     * control_type, which the screen's receiver turns into start (1) or pause (2).
     */
    public void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        // Picture-in-picture params exist only from Android O; on older versions this returns
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;
        Intent intent = new Intent("media_control").setPackage(getContext().getPackageName()).putExtra("control_type", controlType);
        // Pending intents that differ only in extras are matched by requestCode, so start and
        // pause actions need different request codes to keep their own control_type.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        RemoteAction action = new RemoteAction(Icon.createWithResource(getContext(), iconId), title, title, pendingIntent);
        // Replaces all actions with this single one on each call.
        getActivity().setPictureInPictureParams(new PictureInPictureParams.Builder()
                .setActions(Collections.singletonList(action)).build());
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Tick tips are the marks of a video's key points; the player's videos carry none, so there is
     * nothing to hide.
     */
    public void hideTickTips() {
    }

    /**
     * Subtitles come with the video's description from Polyv's cloud, which the player does not
     * have, so there are none to show.
     */
    public void preparedSRT(PolyvVideoView videoView) {
    }

    public boolean isShowing() {
        // Reflects the whole controller, not the bar, so it stays true while locked even though
        // the bar is hidden.
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void playOrPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else if (networkDetection != null && networkDetection.isMobileType() && !networkDetection.isAllowMobile()
                && !videoView.isLocalPlay()) {
            // Reached only on mobile data that is not allowed yet, for a video that is not local.
            // mobileTipLayout and resumePlayText come from setPolyvNetworkDetection together with
            // networkDetection, so they are set whenever this branch runs.
            mobileTipLayout.setVisibility(VISIBLE);
            resumePlayText.setVisibility(VISIBLE);
        } else {
            videoView.start();
        }
        // Refreshes the icon at once instead of waiting up to a second for the next tick.
        updatePlayButton();
    }

    /**
     * Full screen: the screen turns landscape without the status bar, and the player fills it.
     */
    public void changeToLandscape() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // FLAG_FULLSCREEN hides the status bar; changeToPortrait clears it again.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setPlayerHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        screenButton.setText("退出全屏");
    }

    public void changeToPortrait() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Restores the height recorded by initConfig.
        setPlayerHeight(portraitHeight);
        screenButton.setText("全屏");
    }

    /**
     * The screen is going away: no more updates, and the controls hide.
     */
    public void disable() {
        // Removes every pending callback, progressUpdate included, so no tick runs after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        hide();
    }

    public void resume() {
        // Removing first means a second resume cannot start a second loop that would tick twice a
        // second.
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    public void pause() {
        handler.removeCallbacks(progressUpdate);
    }

    /**
     * Back to the state before a video: nothing played, unlocked.
     */
    public void resetView() {
        // The bar shows empty until preparedView sets the next video's duration.
        seekBar.setMax(0);
        seekBar.setProgress(0);
        timeText.setText("00:00/00:00");
        locked = false;
        lockButton.setText("锁定");
        controlBar.setVisibility(VISIBLE);
        updatePlayButton();
    }

    public final void updateProgress() {
        // Skipped before initConfig and during a drag, so the thumb under the finger is not pulled
        // back.
        if (videoView != null && !seeking) {
            seekBar.setProgress(videoView.getCurrentPosition());
            timeText.setText(formatTime(videoView.getCurrentPosition()) + "/" + formatTime(videoView.getDuration()));
        }
        updatePlayButton();
    }

    /**
     * The play-state icon while playing, as the screen's picture-in-picture action uses it.
     */
    public final void updatePlayButton() {
        boolean playing = videoView != null && videoView.isPlaying();
        playButton.setImageResource(playing ? R.drawable.polyv_play_state_selector : R.drawable.polyv_pause_state_selector);
    }

    public final void setPlayerHeight(int height) {
        // Needs initConfig first, since playerContainer is null before it.
        ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
        params.height = height;
        playerContainer.setLayoutParams(params);
    }

    public final Activity getActivity() {
        Context context = getContext();
        // The view must sit in an Activity's context chain. Each wrapper is unwrapped in turn; a
        // ContextThemeWrapper around the activity takes one step.
        while (!(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    public final TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(dp(8), dp(8), dp(8), dp(8));
        return textView;
    }

    public final int dp(int value) {
        // Truncates, so 8 dp at density 1.3 is 10.4 and becomes 10 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Milliseconds as minutes and seconds, e.g. 75000 as "01:15".
     */
    public static String formatTime(int millis) {
        // Minutes are not capped at 60, so 3,725,000 ms reads "62:05".
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
