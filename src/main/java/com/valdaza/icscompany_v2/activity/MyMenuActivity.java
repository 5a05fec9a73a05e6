/*
 * Shows a menu of four rows (app info, settings, my account, logout), each using this activity as
 * its click listener, and onClick picks the action by the clicked view's id. Settings and my
 * account open as ordinary screens. App info opens for a result. A RESULT_OK from app info, like
 * the logout row, makes this screen set RESULT_OK itself and close, so its caller can react.
 */
package com.valdaza.icscompany_v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.view.account.MyAccountActivity;

public class MyMenuActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_appInfo, ll_logout, ll_settings, ll_myaccount;
    /**
     * Request code for the app info screen; onActivityResult checks for it to recognise that
     * screen's result.
     */
    private int INTENTAPPINFO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymenu);
        initTitle(getResources().getString(R.string.my_menu));
        setLl_settings();
        setLl_appInfo();
        setLl_logout();
        setLl_myaccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only at creation, so the back button setup is repeated each
        // time the screen returns to the front.
        initBackbutton();
    }

    private void setLl_appInfo() {
        ll_appInfo = findViewById(R.id.activity_mymenu_ll_appInfo);
        ll_appInfo.setOnClickListener(this);
    }

    private void setLl_settings() {
        ll_settings = findViewById(R.id.activity_mymenu_ll_settings);
        ll_settings.setOnClickListener(this);
    }

    private void setLl_myaccount() {
        ll_myaccount = findViewById(R.id.activity_mymenu_ll_myaccont);
        ll_myaccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_mymenu_ll_logout:
                // RESULT_OK is set before finish so the caller receives it; logout runs after
                // that, while this activity is already finishing.
                setResult(RESULT_OK);
                finish();
                logout();
                break;
            case R.id.activity_mymenu_ll_settings:
                Intent settingsIntent = new Intent(MyMenuActivity.this, SettingsActivity.class);
                startActivity(settingsIntent);
                break;
            case R.id.activity_mymenu_ll_appInfo:
                Intent appInfoIntent = new Intent(MyMenuActivity.this, AppInfoActivity.class);
                startActivityForResult(appInfoIntent, INTENTAPPINFO);
                break;
            case R.id.activity_mymenu_ll_myaccont:
                Intent IntentMyAccount = new Intent(MyMenuActivity.this, MyAccountActivity.class);
                startActivity(IntentMyAccount);
                break;
        }
    }

    private void setLl_logout() {
        ll_logout = findViewById(R.id.activity_mymenu_ll_logout);
        ll_logout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the app info screen closes this menu. Any other result, such as
        // the RESULT_CANCELED that a plain back press returns, leaves it open.
        if (requestCode == INTENTAPPINFO && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
