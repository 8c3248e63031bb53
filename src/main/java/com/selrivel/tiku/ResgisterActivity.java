/*
 * Sends the phone, SMS code and password through TikuPresenter, and handles its JSON replies in
 * onData, which tells them apart by the tag the presenter passes back. initView must create the
 * presenter and attach this screen before any click can reach it. A code request starts a
 * 60-second countdown on the code button before the server answers. A successful registration
 * stores the returned token and opens HostActivity in place of this form.
 */
package com.selrivel.tiku;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivel.tiku.Base.BaseActivity;

import app.api.request.TikuPresenter;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.util.UserSession;
import app.widget.CodeTimer;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

/**
 * Registration with phone, SMS code and password. The server answers a registration with a token, so the new
 * account is logged in at once and goes on to the bank choice, as after a login.
 */
public class ResgisterActivity extends BaseActivity<TikuPresenter> implements View.OnClickListener, ItemListener {

    public EditText phoneInput, codeInput, passwordInput;

    public TextView codeButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resgister;
    }

    @Override
    public boolean isTouchAllowed() {
        return true;
    }

    /**
     * This is not marked as an override; initView calls it once and keeps the result in the
     * presenter field that BaseActivity holds.
     */
    public TikuPresenter createPresenter() {
        return new TikuPresenter(this, null);
    }

    @Override
    public void initView() {
        super.initView();
        ImageView headLeft = findViewById(R.id.head_left);
        headLeft.setImageResource(R.drawable.icon_back);
        headLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.head_center)).setText(R.string.register);
        phoneInput = (EditText) findViewById(R.id.resgister_phone);
        codeInput = (EditText) findViewById(R.id.resgister_yzm);
        passwordInput = (EditText) findViewById(R.id.resgister_password);
        codeButton = findViewById(R.id.resgister_hqyzm);
        codeButton.setOnClickListener(this);
        findViewById(R.id.resgister_btn).setOnClickListener(this);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View view) {
        // The phone is read on every click, including the back arrow, so both request branches
        // share one trimmed value.
        String phone = phoneInput.getText().toString().trim();
        switch (view.getId()) {
            case R.id.head_left:
                onBackPressed();
                break;
            case R.id.resgister_hqyzm:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong("输入手机号");
                    return;
                }
                // Runs 60000 ms in 1000 ms ticks and starts before the request is sent, whatever
                // the server later answers.
                new CodeTimer(codeButton, 60000L, 1000L).start();
                presenter.getIdentifyCode(phone);
                break;
            case R.id.resgister_btn:
                String verifyCode = codeInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // All three fields only have to be non-empty after trimming; the phone's format
                // and the password's length are not checked here.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)) {
                    ToastUtils.showLong("请输入手机号、验证码和密码");
                    return;
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("phone", phone);
                map.put("verifyCode", verifyCode);
                map.put("password", password);
                presenter.register(map);
                break;
        }
    }

    @Override
    public void onData(Object o, String tag) {
        // Both replies are parsed from o.toString(), and status_code is compared as text, so only
        // exactly "200" counts as done.
        JsonObject json = new JsonParser().parse(o.toString()).getAsJsonObject();
        boolean done = TextUtils.equals(json.get("status_code").getAsString(), "200");
        switch (tag) {
            case "getIdentifyCode":
                ToastUtils.showShort(done ? "验证码获取成功！" : json.get("message").getAsString());
                break;
            // The case label must match the tag string the presenter passes back, letter for
            // letter, or this branch never runs.
            case "resgister":
                ToastUtils.showShort(json.get("message").getAsString());
                if (done) {
                    // Kept as LoginActivity keeps it, then on to the bank choice.
                    UserSession.getInstance().saveToken(json.getAsJsonObject("data").get("token").getAsString());
                    Bundle bundle = new Bundle();
                    bundle.putString("choosetype", "QIE_HUAN_TI_KU");
                    ActivityUtils.startActivity(bundle, HostActivity.class);
                    // finish() removes the form from the back stack, so going back from
                    // HostActivity does not return here.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDone(String tag) {

    }

    /**
     * A failure of either request only shows the exception's message; the inputs stay filled so
     * the user can try again.
     */
    @Override
    public void onError(ExceptionHandler.ApiException e) {
        ToastUtils.showShort(e.message);
    }
}
