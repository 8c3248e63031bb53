/*
 * Receives a download's events: progress comes as whole percentages, and the path or the message
 * comes with the final callback.
 */
package net.download.listener;

/**
 * The course of one download: start, progress in percent, then success with the saved file's path
 * or failure with the reason.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFailure(String message);
}
