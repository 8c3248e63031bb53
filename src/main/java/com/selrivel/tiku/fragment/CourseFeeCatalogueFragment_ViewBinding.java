/*
 * Looks up the catalogue's SwipeRecyclerView by id in a given root view, stores it in the
 * fragment's field, and clears that field again on unbind.
 */
package com.selrivel.tiku.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CourseFeeCatalogueFragment_ViewBinding implements Unbinder {
    public CourseFeeCatalogueFragment target;

    @UiThread
    public CourseFeeCatalogueFragment_ViewBinding(CourseFeeCatalogueFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not a
        // SwipeRecyclerView.
        target.mCatalogueFeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.catalogue_fee_rv, "field 'mCatalogueFeeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFeeCatalogueFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCatalogueFeeRecyclerView = null;
    }
}
