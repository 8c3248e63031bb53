/*
 * Shows a document's name in the header; the download button hands its path, unchanged, to
 * DownloadFileActivity, and the back arrow finishes the screen. The path is read once in onCreate
 * and kept in wordPath so the click handler can pass it on.
 */
package com.selrivel.tiku;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * A teaching material of a course: shows the "word_name" extra and downloads the file at
 * "word_path" through DownloadFileActivity.
 */
public class WebOfficeActivity extends AppCompatActivity implements View.OnClickListener {
    public String wordPath;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_office);
        wordPath = getIntent().getStringExtra("word_path");
        ((TextView) findViewById(R.id.head_center)).setText(getIntent().getStringExtra("word_name"));
        ImageView back = findViewById(R.id.head_left);
        back.setImageResource(R.mipmap.head_icon_back);
        back.setOnClickListener(this);
        findViewById(R.id.word_download).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other registered click, here only the back arrow, closes the screen.
        if (v.getId() == R.id.word_download) {
            Bundle bundle = new Bundle();
            bundle.putString("word_path", wordPath);
            ActivityUtils.startActivity(bundle, DownloadFileActivity.class);
        } else {
            finish();
        }
    }
}
