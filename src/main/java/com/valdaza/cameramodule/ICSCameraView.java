/*
 * Hosts the camera preview and routes its frames to detection. restartCameraView builds a
 * Camera2-based child on FULL or LEVEL_3 hardware and a Camera1-based child otherwise. It
 * registers this view as the frame listener. onPreviewFrame then runs each ICSDetectUtil check
 * whose bit is set in selectedDetectMode. Detection results come back through handlingDetectResult
 * and are posted to the listener on the main thread. detectFlag gates them: stopDetect and a type
 * 1 result close the gate, and resetDetect and restartCameraView open it. The constructors only
 * store settings, so nothing runs until restartCameraView is called.
 */
package com.valdaza.cameramodule;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.valdaza.cameramodule.model.DetectResult;

public class ICSCameraView extends FrameLayout implements FrameResultListner {

    /**
     * Bit flags that can be combined with |. Example: STICKER | QRCODE is 17 and runs both the
     * sticker check and the QR/barcode check.
     */
    public static final int STICKER = 1 << 0;
    public static final int WIDESTICKER = 1 << 1;
    public static final int QRSTICKER = 1 << 2;
    public static final int PACKAGE = 1 << 3;
    public static final int QRCODE = 1 << 4;
    public static final int BARCODE = 1 << 5;

    public CameraInterface cameraInterface;

    /**
     * Zero runs no detector on incoming frames.
     */
    public int selectedDetectMode = 0;

    public OnDetectResultListener listener;

    public boolean detectFlag;

    public boolean startFlash;

    public boolean isCamera2;

    /**
     * Most recent frame and its size, overwritten on every preview frame.
     */
    public byte[] lastImage;

    public int frameWidth;

    public int frameHeight;

    public ICSDetectUtil detectUtil;

    public float startZoomFactor;

    public ICSCameraView(Context context) {
        super(context);
        this.startFlash = false;
        this.startZoomFactor = 1.0f;
    }

    public ICSCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ICSSettings);
        // The XML attribute startFlash sets the starting torch state, defaulting to off.
        this.startFlash = ta.getBoolean(R.styleable.ICSSettings_startFlash, false);
        ta.recycle();
        this.startZoomFactor = 1.0f;
    }

    public ICSCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ICSSettings);
        this.startFlash = ta.getBoolean(R.styleable.ICSSettings_startFlash, false);
        ta.recycle();
        this.startZoomFactor = 1.0f;
    }

    public ICSCameraView(Context context, boolean startFlash, float startZoomFactor) {
        super(context);
        this.startFlash = startFlash;
        this.startZoomFactor = startZoomFactor;
    }


    private void cameraInit(Context context) {
        try {
            int hardwareLevel = getHardwareLevel(context);
            // Only FULL and LEVEL_3 hardware use the Camera2 child. LIMITED, LEGACY and a
            // CameraAccessException all fall back to the Camera1 child, which is hooked to its
            // surface callbacks.
            if (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL || hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
                this.isCamera2 = true;
                ICSCamera2View icsCamera2View = new ICSCamera2View(context, this.startFlash, this.startZoomFactor);
                this.cameraInterface = icsCamera2View;
                addView(icsCamera2View);
                this.cameraInterface.startCamera();
            } else {
                this.isCamera2 = false;
                ICSCamera1View icsCamera1View = new ICSCamera1View(context, startFlash);
                this.cameraInterface = icsCamera1View;
                addView(icsCamera1View);
                SurfaceHolder surfaceHolder = icsCamera1View.getHolder();
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                surfaceHolder.addCallback(icsCamera1View);
            }

        } catch (CameraAccessException e) {
            this.isCamera2 = false;
            ICSCamera1View icsCamera1View = new ICSCamera1View(context, startFlash);
            this.cameraInterface = icsCamera1View;
            addView(icsCamera1View);
            SurfaceHolder surfaceHolder = icsCamera1View.getHolder();
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(icsCamera1View);
        }
        // A new detector and listener registration are made on every rebuild.
        this.detectUtil = new ICSDetectUtil(this);
        this.cameraInterface.setFrameResultListener(this);
    }

    static {
        // Runs once when the class is first loaded, before any instance exists.
        System.loadLibrary("opencv_java3");
    }

    private int getHardwareLevel(Context context) throws CameraAccessException {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Only the first camera id in the list decides the hardware level.
        String cameraId = cameraManager.getCameraIdList()[0];
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
        return characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    }

    public void startCameraView() {

    }

    public void stopCameraView() {
        // Removes the camera child but keeps cameraInterface and detectUtil, which
        // restartCameraView replaces.
        removeAllViews();
    }

    public void restartCameraView() {
        // Holds the same lock as setFlash and setZoomFactor, so those calls wait until the new
        // camera interface is in place.
        synchronized (this) {
            this.detectFlag = true;
            this.removeAllViews();
            this.cameraInit(getContext());
        }
    }

    @Override
    public void onPreviewFrame(byte[] bytes, int frameWidth, int frameHeight) {
        this.lastImage = bytes;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        // Each set bit runs its own detector on the same frame. QRCODE and BARCODE share one call
        // that gets both flags.
        if ((this.selectedDetectMode & STICKER) == STICKER) {
            this.detectUtil.detectSticker(bytes, frameWidth, frameHeight);
        }
        if ((this.selectedDetectMode & WIDESTICKER) == WIDESTICKER) {
            this.detectUtil.detectWideSticker(bytes, frameWidth, frameHeight);
        }
        if ((this.selectedDetectMode & QRSTICKER) == QRSTICKER) {
            this.detectUtil.detectQRSticker(bytes, frameWidth, frameHeight);
        }
        if ((this.selectedDetectMode & PACKAGE) == PACKAGE) {
            this.detectUtil.detectPackage(bytes, frameWidth, frameHeight);
        }
        if ((this.selectedDetectMode & QRCODE) == QRCODE || (this.selectedDetectMode & BARCODE) == BARCODE) {
            this.detectUtil.detectQRBarcode(
                    bytes,
                    frameWidth,
                    frameHeight,
                    (this.selectedDetectMode & QRCODE) == QRCODE,
                    (this.selectedDetectMode & BARCODE) == BARCODE
            );
        }
    }

    public void setSelectedDetectMode(int detectMode) {
        this.selectedDetectMode = detectMode;
    }

    public void handlingDetectResult(final DetectResult detectResult) {
        if (this.listener != null) {
            // detectFlag is read when the posted task runs, not when the result is posted, so
            // results already queued are dropped after stopDetect. A type 1 result closes the
            // gate, and later results are ignored until resetDetect. Without a listener, nothing
            // is posted.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (detectFlag) {
                        if (detectResult.getResultType() == 1) {
                            detectFlag = false;
                        }
                        listener.getDetectResult(detectResult);
                    }
                }
            });
        }
    }

    public void setCameraParamater(String[] parameter) {
        // Passed on only to the Camera1 child and only after restartCameraView has created it.
        if (cameraInterface != null && !isCamera2) {
            cameraInterface.setCameraParameter(parameter);
        }
    }

    public interface OnDetectResultListener {
        void getDetectResult(DetectResult detectResult);
    }

    public void stopDetect() {
        this.detectUtil.stopDetect();
        this.detectFlag = false;
    }

    public void resetDetect() {
        // detectUtil is created in cameraInit, so this needs a prior restartCameraView.
        this.detectUtil.resetDetectFlags();
        this.detectFlag = true;
    }

    public void setFlash(boolean flashFlag) {
        synchronized (this) {
            // Ignored before cameraInterface exists, i.e. before restartCameraView, which then
            // starts the camera with startFlash.
            if (this.cameraInterface != null) this.cameraInterface.setFlash(flashFlag);
        }
    }

    public void setStartFlash(boolean startFlash) {
        // Read only when the next camera child is built.
        this.startFlash = startFlash;
    }

    public void setDetectListener(OnDetectResultListener listener) {
        this.listener = listener;
    }

    public byte[] getLastImage() {
        return this.lastImage;
    }

    public int getFrameHeight() {
        return this.frameHeight;
    }

    public int getFrameWidth() {
        return this.frameWidth;
    }

    public boolean isCamera2() {
        return isCamera2;
    }

    public void setZoomFactor(float zoomFactor) {
        synchronized (this) {
            // Needs cameraInterface, so this must come after restartCameraView.
            this.cameraInterface.setZoomFactor(zoomFactor);
        }
    }

    public void setStartZoomFactor(float startZoomFactor) {
        // Used only when a Camera2 child is built; the Camera1 child is not given a zoom factor.
        this.startZoomFactor = startZoomFactor;
    }

}
