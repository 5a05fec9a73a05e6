package com.valdaza.cameramodule;

/**
 * Receives each preview frame as NV21 bytes with its size.
 */
public interface FrameResultListner {
    void onPreviewFrame(byte[] bytes, int frameWidth, int frameHeight);
}
