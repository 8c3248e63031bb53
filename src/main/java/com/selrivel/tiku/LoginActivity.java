/*
 * Logs a user in by phone number in two rounds on one screen. The first tap on the login button
 * validates the phone and asks the presenter whether it is registered. onData stores the returned
 * code in statusCode and shows a dialog; confirming a 200 or 201 reveals the password row and sets
 * passwordFieldShown. The next tap validates the password and calls submitCredentials, which picks
 * the login request from statusCode. A successful login response saves the token and opens
 * HostActivity, while onError shows the failure message and hides the loading dialog.
 */
package com.selrivel.tiku;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrivel.tiku.Base.BaseActivity;
import com.selrivel.tiku.bean.CodeBean;

import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.listener.ItemListener;
import app.util.ActivityStack;
import app.util.UserSession;
import app.util.ViewClickObservable;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity<TikuPresenter> implements View.OnClickListener, ItemListener {

    public TextView headCenter;

    public ImageView headLeft;

    public EditText phoneInput, passwordInput;

    public Button loginButton;

    /**
     * True while the password text is masked; each show_psw tap flips it together with the icon
     * and the transformation method.
     */
    public Boolean passwordHidden = true;

    public ConfirmDialog messageDialog;

    public static String TAG = LoginActivity.class.getName();

    /**
     * Stays false until the user confirms a 200 or 201 registration dialog. While it is false, a
     * login tap checks the phone instead of sending a password.
     */
    public Boolean passwordFieldShown = false;

    /**
     * Status code from the last registration check, which submitCredentials reads to choose the
     * request. Because it is static, every LoginActivity instance shares it and it keeps its value
     * after this one is destroyed.
     */
    public static String statusCode = "";

    public LoadingDialog loadingDialog;

    public ImageView passwordToggle;

    public TextView forgetPasswordView;

    /**
     * Row holding the password input, made visible when the registration dialog is confirmed.
     * LoginActivity_ViewBinding assigns it rather than findViewById.
     */
    @BindView(R.id.login_input_pwd)
    public LinearLayout loginInputPwd;

    @Override
    public boolean isTouchAllowed() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    public TikuPresenter createPresenter() {
        // Built with this activity as the first argument. initView assigns the result to presenter
        // and attaches the view before any request can be sent.
        return new TikuPresenter(this, null);
    }

    @Override
    public void initView() {
        super.initView();
        headLeft = findViewById(R.id.head_left);
        headCenter = findViewById(R.id.head_center);
        ImageView headRight = findViewById(R.id.head_right);
        loginButton = findViewById(R.id.login_btn);
        headLeft.setOnClickListener(this);
        headCenter.setText(getResources().getString(R.string.login_text));
        headLeft.setImageResource(R.drawable.icon_back);

        phoneInput=(EditText)findViewById(R.id.login_input_phone);
        passwordInput =(EditText)findViewById(R.id.login_input);
        forgetPasswordView = findViewById(R.id.forget_psw);
        forgetPasswordView.setOnClickListener(this);
        passwordToggle = findViewById(R.id.show_psw);
        passwordToggle.setOnClickListener(this);
        // The show icon matches the masked state that passwordHidden starts in.
        passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.icon_show_psw));

        // The presenter must exist and be attached here, before the click subscription below can
        // send a request through it.
        presenter = createPresenter();
        presenter.attachView(this);
        loadingDialog = LoadingDialog.create(this);

        // Ignore repeated taps on the login button within one second
        rx.Observable.create(new ViewClickObservable(loginButton))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.functions.Action1<View>() {
                    @Override
                    public void call(View view) {
                        // The phone is trimmed first, so input of only spaces counts as empty and
                        // puts focus back on the field.
                        String phone = phoneInput.getText().toString().trim();
                        if(TextUtils.isEmpty(phone)){
                            phoneInput.requestFocus();
                            ToastUtils.showLong(getResources().getString(R.string.please_input_phone));
                            return;
                        }
                        // When RegexUtils.isMobileExact returns false, the tap ends here and no request is made.
                        if(!RegexUtils.isMobileExact(phone)){

                            ToastUtils.showLong(getResources().getString(R.string.please_input_agin_phone));

                            return;
                        }
                        // First round: with no password row yet, only the registration check is
                        // sent, and its answer arrives in onData.
                        if(passwordFieldShown==false){
                            presenter.checkPhoneIsRegister(phone);
                        }else{
                            // Second round: the password is trimmed and must be non-empty before
                            // submitCredentials sends it with the phone.
                            String password = passwordInput.getText().toString().trim();
                            if(TextUtils.isEmpty(password)){
                                passwordInput.requestFocus();
                                ToastUtils.showLong(getResources().getString(R.string.please_input_password));
                                return;
                            }
                            submitCredentials(phone,password);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                // The back arrow closes this screen through the shared ActivityStack.
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.forget_psw:
                ActivityUtils.startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.show_psw:
                // HideReturnsTransformationMethod shows the plain text and
                // PasswordTransformationMethod masks it again. setSelection puts the cursor back
                // at the end of the text after each switch.
                if(passwordHidden==true){
                    passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.icon_hide_psw));
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    passwordHidden=!passwordHidden;
                }else{
                    passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.icon_show_psw));
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    passwordHidden=!passwordHidden;
                }
                break;

        }
    }

    /**
     * Shows the loading dialog before the request. Code 200 calls login and 201 calls selrivelLogin.
     * Any other value, including the initial empty string, sends nothing.
     */
    public final void submitCredentials(String phone,String password) {
        loadingDialog.show();
        // Both request methods receive the same two-entry map, keyed "phone" and "password".
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone",phone);
        map.put("password", password);
        switch (statusCode){
            case "200":
                presenter.login(map);
                break;
            case "201":
                presenter.selrivelLogin(map);
                break;
            default:
                break;
        }

    }

    @Override
    public void onData(Object o, String type) {
        // The loading dialog is dismissed for every data callback, whatever type it carries.
        loadingDialog.dismiss();
        LogUtils.d(TAG, type);
        if (TextUtils.equals(type, "checkPhoneIsResgister")) {
            CodeBean codeBean = (CodeBean) o;
            // The code is saved before the switch so that a later submitCredentials call uses it.
            // A code other than 200, 201 or 202 shows no dialog.
            statusCode = codeBean.getStatus_code();
            codeBean.toString();
            // A fresh dialog is built for each response, and the listeners below reach it through
            // the messageDialog field.
            messageDialog = new ConfirmDialog(this, true);
            switch (statusCode) {
                // 200 and 201 share one dialog. Confirming reveals the password row and sets
                // passwordFieldShown, so the next tap on the login button submits credentials;
                // cancel only closes the dialog.
                case "200":
                case "201":
                    messageDialog.setMessage(codeBean.getMessage());
                    messageDialog.setIconRes(-1);
                    messageDialog.setTitleText("提示");
                    messageDialog.setCancelVisible(true);
                    messageDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            loginInputPwd.setVisibility(View.VISIBLE);
                            passwordFieldShown=true;
                            messageDialog.dismiss();
                        }
                        @Override
                        public void onCancel() {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();
                    break;
                // For 202 cancel is hidden, and confirming closes the dialog and opens
                // ResgisterActivity.
                case "202":
                    messageDialog.setMessage(codeBean.getMessage());
                    messageDialog.setIconRes(-1);
                    messageDialog.setTitleText("提示");
                    messageDialog.setCancelVisible(false);
                    messageDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            messageDialog.dismiss();
                            ActivityUtils.startActivity(ResgisterActivity.class);
                        }
                        @Override
                        public void onCancel() {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();
                    break;
            }
        } else if (TextUtils.equals(type, "login")||TextUtils.equals(type, "bankaologin")) {
            // The response is parsed from its toString text. If parsing fails, jsonObject stays
            // null and the method returns without any feedback.
            JsonObject jsonObject = null;
            try {
                jsonObject = new JsonParser().parse(o.toString()).getAsJsonObject();
                jsonObject.toString();
            } catch (Exception e) {
                o.toString();
            }
            if (null == jsonObject) {
                return;
            }
            // On status 200 the token inside the "data" object is saved before HostActivity starts
            // with a "choosetype" extra, and finish removes this screen from the back stack. On
            // 203 only the message is shown, and other codes do nothing.
            if (TextUtils.equals(jsonObject.get("status_code").getAsString(), "200")) {
                ToastUtils.showLong(jsonObject.get("message").getAsString(),this);
                JsonObject dataObject = (JsonObject) jsonObject.get("data");
                UserSession.getInstance().saveToken(dataObject.get("token").getAsString());
                Bundle bundle = new Bundle();
                bundle.putString("choosetype", "QIE_HUAN_TI_KU");
                ActivityUtils.startActivity(bundle,HostActivity.class);
                finish();
            } else if (TextUtils.equals(jsonObject.get("status_code").getAsString(), "203")) {
                ToastUtils.showLong(jsonObject.get("message").getAsString(),this);
            }

        }
    }
    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        LogUtils.d(TAG, e);
        ToastUtils.showLong(e.message);
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
