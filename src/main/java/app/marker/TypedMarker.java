package app.marker;

/**
 * Marks a view type with the presenter type it is bound to.
 */
public interface TypedMarker<T> {
}
