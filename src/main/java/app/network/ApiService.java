/*
 * Declares the backend's HTTP endpoints as a Retrofit interface covering accounts, profile, videos
 * and tracks, content pages, configuration, notifications and push tokens. Most methods return a
 * Deferred of ApiResult, which works only if the Retrofit instance has a call adapter that
 * produces that type. login and getSlides instead take a Continuation as their last parameter,
 * which Retrofit treats as a suspend function that returns the body directly. Paths that start
 * with a slash resolve from the host root, while the others extend the base URL's path.
 */
package app.network;

import com.zentavik.talent.models.AvatarResponseModel;
import com.zentavik.talent.models.ConfigWrapper;
import com.zentavik.talent.models.ContactUsForm;
import com.zentavik.talent.models.ContactUsRequirementsItem;
import com.zentavik.talent.models.CountriesModel;
import com.zentavik.talent.models.FileUploadResponseModel;
import com.zentavik.talent.models.GuidelinesModel;
import com.zentavik.talent.models.JalriLorWrapperModel;
import com.zentavik.talent.models.TormeVioWrapperModel;
import com.zentavik.talent.models.ImportantDate;
import com.zentavik.talent.models.JuryWrapperModel;
import com.zentavik.talent.models.LoginResponse;
import com.zentavik.talent.models.NotificationCounterWrapper;
import com.zentavik.talent.models.NotificationWrapper;
import com.zentavik.talent.models.Operator;
import com.zentavik.talent.models.OperatorCodeResponse;
import com.zentavik.talent.models.ParticipantsPaginationResponse;
import com.zentavik.talent.models.PastVideosResponce;
import com.zentavik.talent.models.PhaseResponse;
import com.zentavik.talent.models.PostToUpload;
import com.zentavik.talent.models.RegisterResponse;
import com.zentavik.talent.models.RulesWrapperModel;
import com.zentavik.talent.models.SocialFeed;
import com.zentavik.talent.models.SuccesResponce;
import com.zentavik.talent.models.TheProgramWrapper;
import com.zentavik.talent.models.TracksPaginationResponse;
import com.zentavik.talent.models.User;
import com.zentavik.talent.models.VideoResponse;
import com.zentavik.talent.models.VotingStartModel;
import com.zentavik.talent.models.WelcomePagesModel;

import kotlinx.coroutines.Deferred;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * locale becomes the first path segment, so en gives /en/api/auth/register, and the converter
     * serializes the User as the request body.
     */
    @POST("/{locale}/api/auth/register")
    Deferred<ApiResult<RegisterResponse>> register(@Body User user,
                                  @Path("locale") String locale);

    /**
     * Sent as a form body; as a suspend-style call it throws on a non-success status instead of
     * returning an ApiResult.Error.
     */
    @FormUrlEncoded
    @POST("/{locale}/api/auth/login")
    Object login(@Field("email") String email,
                 @Field("password") String password,
                 @Path("locale") String locale,
                 Continuation<? super LoginResponse> continuation);

    @POST("/api/auth/validate")
    Deferred<ApiResult<Response<Void>>> validateUser(@Body User user);

    /**
     * There is no leading slash here, so with a base URL path of /v1/ this becomes
     * /v1/api/phase/active, whereas /api/auth/validate above would drop /v1/.
     */
    @GET("api/phase/active")
    Deferred<ApiResult<PhaseResponse>> getPhaseAsync();

    @FormUrlEncoded
    @POST("/api/auth/logout")
    Deferred<ApiResult<ResponseBody>> logout(@Field("token") String token, @Field("type") String pushType);

    @DELETE("/api/user/delete")
    Deferred<ApiResult<Response<Void>>> deleteAccount();

    @GET("/api/config/sms")
    Deferred<ApiResult<ArrayList<Operator>>> getSmsOperators();

    @GET("/api/config/detect-sms-number")
    Deferred<ApiResult<OperatorCodeResponse>> detectOperator(@Query("mnc") String mnc, @Query("mcc") String mcc);

    @GET("api/tracks")
    Deferred<ApiResult<TracksPaginationResponse>> getTracks(@Query("page") Integer page);

    @GET("api/user/me")
    Deferred<ApiResult<User>> getCurrentUser();

    @PUT("/api/user/token")
    Deferred<ApiResult<LoginResponse>> refreshToken();

    /**
     * This shares its name with the chunked upload further down, and Java picks the overload by
     * argument types: a PostToUpload selects this one.
     */
    @POST("/api/video")
    Deferred<ApiResult<ResponseBody>> uploadVideo(@Body PostToUpload post);

    /**
     * id fills the path segment, so 42 gives /api/video/42.
     */
    @DELETE("/api/video/{id}")
    Deferred<ApiResult<Void>> deleteVideo(@Path("id") long id);

    @GET("api/video")
    Deferred<ApiResult<VideoResponse>> getVideos();

    @PUT("/api/video/{id}")
    Deferred<ApiResult<ResponseBody>> editPost(@Path("id") long id, @Body PostToUpload postToUpload);

    /**
     * Suspend-style like login, so the continuation receives the WelcomePagesModel and failures
     * surface as exceptions.
     */
    @GET("/api/config/slides")
    Object getSlides(Continuation<? super WelcomePagesModel> continuation);

    @GET("/api/config/social-feeds")
    Deferred<ApiResult<SocialFeed>> getSocialFeeds();

    @GET("/api/pages/program")
    Deferred<ApiResult<TheProgramWrapper>> getProgram();

    @GET("/api/pages/rules")
    Deferred<ApiResult<RulesWrapperModel>> getRules();

    @GET("/api/pages/jury")
    Deferred<ApiResult<JuryWrapperModel>> getJury();

    @GET("/api/pages/guidelines")
    Deferred<ApiResult<GuidelinesModel>> getGuidelines();

    @GET("/api/contact_us")
    Deferred<ApiResult<ArrayList<ContactUsRequirementsItem>>> getContactUsRequirements();

    /**
     * Unlike register there is no leading slash, so a base path of /v1/ with locale en resolves to
     * /v1/en/api/contact_us.
     */
    @POST("{locale}/api/contact_us")
    Deferred<ApiResult<ResponseBody>> postContactUsData(@Body ContactUsForm contactUs, @Path("locale") String locale);

    @GET("api/user/notifications/counter")
    Deferred<ApiResult<NotificationCounterWrapper>> getNotificationsCounterAsync();

    @GET("api/pages/how_to_vote")
    Deferred<ApiResult<TormeVioWrapperModel>> getTormeVio();

    @GET("api/tracks/all")
    Deferred<ApiResult<TracksPaginationResponse>> getAllTracks(@Query("page") Integer page);

    @GET("api/pages/how_to_record")
    Deferred<ApiResult<GuidelinesModel>> getHowToRecord();

    @GET("api/config/voting-start")
    Deferred<ApiResult<VotingStartModel>> getVotingStart();

    /**
     * Same endpoint as getTracks with an added search parameter, and either argument may be null
     * to omit its parameter.
     */
    @GET("api/tracks")
    Deferred<ApiResult<TracksPaginationResponse>> search(@Query("search") String key, @Query("page") Integer pageIndex);

    @GET("api/participants")
    Deferred<ApiResult<ParticipantsPaginationResponse>> getParticipants(@Query("limit") Integer limit, @Query("type") String type);

    @GET("api/tracks/favorite")
    Deferred<ApiResult<TracksPaginationResponse>> getFavoriteTracks(@Query("page") Integer pageIndex);


    /**
     * Search form of getAllTracks on the same api/tracks/all endpoint.
     */
    @GET("api/tracks/all")
    Deferred<ApiResult<TracksPaginationResponse>> searchAllTracks(@Query("search") String search, @Query("page") Integer page);

    @GET("/api/pages/terms")
    Deferred<ApiResult<TheProgramWrapper>> getTermsAndConditions();

    @GET("/api/pages/privacy")
    Deferred<ApiResult<TheProgramWrapper>> getPrivacyPolicy();

    /**
     * userId fills the path, and Retrofit throws while building the request if it is null.
     */
    @GET("/api/participants/{user_id}")
    Deferred<ApiResult<PastVideosResponce>> getParticipantVideos(@Path("user_id") Integer userId);

    @GET("api/config/important-dates")
    Deferred<ApiResult<ArrayList<ImportantDate>>> getImportantDates();

    @GET("/api/config/countries")
    Deferred<ApiResult<CountriesModel>> getCountries();

    @FormUrlEncoded
    @PUT("/{locale}/api/user")
    Deferred<ApiResult<User>> updateProfile(@Field("full_name") String fullName,
                           @Field("stage_name") String stageName,
                           @Field("dob") String dob,
                           @Field("gender") String gender,
                           @Field("phone_number") String phoneNumber,
                           @Field("about") String about,
                           @Field("country") String country,
                           @Path("locale") String lang);

    @Multipart
    @POST("/api/user/upload-avatar")
    Deferred<ApiResult<AvatarResponseModel>> uploadAvatar(@Part MultipartBody.Part avatar);

    /**
     * Sends one chunk per call and gives its position as query parameters, so chunkNumber 3 and
     * totalChunks 10 append ?chunkNumber=3&totalChunks=10.
     */
    @Multipart
    @POST("/api/video/upload")
    Deferred<ApiResult<FileUploadResponseModel>> uploadVideo(@Part MultipartBody.Part chunk,
                                                 @Query("chunkNumber") int chunkNumber,
                                                 @Query("totalChunks") int totalChunks);

    @FormUrlEncoded
    @POST("/{locale}/api/user/change-password")
    Deferred<ApiResult<SuccesResponce>> changePassword(@Field("current_password") String currentPassword,
                                      @Field("new_password") String newPassword,
                                      @Path("locale") String lang);

    @FormUrlEncoded
    @POST("api/auth/forgot-password")
    Deferred<ApiResult<SuccesResponce>> resetPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("api/subscribe")
    Deferred<ApiResult<SuccesResponce>> subscribe(@Field("email") String email,
                                 @Field("full_name") String name);

    @FormUrlEncoded
    @POST("/api/user/device")
    Deferred<ApiResult<Void>> updateFirebaseToken(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded
    @HTTP(
            path = "/api/user/device",
            method = "DELETE",
            hasBody = true
    )
    Deferred<ApiResult<Void>> removeFirebaseToken(@Field("token") String token, @Field("type") String type);


    /**
     * trackId is a boxed Long, and a null value makes Retrofit throw while building the request.
     */
    @POST("api/tracks/favorite/{track_id}")
    Deferred<ApiResult<Void>> addFavoriteTrack(@Path("track_id") Long trackId);

    @GET("api/user/notifications")
    Deferred<ApiResult<NotificationWrapper>> getNotifications();

    /**
     * Retrofit URL-encodes the string by default, so whatever is passed becomes one encoded path
     * segment.
     */
    @PUT("api/user/notifications/{allOrId}")
    Deferred<ApiResult<Void>> readNotification(@Path("allOrId") String allOrId);

    @GET("/api/config")
    Deferred<ApiResult<ConfigWrapper>> getConfig();

    @GET("/api/pages/how_to_join")
    Deferred<ApiResult<JalriLorWrapperModel>> getJalriLor();
}
