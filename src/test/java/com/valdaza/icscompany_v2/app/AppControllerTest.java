/*
 * Checks, through Robolectric activity lifecycles, that AppController counts started activities
 * and reports RETURNED_TO_FOREGROUND, FOREGROUND or BACKGROUND. It also checks that stopping the
 * last visible activity finishes a DetectActivity while other screens stay open. Both tests read
 * the one shared AppController instance, so each assertion depends on the starts, stops and
 * restarts made before it in the same test.
 */
package com.valdaza.icscompany_v2.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.activity.SignUpRejectActivity;
import com.valdaza.icscompany_v2.activity.SignUpWaitActivity;
import com.valdaza.icscompany_v2.constants.Constants;
import com.valdaza.icscompany_v2.enums.APP_STATUS_TYPE;
import com.valdaza.icscompany_v2.enums.MENU_TYPE;
import com.valdaza.icscompany_v2.view.detect.BaseDetectActivity;
import com.valdaza.icscompany_v2.view.detect.DetectActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** AppController's foreground counting, and the scan screen closed when the app leaves the screen. */
public class AppControllerTest extends AppTest {
    /**
     * getInstance is the object the activities report their lifecycle to, so the tests watch it
     * rather than build their own.
     */
    private final AppController c = AppController.getInstance();

    @Test
    public void countsStartedActivities() {
        // The first activity started when nothing else runs is reported as a return to foreground,
        // not plain FOREGROUND. A second start then moves the status to FOREGROUND.
        ActivityController<SignUpWaitActivity> a = Robolectric.buildActivity(SignUpWaitActivity.class).setup();
        assertEquals(APP_STATUS_TYPE.RETURNED_TO_FOREGROUND, c.getAppStatus());
        ActivityController<SignUpRejectActivity> b = Robolectric.buildActivity(SignUpRejectActivity.class).setup();
        assertEquals(APP_STATUS_TYPE.FOREGROUND, c.getAppStatus());
        // Stopping one of two started activities leaves one counted, so the status stays
        // FOREGROUND. Only the second stop reaches zero and BACKGROUND.
        a.pause().stop();
        assertEquals(APP_STATUS_TYPE.FOREGROUND, c.getAppStatus());
        b.pause().stop();
        assertEquals(APP_STATUS_TYPE.BACKGROUND, c.getAppStatus());
        assertFalse(c.isForeground());
        // A restart from zero counts as a new return to foreground. Going to the background must
        // not finish these sign-up screens.
        b.restart();
        assertEquals(APP_STATUS_TYPE.RETURNED_TO_FOREGROUND, c.getAppStatus());
        assertTrue(c.isForeground());
        assertFalse(a.get().isFinishing() || b.get().isFinishing());
    }

    @Test
    public void lastStopFinishesTheScanScreen() throws Exception {
        signIn("staff", "staff1234");
        // A legacy-level camera with id 0 is registered so that DetectActivity's setup finds a
        // camera to open.
        CameraCharacteristics legacy = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(legacy).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", legacy);
        // The WH menu in barcode start mode; the same intent is reused for both scan screens.
        Intent scan = new Intent().putExtra(Constants.INTENT_VIEW_MENU, MENU_TYPE.WH).putExtra(Constants.INTENT_MENU_NAME, "Warehousing")
                .putExtra(BaseDetectActivity.INTENTMODE, BaseDetectActivity.StartMode.BARCODE);
        // A scan screen that is the only started activity is finished as soon as it stops.
        ActivityController<DetectActivity> alone = Robolectric.buildActivity(DetectActivity.class, scan.setClass(app, DetectActivity.class)).setup();
        alone.pause().stop();
        assertTrue(alone.get().isFinishing());

        // With another screen still started on top, stopping the scan screen does not finish it.
        // The finish waits until the top screen's stop leaves nothing in the foreground. The scan
        // screen is then removed from actList, while the top screen stays open.
        ActivityController<DetectActivity> under = Robolectric.buildActivity(DetectActivity.class, scan).setup();
        ActivityController<SignUpWaitActivity> top = Robolectric.buildActivity(SignUpWaitActivity.class).setup();
        under.pause().stop();
        assertFalse(under.get().isFinishing());
        top.pause().stop();
        assertTrue(under.get().isFinishing());
        assertFalse(AppController.actList.contains(under.get()));
        assertFalse(top.get().isFinishing());
    }
}
