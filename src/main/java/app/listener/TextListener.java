/*
 * Callback with two text events, a primary and a secondary one.
 */
package app.listener;

public interface TextListener {
    void onPrimary(String text);

    void onSecondary(String text);
}
