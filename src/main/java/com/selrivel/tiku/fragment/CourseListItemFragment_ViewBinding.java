/*
 * Looks up the course list's SwipeRecyclerView by id in a given root view, stores it in the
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

public class CourseListItemFragment_ViewBinding implements Unbinder {
    public CourseListItemFragment target;

    @UiThread
    public CourseListItemFragment_ViewBinding(CourseListItemFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if item_course_rv is absent from source or is not a
        // SwipeRecyclerView.
        target.itemCourseRv = Utils.findRequiredViewAsType(source, R.id.item_course_rv, "field 'itemCourseRv'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseListItemFragment target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCourseRv = null;
    }
}
