package com.valdaza.cameramodule;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Camera1 preview. ICSCameraView adds this view as its holder's callback: the back camera opens
 * when the surface exists, gets the rule's parameters and the flash, hands each NV21 preview frame
 * to the listener, and is released when the surface goes.
 */
public class ICSCamera1View extends SurfaceView implements CameraInterface, SurfaceHolder.Callback, Camera.PreviewCallback {

    public Camera camera;

    public boolean flash;

    public String[] parameter;

    public FrameResultListner listener;

    public int previewWidth, previewHeight;

    public ICSCamera1View(Context context, boolean startFlash) {
        super(context);
        this.flash = startFlash;
    }

    @Override
    public void startCamera() {
        if (camera != null)
            return;
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        applyParameter();
        setFlash(flash);
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    /**
     * Each entry is "key=value" in Camera.Parameters' names. A device that refuses the set keeps
     * its own values.
     */
    private void applyParameter() {
        Camera.Parameters p = camera.getParameters();
        if (parameter != null) {
            for (String s : parameter) {
                int i = s.indexOf('=');
                p.set(s.substring(0, i), s.substring(i + 1));
            }
            try {
                camera.setParameters(p);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
    }

    @Override
    public void setFrameResultListener(FrameResultListner listener) {
        this.listener = listener;
    }

    /**
     * Kept for the next open, and applied at once while the camera is open.
     */
    @Override
    public void setCameraParameter(String[] parameter) {
        this.parameter = parameter;
        if (camera != null)
            applyParameter();
    }

    /**
     * The torch, where the camera has one.
     */
    @Override
    public void setFlash(boolean flashFlag) {
        this.flash = flashFlag;
        if (camera == null)
            return;
        Camera.Parameters p = camera.getParameters();
        String mode = flashFlag ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = p.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            p.setFlashMode(mode);
            camera.setParameters(p);
        }
    }

    /**
     * Picks the largest zoom step whose ratio does not pass the factor (1.0 is no zoom).
     */
    @Override
    public void setZoomFactor(float zoomFactor) {
        if (camera == null)
            return;
        Camera.Parameters p = camera.getParameters();
        if (!p.isZoomSupported())
            return;
        List<Integer> ratios = p.getZoomRatios();
        int zoom = 0;
        for (int i = 0; i < ratios.size(); i++) {
            if (ratios.get(i) <= zoomFactor * 100)
                zoom = i;
        }
        p.setZoom(zoom);
        camera.setParameters(p);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (listener != null)
            listener.onPreviewFrame(data, previewWidth, previewHeight);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
