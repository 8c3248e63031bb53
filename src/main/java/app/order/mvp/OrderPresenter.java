/*
 * Presenter contract for orders, typed through Marker and declaring no methods.
 */
package app.order.mvp;

import app.marker.Marker;

public interface OrderPresenter extends Marker {

}
