/*
 * Serves the app's data by wrapping device-store work and server requests in Rx Observables. Db
 * puts off a store call until subscription; byProfile first reads the stored profile and then runs
 * the guest or the account branch. Public calls either return the Observable for the caller to
 * subscribe, or subscribe it themselves: deliver runs it on the io scheduler and hands results to
 * the main thread, fire runs it in the background and only logs errors. Children fetched for an
 * account are checked against skill ranges, and new mismatches are posted on the Otto bus.
 */
package com.syterix.playmama.data;

import android.app.Application;

import com.squareup.otto.Bus;
import com.syterix.playmama.core.bus.ShowPopupForChangeEvent;
import com.syterix.playmama.data.api.PlayMamaApi;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.api.response.ResponseAddChild;
import com.syterix.playmama.data.api.response.ResponseDetails;
import com.syterix.playmama.data.api.response.ResponsePrice;
import com.syterix.playmama.data.api.response.ResponseStatistics;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.PlayMamaDatabase;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.db.datas.GameType;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.db.datas.SimpleGame;
import com.syterix.playmama.data.fs.FileStorageService;
import com.syterix.playmama.types.EBabiesSkills;
import com.syterix.playmama.utils.Strings;
import com.syterix.playmama.utils.TimestampTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.client.Header;
import retrofit.client.Response;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The app's data. With no stored profile the user is a guest: children and favourites live on the
 * device. With a profile, they live on the server and go there with the "Token" header. Methods that
 * take an observer deliver on the main thread, always posted.
 */
public class DataService {
    private final PlayMamaDatabase mDb;
    private final PlayMamaApi mApi;
    private final FileStorageService mFileStorageService;
    private final Bus mBus;
    /** Child-change offers already posted in this run (child id, age, skills). */
    private final Set<String> mOfferedChanges = new HashSet<>();

    /**
     * Each DataService builds its own PlayMamaDatabase from the application, and takes the API
     * from the RestClient once.
     */
    public DataService(Application application, RestClient restClient, FileStorageService fileStorageService, Bus bus) {
        mDb = new PlayMamaDatabase(application);
        mApi = restClient.getApi();
        mFileStorageService = fileStorageService;
        mBus = bus;
    }

    /** Runs on the device store when subscribed. */
    private abstract static class Db<T> implements Func0<Observable<T>> {
        /**
         * Runs on whatever thread subscribes; through deliver or fire that is an io thread.
         */
        abstract T run();

        @Override
        public Observable<T> call() {
            // run is called inside call, so nothing touches the store until a subscriber arrives.
            return Observable.just(run());
        }

        Observable<T> go() {
            // Defer calls this factory once per subscription, so subscribing twice runs the store
            // work twice.
            return Observable.defer(this);
        }
    }

    /** Picks the guest branch (no profile) or the account branch when subscribed. */
    private abstract static class ByProfile<T> implements Func1<Profile, Observable<T>> {
        abstract Observable<T> guest();

        abstract Observable<T> account(Profile profile);

        @Override
        public Observable<T> call(Profile profile) {
            // A null profile, meaning no row is stored, picks guest; any stored profile picks
            // account, even one with blank tokens.
            return profile == null ? guest() : account(profile);
        }
    }

    /**
     * The profile is read again on each subscription, so a call made right after logout or
     * updateToken sees the new state.
     */
    private Observable<Profile> storedProfile() {
        return new Db<Profile>() {
            @Override
            Profile run() {
                return mDb.readProfile();
            }
        }.go();
    }

    private <T> Observable<T> byProfile(ByProfile<T> branches) {
        // The branches run inside flatMap after the profile read, so store work done directly in
        // guest() or account() (not wrapped in Db) still happens on the subscribing thread.
        return storedProfile().flatMap(branches);
    }

    private static <T> Subscription deliver(Observable<T> observable, Observer<? super T> observer) {
        // subscribeOn moves the store reads and request start off the caller's thread; observeOn
        // posts every result and error to the main thread, even when the value is already there.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /** Runs in the background; failures are only logged. */
    private static Subscription fire(Observable<?> observable) {
        // The result is dropped, but an error action is still given; RxJava 1 throws
        // OnErrorNotImplementedException when a subscriber with no onError gets an error.
        return observable.subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Timber.w("Background data task failed: %s", e.getMessage());
            }
        });
    }

    /**
     * Logs the failure and emits the fallback, so store callers get false or null instead of an
     * error.
     */
    private static <T> Func1<Throwable, T> returning(final T value) {
        return new Func1<Throwable, T>() {
            @Override
            public T call(Throwable e) {
                Timber.w("Store failed: %s", e.getMessage());
                return value;
            }
        };
    }

    private static final Func1<ResponseDetails, String> DETAIL = new Func1<ResponseDetails, String>() {
        @Override
        public String call(ResponseDetails details) {
            // A null response body becomes a null detail instead of a NullPointerException in the
            // stream.
            return details == null ? null : details.getDetail();
        }
    };

    private static Response okResponse() {
        // A made-up 200 response with the URL field "local" and no body, so guest-side work looks
        // like a server success to callers that expect a Response.
        return new Response("local", 200, "OK", Collections.<Header>emptyList(), null);
    }

    // Profile

    /** Emits the stored profile or null; never errors. */
    public Observable<Profile> getProfile() {
        return storedProfile().onErrorReturn(DataService.<Profile>returning(null));
    }

    /** Stores the profile; stored tokens and subscription end stay where the new profile has none. */
    public Observable<Boolean> saveProfile(final Profile profile) {
        return new Db<Boolean>() {
            @Override
            Boolean run() {
                // Merges with the stored profile. Example: old server token A and end 1000, new
                // profile with a blank server token and timeStamp 0; A and 1000 are kept. A
                // non-blank new token or a non-zero end replaces the old one.
                Profile old = mDb.readProfile();
                if (old != null) {
                    if (Strings.isBlank(profile.serverToken)) profile.serverToken = old.serverToken;
                    if (Strings.isBlank(profile.socialToken)) profile.socialToken = old.socialToken;
                    if (profile.timeStamp == 0) profile.timeStamp = old.timeStamp;
                }
                mDb.writeProfile(profile);
                return true;
            }
        }.go().onErrorReturn(DataService.returning(false));
    }

    /** Stores the token as the server token (true) or the social token; makes the profile if none. */
    public Observable<Boolean> updateToken(final String token, final boolean isServerToken) {
        return new Db<Boolean>() {
            @Override
            Boolean run() {
                Profile profile = mDb.readProfile();
                // With no profile yet, a fresh one is made, so storing any token turns a guest
                // into an account user: byProfile takes the account branch from then on.
                if (profile == null) {
                    profile = new Profile();
                }
                if (isServerToken) {
                    profile.serverToken = token;
                } else {
                    profile.socialToken = token;
                }
                mDb.writeProfile(profile);
                return true;
            }
        }.go().onErrorReturn(DataService.returning(false));
    }

    /** Sets the stored profile's subscription end (epoch seconds). */
    public Subscription updateTimeStamp(final long endTimeSec) {
        // Nothing is delivered; with no stored profile nothing is written, and the result is still
        // true.
        return fire(new Db<Boolean>() {
            @Override
            Boolean run() {
                Profile profile = mDb.readProfile();
                if (profile != null) {
                    profile.timeStamp = endTimeSec;
                    mDb.writeProfile(profile);
                }
                return true;
            }
        }.go());
    }

    /** Clears the stored profile: the user becomes a guest. */
    public Subscription logout(Observer<? super Boolean> observer) {
        // Once the row is gone, every byProfile call takes the guest branch.
        return deliver(new Db<Boolean>() {
            @Override
            Boolean run() {
                mDb.deleteProfile();
                return true;
            }
        }.go(), observer);
    }

    public Subscription updateProfileInfo(String authHeader, final String firstName, final String email,
                                          final boolean sendEmails, String regToken, String buf,
                                          Observer<? super String> observer) {
        // On server success the stored profile copies the new name, email and email flag, and the
        // observer gets the server's detail string. doOnNext runs before the hop to the main
        // thread, so the store write stays off the main thread.
        return deliver(mApi.updateProfile(authHeader, firstName, email, sendEmails, regToken, buf)
                .doOnNext(new Action1<ResponseDetails>() {
                    @Override
                    public void call(ResponseDetails details) {
                        Profile profile = mDb.readProfile();
                        // With no stored profile the server is updated but nothing is stored on
                        // the device.
                        if (profile != null) {
                            profile.first_name = firstName;
                            profile.email = email;
                            profile.send_emails = sendEmails;
                            mDb.writeProfile(profile);
                        }
                    }
                }).map(DETAIL), observer);
    }

    // Subscription

    public Subscription subscriptionInfo(String authHeader, Observer<? super ResponseSubscriptionInfo> observer) {
        return deliver(mApi.subscriptionInfo(authHeader), observer);
    }

    public Subscription prices(Observer<? super List<ResponsePrice>> observer) {
        return deliver(storedProfile().flatMap(new Func1<Profile, Observable<List<ResponsePrice>>>() {
            @Override
            public Observable<List<ResponsePrice>> call(Profile profile) {
                // A guest sends a null token.
                return mApi.prices(profile == null ? null : profile.getToken());
            }
        }), observer);
    }

    /** Counts days bought in Play that the server has not confirmed yet. */
    public Subscription incPurchases(final int daysCount) {
        // addPurchases applies the signed delta and returns the running total, which is logged.
        // Example: inc 30 then dec 30 leaves the total where it began.
        return fire(purchases(daysCount));
    }

    public Subscription decPurchases(final int daysCount) {
        return fire(purchases(-daysCount));
    }

    private Observable<Long> purchases(final int delta) {
        return new Db<Long>() {
            @Override
            Long run() {
                long left = mDb.addPurchases(delta);
                Timber.i("Unconfirmed purchased days: %d", left);
                return left;
            }
        }.go();
    }

    public Subscription paymentSubscription(String authHeader, int daysCount, String regToken, String buf,
                                            Observer<? super String> observer) {
        return deliver(mApi.payment(authHeader, daysCount, regToken, buf).map(DETAIL), observer);
    }

    // Plays

    /** Records a finished play on the device. */
    public Subscription addReport(final long childId, final long gameServerId) {
        return fire(new Db<Boolean>() {
            @Override
            Boolean run() {
                // The flag records whether a profile was stored at the moment of the play.
                mDb.insertReport(childId, gameServerId, TimestampTools.getTimestampOfCurrentMoment(),
                        mDb.readProfile() != null);
                return true;
            }
        }.go());
    }

    /** Sends the pending plays of account children; each is dropped once the server accepts it. */
    public Subscription examineReports() {
        return fire(storedProfile().flatMap(new Func1<Profile, Observable<Response>>() {
            @Override
            public Observable<Response> call(Profile profile) {
                if (profile == null) {
                    // A guest sends nothing; the stream just completes.
                    return Observable.empty();
                }
                List<Observable<Response>> sends = new ArrayList<>();
                // Each report row keeps its row id at index 0 and passes indexes 1 to 3 to addPlay
                // in that order.
                for (final long[] report : mDb.readAccountReports()) {
                    sends.add(mApi.addPlay(profile.getToken(), report[1], report[2], report[3])
                            .doOnNext(new Action1<Response>() {
                                @Override
                                public void call(Response response) {
                                    // The row is deleted only after the server emits a response,
                                    // so a failed send leaves it for the next examineReports.
                                    mDb.deleteReport(report[0]);
                                }
                            }).onErrorResumeNext(Observable.<Response>empty()));
                }
                // concat subscribes to each send only after the previous one completes, so reports
                // go out one at a time in list order.
                return Observable.concat(Observable.from(sends));
            }
        }));
    }

    public Subscription getStatisticFromPeriod(String authHeader, long childId, String period,
                                               Observer<? super ResponseStatistics> observer) {
        return deliver(mApi.statistics(authHeader, childId, period), observer);
    }

    // Children

    private Observable<List<Child>> localChildren() {
        return new Db<List<Child>>() {
            @Override
            List<Child> run() {
                return mDb.readChildren();
            }
        }.go();
    }

    /** The account's children, or a guest's children on the device. */
    public Subscription getChildren(Observer<? super List<Child>> observer) {
        return deliver(byProfile(new ByProfile<List<Child>>() {
            @Override
            Observable<List<Child>> guest() {
                return localChildren();
            }

            @Override
            Observable<List<Child>> account(Profile profile) {
                // Results are moved to the main thread before offerChanges, so posts to the bus
                // happen on the main thread.
                return mApi.children(profile.getToken()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<List<Child>>() {
                            @Override
                            public void call(List<Child> children) {
                                offerChanges(children);
                            }
                        });
            }
        }), observer);
    }

    /**
     * Posts one ShowPopupForChangeEvent for a child whose age puts skills in their "mastered" range
     * while its skills lack them. Runs on the main thread.
     */
    private void offerChanges(List<Child> children) {
        if (children == null) {
            return;
        }
        for (Child child : children) {
            List<String> skills = new ArrayList<>();
            for (EBabiesSkills skill : EBabiesSkills.values()) {
                // A skill counts as missing when it has at least three ranges, the third contains
                // the child's age, and its bit is clear in the child's skill mask. Example: skill
                // value 4, child skills 3: 3 & 4 is 0, so the skill is listed.
                List<EBabiesSkills.Range> ranges = skill.getRanges();
                if (ranges != null && ranges.size() > 2 && ranges.get(2).contains(child.age)
                        && (child.skills & skill.value()) == 0) {
                    skills.add(skill.toString());
                }
            }
            // The key joins id, age and skill mask, such as 7:24:3; Set.add returns false for a
            // repeat, so each child state is offered once per DataService, while a change of age
            // or skills makes a new key.
            if (!skills.isEmpty() && mOfferedChanges.add(child.id + ":" + child.age + ":" + child.skills)) {
                mBus.post(new ShowPopupForChangeEvent(child, skills));
            }
        }
    }

    /** The children kept on the device, offered for upload once there is an account; empty for a guest. */
    public Subscription getChildrenLocal(Observer<? super List<Child>> observer) {
        return deliver(byProfile(new ByProfile<List<Child>>() {
            @Override
            Observable<List<Child>> guest() {
                // A guest gets an empty list: its device children are its only children, not ones
                // waiting for upload.
                return Observable.just((List<Child>) new ArrayList<Child>());
            }

            @Override
            Observable<List<Child>> account(Profile profile) {
                return localChildren();
            }
        }), observer);
    }

    /** Uploads each local child to the account; an uploaded child leaves the device. */
    public Subscription addLocalChildToServer(final List<Child> children, Observer<? super Response> observer) {
        return deliver(storedProfile().flatMap(new Func1<Profile, Observable<Response>>() {
            @Override
            public Observable<Response> call(Profile profile) {
                // Without a profile or a list, the stream completes with no items.
                if (profile == null || children == null) {
                    return Observable.empty();
                }
                List<Observable<Response>> uploads = new ArrayList<>();
                for (final Child child : children) {
                    uploads.add(mApi.addChild(profile.getToken(), child.name, child.age, child.sex, child.skills, child.photoPath)
                            .map(new Func1<ResponseAddChild, Response>() {
                                @Override
                                public Response call(ResponseAddChild added) {
                                    // A child leaves the device only after the server has added
                                    // it. concat stops at the first failed upload and passes that
                                    // error to the observer; children uploaded before it are
                                    // already gone from the device, and later ones are not tried.
                                    mDb.deleteChild(child.id);
                                    return okResponse();
                                }
                            }));
                }
                return Observable.concat(Observable.from(uploads));
            }
        }), observer);
    }

    public Subscription delLocalChild(final List<Child> children, Observer<? super Boolean> observer) {
        return deliver(new Db<Boolean>() {
            @Override
            Boolean run() {
                // A null list deletes nothing and still reports true.
                if (children != null) {
                    for (Child child : children) {
                        mDb.deleteChild(child.id);
                    }
                }
                return true;
            }
        }.go(), observer);
    }

    public Subscription addChild(final String name, final int age, final String sex, final int skills,
                                 final String photoPath, Observer<? super ResponseAddChild> observer) {
        return deliver(byProfile(new ByProfile<ResponseAddChild>() {
            @Override
            Observable<ResponseAddChild> guest() {
                // The guest result wraps whatever insertChild returns.
                return Observable.just(new ResponseAddChild(mDb.insertChild(name, age, sex, skills, photoPath)));
            }

            @Override
            Observable<ResponseAddChild> account(Profile profile) {
                return mApi.addChild(profile.getToken(), name, age, sex, skills, photoPath);
            }
        }), observer);
    }

    public Subscription updateChild(final Child child, Observer<? super ResponseAddChild> observer) {
        return deliver(byProfile(new ByProfile<ResponseAddChild>() {
            @Override
            Observable<ResponseAddChild> guest() {
                // The guest update runs inside guest() during the flatMap, then reports the
                // child's own id.
                mDb.updateChild(child);
                return Observable.just(new ResponseAddChild(child.id));
            }

            @Override
            Observable<ResponseAddChild> account(Profile profile) {
                return mApi.updateChild(profile.getToken(), child.id, child.name, child.age, child.sex, child.skills,
                        child.photoPath);
            }
        }), observer);
    }

    public Subscription delChild(final long childId, Observer<? super Boolean> observer) {
        return deliver(byProfile(new ByProfile<Boolean>() {
            @Override
            Observable<Boolean> guest() {
                mDb.deleteChild(childId);
                return Observable.just(true);
            }

            @Override
            Observable<Boolean> account(Profile profile) {
                // Any server response maps to true; failures come to the observer as errors.
                return mApi.delChild(profile.getToken(), childId).map(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        return true;
                    }
                });
            }
        }), observer);
    }

    // Games

    public Subscription getGameTypes(Observer<? super List<GameType>> observer) {
        return deliver(mApi.gameTypes(), observer);
    }

    /** With a token: by child id (skills and age null); without (guest): by skills and age. */
    public Subscription getGamesList(String authHeader, Integer skills, Integer age, boolean preparation, int place,
                                     Long childId, Observer<? super List<GameItemList>> observer) {
        // Passes every argument straight to the API.
        return deliver(mApi.games(authHeader, skills, age, preparation, place, childId), observer);
    }

    public Subscription getGame(final long gameServerId, final long childId, Observer<? super SimpleGame> observer) {
        return deliver(byProfile(new ByProfile<SimpleGame>() {
            @Override
            Observable<SimpleGame> guest() {
                // A guest asks for the game without a token; the favourite flag is then filled
                // from the device's favourites for this child, read on the thread that delivers
                // the response.
                return mApi.game(null, gameServerId, childId).map(new Func1<SimpleGame, SimpleGame>() {
                    @Override
                    public SimpleGame call(SimpleGame game) {
                        // gameServerId is boxed to a Long, so contains compares by value against
                        // the stored ids.
                        game.favorite = mDb.readFavourites(childId).contains(gameServerId);
                        return game;
                    }
                });
            }

            @Override
            Observable<SimpleGame> account(Profile profile) {
                return mApi.game(profile.getToken(), gameServerId, childId);
            }
        }), observer);
    }

    public Subscription getFaveGame(String authHeader, long childId, Observer<? super List<GameItemList>> observer) {
        return deliver(mApi.favorites(authHeader, childId), observer);
    }

    /** A guest's favourites, kept on the device; their details come from the server. */
    public Subscription getInternalFaveGame(final long childId, Observer<? super List<GameItemList>> observer) {
        return deliver(new Db<List<Long>>() {
            @Override
            List<Long> run() {
                return mDb.readFavourites(childId);
            }
        }.go().flatMap(new Func1<List<Long>, Observable<List<GameItemList>>>() {
            @Override
            public Observable<List<GameItemList>> call(List<Long> ids) {
                // An empty favourites list returns at once, with no request sent.
                if (ids.isEmpty()) {
                    return Observable.just((List<GameItemList>) new ArrayList<GameItemList>());
                }
                StringBuilder joined = new StringBuilder();
                for (Long id : ids) {
                    // The comma goes before every id but the first. Example: ids 5, 12 and 40 give
                    // "5,12,40".
                    joined.append(joined.length() == 0 ? "" : ",").append(id);
                }
                return mApi.gamesByIds(joined.toString());
            }
        }), observer);
    }

    public Subscription addFaveGame(String authHeader, long gameServerId, long childId,
                                    Observer<? super Response> observer) {
        return deliver(setFavourite(authHeader, gameServerId, childId, true), observer);
    }

    public Subscription delFaveGame(String authHeader, long gameServerId, long childId,
                                    Observer<? super Response> observer) {
        return deliver(setFavourite(authHeader, gameServerId, childId, false), observer);
    }

    private Observable<Response> setFavourite(final String authHeader, final long gameServerId, final long childId,
                                              final boolean favourite) {
        return byProfile(new ByProfile<Response>() {
            @Override
            Observable<Response> guest() {
                // A guest favourite is stored on the device, and the made-up OK response stands
                // for the server reply.
                mDb.setFavourite(childId, gameServerId, favourite);
                return Observable.just(okResponse());
            }

            @Override
            Observable<Response> account(Profile profile) {
                // The account branch sends the caller's authHeader, not the stored profile's
                // token.
                return favourite ? mApi.addFavorite(authHeader, childId, gameServerId)
                        : mApi.delFavorite(authHeader, childId, gameServerId);
            }
        });
    }

    // Files

    /** The local file of a URL, obeying the Wi-Fi streaming setting. */
    public Subscription getPathFileFromFileStorage(String url,
                                                   Observer<? super FileStorageService.FileStorageResponse> observer) {
        // Without force, the Wi-Fi streaming setting applies.
        return getPathFileFromFileStorage(url, false, observer);
    }

    /** With force true the file loads whatever the Wi-Fi streaming setting says (pictures). */
    public Subscription getPathFileFromFileStorage(String url, boolean force,
                                                   Observer<? super FileStorageService.FileStorageResponse> observer) {
        // The file service applies the force flag; the result still comes on the main thread.
        return deliver(mFileStorageService.getFile(url, force), observer);
    }
}
