/*
 * Binds ConfirmOderFragment's fields to the views in source and hooks the three payment rows to
 * target.onViewClick. Each row is looked up once, cast into its fragment field, and also kept in a
 * field here. Each row gets a DebouncingOnClickListener that forwards the tapped view. unbind
 * nulls the fragment's fields, then detaches and drops the three listeners, and succeeds only
 * once.
 */
package com.selrivel.tiku.fragment.confirmoder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrivel.tiku.R;

public class ConfirmOderFragment_ViewBinding implements Unbinder {
  public ConfirmOderFragment target;

  /**
   * These three fields keep the clickable rows so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  public View payOderWechatView;

  public View payOderAliView;

  public View payOderCouponsView;

  @UiThread
  public ConfirmOderFragment_ViewBinding(final ConfirmOderFragment target, View source) {
    this.target = target;

    // A single local is reused for each clickable row while its field and listener are set.
    View view;
    target.headLeft = Utils.findRequiredViewAsType(source, R.id.headLeft, "field 'headLeft'", ImageView.class);
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.headCenter, "field 'headCenter'", TextView.class);
    target.payOderTimeRemaining = Utils.findRequiredViewAsType(source, R.id.payOderTimeRemaining, "field 'payOderTimeRemaining'", TextView.class);
    target.payOderPrice = Utils.findRequiredViewAsType(source, R.id.payOderPrice, "field 'payOderPrice'", TextView.class);
    target.payOderName = Utils.findRequiredViewAsType(source, R.id.payOderName, "field 'payOderName'", TextView.class);
    target.payOderWechatChoose = Utils.findRequiredViewAsType(source, R.id.payOderWechatChoose, "field 'payOderWechatChoose'", TextView.class);
    // The view is found without a cast so the same object can fill the field through castView and
    // carry the listener. The text names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.payOderWechat, "field 'payOderWechat' and method 'onViewClick'");
    target.payOderWechat = Utils.castView(view, R.id.payOderWechat, "field 'payOderWechat'", RelativeLayout.class);
    payOderWechatView = view;
    // The debouncing listener ignores a click that arrives before its re-enable step has run on
    // the main thread, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped row is passed on so onViewClick's switch on getId picks the matching case.
        target.onViewClick(p0);
      }
    });
    target.payOderAliChoose = Utils.findRequiredViewAsType(source, R.id.payOderAliChoose, "field 'payOderAliChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payOderAli, "field 'payOderAli' and method 'onViewClick'");
    target.payOderAli = Utils.castView(view, R.id.payOderAli, "field 'payOderAli'", RelativeLayout.class);
    payOderAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.payOderCouponsChoose = Utils.findRequiredViewAsType(source, R.id.payOderCouponsChoose, "field 'payOderCouponsChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payOderCoupons, "field 'payOderCoupons' and method 'onViewClick'");
    target.payOderCoupons = Utils.castView(view, R.id.payOderCoupons, "field 'payOderCoupons'", RelativeLayout.class);
    payOderCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // payOderBtn is bound as a field only and gets no listener here.
    target.payOderBtn = Utils.findRequiredViewAsType(source, R.id.payOderBtn, "field 'payOderBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOderFragment target = this.target;
    // A repeated unbind throws IllegalStateException here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headCenter = null;
    target.payOderTimeRemaining = null;
    target.payOderPrice = null;
    target.payOderName = null;
    target.payOderWechatChoose = null;
    target.payOderWechat = null;
    target.payOderAliChoose = null;
    target.payOderAli = null;
    target.payOderCouponsChoose = null;
    target.payOderCoupons = null;
    target.payOderBtn = null;

    // The saved row references are used because target.payOderWechat and the other row fields are
    // already null by this point.
    payOderWechatView.setOnClickListener(null);
    payOderWechatView = null;
    payOderAliView.setOnClickListener(null);
    payOderAliView = null;
    payOderCouponsView.setOnClickListener(null);
    payOderCouponsView = null;
  }
}
