/*
 * Connects the pre-login screen's five text views to the activity's fields and sends each view's
 * clicks to the one onViewClicked handler. The constructor finds each view by id, casts it into
 * the matching activity field, keeps it in its own field here, and attaches a debouncing click
 * listener. unbind undoes all of this and may run only once. After it runs, the activity's view
 * fields and every listener are cleared.
 */
package com.selrivel.tiku;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BeforeLoginActivity_ViewBinding implements Unbinder {
  public BeforeLoginActivity target;

  /**
   * These references are held so unbind can still detach the listeners after the activity's own
   * view fields have been nulled.
   */
  public View wxView;
  public View accountView;
  public View messageView;
  public View registerView;
  public View useView;

  @UiThread
  public BeforeLoginActivity_ViewBinding(BeforeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.wx_before, "field 'wxBefore' and method 'onViewClicked'");
    target.wxBefore = Utils.castView(view, R.id.wx_before, "field 'wxBefore'", TextView.class);
    wxView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_before, "field 'accountBefore' and method 'onViewClicked'");
    target.accountBefore = Utils.castView(view, R.id.account_before, "field 'accountBefore'", TextView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_before, "field 'messageBefore' and method 'onViewClicked'");
    target.messageBefore = Utils.castView(view, R.id.message_before, "field 'messageBefore'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resgister_before, "field 'resgisterBefore' and method 'onViewClicked'");
    target.resgisterBefore = Utils.castView(view, R.id.resgister_before, "field 'resgisterBefore'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_before, "field 'useBefore' and method 'onViewClicked'");
    target.useBefore = Utils.castView(view, R.id.use_before, "field 'useBefore'", TextView.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is nulled, so a second call finds null and
    // throws instead of clearing twice.
    BeforeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxBefore = null;
    target.accountBefore = null;
    target.messageBefore = null;
    target.resgisterBefore = null;
    target.useBefore = null;

    // Listeners are detached through the stored views, because the activity fields that pointed at
    // them were already set to null above.
    wxView.setOnClickListener(null);
    wxView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    useView.setOnClickListener(null);
    useView = null;
  }
}
