/*
 * Binds LoginActivity's loginInputPwd to the login_input_pwd view as a LinearLayout and clears it
 * on unbind. A second unbind throws because target is already null.
 */
package com.selrivel.tiku;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginInputPwd = Utils.findRequiredViewAsType(source, R.id.login_input_pwd, "field 'loginInputPwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginInputPwd = null;
  }
}
