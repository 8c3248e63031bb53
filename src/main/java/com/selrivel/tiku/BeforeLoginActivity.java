/*
 * Entry screen shown before sign-in. Five text views share one click handler, which opens the
 * account-login, message-login or register screen, or closes this screen. The presenter callbacks
 * are empty, so this screen reacts to no network results.
 */
package com.selrivel.tiku;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.Base.BaseActivity;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.ActivityUtils;

public class BeforeLoginActivity extends BaseActivity<TikuPresenter> implements ItemListener {


    @Override
    public int getLayoutId() {
        return R.layout.act_beforelogin;
    }

    @BindView(R.id.wx_before)
    public TextView wxBefore;
    @BindView(R.id.account_before)
    public TextView accountBefore;
    @BindView(R.id.message_before)
    public TextView messageBefore;
    @BindView(R.id.resgister_before)
    public TextView resgisterBefore;
    @BindView(R.id.use_before)
    public TextView useBefore;

    @Override
    public boolean isTouchAllowed() {
        return false;
    }

    @Override
    public void onError(ExceptionHandler.ApiException error) {

    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object data, String tag) {

    }

    /**
     * Bound to all five views, and dispatches on the clicked view's id. A new button needs its id
     * both in this annotation and as a case below. Otherwise its clicks never arrive here, or
     * arrive and match nothing.
     */
    @OnClick({R.id.wx_before, R.id.account_before, R.id.message_before, R.id.resgister_before, R.id.use_before})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_before:
                break;
            case R.id.account_before:
                ActivityUtils.startActivity(LoginActivity.class);
                break;
            case R.id.message_before:
                ActivityUtils.startActivity(MessageLoginActivity.class);
                break;
            case R.id.resgister_before:
                ActivityUtils.startActivity(ResgisterActivity.class);
                break;
            case R.id.use_before:
                // finish() closes only this screen, so the user returns to whatever activity lies
                // beneath it in the back stack.
                finish();
                break;
        }
    }
}
