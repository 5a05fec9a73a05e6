/*
 * Opens DetectActivity in camera mode from the menu, feeds frames into its camera view and reads
 * what the stub EnterpriseServer stored, through reflection. Each test notes the stored count
 * before scanning and waits for it to grow. scansByCamera also covers barcode mode and the torch
 * toggle. After switching the registered camera to full hardware level, it covers the zoom bar
 * driving the Camera2 crop region and the saved zoom factor.
 */
package com.valdaza.icscompany_v2.view.detect;

import static com.valdaza.cameramodule.CameraTest.barcode;
import static com.valdaza.cameramodule.CameraTest.feed;
import static com.valdaza.cameramodule.CameraTest.qr;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.view.View;
import com.valdaza.cameramodule.CameraTest;
import com.valdaza.cameramodule.ICSCamera2View;
import com.valdaza.cameramodule.ICSDetectUtil;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.model.UserInfo;
import com.valdaza.icscompany_v2.model.UserInfoDetect;
import com.valdaza.icscompany_v2.util.AESModule;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.menu.MenuActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.server.EnterpriseServer;

/** The scan screen in camera mode sends a decoded QR code or barcode like a typed one. */
public class DetectCameraTest extends AppTest {
    /** The sequences of the scans the server kept, as "TYPE:seq". */
    @SuppressWarnings("unchecked")
    static List<String> kept() throws Exception {
        // The server's scans list is private, so the list and each scan's type and seq accessors
        // are reached through reflection.
        Field f = EnterpriseServer.class.getDeclaredField("scans");
        f.setAccessible(true);
        List<String> out = new ArrayList<>();
        // The list is copied first, so the loop reads a snapshot rather than the server's live
        // list.
        for (Object s : new ArrayList<>((List<Object>) f.get(server))) {
            Method type = s.getClass().getDeclaredMethod("type"), seq = s.getClass().getDeclaredMethod("seq");
            type.setAccessible(true);
            seq.setAccessible(true);
            out.add(type.invoke(s) + ":" + seq.invoke(s));
        }
        return out;
    }

    private static void awaitKept(int n) {
        // Reflection errors are rethrown unchecked, because the condition passed to await cannot
        // throw checked exceptions.
        await(() -> { try { return kept().size() == n; } catch (Exception e) { throw new RuntimeException(e); } });
    }

    /** Staff's WH row → camera → the scan screen; with codes given, the stored user's detect list is those. */
    private ActivityController<DetectActivity> openByCamera(String... detect) throws Exception {
        signIn("staff", "staff1234");
        // At legacy hardware level the camera view uses the older Camera API, whose parameters
        // torchCamera reads later.
        CameraTest.addCamera(app, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        MenuActivity m = launch(MenuActivity.class, null);
        // Waits until the WH row is visible before clicking it.
        await(() -> m.findViewById(R.id.tv_APP_ENT_001) != null && ((View) m.findViewById(R.id.tv_APP_ENT_001).getParent()).getVisibility() == View.VISIBLE);
        // These codes replace the stored user's detect list, so the scan screen picks its start
        // mode from them instead of from the server's list.
        if (detect.length > 0) {
            UserInfo u = PrivateUtil.Companion.getLoginUser(app);
            u.setDetect(new ArrayList<>());
            for (String code : detect) u.getDetect().add(new UserInfoDetect(code));
            PrivateUtil.Companion.setLoginUser(app, u);
        }
        ((View) m.findViewById(R.id.tv_APP_ENT_001).getParent()).performClick();
        // The row opens a start mode dialog. Choosing camera starts DetectActivity, whose intent
        // is then taken from the started queue and built.
        ShadowDialog.getLatestDialog().findViewById(R.id.startmode_ll_camera).performClick();
        return Robolectric.buildActivity(DetectActivity.class, nextStarted()).setup();
    }

    @Test
    public void scansByCamera() throws Exception {
        ActivityController<DetectActivity> c = openByCamera();
        DetectActivity d = c.get();
        int n = kept().size();
        assertEquals(View.VISIBLE, d.icsCameraView.getVisibility());

        // A QR code without the app prefix is decoded but not sent. Waiting for isDetectQR to
        // clear lets the next frame be taken.
        feed(d.icsCameraView, qr("HELLO"));
        await(() -> !ICSDetectUtil.isDetectQR);
        assertEquals(n, kept().size());
        // The prefixed QR code holds an encrypted payload, and its part after the ampersand is
        // stored as the sequence under WH.
        feed(d.icsCameraView, qr("ICSQR:" + AESModule.aesEncryptQR("03&12345", app)));
        awaitKept(n + 1);
        assertEquals("WH:12345", kept().get(n));

        // Switching to barcode mode clears the detection flag before a barcode frame is fed.
        d.findViewById(R.id.layout_detect_ll_barcode).performClick();
        await(() -> !ICSDetectUtil.isDetectQR);
        feed(d.icsCameraView, barcode("100200"));
        awaitKept(n + 2);
        assertEquals("WH:100200", kept().get(n + 1));

        Camera cam = CameraTest.torchCamera(d.icsCameraView);
        // Each press flips the flash mode: after one press it is off, after two it is torch.
        d.findViewById(R.id.layout_detect_ll_flash).performClick();
        assertEquals("off", cam.getParameters().getFlashMode());
        d.findViewById(R.id.layout_detect_ll_flash).performClick();
        assertEquals("torch", cam.getParameters().getFlashMode());

        // The camera is swapped while paused, so resume reopens it at full hardware level, which
        // brings up the Camera2 view and the zoom controls.
        c.pause();
        shadowOf(app.getSystemService(CameraManager.class)).removeCamera("0");
        CameraTest.addCamera(app, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        c.resume();
        assertEquals(View.VISIBLE, d.clDetectZoom.getVisibility());
        ICSCamera2View cam2 = (ICSCamera2View) CameraTest.surface(d.icsCameraView);
        // The Camera2 view runs on its own thread, so its looper is idled until the capture
        // session exists.
        await(() -> { shadowOf(cam2.thread.getLooper()).idle(); return cam2.session != null; });
        // Progress 2 means zoom 2.0. The crop keeps the centred half of each side, so a 4000 by
        // 3000 array gives the 2000 by 1500 region from 1000,750 to 3000,2250, and the factor is
        // saved.
        d.seekBarZoom.setProgress(2);
        shadowOf(d.seekBarZoom).getOnSeekBarChangeListener().onStopTrackingTouch(d.seekBarZoom);
        assertEquals(new Rect(1000, 750, 3000, 2250), cam2.requestBuilder.get(CaptureRequest.SCALER_CROP_REGION));
        assertEquals(2.0f, PrivateUtil.Companion.getZoomFactor(app), 0);
    }

    /** A user whose first detect entry is the hardware scanner, started by camera: scanner mode, then a camera mode. */
    @Test
    public void cameraStartWithScannerFirst() throws Exception {
        // With the hardware scanner as the first detect entry, the camera view starts hidden even
        // though the screen was opened by camera.
        DetectActivity d = openByCamera("04", "03").get();
        assertEquals(View.GONE, d.icsCameraView.getVisibility());
        int n = kept().size();
        DetectTest.scan(d, "12345");
        awaitKept(n + 1);
        // Choosing barcode mode brings the camera view back.
        d.findViewById(R.id.layout_detect_ll_barcode).performClick();
        assertEquals(View.VISIBLE, d.icsCameraView.getVisibility());
    }
}
