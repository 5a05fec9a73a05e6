/*
 * Fetches the app's start-up information for the installed build and reports the outcome to the
 * version-info screen. getAppInitialInfo sends the package's versionCode with the platform string
 * "Android". A result code of 200 stores the body in the shared AppController and calls the
 * screen's success hook. A missing body, any other code or a transport failure shows an alert and
 * calls the failure hook.
 */
package com.valdaza.icscompany_v2.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.activity.AppVersionInfoActivity;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.model.AppInitialInfo;
import com.valdaza.icscompany_v2.net.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppInfoActivityPresenter {

    AppVersionInfoActivity view = null;

    public AppInfoActivityPresenter(AppVersionInfoActivity view) {
        this.view = view;
    }

    public void getAppInitialInfo() {
        PackageInfo packageInfo=null;
        try {
            // Flag 0 asks for no extra package details, because only versionCode is read.
            packageInfo = view.getPackageManager().getPackageInfo(view.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApiClient.INSTANCE.getRetrofit().request_GetAppInfo("Android", packageInfo.versionCode).enqueue(new Callback<AppInitialInfo>() {
            @Override
            public void onResponse(Call<AppInitialInfo> call, Response<AppInitialInfo> response) {
                if (response.body() != null && response.body().getResultCode() == 200) {
                    AppController.getInstance().setAppInitialInfo(response.body());
                    view.successGetAppInfo();
                } else {
                    view.showAlert(view.getResources().getString(R.string.unknownError), null, null);
                    view.failedGetAppInfo();
                }
                // The dialog is dismissed after both branches. This presenter never shows it, so
                // the screen must show it before calling this method.
                view.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<AppInitialInfo> call, Throwable t) {
                view.dismissProgressDialog();
                view.showAlert(view.getResources().getString(R.string.failedToConnectServer), null, null);
                view.failedGetAppInfo();
            }
        });
    }


}
