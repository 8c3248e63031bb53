/*
 * Provides the shared base for the app's screens. onCreate sets the layout from getLayoutId,
 * styles the status bar, registers with EventBus, binds views with ButterKnife, reads
 * isTouchAllowed and then calls initView. onStart registers a connectivity receiver once; its
 * callbacks reach showNetworkError through onNetworkChanged. onDestroy undoes that setup: it
 * unregisters the receiver, detaches the presenter and disposes of its requests, leaves EventBus
 * and drops the activity from ActivityStack. While touchAllowed is true, a finger going down
 * outside the focused EditText hides the soft keyboard.
 */
package com.selrivel.tiku.Base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.selrivel.tiku.BroadcastReceiver.NetBroadcastReceiver;
import com.selrivel.tiku.R;
import com.selrivel.tiku.application.TikuApplication;
import com.selrivel.tiku.bean.MessageEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.api.request.RequestHolder;
import app.rx.DisposableManager;
import app.util.ActivityStack;
import app.util.NetworkUtils;
import app.util.PermissionUtils;

import app.common.android.util.StatusBarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RomUtils;
import app.common.android.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bounding P by RequestHolder lets onDestroy call clearListener on the presenter without a cast.
 */
public abstract class BaseActivity<P extends RequestHolder> extends RxAppCompatActivity implements NetBroadcastReceiver.NetStateListener {

    public P presenter;
    public NetBroadcastReceiver netReceiver;
    /**
     * onCreate overwrites this with isTouchAllowed before initView runs, and it chooses the path
     * dispatchTouchEvent takes.
     */
    public boolean touchAllowed = true;

    public boolean hasPermissions(String... permissions) {
        return PermissionUtils.hasPermissions(this, permissions);
    }

    @Override
    public void onNetworkChanged(String netState) {
        showNetworkError(netState);
    }

    /**
     * Called from onCreate, so the activity joins ActivityStack here and leaves it in onDestroy or
     * on back. The system action bar is hidden because layouts draw their own top area.
     */
    public final void initStatusBar() {
        ActivityStack.getInstance().addActivity(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //4.4
            //修改状态栏字体颜色为黑色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //android6.0
                View decor = getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets content extend under the status bar, so layouts must
                // leave room for it themselves.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            StatusBarUtils.setTranslucent(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.textColor));
            // On these ROMs the vendor helpers are applied on top of the API 23 flag.
            if (RomUtils.isXiaomi()) {
                TikuApplication.setMiuiDarkStatusBar(getWindow(), true);
            }
            if (RomUtils.isMeizu()) {
                TikuApplication.setMeizuDarkStatusBar(getWindow(),true);
            }
        }
    }

    /**
     * The null check makes repeated onStart calls register only one receiver, which stays
     * registered until onDestroy.
     */
    public final void registerNetReceiver() {
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netReceiver, intentFilter);
            netReceiver.setNetStateListener(this);
        }
    }

    /**
     * A finger going down is checked against the focused view before normal dispatch, so the
     * keyboard closes before the touched view reacts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchAllowed) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View currentFocus = getCurrentFocus();
                if (isTouchOutsideEditText(currentFocus, event)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                return super.dispatchTouchEvent(event);
            }
            // Moves, ups and cancels go straight to the window and then to onTouchEvent.
            return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        } else {
            // With touchAllowed false, all events use the default dispatch and the keyboard is
            // never hidden here.
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initStatusBar();
        // EventBus rejects registering the same subscriber twice, so the check guards against
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        touchAllowed = isTouchAllowed();
        initView();
    }

    @Override
    public void onDestroy() {
        // Each cleanup step below reverses one setup step from onCreate or onStart.
        super.onDestroy();
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
        if (presenter != null) {
            presenter.clearListener();
            // Only this screen's presenter's requests are disposed; other screens' keep running.
            // It runs only when a presenter was set.
            DisposableManager.getInstance().clear(presenter);
        }
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back the activity finishes and leaves the stack at once; the key still reaches super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            ActivityStack.getInstance().removeActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionResult(requestCode, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerNetReceiver();
    }

    public void requestPermissions(int requestCode, String... permissions) {
        PermissionUtils.requestPermissions(this, requestCode, permissions);
    }


    /**
     * Subclasses override this to handle their own request codes. The base reads the first grant
     * result for code 211 only when results exist.
     */
    public void onPermissionResult(int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 211:
                if (grantResults.length > 0) {
                    int ret = grantResults[0];
                }
                break;
        }
    }

    /**
     * @param view       view
     * @param motionEvent 触摸时间
     * @return true=点击非EditText处,false=点击EditText处或非View处
     */
    public final boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if ((view instanceof EditText)) {
            int[] coordinate = {0, 0};
            view.getLocationInWindow(coordinate);
            int left = coordinate[0];
            int top = coordinate[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are strict. For an EditText at (100,200) sized 300x50, a touch at (50,220)
            // fails 50>100, so it counts as outside and the method returns true.
            return !(motionEvent.getX() > left && motionEvent.getX() < right
                    && motionEvent.getY() > top && motionEvent.getY() < bottom);
        }
        return false;
    }

    /**
     * Only NO_NETWORK shows a short toast; every other state is ignored.
     */
    public void showNetworkError(String netState) {
        switch (netState) {
            case NetworkUtils.NO_NETWORK:
                ToastUtils.showShort("\u6ca1\u6709\u7f51\u7edc");
                break;
        }
    }

    /**
     * Read once in onCreate and passed to setContentView.
     */
    public abstract int getLayoutId();

    public abstract boolean isTouchAllowed();

    public void initView() {

    }

    /**
     * Gives the class a subscriber method, which EventBus register requires; subclasses override
     * it to handle events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnyMessageEvent(MessageEvent event) {

    }

}
