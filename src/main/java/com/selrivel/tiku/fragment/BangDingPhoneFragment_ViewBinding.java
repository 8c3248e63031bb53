/*
 * Binds the phone-binding screen's views into BangDingPhoneFragment and sends clicks on the back
 * arrow, the code-request text and the bind button to its onViewClicked. The constructor fills the
 * target's fields and keeps the three clickable views, so unbind can detach their listeners and
 * clear every field.
 */
package com.selrivel.tiku.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;

public class BangDingPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second call is detected.
   */
  public BangDingPhoneFragment target;

  public View headLeftView;

  public View hqyzmView;

  public View bindButtonView;

  @UiThread
  public BangDingPhoneFragment_ViewBinding(final BangDingPhoneFragment target, View source) {
    this.target = target;

    View view;
    // A missing view throws, with the given description naming the field; castView then checks the
    // view's type.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onViewClicked'");
    target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
    headLeftView = view;
    // The debouncing listener drops repeated clicks that arrive too close together, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.head_center, "field 'headCenter'", TextView.class);
    target.bangDingPhone = Utils.findRequiredViewAsType(source, R.id.bang_ding_phone, "field 'bangDingPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bang_ding_hqyzm, "field 'bangDingHqyzm' and method 'onViewClicked'");
    target.bangDingHqyzm = Utils.castView(view, R.id.bang_ding_hqyzm, "field 'bangDingHqyzm'", TextView.class);
    hqyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bangDingYzm = Utils.findRequiredViewAsType(source, R.id.bang_ding_yzm, "field 'bangDingYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bang_ding_btn, "field 'bangDingBtn' and method 'onViewClicked'");
    target.bangDingBtn = Utils.castView(view, R.id.bang_ding_btn, "field 'bangDingBtn'", Button.class);
    bindButtonView = view;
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
    BangDingPhoneFragment target = this.target;
    // unbind works once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headCenter = null;
    target.bangDingPhone = null;
    target.bangDingHqyzm = null;
    target.bangDingYzm = null;
    target.bangDingBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    hqyzmView.setOnClickListener(null);
    hqyzmView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
