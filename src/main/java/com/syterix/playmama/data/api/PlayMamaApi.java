/*
 * Declares each server endpoint for Retrofit to turn into an HTTP call that returns an RxJava
 * Observable. Form-encoded methods send their @Field values as the request body. @Header(AUTH)
 * carries the caller's token, @Path fills the braces in the URL, and @Query adds URL parameters.
 * The token and buf from regToken() are passed back in by register, socialLogin, resetPassword,
 * updateProfile and payment.
 */
package com.syterix.playmama.data.api;

import com.syterix.playmama.data.api.response.ResponseAddChild;
import com.syterix.playmama.data.api.response.ResponseAuth;
import com.syterix.playmama.data.api.response.ResponseDetails;
import com.syterix.playmama.data.api.response.ResponsePrice;
import com.syterix.playmama.data.api.response.ResponseRegToken;
import com.syterix.playmama.data.api.response.ResponseStatistics;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.db.datas.GameType;
import com.syterix.playmama.data.db.datas.LatestGames;
import com.syterix.playmama.data.db.datas.SimpleGame;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The app's server API (Retrofit 1.9). Bodies are form fields, answers are JSON. The auth header is
 * "Authorization: Token <token>"; a null header is left out. Errors are 400/401 with a ResponseDetails body.
 */
public interface PlayMamaApi {
    /**
     * Header name shared by every authenticated call below, so they all send the same header.
     */
    String AUTH = "Authorization";

    @FormUrlEncoded
    @POST("/api/auth/login")
    Observable<ResponseAuth> login(@Field("login") String login, @Field("password") String password);

    @GET("/api/auth/regtoken")
    Observable<ResponseRegToken> regToken();

    @FormUrlEncoded
    @POST("/api/auth/register")
    Observable<ResponseAuth> register(@Field("first_name") String firstName, @Field("email") String email,
                                      @Field("password") String password, @Field("reg_token") String regToken,
                                      @Field("buf") String buf);

    @FormUrlEncoded
    @POST("/api/auth/social")
    Observable<ResponseAuth> socialLogin(@Field("uid") String uid, @Field("email") String email,
                                         @Field("reg_token") String regToken, @Field("buf") String buf);

    /**
     * Returns the raw Response because nothing in the body is parsed. The pin it triggers is the
     * one later passed to resetPassword.
     */
    @FormUrlEncoded
    @POST("/api/auth/pin")
    Observable<Response> requestPin(@Field("email") String email);

    @FormUrlEncoded
    @POST("/api/auth/reset")
    Observable<Response> resetPassword(@Field("email") String email, @Field("pin") String pin,
                                       @Field("password") String password, @Field("reg_token") String regToken,
                                       @Field("buf") String buf);

    /**
     * Retrofit writes the boolean send_emails field as its text form, "true" or "false".
     */
    @FormUrlEncoded
    @PUT("/api/profile")
    Observable<ResponseDetails> updateProfile(@Header(AUTH) String auth, @Field("first_name") String firstName,
                                              @Field("email") String email, @Field("send_emails") boolean sendEmails,
                                              @Field("reg_token") String regToken, @Field("buf") String buf);

    @GET("/api/subscription")
    Observable<ResponseSubscriptionInfo> subscriptionInfo(@Header(AUTH) String auth);

    @GET("/api/prices")
    Observable<List<ResponsePrice>> prices(@Header(AUTH) String auth);

    @FormUrlEncoded
    @POST("/api/payment")
    Observable<ResponseDetails> payment(@Header(AUTH) String auth, @Field("days") int days,
                                        @Field("reg_token") String regToken, @Field("buf") String buf);

    @GET("/api/children")
    Observable<List<Child>> children(@Header(AUTH) String auth);

    /**
     * age and skills use the units of Child: months and a skills mask. The returned id becomes the
     * new child's server id.
     */
    @FormUrlEncoded
    @POST("/api/children")
    Observable<ResponseAddChild> addChild(@Header(AUTH) String auth, @Field("name") String name, @Field("age") int age,
                                          @Field("sex") String sex, @Field("skills") int skills,
                                          @Field("photo_path") String photoPath);

    @FormUrlEncoded
    @PUT("/api/children/{id}")
    Observable<ResponseAddChild> updateChild(@Header(AUTH) String auth, @Path("id") long id, @Field("name") String name,
                                             @Field("age") int age, @Field("sex") String sex, @Field("skills") int skills,
                                             @Field("photo_path") String photoPath);

    @DELETE("/api/children/{id}")
    Observable<Response> delChild(@Header(AUTH) String auth, @Path("id") long id);

    /**
     * period is passed through as text; no values are checked here.
     */
    @GET("/api/children/{id}/statistics")
    Observable<ResponseStatistics> statistics(@Header(AUTH) String auth, @Path("id") long childId,
                                              @Query("period") String period);

    /**
     * Records one play of gameId by the child, lasting timeSec seconds.
     */
    @FormUrlEncoded
    @POST("/api/children/{id}/plays")
    Observable<Response> addPlay(@Header(AUTH) String auth, @Path("id") long childId, @Field("game") long gameId,
                                 @Field("time") long timeSec);

    @GET("/api/children/{id}/favorites")
    Observable<List<GameItemList>> favorites(@Header(AUTH) String auth, @Path("id") long childId);

    @FormUrlEncoded
    @POST("/api/children/{id}/favorites")
    Observable<Response> addFavorite(@Header(AUTH) String auth, @Path("id") long childId, @Field("game") long gameId);

    @DELETE("/api/children/{id}/favorites/{game}")
    Observable<Response> delFavorite(@Header(AUTH) String auth, @Path("id") long childId, @Path("game") long gameId);

    @GET("/api/gametypes")
    Observable<List<GameType>> gameTypes();

    /**
     * skills, age and childId are boxed, so a null leaves that parameter out of the URL.
     * preparation and place are primitives, so they are always sent.
     */
    @GET("/api/games")
    Observable<List<GameItemList>> games(@Header(AUTH) String auth, @Query("skills") Integer skills,
                                         @Query("age") Integer age, @Query("preparation") boolean preparation,
                                         @Query("place") int place, @Query("child") Long childId);

    /**
     * The ids go as one text value, for example "3,7,12".
     */
    @GET("/api/games/items")
    Observable<List<GameItemList>> gamesByIds(@Query("ids") String commaSeparatedIds);

    /**
     * time is in epoch seconds and is sent without an auth header.
     */
    @GET("/api/games/since")
    Observable<List<LatestGames>> gamesSince(@Query("time") long timeSec);

    /**
     * childId is primitive here, so a child value is always part of the URL.
     */
    @GET("/api/games/{id}")
    Observable<SimpleGame> game(@Header(AUTH) String auth, @Path("id") long gameId, @Query("child") long childId);
}
