/*
 * Shows the logo and a fixed version label, and tapping the logo finishes the hosting activity.
 * The presenter callbacks, listener setup and data loading here all do nothing, so the screen is
 * static.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.ItemListener;

import java.util.Objects;

public class VersionNumFragment extends BaseFragment<TikuPresenter> implements ItemListener {

    public ImageView image;
    public TextView versionnum;

    public static VersionNumFragment newInstance() {
        return new VersionNumFragment();
    }

    @Override
    public void initListener(View view) {

    }
    @Override
    public void setViewData(View view) {

    }
    @Override
    public void initView(View view) {

        image = view.findViewById(R.id.logo_image);
        image.setImageResource(R.drawable.logo);
        versionnum = view.findViewById(R.id.version);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the logo is tapped.
                Objects.requireNonNull(getActivity()).finish();
            }
        });
        // The label is a fixed string, not a version number read at run time.
        versionnum.setText("版本号");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_version_num;
    }

    @Override
    public void onError(ExceptionHandler.ApiException err) {

    }

    @Override
    public void onData(Object data, String tag) {

    }

    @Override
    public void onDone(String tag) {

    }
}
