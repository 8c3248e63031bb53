/*
 * View contract for orders: showOrder receives the fetched info, showOrderError the request's
 * ApiException.
 */
package app.order.mvp;

import app.marker.TypedMarker;
import app.network.error.ExceptionHandler.ApiException;

import com.selrivel.tiku.bean.OderInfo;

public interface OrderView extends TypedMarker<OrderPresenter>{
    void showOrder(OderInfo orderInfo);
    void showOrderError(ApiException e);
}
