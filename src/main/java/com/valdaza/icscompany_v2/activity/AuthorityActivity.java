/*
 * Permission-notice screen that returns RESULT_OK to its caller when the agree text is tapped.
 */
package com.valdaza.icscompany_v2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdaza.icscompany_v2.R;

/**
 * Extends AppCompatActivity rather than BaseActivity, so it gets no language-wrapped context and
 * no entry in AppController.actList.
 */
public class AuthorityActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tv_Agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authoritycheck);
        tv_Agree = findViewById(R.id.activity_authoritycheck_tv_Agree);
        tv_Agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_authoritycheck_tv_Agree:
                // The result is set before finish(), so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();

                break;
        }
    }
}
