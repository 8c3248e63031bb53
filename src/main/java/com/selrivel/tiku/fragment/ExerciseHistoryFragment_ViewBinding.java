/*
 * Connects the exercise-history fragment to its inflated layout. The constructor looks up six
 * views by id, stores them in the fragment's fields, and routes clicks on the back-arrow view to
 * the fragment's onViewClicked. unbind must come after the constructor and only once. It nulls
 * those fields and removes the click listener, and a second call throws.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class ExerciseHistoryFragment_ViewBinding implements Unbinder {
  public ExerciseHistoryFragment target;

  /**
   * Kept separately so that unbind can still remove the listener after the fragment's headLeft
   * field has been cleared.
   */
  public View headLeftView;

  @UiThread
  public ExerciseHistoryFragment_ViewBinding(final ExerciseHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.headLeft, "field 'headLeft' and method 'onViewClicked'");
    target.headLeft = Utils.castView(view, R.id.headLeft, "field 'headLeft'", ImageView.class);
    headLeftView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.headCenter, "field 'headCenter'", TextView.class);
    target.historyExamRv = Utils.findRequiredViewAsType(source, R.id.historyExamRv, "field 'historyExamRv'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseHistoryFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this check instead of
    // writing into a fragment that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headCenter = null;
    target.historyExamRv = null;
    target.header = null;
    target.footer = null;
    target.refreshLayout = null;

    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
