/*
 * Builds the single PlayMamaApi instance from the endpoint string resource. The wrapper methods
 * start one request each and hand its result to an observer on the main thread. Each wrapper
 * returns the Subscription, and unsubscribing it stops delivery to the observer.
 */
package com.syterix.playmama.data.api;

import android.app.Application;

import com.syterix.playmama.R;
import com.syterix.playmama.data.api.response.ResponseAuth;
import com.syterix.playmama.data.api.response.ResponseRegToken;

import retrofit.RestAdapter;
import retrofit.client.Response;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The server client over the endpoint setting (string resource api_endpoint). Every call delivers on
 * the main thread, always posted; errors are RetrofitError.
 */
public class RestClient {
    private final PlayMamaApi mApi;

    public RestClient(Application application) {
        // Built once per RestClient. The adapter's default Gson converter maps JSON field names
        // onto the response classes.
        mApi = new RestAdapter.Builder()
                .setEndpoint(application.getString(R.string.api_endpoint))
                .build()
                .create(PlayMamaApi.class);
    }

    /**
     * Raw calls bypass deliver, so their results arrive on whatever thread the request runs on.
     * UploadingContent adds its own observeOn for this reason.
     */
    public PlayMamaApi getApi() {
        return mApi;
    }

    /**
     * Subscribing here starts the request right away. observeOn moves onNext, onCompleted and
     * onError to the main thread, so observers can touch views.
     */
    private static <T> Subscription deliver(Observable<T> observable, Observer<? super T> observer) {
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public Subscription authenticate(String login, String password, Observer<? super ResponseAuth> observer) {
        return deliver(mApi.login(login, password), observer);
    }

    public Subscription getRegToken(Observer<? super ResponseRegToken> observer) {
        return deliver(mApi.regToken(), observer);
    }

    public Subscription register(String firstName, String email, String password, String regToken, String buf,
                                 Observer<? super ResponseAuth> observer) {
        return deliver(mApi.register(firstName, email, password, regToken, buf), observer);
    }

    public Subscription socialLogin(String uid, String email, String regToken, String buf,
                                    Observer<? super ResponseAuth> observer) {
        return deliver(mApi.socialLogin(uid, email, regToken, buf), observer);
    }

    public Subscription requestPin(String email, Observer<? super Response> observer) {
        return deliver(mApi.requestPin(email), observer);
    }

    public Subscription resetPassword(String email, String pin, String password, String regToken, String buf,
                                      Observer<? super Response> observer) {
        return deliver(mApi.resetPassword(email, pin, password, regToken, buf), observer);
    }
}
