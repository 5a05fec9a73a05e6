/*
 * Shows the fixed sign-up rejection layout under the sign-up title, with a back button, and has no
 * other logic.
 */
package com.valdaza.icscompany_v2.activity;

import android.os.Bundle;

import com.valdaza.icscompany_v2.R;

public class SignUpRejectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signupreject);
        initTitle(getResources().getString(R.string.signup));
        initBackbutton();
    }
}
