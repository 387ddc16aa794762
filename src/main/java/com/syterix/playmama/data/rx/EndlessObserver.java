package com.syterix.playmama.data.rx;

import rx.Observer;

import timber.log.Timber;

/**
 * Observer that only has to handle onNext: errors are logged, completion is ignored.
 */
public abstract class EndlessObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "EndlessObserver error");
    }
}
