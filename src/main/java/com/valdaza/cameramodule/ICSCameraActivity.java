/*
 * Runs a camera scan screen that is started for a result. It reads the detection mode, detection
 * target bits, starting flash state and scan time from the launching intent, then hands them to
 * the camera view and the overlay view. The camera is rebuilt in onResume and stopped in onPause.
 * The screen finishes with DETECT_SUCESS and the DetectResult in the extras when the camera view
 * reports result type 1. It finishes with DETECT_FAILED when the overlay's countdown runs out.
 */
package com.valdaza.cameramodule;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valdaza.cameramodule.model.DetectResult;

public class ICSCameraActivity extends AppCompatActivity implements ICSCameraView.OnDetectResultListener, ICSCameraPreviewVIew.onTimerFinshListener, View.OnClickListener {

    public static final String TAG = "ICSCameraActivity";

    public String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    public static final int DETECT_FAILED = 400;

    public static final int DETECT_SUCESS = 200;

    public static final String DETECTMODE = "detectMode";

    public static final String DETECTTARGET = "detectTarget";

    public static final String STARTFLASH = "startFlash";

    public static final String SCANTIMER = "scanTime";

    public enum DetectMode {
        STICKER, PACKAGE;
    }

    public DetectMode detectMode;

    public int detectTarget;

    public boolean isFlashActive;

    public int scanTime;

    public ICSCameraView icsCameraView;

    public ICSCameraPreviewVIew icsPreview;
    public ImageView iv_back;
    public ImageView iv_flash;

    public static final String RESULT_DATECTDATA = "detectData";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If initialization or the camera permission is missing, the screen finishes before any
        // view is inflated, so icsCameraView stays null; onResume and onPause test for null for
        // this reason.
        if (!checkInitialize()) {
            return;
        }
        setContentView(R.layout.activity_icscamera);

        iv_back = findViewById(R.id.iv_backArrow);
        iv_flash = findViewById(R.id.iv_flash);

        // Must run before initCameraModule, which copies these fields into the two views.
        setDetectValues();
        initCameraModule();

        iv_back.setOnClickListener(this);
        iv_flash.setOnClickListener(this);
    }

    private boolean checkInitialize() {
        if (!ICSInitializer.getInstance().isInitialize()) {
            Toast.makeText(this, "Failed to initialize", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Failed to initialize");
            finish();
            return false;
        } else if (!PermissionCheckUtil.checkPermissions(this, cameraPermissions)) {
            Toast.makeText(this, "Missing Camera Permssion", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Missing Camera Permssion");
            finish();
            return false;
        }
        return true;
    }

    private void initCameraModule() {
        icsPreview = findViewById(R.id.icsPreview);
        icsCameraView = findViewById(R.id.icsCameraView);
        icsCameraView.setSelectedDetectMode(detectTarget);
        icsCameraView.setStartFlash(isFlashActive);
        // ICSCameraView only passes parameters on once its camera interface exists, which happens
        // in restartCameraView, so onResume applies them again after each rebuild.
        icsCameraView.setCameraParamater(ICSInitializer.getInstance().getParameter1G());
        icsCameraView.setDetectListener(this);
        icsPreview.setPreviewMode(detectMode);
        icsPreview.setTImerFinishListener(this);
        icsPreview.setScanTime(scanTime);
    }

    private void setDetectValues() {
        // Defaults used when the caller leaves an extra out: PACKAGE mode, target bit
        // ICSCameraView.PACKAGE (8), flash on, and scanTime -1, which means no countdown.
        detectMode = (DetectMode) getIntent().getSerializableExtra(DETECTMODE);
        if (detectMode == null) {
            detectMode = DetectMode.PACKAGE;
        }
        detectTarget = getIntent().getIntExtra(DETECTTARGET, ICSCameraView.PACKAGE);
        isFlashActive = getIntent().getBooleanExtra(STARTFLASH, true);
        scanTime = getIntent().getIntExtra(SCANTIMER, -1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (icsCameraView != null) {
            // Rebuilds the camera child and sets the view's detectFlag, then clears the detector's
            // own flags so a fresh scan starts after each resume.
            icsCameraView.restartCameraView();
            icsCameraView.resetDetect();
            if (detectMode == DetectMode.PACKAGE) {
                icsCameraView.setCameraParamater(ICSInitializer.getInstance().getParameter2G());
            } else {
                icsCameraView.setCameraParamater(ICSInitializer.getInstance().getParameter1G());
            }
            // The countdown runs only in PACKAGE mode and only when a scan time was supplied.
            if(detectMode == DetectMode.PACKAGE && scanTime !=-1){
                icsPreview.startProgressTimer();
            }
            // Re-applies the flash state to the new camera and syncs the button icon with it.
            setFlashButton();
        }


    }

    @Override
    public void onPause() {
        if (icsCameraView != null) {
            // Turns the torch off and cancels the countdown before the camera is removed, so
            // onFinishTimer cannot end the screen while it is paused.
            icsCameraView.setFlash(false);
            icsCameraView.stopDetect();
            icsPreview.stopProgress();
            icsCameraView.stopCameraView();
        }
        super.onPause();
    }

    @Override
    public void getDetectResult(DetectResult result) {
        // Type 2 restarts the countdown when one is configured. startProgressTimer does nothing
        // while a timer is still held, so a running countdown keeps going. Type 1 returns the
        // result. Any other type re-arms detection.
        if (result.getResultType() == 2) {
            if(scanTime!=-1){
                icsPreview.startProgressTimer();
            }else {
                icsCameraView.resetDetect();
            }
        } else if (result.getResultType() == 1) {
            icsPreview.stopProgress();
            Intent intent = new Intent();
            intent.putExtra(RESULT_DATECTDATA, result);
            setResult(DETECT_SUCESS, intent);
            finish();
        } else {
            icsCameraView.resetDetect();
        }
    }

    @Override
    public void onFinishTimer() {
        setResult(DETECT_FAILED);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == iv_flash.getId()) {
            // Toggles the stored state so the next resume also starts the camera with the chosen
            // flash setting.
            isFlashActive = !isFlashActive;
            setFlashButton();
        } else if (view.getId() == iv_back.getId()) {
            finish();
        }
    }

    private void setFlashButton() {
        if (isFlashActive) {
            iv_flash.setImageResource(R.drawable.baseline_flash_on_24);
        } else {
            iv_flash.setImageResource(R.drawable.baseline_flash_off_24);
        }
        icsCameraView.setStartFlash(isFlashActive);
        icsCameraView.setFlash(isFlashActive);
    }
}
