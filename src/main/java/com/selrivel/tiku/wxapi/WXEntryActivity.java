/*
 * Receives callbacks from the WeChat SDK after a share, shows a toast for the result code and
 * closes itself. initView creates the API handle and passes the launching intent to handleIntent,
 * which calls back onResp or onReq; onNewIntent does the same for an intent delivered to the
 * running instance.
 */
package com.selrivel.tiku.wxapi;

import android.content.Intent;

import com.selrivel.tiku.Base.BaseActivity;
import com.selrivel.tiku.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.android.util.ToastUtils;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Set only in initView, so onNewIntent depends on initView having run first.
     */
    public IWXAPI wxApi;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wxpay;
    }

    @Override
    public boolean isTouchAllowed() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first launch intent and the new
        // callback would be missed.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.show("分享成功");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show("分享被拒绝");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show("取消分享");
                break;
            // Any other error code, such as a failed send, gets this generic toast.
            default:
                ToastUtils.show("发送返回");
                break;
        }
        // Runs after every branch, so the activity closes whatever the outcome.
        finish();
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
