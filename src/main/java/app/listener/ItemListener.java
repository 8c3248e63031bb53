package app.listener;

import app.network.error.ExceptionHandler;

/**
 * Callback for a presenter's requests: a failure, a result with its request's tag, and the tag
 * again when the request is done.
 */
public interface ItemListener {
    void onError(ExceptionHandler.ApiException error);

    void onData(Object data, String tag);

    void onDone(String tag);
}
