/*
 * Screen for logging in with a phone number and a message code. MessageLoginActivity_ViewBinding
 * wires its views and click handler. Tapping message_hqyzm starts a CodeTimer on that view, and
 * head_left goes back. onDestroy cancels the timer held in the field.
 */
package com.selrivel.tiku;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.Base.BaseActivity;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.listener.ItemListener;
import app.widget.CodeTimer;

public class MessageLoginActivity extends BaseActivity<TikuPresenter> implements ItemListener {

    @BindView(R.id.head_left)
    public ImageView headLeft;
    @BindView(R.id.head_center)
    public TextView headCenter;
    @BindView(R.id.message_username)
    public EditText messageUsername;
    @BindView(R.id.message_yzm)
    public EditText messageYzm;
    @BindView(R.id.message_hqyzm)
    public TextView messageHqyzm;
    @BindView(R.id.message_btn)
    public Button messageBtn;
    // 验证码倒计时，离开界面时取消
    public CountDownTimer timer;
    @Override
    public boolean isTouchAllowed() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_login;
    }

    @Override
    public void initView() {
        super.initView();
        headCenter.setText("登录");
    }

    @Override
    public void onData(Object data, String tag) {

    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null until the code button is first tapped, hence the check.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick({R.id.message_btn, R.id.head_left, R.id.message_hqyzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_btn:
                break;
            case R.id.head_left:
                onBackPressed();
                break;
            case R.id.message_hqyzm:
                // The countdown runs 60 * 1000 = 60000 ms and ticks every 1000 ms, so it makes
                // about 60 ticks. It shows on messageHqyzm, and each tap stores the newly started
                // timer in the field.
                timer = new CodeTimer(messageHqyzm, 60 * 1000, 1000).start();
                break;
        }
    }
}
