/*
 * Shows the app-info menu: it puts the installed version name on screen and, on a tap, opens the
 * version details, the open-source licence list or the terms screen. It relies on BaseActivity for
 * the back button and the title bar. If a result for request code 1 comes back as RESULT_OK, this
 * screen passes RESULT_OK to its own caller and closes.
 */
package com.valdaza.icscompany_v2.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE;
import com.valdaza.icscompany_v2.view.terms.TermsActivity;

public class AppInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult compares against; a result with any other code is
     * ignored.
     */
    private int INTENTTERMS = 1;
    LinearLayout ll_Version, ll_License, ll_Terms;
    TextView tv_Version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appinfo);
        initBackbutton();
        initTitle(getResources().getString(R.string.appinfo));

        // Must run after setContentView, because the findViewById calls in setWidget need the
        // inflated layout.
        setWidget();
    }

    /**
     * 위젯 생성 및 이벤트 설정
     */
    private void setWidget(){
        ll_Version = findViewById(R.id.activity_appinfo_LL_Version);
        ll_License = findViewById(R.id.activity_appinfo_LL_Lisence);
        tv_Version =findViewById(R.id.activity_appinfo_TV_Version);
        ll_Terms=findViewById(R.id.activity_appinfo_LL_Terms);

        ll_Version.setOnClickListener(this);
        ll_License.setOnClickListener(this);
        ll_Terms.setOnClickListener(this);

        //버전정보 표시
        PackageInfo pInfo = null;
        try {
            // Flags 0 ask only for basic package data. If the lookup throws, the version text view
            // keeps whatever text the layout gives it.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            tv_Version.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            //버전정보확인
            case R.id.activity_appinfo_LL_Version:
                startActivity(new Intent(AppInfoActivity.this, AppVersionInfoActivity.class));
                break;

            //라이센스 확인
            case R.id.activity_appinfo_LL_Lisence:
                startActivity(new Intent(AppInfoActivity.this, OpenLicenseActivity.class));
                break;

            case R.id.activity_appinfo_LL_Terms:
                Intent intent =  new Intent(AppInfoActivity.this, TermsActivity.class);
                // Uses the same "TermsFragmentType" extra key as BaseActivity.gotoTermsActivity,
                // here with the VIEW type.
                intent.putExtra("TermsFragmentType", TERMS_FRAGMENT_TYPE.VIEW);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when both the request code and RESULT_OK match.
        if(requestCode==INTENTTERMS&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
