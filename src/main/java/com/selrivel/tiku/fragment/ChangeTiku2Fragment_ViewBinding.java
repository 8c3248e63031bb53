/*
 * Fills ChangeTiku2Fragment's list and header fields from the inflated layout; no click listeners
 * are attached here. unbind clears the three fields and throws IllegalStateException if called a
 * second time, because the first call drops the target reference.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;

public class ChangeTiku2Fragment_ViewBinding implements Unbinder {
  public ChangeTiku2Fragment target;

  @UiThread
  public ChangeTiku2Fragment_ViewBinding(ChangeTiku2Fragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.mExpandablelistview = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'mExpandablelistview'", ExpandableListView.class);
    target.mHeadLeft = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    target.mHeadCenter = Utils.findRequiredViewAsType(source, R.id.head_center, "field 'mHeadCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTiku2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandablelistview = null;
    target.mHeadLeft = null;
    target.mHeadCenter = null;
  }
}
