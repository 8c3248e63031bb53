/*
 * Binds six views of MessageLoginActivity and routes clicks on message_btn, head_left and
 * message_hqyzm to onViewClicked. The three clickable views are also kept in fields so that unbind
 * can remove their listeners after it nulls the activity's view fields. A missing view makes the
 * constructor throw, and a second unbind throws because target is already cleared.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageLoginActivity_ViewBinding implements Unbinder {
  public MessageLoginActivity target;

  /**
   * Held only so that unbind can clear this view's click listener; headLeftView and
   * messageHqyzmView serve the same role.
   */
  public View messageBtnView;

  public View headLeftView;

  public View messageHqyzmView;

  @UiThread
  public MessageLoginActivity_ViewBinding(final MessageLoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split here because the same view is needed both as the typed
    // field and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.message_btn, "field 'messageBtn' and method 'onViewClicked'");
    target.messageBtn = Utils.castView(view, R.id.message_btn, "field 'messageBtn'", Button.class);
    messageBtnView = view;
    // DebouncingOnClickListener drops further clicks until its reset has run on the main thread
    // after the first one. It then hands the view to onViewClicked, which switches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onViewClicked'");
    target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.head_center, "field 'headCenter'", TextView.class);
    target.messageUsername = Utils.findRequiredViewAsType(source, R.id.message_username, "field 'messageUsername'", EditText.class);
    target.messageYzm = Utils.findRequiredViewAsType(source, R.id.message_yzm, "field 'messageYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.message_hqyzm, "field 'messageHqyzm' and method 'onViewClicked'");
    target.messageHqyzm = Utils.castView(view, R.id.message_hqyzm, "field 'messageHqyzm'", TextView.class);
    messageHqyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeat call hits the check above and
    // throws.
    this.target = null;

    target.messageBtn = null;
    target.headLeft = null;
    target.headCenter = null;
    target.messageUsername = null;
    target.messageYzm = null;
    target.messageHqyzm = null;

    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    messageHqyzmView.setOnClickListener(null);
    messageHqyzmView = null;
  }
}
