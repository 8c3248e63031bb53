/*
 * Shows a static "About us" screen: it sets a back icon and a fixed title in the shared header,
 * and the back button closes the host activity. None of the presenter callbacks or data hooks do
 * anything.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;

import java.util.Objects;

public class AboutUsFragment extends BaseFragment<TikuPresenter> implements ItemListener {
    public ImageView backButton;
    public TextView titleView;

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initViews(View view) {
        backButton = view.findViewById(R.id.head_left);
        backButton.setImageResource(R.drawable.back_2);
        titleView = view.findViewById(R.id.head_center);
        // requireNonNull throws a NullPointerException if the fragment is no longer attached to an
        // activity when the click arrives.
        backButton.setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());
        titleView.setText("关于我们");
    }

    @Override
    public void setViewData(View view) {
    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {

    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object data, String tag) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_us;
    }

}
