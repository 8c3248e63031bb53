/*
 * Callback that receives a single integer index.
 */
package app.listener;

public interface IndexListener {
    void onIndex(int index);
}
