/*
 * Loads order info for an OrderView. loadOrders builds a RequestManager bound to the fragment
 * lifecycle, fetches the orders and passes either the result or the ApiException to the view.
 */
package app.order.mvp;

import app.network.error.ExceptionHandler.ApiException;
import app.remote.request.CallbackObserver;
import app.remote.request.RequestManager;
import app.rx.DisposableManager;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import com.selrivel.tiku.bean.OderInfo;

import java.util.HashMap;

public class OrderPresenterImpl implements OrderPresenter{
    public OrderView view;
    public LifecycleProvider<FragmentEvent> lifecycle;
    public RequestManager orderApi;

    public OrderPresenterImpl(OrderView view, LifecycleProvider<FragmentEvent> lifecycle) {
        this.view = view;
        this.lifecycle=lifecycle;
    }
    public void loadOrders(HashMap<String, String> params){
        // Replaced on every call, so orderApi holds only the latest request's manager.
        orderApi=new RequestManager(null,lifecycle);
        orderApi.fetchOrderInfo(params, new CallbackObserver<OderInfo>() {
            @Override
            public void onStart(Disposable disposable) {
                // Registered without an owner, unlike AdCoursePresenterImpl, which passes itself
                // to DisposableManager.add.
                DisposableManager.getInstance().add(disposable);
            }

            @Override
            public void onData(OderInfo orderInfo) {
                view.showOrder(orderInfo);
            }

            @Override
            public void onFailure(ApiException e) {
                view.showOrderError(e);
            }

            @Override
            public void onDone() {

            }
        });

    }
}
