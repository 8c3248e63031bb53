/*
 * Provides the shared base for the app's fragments. onCreate registers the fragment with EventBus.
 * onCreateView inflates getLayoutId, binds ButterKnife to that view and hides the keyboard when
 * the root is touched. onViewCreated then runs the setup hooks. onStart registers a connectivity
 * receiver on the application context, and a no-network state shows a toast. onDestroy unregisters
 * the receiver and EventBus, detaches the presenter and disposes of its requests.
 */
package com.selrivel.tiku.Base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.selrivel.tiku.BroadcastReceiver.NetBroadcastReceiver;
import com.selrivel.tiku.bean.MessageEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import app.api.request.RequestHolder;
import app.rx.DisposableManager;
import app.util.NetworkUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import app.common.android.util.ToastUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment
 */
public abstract class BaseFragment<P> extends RxFragment implements NetBroadcastReceiver.NetStateListener {

    /**
     * P has no bound, so onDestroy checks for RequestHolder before calling clearListener.
     */
    public P presenter;

    public NetBroadcastReceiver netReceiver;

    /**
     * The receiver is registered on the application context rather than the activity. onDestroy
     * unregisters it from that same context. requireNonNull throws if the fragment is not
     * attached.
     */
    public final void registerNetReceiver() {
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            Objects.requireNonNull(getActivity()).getApplicationContext().registerReceiver(netReceiver, intentFilter);
            netReceiver.setNetStateListener(this);
        }
    }

    public void showNetworkError(String netState) {
        if (NetworkUtils.NO_NETWORK.equals(netState)) {
            ToastUtils.showShort("\u6ca1\u6709\u7f51\u7edc");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Activity activity = (Activity) context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second EventBus register, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Returning false hides the keyboard without consuming the touch, so child views and the
        // root still get the event.
        view.setOnTouchListener((v, event) -> {
            KeyboardUtils.hideSoftInput(v);
            return false;
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // getActivity must still be non-null here, or requireNonNull throws before EventBus and
        // the presenter are cleaned up.
        super.onDestroy();
        if (netReceiver != null) {
            Objects.requireNonNull(getActivity()).getApplicationContext().unregisterReceiver(netReceiver);
        }
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            if (presenter instanceof RequestHolder) {
                ((RequestHolder) presenter).clearListener();
            }
            // Runs for any non-null presenter, including one that is not a RequestHolder.
            DisposableManager.getInstance().clear(presenter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerNetReceiver();
    }

    /**
     * Views are already bound by ButterKnife in onCreateView. Subclasses then get initView,
     * initListener, initViews, setViewData and initData in this order.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener(view);
        initViews(view);
        setViewData(view);
        initData(view);


    }



    @Override
    public void onNetworkChanged(String netState) {
        showNetworkError(netState);
    }

    public abstract int getLayoutId();

    public void initViews(View view) {
    }

    public void initView(View view) {
    }

    public void initListener(View view) {
    }

    /**
     * The only abstract setup hook; it runs fourth in onViewCreated.
     */
    public abstract void setViewData(View view);

    public void initData(View view) {
    }

    public P createPresenter() {
        return null;
    }

    public P newPresenter() {
        return null;
    }

    /**
     * Gives the class a subscriber method, which EventBus register needs; subclasses override it
     * to handle events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnyMessageEvent(MessageEvent event) {

    }

}
