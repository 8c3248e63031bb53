/*
 * Callback taking an index and text; CategoryAdapter passes a child's id.
 */
package app.listener;

public interface IndexTextListener {
    void onIndexText(int index, String text);
}
