package app.marker;

/**
 * Marks a presenter type.
 */
public interface Marker {
}
