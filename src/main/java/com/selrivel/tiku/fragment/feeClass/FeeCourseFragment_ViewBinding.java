/*
 * Connects the FeeCourseFragment layout to the fragment: the constructor looks up each view by id,
 * stores it in the matching field, and gives the two "more" labels click listeners that call
 * onViewClicked. unbind undoes this by nulling the fields and removing those listeners. A second
 * call to unbind throws.
 */
package com.selrivel.tiku.fragment.feeClass;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.stx.xhb.androidx.XBanner;

public class FeeCourseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  public FeeCourseFragment target;

  /**
   * Kept so unbind can detach the click listener. courseMoreView and classMoreView are the only
   * bound views that get listeners.
   */
  public View courseMoreView;

  public View classMoreView;

  @UiThread
  public FeeCourseFragment_ViewBinding(final FeeCourseFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has the wrong type. The quoted text
    // names the field in that error.
    target.mheader = Utils.findRequiredViewAsType(source, R.id.mheader, "field 'mheader'", ClassicsHeader.class);
    target.mCourseBanner = Utils.findRequiredViewAsType(source, R.id.mCourseBanner, "field 'mCourseBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.mCourseMore, "field 'mCourseMore' and method 'onViewClicked'");
    target.mCourseMore = Utils.castView(view, R.id.mCourseMore, "field 'mCourseMore'", TextView.class);
    courseMoreView = view;
    // Drops repeat clicks until a reset posted to the main thread has run, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCourseRecyclerView, "field 'mCourseRecyclerView'", RecyclerView.class);
    target.mLlCourse = Utils.findRequiredViewAsType(source, R.id.mLlCourse, "field 'mLlCourse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mClassMore, "field 'mClassMore' and method 'onViewClicked'");
    target.mClassMore = Utils.castView(view, R.id.mClassMore, "field 'mClassMore'", TextView.class);
    classMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.mClassRecyclerView, "field 'mClassRecyclerView'", RecyclerView.class);
    target.mLlClass = Utils.findRequiredViewAsType(source, R.id.mLlClass, "field 'mLlClass'", LinearLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.mfooter, "field 'mFooter'", ClassicsFooter.class);
    target.mFefreshLayout = Utils.findRequiredViewAsType(source, R.id.mFefreshLayout, "field 'mFefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeCourseFragment target = this.target;
    // Reading target and clearing it before the rest makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mheader = null;
    target.mCourseBanner = null;
    target.mCourseMore = null;
    target.mCourseRecyclerView = null;
    target.mLlCourse = null;
    target.mClassMore = null;
    target.mClassRecyclerView = null;
    target.mLlClass = null;
    target.mFooter = null;
    target.mFefreshLayout = null;

    // Removing the listener releases the anonymous listener that holds a reference to the
    // fragment.
    courseMoreView.setOnClickListener(null);
    courseMoreView = null;
    classMoreView.setOnClickListener(null);
    classMoreView = null;
  }
}
