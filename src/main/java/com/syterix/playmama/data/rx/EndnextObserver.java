package com.syterix.playmama.data.rx;

import rx.Observer;

import timber.log.Timber;

/**
 * Observer that ends every stream with an onNext: an error is logged and delivered as onNext(null).
 */
public abstract class EndnextObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "EndnextObserver error");
        onNext(null);
    }
}
