/*
 * Connects AllNewsItemFragment to its view: the constructor finds the required RecyclerView in
 * source and stores it in the fragment. unbind nulls that field and clears target so it cannot run
 * twice.
 */
package com.selrivel.tiku.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;

public class AllNewsItemFragment_ViewBinding implements Unbinder {
    public AllNewsItemFragment target;

    @UiThread
    public AllNewsItemFragment_ViewBinding(AllNewsItemFragment target, View source) {
        this.target = target;

        target.allNewsItemFragment = Utils.findRequiredViewAsType(source, R.id.all_news_item_fragment, "field 'allNewsItemFragment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllNewsItemFragment target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allNewsItemFragment = null;
    }
}
