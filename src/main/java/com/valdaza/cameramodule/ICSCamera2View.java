/*
 * Shows a Camera2 preview and turns its frames into NV21 bytes for a FrameResultListner.
 * startCamera only registers the surface callback; surfaceCreated runs openCamera, which starts
 * the background thread, sizes the ImageReader and opens the device. onOpened then calls
 * createSession, and onConfigured sends the first repeating request through applyRequest. setFlash
 * and setZoomFactor store their value and resend the request; before the session exists they only
 * store it, and the value is applied at configure time. surfaceDestroyed closes the session,
 * device, reader and thread, and clears each field so a later surfaceCreated builds everything
 * anew.
 */
package com.valdaza.cameramodule;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera2 preview on the first camera. startCamera waits for the surface; the camera then streams
 * to it and to a YUV ImageReader whose frames reach the listener as NV21 bytes. Flash is the torch,
 * zoom a centred crop of the sensor. Camera callbacks and frames run on a background thread.
 */
public class ICSCamera2View extends SurfaceView implements CameraInterface, SurfaceHolder.Callback {

    /**
     * Read by applyRequest on every resend, so the constructor's value takes effect when the
     * session is first configured.
     */
    public boolean flash;

    /**
     * applyRequest treats values below 1 as 1 and caps them at the sensor's maximum digital zoom.
     */
    public float zoomFactor;

    public FrameResultListner listener;

    /**
     * Set in openCamera; applyRequest reads the active array and the maximum zoom from it.
     */
    public CameraCharacteristics characteristics;

    public CameraDevice cameraDevice;

    /**
     * Null until onConfigured; applyRequest returns at once while it is null.
     */
    public CameraCaptureSession session;

    /**
     * Made once per session with both surfaces as targets; applyRequest changes its flash, AE and
     * crop keys and builds a new request from it each time.
     */
    public CaptureRequest.Builder requestBuilder;

    public ImageReader imageReader;

    /**
     * Every camera, session and image callback runs on this thread, so the listener is called off
     * the main thread.
     */
    public HandlerThread thread;

    public Handler handler;

    /**
     * flash and zoomFactor are only stored here; they reach the camera with the first request
     * after configuration.
     */
    public ICSCamera2View(Context context, boolean startFlash, float zoomFactor) {
        super(context);
        this.flash = startFlash;
        this.zoomFactor = zoomFactor;
    }

    @Override
    public void startCamera() {
        // The camera needs the holder's surface as an output, so opening waits for surfaceCreated
        // instead of happening here.
        getHolder().addCallback(this);
    }

    private void openCamera() {
        // A new thread is started for each open; surfaceDestroyed stops it with quitSafely.
        thread = new HandlerThread("ICSCamera2");
        thread.start();
        handler = new Handler(thread.getLooper());
        CameraManager cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = cameraManager.getCameraIdList()[0];
            characteristics = cameraManager.getCameraCharacteristics(cameraId);

            // The largest YUV size up to 1920x1080.
            Size size = new Size(1920, 1080);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                Size best = null;
                for (Size s : map.getOutputSizes(ImageFormat.YUV_420_888)) {
                    // Keeps the largest area within both limits. With 3840x2160, 1920x1080 and
                    // 1280x720 offered, 3840x2160 is too large, and 1920x1080 (2073600 pixels)
                    // beats 1280x720 (921600).
                    if (s.getWidth() <= 1920 && s.getHeight() <= 1080 && (best == null || s.getWidth() * s.getHeight() > best.getWidth() * best.getHeight()))
                        best = s;
                }
                // When the map is missing or no offered size fits, the reader keeps the 1920x1080
                // default.
                if (best != null)
                    size = best;
            }

            // Two buffers at most; acquireLatestImage below frees older frames so the reader does
            // not stall.
            imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    // Drops any older queued images and returns null when none is waiting.
                    Image image = reader.acquireLatestImage();
                    if (image == null)
                        return;
                    // The planes are copied out and the size is read before close, because the
                    // image's buffers are no longer valid after it.
                    byte[] nv21 = toNV21(image);
                    int width = image.getWidth(), height = image.getHeight();
                    image.close();
                    if (listener != null)
                        listener.onPreviewFrame(nv21, width, height);
                }
            }, handler);

            // Session creation has to wait for onOpened, because it needs the opened CameraDevice.
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    createSession();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Clearing the field keeps surfaceDestroyed from closing the device again.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void createSession() {
        try {
            // Both the view's surface and the reader's surface are request targets, and both must
            // also be listed as session outputs below.
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(getHolder().getSurface());
            requestBuilder.addTarget(imageReader.getSurface());
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            cameraDevice.createCaptureSession(Arrays.asList(getHolder().getSurface(), imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    session = cameraCaptureSession;
                    applyRequest();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    // session stays null, so later flash and zoom calls only store their values.
                    cameraCaptureSession.close();
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the repeating preview request with the current flash and zoom.
     */
    private void applyRequest() {
        if (session == null)
            return;
        // Camera2 applies FLASH_MODE only when AE mode is ON or OFF, so ON is set here for the
        // torch to work.
        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        requestBuilder.set(CaptureRequest.FLASH_MODE, flash ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);

        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (active != null) {
            float zoom = Math.max(1f, zoomFactor);
            Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            if (maxZoom != null)
                zoom = Math.min(zoom, maxZoom);
            // Centred crop in active-array coordinates. A 4000x3000 array at zoom 2 gives w=2000,
            // h=1500, left=1000, top=750, so the region is (1000,750)-(3000,2250); a zoom of 0.5
            // is raised to 1 and gives the whole array.
            int w = (int) (active.width() / zoom), h = (int) (active.height() / zoom);
            int left = (active.width() - w) / 2, top = (active.height() - h) / 2;
            requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, new Rect(left, top, left + w, top + h));
        }
        try {
            // Replaces any earlier repeating request; no capture callback is attached.
            session.setRepeatingRequest(requestBuilder.build(), null, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Y rows, then V and U interleaved, read through each plane's row and pixel strides.
     */
    public static byte[] toNV21(Image image) {
        int width = image.getWidth(), height = image.getHeight();
        // A full Y plane plus two chroma samples for each 2x2 block: 1920x1080 gives 2073600 +
        // 1036800 = 3110400 bytes.
        byte[] out = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        copyPlane(planes[0], width, height, out, 0, 1);
        // In YUV_420_888 the planes are Y, U, V, so planes[2] is V. It goes to even offsets after
        // Y and U goes to the odd ones; a 4x2 image gives Y at 0..7, then V0 U0 V1 U1 at 8..11.
        copyPlane(planes[2], width / 2, height / 2, out, width * height, 2);
        copyPlane(planes[1], width / 2, height / 2, out, width * height + 1, 2);
        return out;
    }

    private static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride(), pixelStride = plane.getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Absolute get: the source index steps by rowStride per row and pixelStride per
                // sample, and the buffer's position is left unchanged.
                out[offset + (row * width + col) * step] = buffer.get(row * rowStride + col * pixelStride);
            }
        }
    }

    @Override
    public void setFrameResultListener(FrameResultListner listener) {
        // Read on the background thread for each frame; frames are dropped while it is null.
        this.listener = listener;
    }

    /**
     * The parameters are Camera1 entries; ICSCameraView sends none on the Camera2 path.
     */
    @Override
    public void setCameraParameter(String[] parameter) {
    }

    @Override
    public void setFlash(boolean flashFlag) {
        this.flash = flashFlag;
        // No effect on the camera until the session is configured.
        applyRequest();
    }

    @Override
    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
        applyRequest();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each surface creation opens a fresh thread, reader and device.
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Teardown runs from the session outward to the device, then the reader, then the thread,
        // which quitSafely lets finish its queued messages.
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }
}
