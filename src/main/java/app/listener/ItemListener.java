package app.listener;

import app.network.error.ExceptionHandler;

/**
 * Callback with three entry points: an error pick, a keyed text pick, plain text.
 */
public interface ItemListener {
    void onPicked(ExceptionHandler.ApiException error);

    void onTextPicked(Object key, String keyWord);

    void onText(String keyWord);
}
