/*
 * Connects the free-course fragment to its layout. The constructor finds the two "more" links and
 * the refresh widgets by id and assigns them to the fragment's fields. It routes both links'
 * clicks to onViewClicked with the clicked view, whose id tells the fragment which link it was.
 * unbind, called once after construction, clears those fields and both listeners; a second call
 * throws.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class FreeCourseFragment_ViewBinding implements Unbinder {
  public FreeCourseFragment target;

  /**
   * Held apart from the fragment's fields so that unbind can still detach the listener after
   * courseMore is nulled.
   */
  public View courseMoreView;

  public View classMoreView;

  @UiThread
  public FreeCourseFragment_ViewBinding(final FreeCourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and names the field and the
    // method in the message.
    view = Utils.findRequiredView(source, R.id.course_more, "field 'courseMore' and method 'onViewClicked'");
    target.courseMore = Utils.castView(view, R.id.course_more, "field 'courseMore'", TextView.class);
    courseMoreView = view;
    // Debouncing drops a click that comes right after another, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_more, "field 'classMore' and method 'onViewClicked'");
    target.classMore = Utils.castView(view, R.id.class_more, "field 'classMore'", TextView.class);
    classMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCourseFragment target = this.target;
    // The null check together with the assignment below makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseMore = null;
    target.classMore = null;
    target.header = null;
    target.footer = null;
    target.refreshLayout = null;

    courseMoreView.setOnClickListener(null);
    courseMoreView = null;
    classMoreView.setOnClickListener(null);
    classMoreView = null;
  }
}
