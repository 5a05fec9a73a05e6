/*
 * Fetches the app's initial info from the server for this platform and the installed version code,
 * then reports the outcome back to SplashActivity. A body with result code 200 is stored in
 * AppController, and the view is told to continue. Any other response, or a transport failure,
 * shows an alert whose button dismisses it and closes the activity.
 */
package com.valdaza.icscompany_v2.view.splash;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.model.AppInitialInfo;
import com.valdaza.icscompany_v2.net.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivityPresenter {

    /**
     * The activity that receives every callback; set once in the constructor.
     */
    SplashActivity view;

    public SplashActivityPresenter(SplashActivity view) {
        this.view = view;
    }

    public void getAppInitialInfo() {
        PackageInfo packageInfo = null;
        try {
            // Flags of 0 ask for basic package info only; its versionCode is sent with the
            // request.
            packageInfo = view.getPackageManager().getPackageInfo(view.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // enqueue returns at once, and exactly one of onResponse or onFailure runs later.
        ApiClient.INSTANCE.getRetrofit().request_GetAppInfo("Android", packageInfo.versionCode)
                .enqueue(new Callback<AppInitialInfo>() {
                    @Override
                    public void onResponse(Call<AppInitialInfo> call, Response<AppInitialInfo> response) {
                        AppInitialInfo appInitialInfo = response.body();
                        // Success needs both a parsed body and result code 200. An HTTP error with
                        // no body, or any other code, ends in the alert; for example, code 500
                        // with an empty message shows the unknownError string.
                        if (appInitialInfo != null && appInitialInfo.getResultCode() == 200) {
                            AppController.getInstance().setAppInitialInfo(appInitialInfo);
                            view.successGetAppInfo();
                        } else {
                            String msg = view.getResources().getString(R.string.unknownError);
                            // The server's message replaces the default only when it is non-null
                            // and non-empty.
                            if (appInitialInfo != null && appInitialInfo.getResultMsg() != null && !appInitialInfo.getResultMsg().isEmpty()) {
                                msg = appInitialInfo.getResultMsg();
                            }
                            view.showAlert(msg,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            // Closing the dialog also closes the splash, so a
                                            // failed fetch never moves on to sign-in or the menu.
                                            view.finish();
                                        }
                                    },
                                    null);
                        }
                        // Runs after both branches, so the progress dialog is dismissed whether or
                        // not the response succeeded.
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<AppInitialInfo> call, Throwable t) {
                        view.dismissProgressDialog();
                        view.showAlert(view.getResources().getString(R.string.failedToConnectServer),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        view.finish();
                                    }
                                },
                                null);
                    }

                });
    }
}
