/*
 * Lets a signed-in user bind a different phone number in two steps: request a verification code,
 * then submit the number with that code. Both clicks go through onViewClicked. It checks that the
 * trimmed number is not empty and differs from the phone in the stored user info before calling
 * the presenter, and submitting also needs a non-empty code. setViewData creates and attaches the
 * presenter, and the replies arrive in onData, told apart by tag.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler.ApiException;
import app.api.request.TikuPresenter;
import app.util.UserSession;
import app.widget.CodeTimer;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Objects;

public class BangDingPhoneFragment extends BaseFragment<TikuPresenter> implements ItemListener {
    public static final  String TAG = BangDingPhoneFragment.class.getName();
    @BindView(R.id.head_left)
    public ImageView headLeft;
    @BindView(R.id.head_center)
    public TextView headCenter;
    @BindView(R.id.bang_ding_phone)
    public EditText bangDingPhone;
    @BindView(R.id.bang_ding_hqyzm)
    public TextView bangDingHqyzm;
    @BindView(R.id.bang_ding_yzm)
    public EditText bangDingYzm;
    @BindView(R.id.bang_ding_btn)
    public Button bangDingBtn;

    /**
     * Takes no arguments; all input comes from the views.
     */
    public static Fragment newInstance() {
        return new BangDingPhoneFragment();
    }

    public TikuPresenter createPresenter() {
        return new TikuPresenter(null,this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initData(View view) {

    }

    /**
     * The number is read and trimmed once before the switch, so the code request and the bind
     * check the same value.
     */
    @OnClick({R.id.head_left, R.id.bang_ding_btn,R.id.bang_ding_hqyzm})
    public void onViewClicked(View view) {
        String phone = bangDingPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.head_left:
                // Both onBackPressed and finish are called on the host activity.
                Objects.requireNonNull(getActivity()).onBackPressed();
                getActivity().finish();
                break;
            case R.id.bang_ding_btn:
                //绑定手机
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showLong("输入手机号");
                    return;
                }
                // Reads the "phone" field of the stored user info, so that field must exist there.
                // An equal number stops the request with a toast.
                if(TextUtils.equals(phone,UserSession.getInstance().getUserInfoJson().getAsJsonObject().get("phone").getAsString())) {
                    ToastUtils.showLong("当前手机号码与登录手机号码一致");
                    return;
                }
                String code = bangDingYzm.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showLong("输入验证码");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("phone",phone);
                map.put("verifyCode",code);
                // Sends phone and verifyCode; the result comes back in onData under the tag
                // "addPhoneIntoUser".
                presenter.addPhoneIntoUser(map);
                break;
            case R.id.bang_ding_hqyzm:
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showLong("输入手机号");
                    return;
                }
                if(TextUtils.equals(phone,UserSession.getInstance().getUserInfoJson().getAsJsonObject().get("phone").getAsString())) {
                    ToastUtils.showLong("当前手机号码与登录手机号码一致");
                    return;
                }
                // The CodeTimer is started on the code text view with 60000 and 1000 ms before the
                // request is sent, so it runs whether or not the request succeeds.
                new CodeTimer(bangDingHqyzm,60000L,1000L).start();
                presenter.getIdentifyCode(phone);
                break;
            default:
                break;
        }
    }

    @Override
    public void setViewData(View view) {
        // The presenter is made here, so the click handlers depend on setViewData having run
        // first.
        presenter = createPresenter();
        presenter.attachView(this);
        headCenter.setText(getResources().getString(R.string.my_bind));
        headLeft.setImageResource(R.drawable.laba_left);
    }

    @Override
    public void onData(Object data, String tag) {
        // If the reply is not a JSON object, responseJson stays null and the callback returns
        // without any message.
        JsonObject responseJson = null;
        try {
            responseJson = new JsonParser().parse(data.toString()).getAsJsonObject();
            responseJson.toString();
        } catch (Exception e) {
            data.toString();
        }
        if (responseJson == null)
            return;
        // Tags match the presenter calls, and status_code is compared as the string "200". A
        // failed code request shows nothing, while a failed bind shows the reply's message field.
        switch (tag) {
            case "getIdentifyCode":
                if(TextUtils.equals(responseJson.get("status_code").getAsString(),"200")){
                    ToastUtils.showShort("验证码获取成功！");
                }
                break;
            case "addPhoneIntoUser":
                if(TextUtils.equals(responseJson.get("status_code").getAsString(),"200")){
                    ToastUtils.showShort("手机号码修改成功!");
                }else{
                    ToastUtils.showShort(responseJson.get("message").getAsString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        // Network errors only show a short toast with the exception's message.
        ToastUtils.showShort(e.message);
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bang_ding_phone;
    }
}
