/*
 * Picasso loads the URL from the "imageurl" extra in the background and fills test_photo once the
 * image arrives.
 */
package com.selrivel.tiku;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows one image of a question on its own screen. ExamPageFragment opens it with the tapped
 * image's URL under "imageurl".
 */
public class TestPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_photo);
        ImageView photo = findViewById(R.id.test_photo);
        Picasso.with(this).load(getIntent().getStringExtra("imageurl")).into(photo);
    }
}
