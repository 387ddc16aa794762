/*
 * Checks the server for games added since the last stored check and shows them through a callback.
 * setCallback cancels any running check, and each non-null callback starts a new one.
 * setCallback(null) only cancels. For each returned game, the 168x168 preview is fetched into the
 * file store, one at a time, before the list leaves the request's thread. Then, on the main
 * thread, the check time is saved and a non-empty list is shown. finish() follows on completion or
 * on error.
 */
package com.syterix.playmama.data;

import com.ngh.arch.data.prefs.LongPreference;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.db.datas.LatestGames;
import com.syterix.playmama.data.fs.FileStorageService;
import com.syterix.playmama.utils.TimestampTools;
import com.syterix.playmama.utils.UrlUtil;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import timber.log.Timber;

/**
 * When a callback is set, asks the server for games added since the last check (kept in the
 * timestamp preference, epoch seconds), caches their previews and, on the main thread, shows them
 * when there are any, then calls finish().
 */
public class UploadingContent {
    /** Window of the first check, when no check was made yet. */
    private static final long FIRST_CHECK_WINDOW_SEC = 7 * 24 * 60 * 60;

    public interface Callback {
        void finish();

        void showLatestExercises(List<LatestGames> result);
    }

    private final RestClient mRestClient;
    private final FileStorageService mFileStorageService;
    private final LongPreference mTimestamp;
    private Callback mCallback;
    private Subscription mSubscription;

    public UploadingContent(RestClient restClient, FileStorageService fileStorageService, LongPreference timestamp) {
        mRestClient = restClient;
        mFileStorageService = fileStorageService;
        mTimestamp = timestamp;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
        // Cancels the earlier request. Its handlers read mCallback when they run, so a late answer
        // from that request could otherwise reach the new callback.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (callback != null) {
            check();
        }
    }

    private void check() {
        // Taken before the request is sent, so the next window starts at the moment this request
        // was built, not when its answer arrived.
        final long now = TimestampTools.getTimestampOfCurrentMoment();
        long since = mTimestamp.get();
        // A stored 0 means no check has succeeded yet. Example: with now = 1,000,000, since
        // becomes 1,000,000 − 604,800 = 395,200.
        if (since == 0) {
            since = now - FIRST_CHECK_WINDOW_SEC;
        }
        mSubscription = mRestClient.getApi().gamesSince(since)
                .doOnNext(new Action1<List<LatestGames>>() {
                    @Override
                    public void call(List<LatestGames> games) {
                        if (games == null) {
                            return;
                        }
                        for (LatestGames game : games) {
                            // Blocks this thread until the preview is stored. This runs before
                            // observeOn, so it never blocks the main thread. single() raises an
                            // error unless exactly one item arrives, and that error ends the chain
                            // in onError, so the list is not shown.
                            mFileStorageService.getFile(UrlUtil.createUrl(game.preview, "_168x168"), true)
                                    .toBlocking().single();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LatestGames>>() {
                    @Override
                    public void onNext(List<LatestGames> games) {
                        // Saved even for a null or empty list. It is not saved in onError, so a
                        // failed check keeps the old window and the next check covers it again.
                        mTimestamp.set(now);
                        if (mCallback != null && games != null && !games.isEmpty()) {
                            mCallback.showLatestExercises(games);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mCallback != null) {
                            mCallback.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.w("Latest games not loaded: %s", e.getMessage());
                        if (mCallback != null) {
                            mCallback.finish();
                        }
                    }
                });
    }
}
