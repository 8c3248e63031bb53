/*
 * Drives the reset form. onClick dispatches the four clickable views, and every field check
 * happens before a request is sent. The code button also starts a 60-second CodeTimer on itself,
 * which onDestroy cancels. A reply acts only when its parsed status_code equals "200". On the
 * reset tag it opens LoginActivity. The eye icon and passwordHidden are always changed together,
 * so the icon matches the password field's transformation.
 */
package com.selrivel.tiku;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.selrivel.tiku.Base.BaseActivity;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.widget.CodeTimer;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

/**
 * Password reset screen. It requests a verification code for a phone number, then submits phone,
 * code and new password through TikuPresenter. Replies come back in onData, keyed by request
 * tag.
 */
public class ForgetPasswordActivity extends BaseActivity<TikuPresenter> implements View.OnClickListener, ItemListener {
    /**
     * Log tag used by onDone.
     */
    public static final String TAG = ForgetPasswordActivity.class.getName();

    // 为 true 时密码处于隐藏状态（默认隐藏）
    public Boolean passwordHidden = true;

    @BindView(R.id.head_view_left)
    public ImageView headLeft;
    @BindView(R.id.head_view_text)
    public TextView headCenter;
    @BindView(R.id.seepsd)
    public ImageView passwordToggle;
    @BindView(R.id.forget_btn)
    public Button forgetBtn;
    @BindView(R.id.forget_username)
    public EditText forgetUsername;
    @BindView(R.id.forget_yzm)
    public EditText forgetYzm;
    @BindView(R.id.forget_hqyzm)
    public TextView forgetHqyzm;
    @BindView(R.id.forget_srmm)
    public EditText forgetSrmm;
    // 验证码倒计时，离开界面时取消
    public CodeTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.forget_pwd;
    }

    @Override
    public boolean isTouchAllowed() {
        return true;
    }

    /**
     * initView dereferences the bound views and creates the presenter, so it must run after
     * super.onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Passes this activity, which also implements ItemListener, and null as the second argument.
     */
    public TikuPresenter createPresenter() {
        return new TikuPresenter(this, null);
    }

    @Override
    public void initView() {
        headCenter.setText("忘记密码");
        headLeft.setImageResource(R.drawable.wo_fh);
        headLeft.setOnClickListener(this);
        forgetBtn.setOnClickListener(this);
        forgetHqyzm.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        // The initial closed-eye icon matches passwordHidden starting as true.
        passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.biyanjing));
        // presenter is only created here, so onClick and submitResetPassword rely on initView
        // having run first.
        presenter = createPresenter();
        presenter.getApi(this);
    }

    @Override
    public void onClick(View view) {
        EditText usernameEditText = forgetUsername;
        switch (view.getId()) {
            case R.id.head_view_left:
                onBackPressed();
                break;
            // Both branches swap the icon and the transformation, flip passwordHidden, and move
            // the cursor to the end of the text.
            case R.id.seepsd:
                if (passwordHidden) {
                    passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.kejian));
                    forgetSrmm.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    forgetSrmm.setSelection(forgetSrmm.getText().toString().
                            length());
                    passwordHidden = !passwordHidden;

                } else {
                    passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.biyanjing));
                    forgetSrmm.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    forgetSrmm.setSelection(forgetSrmm.getText().toString().
                            length());
                    passwordHidden = !passwordHidden;
                }
                break;
            case R.id.forget_btn:
                submitResetPassword();
                break;
            case R.id.forget_hqyzm:
                // Checks the trimmed text, as submitResetPassword does.
                if (TextUtils.isEmpty(usernameEditText.getText().toString().trim())) {
                    ToastUtils.showLong("输入手机号");
                    return;
                }
                // Each tap builds a new timer on forgetHqyzm for 60000 ms in 1000 ms steps and
                // stores it in timer, replacing any earlier one. The timer starts before the
                // request is sent, whatever the request's outcome.
                timer = new CodeTimer(
                        forgetHqyzm, 60000L,
                        1000L
                );
                timer.start();
                presenter.getFwdIdentifyCode(usernameEditText.getText().toString().trim());
                break;
        }
    }

    /**
     * Checks phone, code and password in that order after trimming; the first empty one gets its
     * own toast and nothing is sent. Example: phone " 13800000000 ", code "1234" and password
     * "abc" go out as phone=13800000000, verifyCode=1234, password=abc.
     */
    public final void submitResetPassword() {
        String phone = forgetUsername.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("输入手机号");
            return;
        }

        String verifyCode = forgetYzm.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showLong("输入验证码");
            return;
        }

        String password = forgetSrmm.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showLong("密码不能为空");
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        map.put("password", password);
        presenter.forgetPassword(map);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer stays null if no code was ever requested, and only the timer stored last is
        // cancelled.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onError(ExceptionHandler.ApiException ex) {
        ToastUtils.showShort(ex.message);
    }

    @Override
    public void onDone(String tag) {
        LogUtils.d(TAG, "request over");
    }

    /**
     * Any data whose toString is not a JSON object leaves json null, and the method returns
     * silently. Tags are matched as exact strings, and any other tag is ignored. status_code is
     * read with getAsString, so both the string "200" and the number 200 compare equal to "200";
     * any other value does nothing.
     */
    @Override
    public void onData(Object data, String tag) {
        JsonObject json = null;
        try {

            json = new JsonParser().parse(data.toString()).getAsJsonObject();
            json.toString();
        }
        catch (Exception ex) {
            data.toString();
        }

        if (json == null) {
            return;
        }

        switch (tag) {
            case "getFwdIdentifyCode":
                if (TextUtils.equals(
                        json.get("status_code").getAsString(),
                        "200"
                )) {
                    ToastUtils.showLong("验证码获取成功！", this);
                }
                break;
            case "forgetpw":
                if (TextUtils.equals(
                        json.get("status_code").getAsString(),
                        "200"
                )) {
                    // Starts LoginActivity without finishing this screen.
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
        }
    }

}
