/*
 * Downloads one file from the location passed in the "word_path" intent extra and shows a circular
 * progress bar while the download runs. onCreate reads the extra and binds the views. It then
 * either asks for storage write access or, where runtime permissions are not supported, starts the
 * download at once. Only a granted permission leads to downloadFile on the runtime path.
 * downloadFile hands wordPath to a new Downloader, and each listener callback updates the views
 * through runOnUiThread.
 */
package com.selrivel.tiku;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selrivel.tiku.download.view.KbWithWordsCircleProgressBar;

import app.common.core.download.Downloader;
import net.download.listener.DownloadListener;
import app.common.android.util.StatusBarUtils;
import util.permission.PermissionCallback;
import util.permission.PermissionRequest;
import util.permission.PermissionSettings;

/**
 * Views and the download location are kept as public fields, which the anonymous permission and
 * download callbacks read through the enclosing instance.
 */
public class DownloadFileActivity extends AppCompatActivity implements View.OnClickListener {
    public FrameLayout backButton;
    public Context activityContext;
    public FrameLayout progressLayout;
    public KbWithWordsCircleProgressBar progressBar;
    /**
     * Starts empty and is overwritten in onCreate by the "word_path" extra; Bundle.getString
     * returns null there when the key is absent.
     */
    public String wordPath = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download_word);
        Bundle extras = getIntent().getExtras();
        // Without extras the method returns right after the layout is set, so the views stay
        // unbound, no permission is asked and no download starts.
        if (extras == null) {
            return;
        }
        wordPath = extras.getString("word_path");
        // The status bar colour is only changed on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor2(DownloadFileActivity.this, Color.
                    WHITE);
        }

        // Kept so the anonymous callbacks can show toasts and the settings dialog against this
        // activity.
        activityContext = DownloadFileActivity.this;
        ((TextView) findViewById(R.id.foot_title)).setText("下载");
        backButton = findViewById(R.id.mdinfo_back);
        backButton.setOnClickListener(DownloadFileActivity.this);

        progressLayout = findViewById(R.id.progress_layout);

        progressBar = findViewById(R.id.cpb_download);

        // On devices with runtime permissions the download waits for storage write access under
        // request code 100. A denial opens the settings dialog and downloads nothing. Elsewhere
        // the download starts at once.
        if (PermissionSettings.supportsRuntimePermissions()) {
            PermissionRequest.from(this)
                    .addRequestCode(100)
                    .permissions(
                            new String[]{
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                            }
                    )
                    .setCallback(
                            new PermissionCallback() {
                                @Override
                                public void onPermissionGranted(
                                        int requestCode,
                                        String ... permissions
                                ) {
                                    downloadFile(); }

                                @Override
                                public void onPermissionDenied(
                                        int requestCode,
                                        String ... permissions
                                ) { PermissionSettings.showSettingsDialog(activityContext); }
                            }
                    )
                    .request();
        }
        else {
            downloadFile();
        }
    }

    /**
     * Passes the system result to PermissionRequest's static handler; the callback registered in
     * onCreate is the only route to downloadFile when runtime permissions apply.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    /**
     * Each listener callback moves its view work onto the UI thread with runOnUiThread, whichever
     * thread Downloader calls it from. onStart shows progressLayout and onProgress hands the raw
     * value to progressBar. onSuccess and onFailure both hide the layout before showing a toast.
     */
    public final void downloadFile() {
        new Downloader().download(
                wordPath, new DownloadListener() {
                    @Override
                    public void onSuccess(final String msg) {
                        String logMessage = "onFailure: " + msg;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressLayout.setVisibility(View.
                                        GONE);
                                // Success shows a fixed toast text, while failure below shows the
                                // message Downloader passed in.
                                Toast.makeText(activityContext, "下载完成",
                                        Toast.LENGTH_SHORT
                                ).show(); }
                        });
                    }

                    @Override
                    public void onFailure(final String msg) {
                        String logMessage = "onFinish: " + msg;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressLayout.setVisibility(View.
                                        GONE);
                                Toast.makeText(activityContext, msg,
                                        Toast.LENGTH_SHORT
                                ).show(); }
                        });
                    }

                    @Override
                    public void onProgress(final int progress) {
                        String logMessage = "onLoading: " + progress;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(progress); }
                        });
                    }

                    @Override
                    public void onStart() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressLayout.setVisibility(View.
                                        VISIBLE); }
                        });
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
    }

}
