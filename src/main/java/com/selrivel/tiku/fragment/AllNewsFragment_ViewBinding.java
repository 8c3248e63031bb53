/*
 * Connects AllNewsFragment to its inflated view: the constructor finds each required view in
 * source, stores it in the fragment's fields and routes header clicks to onViewClicked. unbind
 * reverses this. It nulls the fields, detaches the click listener and clears target, so a second
 * unbind fails.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;
import com.google.android.material.tabs.TabLayout;

public class AllNewsFragment_ViewBinding implements Unbinder {
    public AllNewsFragment target;

    public View headLeftView;

    @UiThread
    public AllNewsFragment_ViewBinding(final AllNewsFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception that carries this description if the id is
        // missing or has the wrong view type.
        view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onViewClicked'");
        target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
        // The view is kept so that unbind can remove its click listener later.
        headLeftView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before it
        // calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headCenter = Utils.findRequiredViewAsType(source, R.id.head_center, "field 'headCenter'", TextView.class);
        target.allNewsFragmentTl = Utils.findRequiredViewAsType(source, R.id.all_news_fragment_tl, "field 'allNewsFragmentTl'", TabLayout.class);
        target.allNewsFragmentVp = Utils.findRequiredViewAsType(source, R.id.all_news_fragment_vp, "field 'allNewsFragmentVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllNewsFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headLeft = null;
        target.headCenter = null;
        target.allNewsFragmentTl = null;
        target.allNewsFragmentVp = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        headLeftView.setOnClickListener(null);
        headLeftView = null;
    }
}
