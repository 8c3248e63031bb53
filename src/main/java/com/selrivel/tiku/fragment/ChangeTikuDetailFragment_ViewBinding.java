/*
 * Connects ChangeTikuDetailFragment's annotated view fields and its click handler to an inflated
 * layout, and undoes that connection in unbind. The constructor looks up each view by id and
 * throws if one is missing or has the wrong type. Clicks on the back arrow and on the project
 * label are routed to target.onViewClicked. The two clickable views are kept in fields so that
 * unbind can remove their listeners.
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

public class ChangeTikuDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public ChangeTikuDetailFragment target;

  public View headLeftView;
  public View projectNameView;

  @UiThread
  public ChangeTikuDetailFragment_ViewBinding(final ChangeTikuDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onViewClicked'");
    target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
    headLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset it
    // posts after the first click. A rapid double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.head_center, "field 'headCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_tiku_deatil_projectname, "field 'changeTikuDeatilProjectname' and method 'onViewClicked'");
    target.changeTikuDeatilProjectname = Utils.castView(view, R.id.change_tiku_deatil_projectname, "field 'changeTikuDeatilProjectname'", TextView.class);
    projectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeTikuDeatilExamname = Utils.findRequiredViewAsType(source, R.id.change_tiku_deatil_examname, "field 'changeTikuDeatilExamname'", TextView.class);
    target.changeTikuDeatilRv = Utils.findRequiredViewAsType(source, R.id.change_tiku_deatil_rv, "field 'changeTikuDeatilRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTikuDetailFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headCenter = null;
    target.changeTikuDeatilProjectname = null;
    target.changeTikuDeatilExamname = null;
    target.changeTikuDeatilRv = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // click callbacks.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    projectNameView.setOnClickListener(null);
    projectNameView = null;
  }
}
