/*
 * Tests for the camera module's settings and detection. The first test runs ICSInitializer's
 * parameter loader against the local test server: with no file served the bundled assets are used,
 * with a file served its values win. The rule tests feed ParameterParser small compatibility
 * documents and check which rule's parameters this Robolectric device gets. The last test hands
 * frames and results to ICSCameraView and checks which detection mode masks produce which results,
 * and that the hardware level picks the Camera1 or camera2 view.
 */
package com.valdaza.cameramodule;

import static com.valdaza.cameramodule.CameraTest.barcode;
import static com.valdaza.cameramodule.CameraTest.qr;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import com.valdaza.cameramodule.model.DetectResult;
import com.valdaza.cameramodule.model.DetectResult.TargetType;
import com.valdaza.cameramodule.model.ParameterParser;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.util.AESModule;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/** The parameter loader and rule choice, and the detection branches the camera screens rest on. */
public class CameraRulesTest extends AppTest {
    /**
     * What the bundled compatibility files give this test device; the asset fallback must yield
     * exactly these two entries for both the 1G and 2G sets.
     */
    private static final String[] ROBOLECTRIC = {"preview-size=640x480", "focus-mode=auto"};

    /**
     * Points the initializer at the test server under base, starts it and waits until it is
     * initialized with both parameter sets; returns how often the completion callback ran.
     */
    private int load(ICSInitializer init, String base) {
        AtomicInteger calls = new AtomicInteger();
        init.intlServer = "http://127.0.0.1:" + server.port() + base;
        init.init(app, true, calls::incrementAndGet);
        // Initialization finishes asynchronously, so the test polls instead of checking right
        // after init.
        await(() -> init.isInitialize() && init.getParameter1G() != null && init.getParameter2G() != null);
        return calls.get();
    }

    @Test
    public void loaderFallsBackToAssetsElseTakesTheServerFile() throws Exception {
        // Cleared so getInstance builds a new initializer instead of reusing one another test
        // loaded.
        ICSInitializer.instance = null;
        ICSInitializer init = ICSInitializer.getInstance();
        // Nothing is served under "/missing/", so the callback runs once and the asset values are
        // kept.
        assertEquals(1, load(init, "/missing/"));
        assertArrayEquals(ROBOLECTRIC, init.getParameter1G());
        assertArrayEquals(ROBOLECTRIC, init.getParameter2G());
        assertFalse(init.isGetFromServer());

        Path dir = Files.createTempDirectory("setting");
        // Every "640" becomes "1280", so "preview-size=640x480" reads "preview-size=1280x480" and
        // the served copy can be told from the asset.
        String served = new String(app.getAssets().open("compatibility1G.json").readAllBytes()).replace("640", "1280");
        Files.writeString(dir.resolve("compatibility1G.json"), served);
        Files.writeString(dir.resolve("compatibility2G.json"), served);
        System.setProperty("stub.assets", dir.toString());
        try {
            ICSInitializer.instance = null;
            init = ICSInitializer.getInstance();
            // The callback still runs once; load can return while the asset values are set, so the
            // served values are awaited through isGetFromServer before they are checked.
            assertEquals(1, load(init, "/setting/"));
            await(init::isGetFromServer);
            assertEquals("preview-size=1280x480", init.getParameter1G()[0]);
            assertEquals("preview-size=1280x480", init.getParameter2G()[0]);
        } finally {
            // Cleared in finally so a failed assertion can't leave it set for later tests.
            System.clearProperty("stub.assets");
        }
    }

    /** The parameters of the rule chosen for this device (model, brand, manufacturer, hardware "robolectric", OS 35). */
    private static String pick(String... rules) throws Exception {
        // Rules are joined into one cameraCompatibility document; an empty parameter array,
        // meaning no rule applied, becomes null.
        String[] p = new ParameterParser().initMyParameter("{\"docType\":\"cameraCompatibility\",\"rules\":[" + String.join(",", rules) + "]}");
        return p.length == 0 ? null : p[0];
    }

    /**
     * filters is spliced before "actions" and must end with a comma; rule("Dev", "2", MODEL) leads
     * to "preview-size=2x1".
     */
    private static String rule(String name, String width, String filters) {
        return "{\"ruleName\":\"" + name + "\"," + filters + "\"actions\":[{\"action\":\"setParameters\",\"parameters\":{\"width\":\"" + width + "\",\"height\":\"1\"}}]}";
    }

    /**
     * Exact match on this device's model name.
     */
    private static final String MODEL = "\"modelName\":{\"matches\":[\"robolectric\"]},";

    @Test
    public void ruleChoice() throws Exception {
        String def = rule("Default", "1", "");
        // A Default listed first still loses to a rule that matches.
        assertEquals("preview-size=2x1", pick(def, rule("Dev", "2", MODEL)));
        // The OS range 35 to "35.0" includes OS 35 at both ends.
        assertEquals("preview-size=2x1", pick(def, rule("Dev", "2", "\"modelName\":{\"startsWith\":[\"robo\"]},\"minOSVersion\":\"35\",\"maxOSVersion\":\"35.0\",")));
        assertEquals("preview-size=2x1", pick(def, rule("Dev", "2", "\"modelName\":{\"contains\":[\"lect\"]},\"brand\":{\"startsWith\":[\"rob\"]},\"hardware\":{\"matches\":[\"robolectric\"]},")));
        // A maximum of 34 is below OS 35, so Default is taken.
        assertEquals("preview-size=1x1", pick(def, rule("Dev", "2", MODEL + "\"maxOSVersion\":\"34\",")));
        // A minimum of 35.1 is above OS 35.
        assertEquals("preview-size=1x1", pick(def, rule("Dev", "2", MODEL + "\"minOSVersion\":\"35.1\",")));
        assertEquals("preview-size=1x1", pick(def, rule("Dev", "2", MODEL + "\"minDMSDKVersion\":\"2\",")));
        // One failing filter is enough to skip a rule whose model matches.
        assertEquals("preview-size=1x1", pick(def, rule("Dev", "2", MODEL + "\"brand\":{\"matches\":[\"samsung\"]},")));
        assertEquals("preview-size=1x1", pick(def, rule("Dev", "2", MODEL + "\"manufacturer\":{\"contains\":[\"Samsung\"]},")));
        // matches is case-sensitive, and listing Default second doesn't change the result.
        assertEquals("preview-size=1x1", pick(rule("Dev", "2", "\"modelName\":{\"matches\":[\"Robolectric\"]},"), def));
        // The brand starts with "rob", as the rule above shows, but isn't exactly "robolectric".
        assertEquals("preview-size=1x1", pick(rule("Dev", "2", "\"brand\":{\"matches\":[\"robolectric\"]},"), def));
        // A filterless rule named "default" in lower case does not act as the fallback that
        // "Default" does above, so nothing applies.
        assertNull(pick(rule("Pixel", "2", "\"modelName\":{\"matches\":[\"Pixel 7\"]},"), rule("default", "1", "")));
        // No rules give no parameters.
        assertNull(pick());
    }

    @Test
    public void detectionBranches() throws Exception {
        // A LEGACY camera makes the view use Camera1.
        CameraTest.addCamera(app, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        ICSCameraView view = new ICSCameraView(app);
        view.restartCameraView();
        assertFalse(view.isCamera2());
        List<DetectResult> got = new ArrayList<>();
        view.setDetectListener(got::add);
        // The scanned text carries the sequence after "&", so the expected seq is 12345.
        String appQr = "ICSQR:" + AESModule.aesEncryptQR("03&12345", app);

        // A QR-only mask ignores a barcode frame.
        assertNull(scan(view, got, ICSCameraView.QRCODE, barcode("880123")));
        // A plain QR code gives resultType 1, is not an app code and has seq 0.
        DetectResult r = scan(view, got, ICSCameraView.QRCODE, qr("HELLO"));
        assertEquals(TargetType.QRCODE, r.getTargetType());
        assertEquals(1, r.getResultType());
        assertFalse(r.isICSQR());
        assertEquals(0, r.getSeq());
        // With the app prefix the code is read as an app code and its seq decrypted.
        r = scan(view, got, ICSCameraView.QRCODE | ICSCameraView.STICKER, qr(appQr));
        assertTrue(r.isICSQR());
        assertEquals(12345, r.getSeq());
        // A barcode-only mask ignores a QR frame.
        assertNull(scan(view, got, ICSCameraView.BARCODE, qr(appQr)));
        r = scan(view, got, ICSCameraView.BARCODE | ICSCameraView.QRCODE, barcode("880123"));
        assertEquals(TargetType.BARCODE, r.getTargetType());
        assertEquals("880123", r.getBarcodeResult());
        // None of the sticker or package detectors reads a plain QR frame.
        assertNull(scan(view, got, ICSCameraView.STICKER | ICSCameraView.WIDESTICKER | ICSCameraView.QRSTICKER | ICSCameraView.PACKAGE, qr(appQr)));

        view.resetDetect();
        // Three results go in but two reach the listener, and draining the main looper adds none;
        // the third, a repeat of the second, is not delivered.
        view.handlingDetectResult(new DetectResult(2, TargetType.STICKER));
        view.handlingDetectResult(new DetectResult(1, TargetType.PACKAGE));
        view.handlingDetectResult(new DetectResult(1, TargetType.PACKAGE));
        await(() -> got.size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        r = new DetectResult(1, TargetType.STICKER);
        // The seq is the part after "&": "12&345" gives 345.
        r.setVerSeq("12&345");
        assertEquals(345, r.getSeq());

        // Swapping in a FULL camera makes the restarted view hold a camera2 view.
        shadowOf(app.getSystemService(CameraManager.class)).removeCamera("0");
        CameraTest.addCamera(app, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        view.restartCameraView();
        assertTrue(view.isCamera2() && view.getChildAt(0) instanceof ICSCamera2View);
    }

    /** One frame through the detectors picked by the mask; the result, or null once every detector gave up. */
    private static DetectResult scan(ICSCameraView view, List<DetectResult> got, int mask, byte[] frame) {
        got.clear();
        // Reset before each frame so an earlier result can't block this one.
        view.resetDetect();
        view.setSelectedDetectMode(mask);
        view.onPreviewFrame(frame, CameraTest.W, CameraTest.H);
        // Waits for a result, or until every detector flag has cleared and none answered.
        await(() -> !got.isEmpty() || !(ICSDetectUtil.isDetectQR || ICSDetectUtil.isDetectingSticker || ICSDetectUtil.isDetectWideSticker
                || ICSDetectUtil.isDetectQRSticker || ICSDetectUtil.isDetectPackage512));
        return got.isEmpty() ? null : got.get(0);
    }
}
