/*
 * Gates app start on a fixed set of runtime permissions, then waits for the server's app info
 * before routing the user. onCreate first checks the permissions without asking. If any are
 * missing, it opens AuthorityActivity, and a RESULT_OK from there triggers the system permission
 * dialog. Once every permission is granted, the presenter fetches the app info and the camera
 * module initializer runs. A successful fetch calls successGetAppInfo, which waits a short delay
 * and then opens sign-in or the menu. Any denial or cancelled step finishes the activity.
 */
package com.valdaza.icscompany_v2.view.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valdaza.cameramodule.ICSInitializer;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.activity.AuthorityActivity;
import com.valdaza.icscompany_v2.activity.BaseActivity;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.menu.MenuActivity;
import com.valdaza.icscompany_v2.view.signIn.SignInActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds, counted from successGetAppInfo rather than from onCreate, so the
     * splash stays up for the network time plus this value.
     */
    private static final int SPLASH_DISPLAY_LENGTH = 1500;

    SplashActivityPresenter presenter;

    /**
     * Every entry must be granted before startup continues; checkPermissions tests each one and
     * asks only for those still missing.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,

    };

    /**
     * Request code for the system permission dialog; onRequestPermissionsResult acts only on this
     * value.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;

    /**
     * Request code for AuthorityActivity; any other code reaching onActivityResult closes the
     * splash.
     */
    public static final int INTENT_PERMISSION = 1;

    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        presenter = new SplashActivityPresenter(this);
        // Passing false checks silently, so a launch without grants shows the explanation screen
        // before any system dialog.
        if (checkPermissions(false)) {
            // The same fetch-and-init pair is repeated in onRequestPermissionsResult, so both
            // places must change together.
            presenter.getAppInitialInfo();
            ICSInitializer.getInstance().init(this, true, null);
        } else {
            // Explain the required permissions first; the result comes back in onActivityResult
            Intent intent = new Intent(this, AuthorityActivity.class);
            startActivityForResult(intent, INTENT_PERMISSION);
        }
    }

    private void setSplashHandler() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Any one of three conditions sends the user to sign-in: no stored login user, or
                // either base-class check returning false. Only when all three pass does the menu
                // open.
                if (PrivateUtil.Companion.getLoginUser(SplashActivity.this) == null || isCheckTerms() == false || isCheckChangePassword(SplashActivity.this) == false) {
                    // The stored login user and release id are cleared, so sign-in starts with no
                    // leftover session.
                    PrivateUtil.Companion.setLoginUser(SplashActivity.this, null);
                    PrivateUtil.Companion.setAloeReleaseId(SplashActivity.this, 0);

                    Intent mainIntent = new Intent(SplashActivity.this, SignInActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    SplashActivity.this.startActivity(mainIntent);
                } else {
                    Intent mainIntent = new Intent(SplashActivity.this, MenuActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    SplashActivity.this.startActivity(mainIntent);
                }
                // Runs after either branch, so the splash is removed once the next screen is
                // started.
                SplashActivity.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    /**
     * The presenter calls this only after a body with result code 200 has been stored in
     * AppController.
     */
    public void successGetAppInfo() {
        setSplashHandler();
    }

    /**
     * Returns true only when every listed permission is granted. With showPermissionDialog true,
     * it also requests the missing ones but still returns false, and the answer arrives later in
     * onRequestPermissionsResult. Example: camera granted and the other three denied gives a
     * request for three permissions and a return of false.
     */
    private boolean checkPermissions(boolean showPermissionDialog) {
        List<String> permissionsNotGranted = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNotGranted.add(permission);
            }
        }
        if (permissionsNotGranted.isEmpty()) {
            return true;
        } else {
            if (showPermissionDialog)
                ActivityCompat.requestPermissions(
                        this,
                        permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]),
                        MULTIPLE_PERMISSIONS);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_PERMISSION) {
            // Only RESULT_OK from the explanation screen leads on to the system dialog; any other
            // result closes the splash.
            if (resultCode == RESULT_OK) {
                checkPermissions(true);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0) {
                    boolean allPermissionsGranted = true;
                    // A single denial is enough to finish. For example, grantResults of {GRANTED,
                    // DENIED} sets the flag to false at index 1 and stops the loop.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            allPermissionsGranted = false;
                            break;
                        }
                    }
                    if (allPermissionsGranted) {
                        presenter.getAppInitialInfo();
                        ICSInitializer.getInstance().init(SplashActivity.this, true, null);
                    } else {
                        finish();
                    }
                } else {
                    // An interrupted request gives no results; it closes like a denial.
                    finish();
                }
            }
        }

    }


    // Back navigation is disabled on the splash screen
    @Override
    public void onBackPressed() {

    }
}
