/*
 * Fetches a URL with a shared OkHttpClient and streams the body into the app's external downloads
 * folder. download checks the URL, posts onStart and then enqueues the call. OkHttp's callback
 * thread writes the file through save, and every listener call is posted to mainHandler, so the
 * listener runs only on the main thread. A valid URL yields onStart, any onProgress calls, then
 * onSuccess or onFailure; an unparsable one yields only onFailure.
 */
package app.common.core.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.selrivel.tiku.application.TikuApplication;

import net.download.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into the app's download folder, under the last segment of its path, and tells
 * the listener about it on the main thread.
 */
public class Downloader {
    /**
     * A single client serves all instances, so every download shares its connection pool and
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(String url, DownloadListener listener) {
        // HttpUrl.parse returns null for malformed or non-http(s) text; a null url is tested first
        // so that parse is never handed null.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            mainHandler.post(() -> listener.onFailure("invalid url: " + url));
            return;
        }
        // The call is posted rather than made directly, so onStart arrives on the main thread even
        // when download is called from another thread.
        mainHandler.post(listener::onStart);
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, error statuses included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        mainHandler.post(() -> listener.onFailure("HTTP " + response.code()));
                        return;
                    }
                    // The file is named after the URL's last path segment, e.g. a path ending in
                    // files/a.pdf saves as a.pdf. FileOutputStream replaces any earlier file of
                    // that name.
                    File file = new File(downloadDir(), fileName(httpUrl));
                    save(body, file, listener);
                    // This is posted only after save returns, so the path given to onSuccess names
                    // a file that is fully written and closed.
                    mainHandler.post(() -> listener.onSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onFailure(e.getMessage()));
                }
            }
        });
    }

    /**
     * Copies the body into the file, reporting each new whole percent when the length is known.
     */
    private void save(ResponseBody body, File file, DownloadListener listener) throws IOException {
        // contentLength is -1 when the server sends no length; in that case every computed
        // progress is 0.
        long total = body.contentLength();
        long done = 0;
        int reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // The multiplication runs in long arithmetic, so large files can't overflow it.
                // E.g. 8192 of 200000 bytes gives 819200 / 200000 = 4.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Posting only on a change limits a known length to at most 101 progress events (0
                // to 100), and an unknown length to a single 0.
                if (progress != reported) {
                    reported = progress;
                    mainHandler.post(() -> listener.onProgress(progress));
                }
            }
        }
    }

    private File downloadDir() {
        Context context = TikuApplication.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The result of mkdirs is ignored; it is false when the folder already exists.
        dir.mkdirs();
        return dir;
    }

    private String fileName(HttpUrl url) {
        List<String> segments = url.pathSegments();
        return segments.get(segments.size() - 1);
    }
}
