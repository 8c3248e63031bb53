/*
 * Placeholder fragment for course evaluations: it supplies only its layout, and every view, data
 * and presenter callback is empty, so nothing is loaded or bound.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.ItemListener;

public class CourseEvaluateFragment extends BaseFragment<TikuPresenter> implements ItemListener {

    /**
     * No arguments are attached, since nothing in this class reads any.
     */
    public static CourseEvaluateFragment newInstance() {
        return new CourseEvaluateFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_evaluate_frament;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setViewData(View rootView) {

    }

    @Override
    public void initViews(View rootView) {

    }

    @Override
    public void onData(Object data, String tag) {

    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException apiException) {

    }

    @Override
    public void initData(View rootView) {

    }
}
