/*
 * Asks for camera and storage permissions, then loads the compatibility parameters and opens
 * ICSCameraActivity. onCreate starts ICSInitializer.init right away when everything is already
 * granted, and otherwise requests the missing permissions. onRequestPermissionsResult then starts
 * init only if every permission was granted, and closes the activity otherwise. When loading
 * finishes, finishInitialize opens the camera screen and finishes this activity.
 */
package com.valdaza.cameramodule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity implements ICSInitializer.InitializeFinishListener {
    public String[] permissions = {Manifest.permission.CAMERA
            , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If any permission is missing, init starts once the grant arrives.
        if (checkPermissions(this))
            ICSInitializer.getInstance().init(PermissionActivity.this, true, this);
    }

    /**
     * Requests only the missing permissions, with request code 1, which onRequestPermissionsResult
     * checks; the context must be an Activity because of the cast.
     */
    public boolean checkPermissions(Context mContext) {
        List<String> permissionList = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        if (permissionList.isEmpty()) {
            return true;
        } else {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);

            ActivityCompat.requestPermissions((Activity) mContext, permissions, 1);
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, as when the request is interrupted, does nothing and leaves this
        // activity open without starting init.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean grant = true;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    grant = false;
                    break;
                }
            }

            if (grant) {
                ICSInitializer.getInstance().init(PermissionActivity.this, true, this);
            } else finish();
        }
    }

    /**
     * Launches the camera screen without extras and finishes this activity; it may run on an
     * ICSInitializer loader thread.
     */
    @Override
    public void finishInitialize() {
        startActivity(new Intent(PermissionActivity.this, ICSCameraActivity.class));
        finish();
    }
}
