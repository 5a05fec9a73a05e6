/*
 * Base camera-detection screen: onCreate wires the camera view, reads the start mode (camera or
 * typed barcode), prepares the beep sound, finder frame and zoom bar. onResume starts location
 * updates and restarts the camera with the stored zoom and flash, and onPause turns the flash off
 * and stops the camera, so the two must stay paired. Location fixes are reverse-geocoded on a
 * single worker thread into mLastLocation. The zoom bar maps three steps to factors of 1.0, 1.5
 * and 2.0, saved through PrivateUtil. getDetectResult is empty here for subclasses to handle
 * results.
 */
package com.valdaza.icscompany_v2.view.detect;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valdaza.cameramodule.ICSCameraView;
import com.valdaza.cameramodule.ICSInitializer;
import com.valdaza.cameramodule.model.DetectResult;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.activity.BaseActivity;
import com.valdaza.icscompany_v2.activity.MyMenuActivity;
import com.valdaza.icscompany_v2.dialog.DialogCameraLoading;
import com.valdaza.icscompany_v2.enums.DETECT_TYPE;
import com.valdaza.icscompany_v2.model.LastLocation;
import com.valdaza.icscompany_v2.util.LocationUtil;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.ScanFinderView;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseDetectActivity extends BaseActivity implements View.OnClickListener, ICSCameraView.OnDetectResultListener {

    public static final String INTENTMODE = "startMode";
    public enum StartMode {CAMERA,BARCODE}
    /**
     * Not assigned in this class; the finder frame and zoom bar read it, and a BARCODE_SCANNER
     * value hides the zoom bar and leaves the frame alone.
     */
    public DETECT_TYPE currentDetectType;

    static final int SETTINGCAMERA = 0;
    static final int SETTINGFAILEDCAMERA = 1;

    /**
     * Written on the executor's worker thread by setMyLocation and read through getmLastLocation;
     * it stays null until the first non-null fix is geocoded.
     */
    private LastLocation mLastLocation;
    /**
     * A single thread runs geocoding jobs one at a time in arrival order, so the last fix queued
     * is the last one written.
     */
    ExecutorService executorService;

    final long VIBRATE_DURATION = 200L;
    protected FrameLayout ll_flash1;
    protected StartMode startMode;
    FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    LocationCallback locationCallback;

    ScanFinderView scanFinderView;
    LinearLayout ll_barCodeMenu;
    SeekBar seekBarZoom;
    TextView tvSeekBarZoomStep01, tvSeekBarZoomStep02, tvSeekBarZoomStep03;
    /**
     * Starts true in onCreate, so camera mode opens with the flash on, and it keeps the user's
     * choice across pause and slide-menu toggles.
     */
    boolean isFlash;

    SoundPool soundpool = null;

    private int beepSound;

    /**
     * Set by the SoundPool load callback; until then playBeepSoundAndVibrate skips the sound but
     * still vibrates.
     */
    private boolean loaded = false;
    View view_Detect;
    ConstraintLayout clDetectZoom;

    public void resetCamera() {
        icsCameraView.resetDetect();
    }

    protected ICSCameraView icsCameraView;

    public LastLocation getmLastLocation() {
        return mLastLocation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detect);
        // Must exist before onResume starts location updates, because every fix is queued on it.
        executorService = Executors.newFixedThreadPool(1);

        icsCameraView = findViewById(R.id.layout_detect_ICSCameraView);
        icsCameraView.setDetectListener(this);
        icsCameraView.setCameraParamater(ICSInitializer.getInstance().getParameter1G());
        icsCameraView.setSelectedDetectMode(ICSCameraView.STICKER | ICSCameraView.WIDESTICKER | ICSCameraView.QRCODE);

        // A missing extra falls back to CAMERA mode.
        startMode = (StartMode) getIntent().getSerializableExtra(INTENTMODE);
        if (startMode == null) startMode = StartMode.CAMERA;

        isFlash = true;

        ll_barCodeMenu = findViewById(R.id.layout_detect_ll_barocdeMenu);

        // view_Detect has to be found first, since the flash, zoom bar and step labels below are
        // looked up inside it.
        setViewDetect();
        ll_flash1 = view_Detect.findViewById(R.id.layout_detect_ll_flash);
        seekBarZoom = view_Detect.findViewById(R.id.seekBar_zoom);
        tvSeekBarZoomStep01 = view_Detect.findViewById(R.id.tv_seekBar_zoom_step_01);
        tvSeekBarZoomStep02 = view_Detect.findViewById(R.id.tv_seekBar_zoom_step_02);
        tvSeekBarZoomStep03 = view_Detect.findViewById(R.id.tv_seekBar_zoom_step_03);
        clDetectZoom = view_Detect.findViewById(R.id.cl_detect_zoom);

        setSoundPool();

        // The finder view is bound before setDetectModeView, which changes its visibility.
        setScanFinderView();
        setDetectModeView();

        initZoom();

    }
    private void initZoom() {
        seekBarZoom.setOnSeekBarChangeListener(seekBarZoomListener);

        // Replaces the default of 1.5 with the stored factor before the camera starts.
        fZoomFactor = PrivateUtil.Companion.getZoomFactor(this);
        icsCameraView.setStartZoomFactor(fZoomFactor);

    }
    /**
     * Camera mode shows the camera, finder frame and flash button; otherwise only the barcode menu
     * is shown for typed input.
     */
    protected void setDetectModeView() {
        if (startMode == StartMode.CAMERA) { // 카메라 모드로 검출
            icsCameraView.setVisibility(View.VISIBLE);    //camera detect mode
            ll_barCodeMenu.setVisibility(View.GONE); //barcode detect mode

            scanFinderView.setVisibility(View.VISIBLE);
            ll_flash1.setVisibility(View.VISIBLE);
        } else {                 // BARCODE 입력모드 (직접 받아쓰기 모드)
            scanFinderView.setVisibility(View.GONE);
            ll_flash1.setVisibility(View.GONE);

            icsCameraView.setVisibility(View.GONE);    //camera detect mode
            ll_barCodeMenu.setVisibility(View.VISIBLE); //barcode detect mode
        }
    }
    private void setViewDetect() {
        view_Detect = findViewById(R.id.detect);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with startLocationUpdates in onResume so no location callback stays registered
        // while the screen is hidden.
        stopLocationUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();

        //카메라 계열 시작
        fZoomFactor = PrivateUtil.Companion.getZoomFactor(this);
        icsCameraView.setStartZoomFactor(fZoomFactor);
        DialogCameraLoading cameraLoading = new DialogCameraLoading(this);
        // The dialog appears only in camera mode, but dismiss is posted in both modes and runs on
        // the view's next message-queue turn after the restart call.
        if (startMode == StartMode.CAMERA) cameraLoading.show();
        icsCameraView.restartCameraView();
        icsCameraView.post(cameraLoading::dismiss);
        // Resuming redraws the frame without animation.
        setFinderView(currentDetectType,false);
        initBackbutton();
        setSw_LeftHand();
        if (startMode == StartMode.CAMERA) {
            icsCameraView.resetDetect();
            icsCameraView.setFlash(isFlash);
            setFlash();
        }

        checkZoomView();

    }

    @Override
    protected void onPause() {
        // Flash and detection stop before the camera closes and before super.onPause, so the torch
        // is not left on.
        icsCameraView.setFlash(false);
        icsCameraView.stopDetect();
        icsCameraView.stopCameraView();

        super.onPause();
    }
    
    public ScanFinderView getScanFinderView() {
        return scanFinderView;
    }

    public void setScanFinderView() {
        scanFinderView = findViewById(R.id.layout_detect_scanFinderView);
        // Keeps a listener already set instead of replacing it.
        if (!scanFinderView.hasOnClickListeners()) {
            scanFinderView.setOnClickListener(this);
        }
    }

    protected void setSoundPool() {
        // Builds the pool only once; later calls do nothing while a pool exists.
        if (!loaded && soundpool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .build();
                soundpool = new SoundPool.Builder()
                        .setAudioAttributes(audioAttributes)
                        .setMaxStreams(5)
                        .build();
            } else {
                // Before API 21 the legacy constructor allows one stream on the music stream.
                soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            }

            soundpool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    loaded = true;
                }
            });

            // beepSound holds the sample id that playBeepSoundAndVibrate plays once loading
            // completes.
            beepSound = soundpool.load(this, R.raw.beep, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets queued geocoding jobs finish but refuses new ones.
        executorService.shutdown();
        soundpool.release();
    }

    /**
     * While the slide menu is open the flash is switched off in camera mode only;
     * restartDetectAtSlideClose restores isFlash.
     */
    protected void pauseDetectAtSlideOpen() {
        if (startMode == StartMode.CAMERA) icsCameraView.setFlash(false);
    }

    protected void restartDetectAtSlideClose() {
        if (startMode == StartMode.CAMERA) icsCameraView.setFlash(isFlash);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_detect_ll_flash://플래시 on, off
                // The flag flips before the camera and the button background are updated, so both
                // show the new state.
                isFlash = !isFlash;
                icsCameraView.setFlash(isFlash);
                setFlash();
                break;
            case R.id.sliding_menu_tv_otherMenu:
                Intent intent = new Intent(this, MyMenuActivity.class);
                startActivity(intent);
                break;
        }
    }

    protected void setFlash() {
        // The background shows the state: light blue while the flash is on, the mask color when
        // off.
        if (isFlash) ll_flash1.setBackgroundColor(getColor(this,R.color.colorLightBlueAlpha));
        else ll_flash1.setBackgroundColor(getColor(this,R.color.viewfinder_mask));
        // Registers this activity as click handler only once, since onResume calls this again on
        // each return.
        if(!ll_flash1.hasOnClickListeners())
            ll_flash1.setOnClickListener(this);
    }

    /**
     * When both back views exist, the right-side back text is shown and the left arrow hidden; if
     * either is missing nothing changes.
     */
    protected void setSw_LeftHand() {
        ImageView back =findViewById(R.id.back);
        TextView rightBack =findViewById(R.id.iv_rightback);
        if(back == null || rightBack == null) return;

        rightBack.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
    }

    public boolean isSound() {
        return PrivateUtil.Companion.getSound(this);
    }

    public void setSound(boolean isSound) {
        PrivateUtil.Companion.setSound(this,isSound);
    }

    public boolean isVibrate() {
        return PrivateUtil.Companion.getVibrate(this);
    }

    public void setVibrate(boolean isVibrate) {
        PrivateUtil.Companion.setVibrate(this,isVibrate);
    }

    /**
     * Vibrates for 200 ms if enabled, then plays the beep at the music stream's relative volume.
     */
    public void playBeepSoundAndVibrate() {
        if (isVibrate()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VIBRATE_DURATION);
        }

        if (isSound()) {
            try {
                AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
                float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Scales playback to the current setting: 6 of 15 gives 0.4 for both channels.
                float volume = actualVolume / maxVolume;

                // Is the sound loaded already?
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                if (loaded) {
                    // Priority 1, no loop and normal rate play the beep once.
                    soundpool.play(beepSound, volume, volume, 1, 0, 1.0f);
                }
            } catch (Exception e) {
                // A failure only prints the trace, so detection carries on without sound.
                e.printStackTrace();
            }
        }
    }

    private void startLocationUpdates() {
        // A resume without a stop in between still has the earlier callback registered.
        stopLocationUpdates();

        mLocationRequest = new LocationRequest();
        // An interval of 1 ms asks for fixes as often as the provider delivers them, at high
        // accuracy.
        mLocationRequest.setInterval(1);
        mLocationRequest.setFastestInterval(1);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The cached last fix can be null; setMyLocation ignores a null fix.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(BaseDetectActivity.this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // GPS location values are in here 'location'
                setMyLocation(location);
            }
        });

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                setMyLocation(locationResult.getLastLocation());
            }
        };
        // Looper.myLooper() is the main looper here because this runs from onResume, so callbacks
        // arrive on the UI thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
    }

    private void stopLocationUpdates() {
        // The client is null before the first start, so a stop before then is skipped.
        if (mFusedLocationClient != null) mFusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Geocoding is queued on the worker thread rather than run on the UI thread, and a null
     * location leaves mLastLocation unchanged.
     */
    private void setMyLocation(Location location) {
        try {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    if (location != null) {
                        Address address = LocationUtil.getAddress(location.getLatitude(), location.getLongitude(), BaseDetectActivity.this, Locale.getDefault());

                        // When the fix's country differs from LocationUtil's country code, the
                        // address is looked up again with a Locale built from that country's code
                        // and LocationUtil's language code for it.
                        if (address != null && address.getCountryCode() != null && !address.getCountryCode().equals(LocationUtil.getLocationCountryCode(BaseDetectActivity.this))) {
                            address = LocationUtil.getAddress(location.getLatitude(),
                                    location.getLongitude(),
                                    BaseDetectActivity.this,
                                    new Locale(LocationUtil.getLanguageCode(address.getCountryCode()), address.getCountryCode()));
                        }

                        // A failed lookup still records the raw location, with null address,
                        // country and split address.
                        if (address != null)
                            mLastLocation = new LastLocation(location, address.getAddressLine(0).toString(), address.getCountryCode(), LocationUtil.getSplitableAddress(address));
                        else mLastLocation = new LastLocation(location, null, null, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDetectResult(final DetectResult result) {

    }
    private SeekBar.OnSeekBarChangeListener seekBarZoomListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Zoom is applied only when the thumb is released: step 0 gives 1.0, step 1 gives 1.5
            // and step 2 gives 2.0, and any other value falls back to 1.0.
            int progress = seekBar.getProgress();
            float fZoom = 1.0f;
            switch(progress){
                case 1: fZoom = 1.5f; break;
                case 2: fZoom = 2.0f; break;
            }
            setZoom(fZoom,true);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };
    /**
     * Default used until initZoom or onResume loads the stored factor.
     */
    float fZoomFactor = 1.5f;
    public void checkZoomView() {
        // The barcode scanner type hides the zoom bar; other types show it only on a Camera2
        // camera, re-applying and re-saving the current factor.
        if (currentDetectType == DETECT_TYPE.BARCODE_SCANNER) {
            clDetectZoom.setVisibility(View.GONE);
        } else {
            if(icsCameraView.isCamera2()){
                clDetectZoom.setVisibility(View.VISIBLE);
                setZoom(fZoomFactor,true);
            } else{
                clDetectZoom.setVisibility(View.GONE);
            }
        }
    }
    private void setZoom(float fZoomFactor, boolean isAction){
        // Exact float comparison picks the highlighted step label; a factor other than 1.5 or 2.0
        // highlights the first one.
        if(fZoomFactor == 1.5f){
            tvSeekBarZoomStep01.setBackgroundResource(android.R.color.transparent);
            tvSeekBarZoomStep02.setBackgroundResource(R.drawable.seekbar_select_thumb);
            tvSeekBarZoomStep03.setBackgroundResource(android.R.color.transparent);
        } else if (fZoomFactor == 2.0f){
            tvSeekBarZoomStep01.setBackgroundResource(android.R.color.transparent);
            tvSeekBarZoomStep02.setBackgroundResource(android.R.color.transparent);
            tvSeekBarZoomStep03.setBackgroundResource(R.drawable.seekbar_select_thumb);
        } else {
            tvSeekBarZoomStep01.setBackgroundResource(R.drawable.seekbar_select_thumb);
            tvSeekBarZoomStep02.setBackgroundResource(android.R.color.transparent);
            tvSeekBarZoomStep03.setBackgroundResource(android.R.color.transparent);
        }
        // The finder frame follows the factor even when isAction is false.
        scanFinderView.switchMode(currentDetectType, fZoomFactor);

        // Only with isAction is the factor kept in the field, saved in preferences and sent to the
        // camera.
        if (isAction) {
            this.fZoomFactor = fZoomFactor;
            PrivateUtil.Companion.setZoomFactor(this, fZoomFactor);
            icsCameraView.setZoomFactor(fZoomFactor);
        }
    }
    /**
     * The parameter shadows the field; a BARCODE_SCANNER type leaves the frame unchanged, and
     * isAnimation chooses between the animated and the immediate switch.
     */
    private void setFinderView(DETECT_TYPE currentDetectType, boolean isAnimation) {
        if (isAnimation) {
            if (currentDetectType != DETECT_TYPE.BARCODE_SCANNER)
                scanFinderView.switchMode(currentDetectType, fZoomFactor);
        }else{
            if (currentDetectType != DETECT_TYPE.BARCODE_SCANNER)
                scanFinderView.switchModeNotAnimation(currentDetectType, fZoomFactor);
        }
    }
}
