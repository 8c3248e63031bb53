/*
 * Binds the crop screen's three header views and its crop layout into the activity's fields by id.
 * Binding fails if any of them is missing from the layout. No click listeners are set here,
 * because the activity attaches its own in initView.
 */
package com.selrivel.tiku;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrivel.tiku.view.ClipImageLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
  public ClipImageActivity target;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target, View source) {
    this.target = target;

    target.headLeft = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'headLeft'", ImageView.class);
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.head_center, "field 'headCenter'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", ImageView.class);
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clip_image_layout, "field 'clipImageLayout'", ClipImageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call finds null and throws.
    this.target = null;

    target.headLeft = null;
    target.headCenter = null;
    target.headRight = null;
    target.clipImageLayout = null;
  }
}
