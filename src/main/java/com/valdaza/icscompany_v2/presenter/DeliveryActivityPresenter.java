/*
 * Drives the delivery screen. After connectLocationService, each location fix is stored on the
 * screen. At most once a minute, the fix's encrypted coordinates are registered against the
 * logged-in user's delivery id. request_SendDistributionInfo sends one distribution record built
 * from the screen's last resolved location and the given dates. On success it clears the stored
 * delivery state and closes the screen. A 403 result on either request sends the screen to
 * forbiddenStartPage.
 */
package com.valdaza.icscompany_v2.presenter;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.activity.DeliveryActivity;
import com.valdaza.icscompany_v2.enums.MENU_TYPE;
import com.valdaza.icscompany_v2.model.BaseResponse;
import com.valdaza.icscompany_v2.model.DistributionResult;
import com.valdaza.icscompany_v2.model.LastLocation;
import com.valdaza.icscompany_v2.model.UserInfo;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.objects.BaseObject;
import com.valdaza.icscompany_v2.util.AESModule;
import com.valdaza.icscompany_v2.util.LanguageUtils;
import com.valdaza.icscompany_v2.util.LocationUtil;
import com.valdaza.icscompany_v2.util.PrivateUtil;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryActivityPresenter {
    /**
     * Stays null until connectLocationService runs, which is what pauseGetLocationService checks.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    private LocationRequest mLocationRequest;

    LocationCallback locationCallback;
    /**
     * Wall-clock milliseconds of the last registration attempt. 0 means none yet, so the first fix
     * is sent at once.
     */
    long sendGPSTime;

    DeliveryActivity view = null;

    public DeliveryActivityPresenter(DeliveryActivity view) {
        this.view = view;
    }

    /**
     * Before connectLocationService this does nothing. Afterwards it removes the callback
     * registered there, and calling connectLocationService again creates a new request and
     * callback.
     */
    public void pauseGetLocationService() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    public void connectLocationService() {
        // Asks for a fix every second at high accuracy. Registration is throttled separately in
        // regist_DeliveryInfo.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(view);
        // The listener ignores the last-known location, so the screen only gets a location from
        // the update callback below.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(view, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                    }
                });


        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Every fix updates the screen, even when the upload below is skipped by the
                // throttle.
                view.setmLastLocation(locationResult.getLastLocation());
                regist_DeliveryInfo(locationResult.getLastLocation());
            }
        };
        // Callbacks are delivered on the looper of the thread that calls this method.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
    }

    private void regist_DeliveryInfo(Location location) {
        long nowTime = System.currentTimeMillis();
        // Example: with sendGPSTime at 10000, a fix at 69000 (59000 ms later) is skipped and one
        // at 70001 is sent.
        if (sendGPSTime == 0 || nowTime - sendGPSTime > 1000 * 60) {
            // The time is recorded before the request. A failed or thrown request therefore still
            // waits a full minute before the next try.
            sendGPSTime = nowTime;
            UserInfo userInfo = PrivateUtil.Companion.getLoginUser(view);
            try {
                // Latitude and longitude are turned into decimal strings and encrypted separately.
                // The user and delivery ids come from the stored login.
                ApiClient.INSTANCE.getRetrofit().request_RegistDelivery("", userInfo.getUser().getUserId(), userInfo.getDeliveryId(), AESModule.aesEncrypt(location.getLatitude() + ""), AESModule.aesEncrypt(location.getLongitude() + "")).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Only 403 is acted on. Other results and transport failures are ignored,
                        // and the next fix after a minute retries.
                        if (response.body() != null && response.body().getResultCode() == 403) {
                            view.forbiddenStartPage();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the progress dialog and starts a thread that only posts the real work to the main
     * looper. Building the request, the country lookup and the callbacks therefore all run on the
     * main thread.
     */
    public void request_SendDistributionInfo(long refSequence, String uniqueID, MENU_TYPE menu, String putchDay, String makeDay, String expireDay) {
        view.showProgressDialog();
        // Read once at call time, so fixes arriving while this request is built are not used.
        LastLocation lastLocation = view.getmLastLocation();
        Thread setThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Defaults sent when there is no usable location: country "ZZ" and empty
                        // coordinate and address fields.
                        String countryCode = "ZZ";
                        String lat = "";
                        String lon = "";
                        String fullAddress = "";
                        String depth1 = "";
                        String depth2 = "";
                        String depth3 = "";
                        // The location is used only if it exists, has a non-zero latitude and has
                        // a non-empty full address. Otherwise the defaults above are sent.
                        if (lastLocation != null && lastLocation.getLocation().getLatitude() != 0 && lastLocation.getLocation().getLatitude() != 0 && lastLocation.getFullAddress() != null && lastLocation.getFullAddress().length() > 0) {

                            try {
                                String code = lastLocation.getCountryCode();
                                // Country code fallback: the stored code if valid, else a lookup
                                // by the "lat,lon" string, else "ZZ" if that lookup throws.
                                if(!LocationUtil.isValidCountryCode(code)) {
                                    try {
                                        code = LocationUtil.getCountryCodeGeoAPI(lastLocation.getLocation().getLatitude() + "," + lastLocation.getLocation().getLongitude());
                                    } catch (Exception e) {
                                        code = "ZZ";
                                    }
                                }

                                String encLat = AESModule.aesEncrypt(lastLocation.getLocation().getLatitude() + "");
                                String encLon = AESModule.aesEncrypt(lastLocation.getLocation().getLongitude() + "");
                                String encFullAddress = AESModule.aesEncrypt(lastLocation.getFullAddress() + "");
                                String address1 = lastLocation.getAddress1();
                                String address2 = lastLocation.getAddress2();
                                String address3 = lastLocation.getAddress3();
                                // Values are only taken over once all of them were read; otherwise the defaults stay
                                countryCode = code;
                                lat = encLat;
                                lon = encLon;
                                fullAddress = encFullAddress;
                                depth1 = address1;
                                depth2 = address2;
                                depth3 = address3;
                            } catch (Exception e) {
                            }
                        }


                        // Every field is sent as a text part of a multipart request, in the order
                        // the API method declares.
                        RequestBody mpUserIdx = BaseObject.INSTANCE.changeMediaTypeText(PrivateUtil.Companion.getLoginUser(view).getUser().getUserId() + "");
                        RequestBody mpUniqueID = BaseObject.INSTANCE.changeMediaTypeText(uniqueID);
                        RequestBody mpSeq = BaseObject.INSTANCE.changeMediaTypeText(refSequence + "");
                        RequestBody mpLat = BaseObject.INSTANCE.changeMediaTypeText(lat);
                        RequestBody mpLon = BaseObject.INSTANCE.changeMediaTypeText(lon);
                        // The menu type is sent as its enum toString value.
                        RequestBody mpMenu = BaseObject.INSTANCE.changeMediaTypeText(menu.toString());
                        RequestBody mpDepth1 = BaseObject.INSTANCE.changeMediaTypeText(depth1);
                        RequestBody mpDepth2 = BaseObject.INSTANCE.changeMediaTypeText(depth2);
                        RequestBody mpDepth3 = BaseObject.INSTANCE.changeMediaTypeText(depth3);
                        RequestBody mpFullAddress = BaseObject.INSTANCE.changeMediaTypeText(fullAddress);
                        RequestBody mpDateProduce = BaseObject.INSTANCE.changeMediaTypeText(putchDay);
                        RequestBody mpDateMake = BaseObject.INSTANCE.changeMediaTypeText(makeDay);
                        RequestBody mpDateExpiry = BaseObject.INSTANCE.changeMediaTypeText(expireDay);
                        RequestBody mpcountryCode = BaseObject.INSTANCE.changeMediaTypeText(countryCode);

                        String language = LanguageUtils.INSTANCE.getLanguage(view);
                        // This local code comes from the app language. It is independent of the
                        // location-based countryCode above.
                        String   localCode = LanguageUtils.INSTANCE.getCountryCode(language);
                        RequestBody mplocalCode = BaseObject.INSTANCE.changeMediaTypeText(localCode);

                        ApiClient.INSTANCE.getRetrofit().request_SendDistributionInfo("",mpUserIdx, mpUniqueID, mpSeq, mpLat, mpLon, mpMenu, mpDepth1, mpDepth2, mpDepth3, mpFullAddress, mpDateProduce, mpDateMake, mpDateExpiry,mpcountryCode,mplocalCode).enqueue(new Callback<DistributionResult>() {
                            @Override
                            public void onResponse(Call<DistributionResult> call, Response<DistributionResult> response) {

                                if (response.body() != null && response.body().getResultCode() == 200) {
                                    UserInfo info = PrivateUtil.Companion.getLoginUser(view);
                                    // Clears the delivery id and sequence and writes the login
                                    // back before closing, so later reads of the stored login see
                                    // no active delivery.
                                    info.setDeliveryId(0);
                                    info.setSequence(0L);
                                    PrivateUtil.Companion.setLoginUser(view, info);
                                    view.finish();
                                } else if (response.body() != null && response.body().getResultCode() == 403) {
                                    view.forbiddenStartPage();
                                } else {
                                    // Tapping the button only dismisses the alert, so the user
                                    // stays on the screen and can send again.
                                    view.showAlert(view.getResources().getString(R.string.unknownError), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    },null);
                                }
                                // Runs after all three branches, including 403.
                                view.dismissProgressDialog();
                            }

                            @Override
                            public void onFailure(Call<DistributionResult> call, Throwable t) {
                                view.dismissProgressDialog();
                                // No button handler is passed, so the screen stays open after a
                                // connection failure.
                                view.showAlert(view.getResources().getString(R.string.failedToConnectServer), null, null);
                            }
                        });


                    }
                });
            }
        });
        setThread.start();
    }
}
