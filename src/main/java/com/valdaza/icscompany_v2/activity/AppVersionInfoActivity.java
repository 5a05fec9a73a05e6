/*
 * Shows the installed app version. When AppController already holds the initial app info, the
 * version appears at once. Otherwise a presenter is created to fetch that info, and the screen
 * waits for successGetAppInfo or failedGetAppInfo.
 */
package com.valdaza.icscompany_v2.activity;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.presenter.AppInfoActivityPresenter;

public class AppVersionInfoActivity extends BaseActivity{
    TextView  tv_curVersion;
    String versionName;
    int versionCode;
    boolean isUpdate;
    AppInfoActivityPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appversioninfo);
        isUpdate=false;
        initTitle( getResources().getString(R.string.appinfo));
        initBackbutton();

        // Reads the version before either branch, so versionName is already set whenever
        // setTextView runs.
        setMyVersion();
        if (AppController.getInstance().getAppInitialInfo() != null){
            // Info is already cached, so no presenter is created and no request is made.
            setTextView();
        }
        else {
            presenter = new AppInfoActivityPresenter(this);
            presenter.getAppInitialInfo();
        }
    }


    private void setMyVersion(){
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCode is kept alongside versionName, but only versionName is shown.
        versionCode = pInfo.versionCode;
        versionName = pInfo.versionName;
    }

    /**
     * VIEW 위젯 설정
     */
    private void setTextView(){
        tv_curVersion=findViewById(R.id.activity_appinfo_tv_curversion);
        tv_curVersion.setText(versionName);
    }


    /**
     * Success callback that shows the version once the initial info is loaded.
     */
    public void successGetAppInfo () {
        setTextView();
    }

    /**
     * Failure callback that shows an alert with only a confirm button. Confirming dismisses the
     * dialog and closes this screen.
     */
    public void failedGetAppInfo () {
        showAlert(getResources().getString(R.string.failedToConnectServer), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }, null);
    }
}
