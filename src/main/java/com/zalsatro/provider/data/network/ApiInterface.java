/*
 * Declares backend calls as Retrofit methods, and APIClient.getAPIClient turns the interface into
 * a working client. Each method returns an RxJava Observable that sends its request only when
 * subscribed and reports HTTP failures through onError, so callers choose threads with subscribeOn
 * and observeOn, as ChatActivity does. Paths have no leading slash, so they resolve against the
 * base URL set in APIClient and keep its path. The Gson converter maps each response body to the
 * declared type.
 */
package com.zalsatro.provider.data.network;

import com.google.gson.JsonObject;
import com.zalsatro.provider.data.network.model.AddressResponse;
import com.zalsatro.provider.data.network.model.AppAvailableDataResponse;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.ClubJoinResponse;
import com.zalsatro.provider.data.network.model.CountResponse;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.data.network.model.Earnings;
import com.zalsatro.provider.data.network.model.EarningsResponse;
import com.zalsatro.provider.data.network.model.HistoryDetailResponse;
import com.zalsatro.provider.data.network.model.HistoryList;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;
import com.zalsatro.provider.data.network.model.MyOTP;
import com.zalsatro.provider.data.network.model.MyTripsResponse;
import com.zalsatro.provider.data.network.model.Notification;
import com.zalsatro.provider.data.network.model.OTPResponse;
import com.zalsatro.provider.data.network.model.RegistrationResponse;
import com.zalsatro.provider.data.network.model.RequestDataResponse;
import com.zalsatro.provider.data.network.model.SettingsDataResponse;
import com.zalsatro.provider.data.network.model.Status;
import com.zalsatro.provider.data.network.model.StatusResponse;
import com.zalsatro.provider.data.network.model.Summary;
import com.zalsatro.provider.data.network.model.Token;
import com.zalsatro.provider.data.network.model.TripDataResponse;
import com.zalsatro.provider.data.network.model.UpdateDataResponse;
import com.zalsatro.provider.data.network.model.UpdateProfileResponse;
import com.zalsatro.provider.data.network.model.User;
import com.zalsatro.provider.data.network.model.VehicleResponse;
import com.zalsatro.provider.data.network.model.WalletResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's endpoints. Bodies go as JSON; APIClient adds the stored token to every call.
 */
public interface ApiInterface {

    /* sign-in and registration */

    @POST("api/provider/register")
    Observable<RegistrationResponse> register(@Body Map<String, Object> params);

    /**
     * Gson writes a Map body from each value's runtime type, so the keys go exactly as the caller
     * put them; an empty map posts {}.
     */
    @POST("api/provider/otp/send")
    Observable<MyOTP> sendOtpNew(@Body Map<String, Object> params);

    /**
     * The mobile number goes in the URL as ?mobile=, written with toString, and the POST goes with
     * an empty body; a null value drops the parameter.
     */
    @POST("api/provider/otp/voice")
    Observable<MyOTP> sendVoiceOtp(@Query("mobile") Object mobile);

    /**
     * Answers in the same RegistrationResponse model as register.
     */
    @POST("api/provider/otp/verify")
    Observable<RegistrationResponse> verifyOTPNew(@Body Map<String, Object> params);

    /**
     * These HashMap parameters also accept a LinkedHashMap, but any other Map type must be copied
     * into one first.
     */
    @POST("api/provider/social/otp")
    Observable<MyOTP> sendOtp(@Body HashMap<String, Object> params);

    @POST("api/provider/social/verify-mobile")
    Observable<Status> verifyMobileAlreadyExits(@Body HashMap<String, Object> params);

    @POST("api/provider/auth/facebook")
    Observable<Token> loginFacebook(@Body HashMap<String, Object> params);

    @POST("api/provider/auth/google")
    Observable<Token> loginGoogle(@Body HashMap<String, Object> params);

    @POST("api/provider/email/login")
    Observable<User> login(@Body HashMap<String, Object> params);

    @POST("api/provider/email/verify")
    Observable<User> verifyOTP(@Body HashMap<String, Object> params);

    /**
     * An Object result is not bound to a model: Gson gives a map for a JSON object, a list for an
     * array, or null.
     */
    @POST("api/provider/password/reset")
    Observable<Object> resetPassword(@Body HashMap<String, Object> params);

    /* profile */

    @GET("api/provider/profile/{id}")
    Observable<DataResponse<User>> getProfileNew(@Path("id") int id);

    /**
     * The id is a String here and an int in getProfileNew, and both fill {id} the same way: 42 or
     * "42" gives api/provider/profile/42. A "/" in a string id is encoded as %2F.
     */
    @PUT("api/provider/profile/{id}")
    Observable<UpdateProfileResponse> profileUpdate(@Path("id") String id, @Body Map params);

    @POST("api/provider/profile/image")
    Observable<ImageUploadResponse> uploadProfileImage(@Body Map<String, Object> params);

    @GET("api/provider/club")
    Observable<DataResponse<List<ClubJoinResponse>>> getClub();

    @POST("api/provider/club/join")
    Observable<DataResponse<ClubJoinResponse>> joinClub(@Body Map<String, Object> params);

    @POST("api/provider/profile/available")
    Observable<StatusResponse> providerAvailable(@Body HashMap<String, Object> params);

    /* home and settings */

    @GET("api/provider/app/available")
    Observable<AppAvailableDataResponse> checkForAppAvailable();

    @GET("api/provider/app/version")
    Observable<UpdateDataResponse> getLatestVersion();

    @GET("api/provider/settings")
    Observable<SettingsDataResponse> getSettings(@Query("filter") String filter);

    @GET("api/provider/address")
    Observable<AddressResponse> address();

    /* trips */

    @GET("api/provider/trip")
    Observable<TripDataResponse> getTrip();

    /**
     * A null Integer id fails the call before any request is sent, since Retrofit refuses null
     * path values.
     */
    @POST("api/provider/trip/{id}/accept")
    Observable<Object> acceptRequest(@Path("id") Integer id, @Body Map<String, Object> params);

    @POST("api/provider/trip/{id}/reject")
    Observable<Object> rejectRequest(@Path("id") Integer id, @Body Map<String, Object> params);

    /**
     * Retrofit matches parameters by annotation, so the body may come first. Gson writes each
     * Serializable value by its runtime type, and the answer stays a raw JsonObject for the caller
     * to read.
     */
    @PATCH("api/provider/trip/{id}")
    Observable<JsonObject> updateRequest(@Body HashMap<String, Serializable> params, @Path("id") Integer id);

    @POST("api/provider/trip/{id}/cancel")
    Observable<Object> cancelRequest(@Path("id") int id, @Body HashMap<String, Object> params);

    @POST("api/provider/trip/{id}/fare")
    Observable<Object> updateTaxiFare(@Path("id") Integer id, @Body Map<String, Object> params);

    @POST("api/provider/payment/{id}")
    Observable<Object> updatePayment(@Path("id") Integer id, @Body Map<String, Object> params);

    @POST("api/provider/trip/rate")
    Observable<Object> rateTrip(@Body HashMap<String, Object> params);

    @POST("api/provider/instant/estimate")
    Observable<OTPResponse> instantRideEstimateFare(@Body HashMap<String, Object> params);

    @POST("api/provider/instant/request")
    Observable<Object> instantRideSendRequest(@Body HashMap<String, Object> params);

    @POST("api/provider/location")
    Observable<Object> serverLocationUpdate(@Body HashMap<String, Object> params);

    /**
     * Not under api/provider but on the same base URL, so APIClient's interceptor adds the same
     * Authorization header. ChatActivity passes a JsonObject with to, priority and data, which
     * Gson writes unchanged.
     */
    @POST("fcm/send")
    Observable<Object> sendFcm(@Body JsonObject message);

    @GET("api/provider/trips/history")
    Observable<MyTripsResponse> getHistory();

    @GET("api/provider/trips/history/{id}")
    Observable<HistoryDetailResponse> getHistoryDetail(@Path("id") int id);

    /**
     * Expects a bare JSON array, unlike the DataResponse-wrapped lists; an object at the top level
     * makes Gson fail and the Observable signal an error.
     */
    @GET("api/provider/trips/upcoming")
    Observable<List<HistoryList>> getUpcoming();

    /* inbox */

    @GET("api/provider/inbox")
    Observable<DataResponse<List<Notification>>> getNotifications(@Query("page") int page, @Query("page_size") int pageSize);

    @GET("api/provider/inbox/{id}")
    Observable<DataResponse<Notification>> getNotification(@Path("id") int id);

    @GET("api/provider/inbox/unseen")
    Observable<CountResponse> getUnseenNotificationsCount();

    @GET("api/provider/notifications")
    Observable<List<Notification>> notifications();

    /* money */

    @GET("api/provider/earnings/daily")
    Observable<DataResponse<LinkedHashMap<String, Earnings>>> getDailyEarnings(@Query("type") String type);

    /**
     * offset is an int, so it is always sent, 0 included; a null type is left out of the URL.
     */
    @GET("api/provider/earnings")
    Observable<EarningsResponse> getEarnings(@Query("type") String type, @Query("offset") int offset);

    @GET("api/provider/summary")
    Observable<Summary> getSummary(@Query("filter") String filter);

    @GET("api/provider/wallet")
    Observable<WalletResponse> walletHistory();

    @POST("api/provider/wallet/add")
    Observable<Object> addWalletMoney(@Query("payment_id") String paymentId);

    @GET("api/provider/wallet/requests")
    Observable<RequestDataResponse> getRequestedData();

    /**
     * The amount goes into the URL through Double.toString: 12.5 goes as amount=12.5, but
     * 10000000.0 goes as amount=1.0E7.
     */
    @POST("api/provider/wallet/requests")
    Observable<Object> requestMoney(@Query("amount") Double amount);

    @DELETE("api/provider/wallet/requests/{id}")
    Observable<Object> removeRequestMoney(@Path("id") int id);

    @GET("api/provider/bank-accounts")
    Observable<DataResponse<List<BankAccount>>> getBankAccounts(@Query("type") String type);

    /**
     * Gson writes the whole account, including id 0 and both flags even when false. Null strings
     * are dropped because APIClient's Gson does not serialize nulls.
     */
    @POST("api/provider/bank-accounts")
    Observable<DataResponse<BankAccount>> createBankAccount(@Body BankAccount account);

    /**
     * The path id picks the account; the body's own id field is sent as well.
     */
    @PUT("api/provider/bank-accounts/{id}")
    Observable<DataResponse<BankAccount>> updateBankAccount(@Path("id") int id, @Body BankAccount account);

    /**
     * DELETE calls here carry no body; the id alone picks what to remove.
     */
    @DELETE("api/provider/bank-accounts/{id}")
    Observable<Status> deleteBankAccount(@Path("id") int id);

    /* vehicles and documents */

    @GET("api/provider/vehicles")
    Observable<DataResponse<List<VehicleResponse>>> getVehicles();

    @POST("api/provider/vehicles")
    Observable<ImageUploadResponse> createVehicle(@Body Map<String, Object> params);

    @PUT("api/provider/vehicles/{id}")
    Observable<ImageUploadResponse> updateProviderService(@Path("id") int id, @Body Map<String, Object> params);

    @GET("api/provider/documents/vehicle")
    Observable<DataResponse<List<DocumentResponse>>> getDocuments();

    @GET("api/provider/documents")
    Observable<DataResponse<List<DocumentResponse>>> getAllDocuments();

    @DELETE("api/provider/documents/{id}")
    Observable<Object> deleteDocument(@Path("id") int id);

    @GET("api/provider/documents/list")
    Observable<List<DocumentResponse>> documents();

    @Multipart
    @POST("api/provider/documents/upload")
    Observable<Object> documents(@Part List<MultipartBody.Part> parts);

    /**
     * These upload bodies are Map<String, String>, so every value must already be a string, unlike
     * the Map<String, Object> of vehicleRegistration.
     */
    @POST("api/provider/documents/soat")
    Observable<ImageUploadResponse> uploadSOAT(@Body Map<String, String> params);

    @POST("api/provider/documents/tarjeton")
    Observable<ImageUploadResponse> uploadTarjeton(@Body Map<String, String> params);

    @POST("api/provider/documents/operation-card")
    Observable<ImageUploadResponse> uploadOperationCard(@Body Map<String, String> params);

    @POST("api/provider/documents/licence")
    Observable<ImageUploadResponse> uploadLicence(@Body Map<String, String> params);

    @POST("api/provider/documents/property-card")
    Observable<ImageUploadResponse> vehicleRegistration(@Body Map<String, Object> params);
}
