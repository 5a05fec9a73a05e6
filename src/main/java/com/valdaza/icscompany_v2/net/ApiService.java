/*
 * Declares the Retrofit endpoints the app calls. Retrofit generates the implementation, and each
 * method returns a Call that sends nothing until execute or enqueue runs, and then only once per
 * Call. Paths are relative and resolve against the base URL of whichever Retrofit instance builds
 * the service. This includes the reverse-geocoding GET to "json" with latlng and key query
 * parameters. Nine calls post URL-encoded form fields, and the three on
 * enterprise/physicalDistribution/ post multipart bodies. Calls that take a token send it as a
 * "token" header.
 */
package com.valdaza.icscompany_v2.net;

import com.google.gson.JsonObject;
import com.valdaza.icscompany_v2.model.AppInitialInfo;
import com.valdaza.icscompany_v2.model.BaseResponse;
import com.valdaza.icscompany_v2.model.DistributionResult;
import com.valdaza.icscompany_v2.model.LanguageResponse;
import com.valdaza.icscompany_v2.model.RepoDestination;
import com.valdaza.icscompany_v2.model.RepoStockList;
import com.valdaza.icscompany_v2.model.UserInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit only accepts an interface here, and each method needs exactly one HTTP method
 * annotation.
 */
public interface ApiService {
    /**
     * Sends loginId, password and countryCode as form fields with no token header, and decodes the
     * reply as UserInfo.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("enterprise/login/")
    public Call<UserInfo> requestSignIn(@Field("loginId") String loginId,
                                        @Field("password") String password,
                                        @Field("countryCode") String countryCode
    );


    /**
     * Sends the OS type and the current int version code without a token, and decodes
     * AppInitialInfo.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("enterprise/versionCheck/")
    public Call<AppInitialInfo> request_GetAppInfo(@Field("osType") String osType,
                                                   @Field("currentVersionCode") int currentVersionCode
    );

    /**
     * Authenticates with the token header; userId and countryCode go as form fields, and the reply
     * decodes as RepoStockList.
     */
    @POST("enterprise/inventory/")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    public Call<RepoStockList> request_GetStockList(
            @Header("token") String token,
            @Field("userId") int userId,
            @Field("countryCode") String countryCode
    );

    /**
     * The new password travels under the field name "password" and the old one under
     * "oldPassword". Name, userId and countryCode are posted alongside them.
     */
    @POST("enterprise/modifyMyInfo/")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    public Call<BaseResponse> request_ModifyAccount(
            @Header("token") String token,
            @Field("oldPassword") String oldPassword,
            @Field("password") String newPassword,
            @Field("name") String name,
            @Field("userId") int userId,
            @Field("countryCode") String countryCode
    );


    // Reverse GeoCoding
    @GET("json")
    public Call<JsonObject> request_ReverseGeocoding(
            @Query("latlng") String latlng,
            @Query("key") String key
    );

    /**
     * Callers must build each RequestBody with the intended content.
     */
    @Multipart
    @POST("enterprise/physicalDistribution/")
    public Call<DistributionResult> request_SendDistributionInfo(
            @Header("token") String token,
            @Part("userId") RequestBody userId,
            @Part("childrenSequence") RequestBody childrenSequence,
            @Part("sequence") RequestBody sequence,
            @Part("latitude") RequestBody lat,
            @Part("longitude") RequestBody lon,
            @Part("type") RequestBody type,
            @Part("province") RequestBody province,
            @Part("city") RequestBody city,
            @Part("district") RequestBody district,
            @Part("fullAddress") RequestBody address,
            @Part("prodMakeDate") RequestBody prodMakeDt,
            @Part("prodReleaseDtm") RequestBody prodReleaseDtm,
            @Part("codeExpireDt") RequestBody codeExpireDt,
            @Part("locationCd") RequestBody locationCd,
            @Part("countryCode") RequestBody countryCode
    );


    /**
     * Unlike request_ModifyAccount, this sends the new password as "newPassword" and takes no
     * token header, so it needs no token to run.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("enterprise/newChangePassword/")
    public Call<BaseResponse> requestChangePassword(@Field("userId") int userId,
                                                    @Field("oldPassword") String oldPassword,
                                                    @Field("newPassword") String newPassword,
                                                    @Field("countryCode") String countryCode
    );

    /**
     * Authenticates with the token header, posts only userId, and decodes the reply as
     * RepoDestination.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("enterprise/getReleaseListInfo/")
    public Call<RepoDestination> requestGetDestinationInfo(
            @Header("token") String token,
            @Field("userId") int userId
    );

    /**
     * Posts an enterprise user key, a delivery id, and latitude and longitude as strings. The int
     * deliveryId has the same type as the id a DistributionResult carries.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("enterprise/registerDeliveryInfo/")
    public Call<BaseResponse> request_RegistDelivery(
            @Header("token") String token,
            @Field("enterpriseUserKey") int enterpriseUserKey,
            @Field("deliveryId") int deliveryId,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    @Multipart
    @POST("enterprise/physicalDistribution/")
    public Call<DistributionResult> requestSendDistributionInfoR1(
            @Header("token") String token,
            @Part("userId") RequestBody userId,
            @Part("childrenSequence") RequestBody childrenSequence,
            @Part("sequence") RequestBody sequence,
            @Part("latitude") RequestBody lat,
            @Part("longitude") RequestBody lon,
            @Part("type") RequestBody type,
            @Part("province") RequestBody province,
            @Part("city") RequestBody city,
            @Part("district") RequestBody district,
            @Part("fullAddress") RequestBody address,
            @Part("prodMakeDate") RequestBody prodMakeDt,
            @Part("prodReleaseDtm") RequestBody prodReleaseDtm,
            @Part("codeExpireDt") RequestBody codeExpireDt,
            @Part("locationCd") RequestBody locationCd,
            @Part("countryCode") RequestBody countryCode,
            @Part("releaseId") RequestBody release
    );

    @Multipart
    @POST("enterprise/physicalDistribution/")
    public Call<DistributionResult> requestSendDistributionInfoR2(
            @Header("token") String token,
            @Part("userId") RequestBody userId,
            @Part("childrenSequence") RequestBody childrenSequence,
            @Part("sequence") RequestBody sequence,
            @Part("latitude") RequestBody lat,
            @Part("longitude") RequestBody lon,
            @Part("type") RequestBody type,
            @Part("province") RequestBody province,
            @Part("city") RequestBody city,
            @Part("district") RequestBody district,
            @Part("fullAddress") RequestBody address,
            @Part("prodMakeDate") RequestBody prodMakeDt,
            @Part("prodReleaseDtm") RequestBody prodReleaseDtm,
            @Part("codeExpireDt") RequestBody codeExpireDt,
            @Part("locationCd") RequestBody locationCd,
            @Part("countryCode") RequestBody countryCode,
            @Part("detailCtt") RequestBody details,
            @Part List<MultipartBody.Part> image
    );

    /**
     * Posts userId and countryCode with no token header, and decodes a plain BaseResponse.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("enterprise/newChangeAgreeInfo/")
    public Call<BaseResponse> requestChangeAgree(@Field("userId") int userId,
                                                 @Field("countryCode") String countryCode
    );

    /**
     * Sends the same two fields as requestChangeAgree, but to a different path, and returns a
     * LanguageResponse.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("enterprise/newChangeLang/")
    public Call<LanguageResponse> requestChangeLanguage(@Field("userId") int userId,
                                                        @Field("countryCode") String countryCode
    );
}
