/*
 * Robolectric tests of the sample screen, the permission screen and the ICS camera screen. Helpers
 * give the shadow camera manager a camera of a chosen hardware level, draw QR codes and Code 128
 * barcodes into white NV21 frames, create the view's surface so the camera opens, and feed one
 * preview frame to Camera1. The sample-screen test goes from a button click through the camera
 * screen's result to the toast the sample shows; the camera-screen test covers the permission
 * request, the flash toggle, the scan timer and the sticker mode.
 */
package com.valdaza.cameramodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valdaza.cameramodule.model.DetectResult;
import com.valdaza.icscompany_v2.AppTest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The sample screen and the ICS camera screen on Robolectric's camera, and the detection branches. */
public class CameraTest extends AppTest {
    /**
     * Frame size; an NV21 frame of it holds 640 × 480 × 3 / 2 = 460800 bytes.
     */
    static final int W = 640, H = 480;

    @Before
    public void camera() {
        // Every test starts with a LEGACY camera, so the Camera1 helpers apply.
        addCamera(app, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
    }

    /** Gives Robolectric's camera manager a camera "0" of this hardware level (LEGACY: Camera1 path, FULL: camera2). */
    public static void addCamera(Context ctx, int level) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, level);
        // A 4000 × 3000 sensor array.
        shadowOf(c).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new android.graphics.Rect(0, 0, 4000, 3000));
        shadowOf(ctx.getSystemService(CameraManager.class)).addCamera("0", c);
    }

    /** A white NV21 frame with the code drawn black at its centre. */
    public static byte[] frame(BitMatrix m) {
        // The Y plane takes W * H = 307200 bytes, the interleaved chroma the remaining 153600.
        byte[] f = new byte[W * H * 3 / 2];
        Arrays.fill(f, (byte) 255);
        // Chroma 128 is neutral, so the frame is grey-scale: white with black code.
        Arrays.fill(f, W * H, f.length, (byte) 128);
        // Centres the code: a 200 × 200 QR gives x0 = (640 - 200) / 2 = 220 and y0 = (480 - 200) /
        // 2 = 140.
        int x0 = (W - m.getWidth()) / 2, y0 = (H - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++)
                if (m.get(x, y)) f[(y0 + y) * W + x0 + x] = 0;
        return f;
    }

    public static byte[] qr(String text) throws Exception {
        return frame(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200));
    }

    public static byte[] barcode(String text) throws Exception {
        // A 220 × 80 barcode lands at x0 = 210, y0 = 200.
        return frame(new Code128Writer().encode(text, BarcodeFormat.CODE_128, 220, 80));
    }

    /** Creates the camera view's surface (Robolectric doesn't), which opens the camera. */
    public static SurfaceView surface(ICSCameraView view) {
        SurfaceView surface = (SurfaceView) view.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that changes the list doesn't break the
        // loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) cb.surfaceCreated(holder);
        return surface;
    }

    /** Hands the open Camera1 one preview frame. */
    public static void feed(ICSCameraView view, byte[] frame) {
        // The cast holds only for the Camera1 view, which the LEGACY camera gives.
        shadowOf(((ICSCamera1View) surface(view)).camera).invokePreviewCallback(frame);
    }

    /** The open Camera1, given a torch. */
    public static Camera torchCamera(ICSCameraView view) {
        Camera camera = ((ICSCamera1View) surface(view)).camera;
        Camera.Parameters p = camera.getParameters();
        // The shadow camera lists no flash modes until set here; setParameters applies them to the
        // open camera.
        shadowOf(p).setSupportedFlashModes("off", "torch");
        camera.setParameters(p);
        return camera;
    }

    /** The camera screen the sample screen opened, scanning one frame; returns the toast the sample screen shows. */
    private String scanFromSample(MainActivity main, byte[] frame) {
        main.bt_startICS.performClick();
        Intent[] open = new Intent[1];
        await(() -> (open[0] = nextStarted()) != null);
        ICSCameraActivity cam = launch(ICSCameraActivity.class, open[0]);
        feed(cam.icsCameraView, frame);
        // One detected frame makes the camera screen finish on its own.
        await(cam::isFinishing);
        assertEquals(ICSCameraActivity.DETECT_SUCESS, shadowOf(cam).getResultCode());
        // The result is handed back to the sample screen by hand, which then shows its toast.
        shadowOf(main).receiveResult(open[0], shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sampleScreenShowsScannedCodes() throws Exception {
        // A fresh initializer for this test.
        ICSInitializer.instance = null;
        MainActivity main = launch(MainActivity.class, null);
        main.targetQRCode.setChecked(true);
        main.targetBarcode.setChecked(true);
        ((android.widget.RadioButton) main.findViewById(R.id.flashOff)).setChecked(true);
        String toast = scanFromSample(main, qr("HELLO-42"));
        // The toast holds the result's targetType and the decoded text.
        assertTrue(toast, toast.contains("\"targetType\":\"QRCODE\"") && toast.contains("HELLO-42"));
        toast = scanFromSample(main, barcode("880123"));
        assertTrue(toast, toast.contains("\"targetType\":\"BARCODE\"") && toast.contains("880123"));
        main.bt_startICS.performClick();
        ICSCameraActivity cam = launch(ICSCameraActivity.class, nextStarted());
        // The detect target the sample screen passes for the QR code and barcode choices made
        // above.
        assertEquals(49, cam.detectTarget);
        assertFalse(cam.isFlashActive);
        // Back closes the camera screen with RESULT_CANCELED.
        cam.iv_back.performClick();
        assertTrue(cam.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cam).getResultCode());
    }

    @Test
    public void cameraScreenCountsDownFlashesAndAsksPermission() throws Exception {
        ICSInitializer.instance = null;
        // With the camera permission denied, the permission screen asks for it on launch.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        PermissionActivity ask = launch(PermissionActivity.class, null);
        assertTrue(Arrays.asList(shadowOf(ask).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        // Takes the start recorded so far off the queue, so the await below sees the start after
        // the grant.
        nextStarted();
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent[] open = new Intent[1];
        await(() -> (open[0] = nextStarted()) != null);
        // After the grant the camera screen is opened and the initializer is ready.
        assertTrue(ICSInitializer.getInstance().isInitialize());

        ActivityController<ICSCameraActivity> c = Robolectric.buildActivity(ICSCameraActivity.class,
                open[0].putExtra(ICSCameraActivity.SCANTIMER, 1000)).setup();
        ICSCameraActivity cam = c.get();
        // Without a detect mode the screen is in package mode with its progress shown.
        assertTrue(cam.icsPreview.isPackage);
        assertEquals(View.VISIBLE, cam.icsPreview.getProgress().getVisibility());
        Camera camera = torchCamera(cam.icsCameraView);
        // The first tap leaves the flash mode "off", the second sets "torch".
        cam.iv_flash.performClick();
        assertEquals("off", camera.getParameters().getFlashMode());
        cam.iv_flash.performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        await(cam::isFinishing);
        // A timeout ends with DETECT_FAILED and no result intent.
        assertEquals(ICSCameraActivity.DETECT_FAILED, shadowOf(cam).getResultCode());
        assertNull(shadowOf(cam).getResultIntent());
        // Paused so this screen's camera is released before the next launch.
        c.pause();

        ICSCameraActivity sticker = launch(ICSCameraActivity.class, new Intent().putExtra(ICSCameraActivity.DETECTMODE, ICSCameraActivity.DetectMode.STICKER));
        assertFalse(sticker.icsPreview.isPackage);
        // Sticker mode is not package mode and hides the progress.
        assertEquals(View.GONE, sticker.icsPreview.getProgress().getVisibility());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ask = launch(PermissionActivity.class, null);
        nextStarted();
        // A denied answer closes the permission screen and starts nothing.
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ask.isFinishing());
        assertNull(nextStarted());
    }
}
