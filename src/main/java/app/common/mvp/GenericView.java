package app.common.mvp;

import app.marker.TypedMarker;

/**
 * 标记泛型
 */
public interface GenericView extends TypedMarker<Object> {
}
