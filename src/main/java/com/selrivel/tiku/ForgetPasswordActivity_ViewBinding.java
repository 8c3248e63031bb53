/*
 * Binds and releases the eight view fields of ForgetPasswordActivity in ButterKnife's
 * generated-binder form. The constructor looks each id up in a source view and casts it, and
 * unbind drops those references.
 */
package com.selrivel.tiku;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  public ForgetPasswordActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has the wrong class; the quoted
   * field name goes into that error message.
   */
  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target,
      View source) {
    this.target = target;

    target.headLeft = Utils.findRequiredViewAsType(source, R.id.head_view_left, "field 'headLeft'", ImageView.class);
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.head_view_text, "field 'headCenter'", TextView.class);
    target.passwordToggle = Utils.findRequiredViewAsType(source, R.id.seepsd, "field 'passwordToggle'", ImageView.class);
    target.forgetBtn = Utils.findRequiredViewAsType(source, R.id.forget_btn, "field 'forgetBtn'", Button.class);
    target.forgetUsername = Utils.findRequiredViewAsType(source, R.id.forget_username, "field 'forgetUsername'", EditText.class);
    target.forgetYzm = Utils.findRequiredViewAsType(source, R.id.forget_yzm, "field 'forgetYzm'", EditText.class);
    target.forgetHqyzm = Utils.findRequiredViewAsType(source, R.id.forget_hqyzm, "field 'forgetHqyzm'", TextView.class);
    target.forgetSrmm = Utils.findRequiredViewAsType(source, R.id.forget_srmm, "field 'forgetSrmm'", EditText.class);
  }

  /**
   * Clears target before nulling the fields, so a second unbind throws IllegalStateException
   * instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLeft = null;
    target.headCenter = null;
    target.passwordToggle = null;
    target.forgetBtn = null;
    target.forgetUsername = null;
    target.forgetYzm = null;
    target.forgetHqyzm = null;
    target.forgetSrmm = null;
  }
}
