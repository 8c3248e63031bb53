/*
 * Binds the views of a PersonalInfoFragment's layout to its fields and sends clicks on four of
 * them to its onViewClicked method, using ButterKnife helpers. The constructor looks up each view
 * by id in the given source view and casts it to the field's widget type. It keeps each clickable
 * view in a field of its own. unbind nulls the fragment's seven view fields and detaches the four
 * click listeners, so the fragment no longer holds the views after teardown.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.selrivel.tiku.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here means the bindings are already
   * cleared.
   */
  public PersonalInfoFragment target;

  /**
   * Kept only so unbind can detach the click listener; the other three view fields work the same
   * way.
   */
  public View viewHeadLeft;

  public View viewPersonalInfoLoginout;

  public View viewPersonalInfoImg;

  public View viewPersonalInfoName;

  @UiThread
  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description text, when the id is not in source, so every
    // bound id must exist in the inflated layout; castView throws likewise if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onViewClicked'");
    target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
    viewHeadLeft = view;
    // The debouncing listener drops rapid repeat clicks; all four clickable views share one
    // onViewClicked handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.head_center, "field 'headCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_img, "field 'personalInfoImg' and method 'onViewClicked'");
    target.personalInfoImg = Utils.castView(view, R.id.personal_info_img, "field 'personalInfoImg'", ImageView.class);
    viewPersonalInfoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_name, "field 'personalInfoName' and method 'onViewClicked'");
    target.personalInfoName = Utils.castView(view, R.id.personal_info_name, "field 'personalInfoName'", TextView.class);
    viewPersonalInfoName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personalInfoAccount = Utils.findRequiredViewAsType(source, R.id.personal_info_account, "field 'personalInfoAccount'", TextView.class);
    target.personalInfoPhone = Utils.findRequiredViewAsType(source, R.id.personal_info_phone, "field 'personalInfoPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_loginout, "field 'personalInfoLoginout' and method 'onViewClicked'");
    target.personalInfoLoginout = Utils.castView(view, R.id.personal_info_loginout, "field 'personalInfoLoginout'", Button.class);
    viewPersonalInfoLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second call throws here instead of running again; by then the listener fields below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headCenter = null;
    target.personalInfoImg = null;
    target.personalInfoName = null;
    target.personalInfoAccount = null;
    target.personalInfoPhone = null;
    target.personalInfoLoginout = null;

    viewHeadLeft.setOnClickListener(null);
    viewHeadLeft = null;
    viewPersonalInfoImg.setOnClickListener(null);
    viewPersonalInfoImg = null;
    viewPersonalInfoName.setOnClickListener(null);
    viewPersonalInfoName = null;
    viewPersonalInfoLoginout.setOnClickListener(null);
    viewPersonalInfoLoginout = null;
  }
}
