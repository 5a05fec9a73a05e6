package com.valdaza.cameramodule;

/**
 * What ICSCameraView asks of its Camera1 or Camera2 child view.
 */
public interface CameraInterface {
    void startCamera();

    void setFrameResultListener(FrameResultListner listener);

    void setCameraParameter(String[] parameter);

    void setFlash(boolean flashFlag);

    void setZoomFactor(float zoomFactor);
}
