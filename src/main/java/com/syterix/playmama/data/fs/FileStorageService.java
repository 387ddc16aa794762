/*
 * Turns a remote URL into a local file path. It reuses a copy in the app's private cache when one
 * exists and otherwise downloads the file. getFile wraps load in a deferred Observable, so no work
 * starts until something subscribes. load first checks the cache, then the Wi-Fi rule, then
 * downloads into a temporary file that it renames into place. Any failure gives a null path rather
 * than an error. The bus event is posted on the main thread through mMainHandler, whatever thread
 * load runs on.
 */
package com.syterix.playmama.data.fs;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ngh.arch.data.prefs.BooleanPreference;
import com.squareup.otto.Bus;
import com.syterix.playmama.core.bus.UnavailableWiFiStreamingResponseEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.functions.Func0;
import timber.log.Timber;

/**
 * Downloads a remote file once into the app's files (playmama/cache) and answers its local path.
 * While the Wi-Fi streaming setting is on and the device is not on Wi-Fi, a file not cached yet is
 * not downloaded (unless forced): UnavailableWiFiStreamingResponseEvent is posted and the path is null.
 */
public class FileStorageService {
    private final Application mApplication;
    private final Bus mBus;
    private final BooleanPreference mWiFiStreaming;
    /**
     * Bound to the main looper, so bus subscribers receive the event on the main thread and not on
     * the worker thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public FileStorageService(Application application, Bus bus, BooleanPreference wiFiStreaming) {
        mApplication = application;
        mBus = bus;
        mWiFiStreaming = wiFiStreaming;
    }

    /** Runs on the subscriber's thread; emits one response, whose path is null when there is no file. */
    public Observable<FileStorageResponse> getFile(final String url, final boolean force) {
        // defer runs load again for each subscription, so a retry or a second subscriber checks
        // the cache again instead of sharing one result.
        return Observable.defer(new Func0<Observable<FileStorageResponse>>() {
            @Override
            public Observable<FileStorageResponse> call() {
                return Observable.just(new FileStorageResponse(url, load(url, force)));
            }
        });
    }

    private String load(String url, boolean force) {
        // A null or empty URL gives a null path without touching the disk or the network.
        if (url == null || url.length() == 0) {
            return null;
        }
        File file = cacheFile(url);
        // A cached file is returned even without Wi-Fi, since nothing has to be fetched.
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        // force bypasses this check. Otherwise the Wi-Fi streaming preference blocks a download
        // only while the active network is not Wi-Fi.
        if (!force && mWiFiStreaming.get() && !isOnWiFi()) {
            Timber.i("Not on Wi-Fi, %s not streamed", url);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBus.post(new UnavailableWiFiStreamingResponseEvent());
                }
            });
            return null;
        }
        // The per-thread temporary name keeps a half-written download out of the cache name, and
        // stops two threads from writing the same file; for example, thread 12 writes to "<cache
        // name>.part12".
        File tmp = new File(file.getPath() + ".part" + Thread.currentThread().getId());
        try {
            download(url, tmp);
            // renameTo can fail when another thread has already moved its copy into place, so an
            // existing target still counts as success.
            if (!tmp.renameTo(file) && !file.exists()) {
                throw new IOException("rename failed " + file);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Timber.w("Download of %s failed: %s", url, e.getMessage());
            // Removes the partial file so that a later call starts over.
            tmp.delete();
            return null;
        }
    }

    private File cacheFile(String url) {
        File dir = new File(mApplication.getFilesDir(), "playmama/cache");
        // The result of mkdirs is ignored; if the directory is missing, the later FileOutputStream
        // throws an IOException, which load handles.
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        // Each character outside letters, digits, dot, underscore and dash becomes "_", so "my
        // song!.mp3" becomes "my_song_.mp3". A URL with no last segment gives a name ending in
        // "_".
        name = (name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        // The hex of url.hashCode() is prefixed so that equal file names from different URLs
        // usually map to different files.
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + name);
    }

    private static void download(String url, File to) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status outside 200–299 is thrown as an IOException; for example, 404 / 100 is 4,
            // not 2. load turns that into a null path.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The streams are closed in finally, which releases the file even when reading
                // fails midway, so tmp.delete() in load can remove it.
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private boolean isOnWiFi() {
        ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected network of type Wi-Fi counts. No active network, or no
        // ConnectivityManager, means not on Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The URL is kept only for toString; callers read just the path.
     */
    public static class FileStorageResponse {
        private final String mUrl;
        private final String mPath;

        public FileStorageResponse(String url, String path) {
            mUrl = url;
            mPath = path;
        }

        /** The local absolute path, or null. */
        public String getPath() {
            return mPath;
        }

        @Override
        public String toString() {
            return "FileStorageResponse{url=" + mUrl + ", path=" + mPath + "}";
        }
    }
}
