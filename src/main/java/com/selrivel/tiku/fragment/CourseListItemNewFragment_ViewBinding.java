/*
 * Binds the fragment's four view fields to views found by id in its inflated layout, and clears
 * them again on unbind. The constructor needs the inflated root view, and unbind can run only once
 * per binding.
 */
package com.selrivel.tiku.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class CourseListItemNewFragment_ViewBinding implements Unbinder {
  public CourseListItemNewFragment target;

  @UiThread
  public CourseListItemNewFragment_ViewBinding(CourseListItemNewFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has a different type, and names the field in the
    // error message.
    target.itemCourseRv = Utils.findRequiredViewAsType(source, R.id.item_course_rv, "field 'itemCourseRv'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListItemNewFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCourseRv = null;
    target.header = null;
    target.footer = null;
    target.refreshLayout = null;
  }
}
