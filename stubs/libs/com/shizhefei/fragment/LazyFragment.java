// Stand-in for the ViewPagerIndicator library's lazily built fragment (com.shizhefei.fragment.LazyFragment);
// ViewPagerIndicator is not served.
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose content is built by onCreateViewLazy the first time it is resumed, that is when
 * it is shown (a pager resumes only its current page). The content lives as long as the fragment.
 */
public class LazyFragment extends Fragment {
    private FrameLayout contentLayout;
    private Bundle savedInstanceState;
    private boolean contentCreated;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentLayout == null) {
            contentLayout = new FrameLayout(inflater.getContext());
            this.savedInstanceState = savedInstanceState;
        }
        return contentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!contentCreated) {
            contentCreated = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        contentLayout.removeAllViews();
        LayoutInflater.from(contentLayout.getContext()).inflate(layoutResID, contentLayout);
    }

    public View findViewById(int id) {
        return contentLayout.findViewById(id);
    }

    public Context getApplicationContext() {
        return requireContext().getApplicationContext();
    }
}
