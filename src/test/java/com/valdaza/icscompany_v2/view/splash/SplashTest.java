/*
 * Runs SplashActivity through its start-up paths. These are the camera-permission explanation and
 * request, the version check that stores the app info, and the camera module's settings fetch.
 * Routing then leads to sign-in or to the menu by the stored user. Server errors must end in an
 * alert whose confirmation closes the splash. next() waits for any started intent, and route()
 * launches a splash and returns the class of the screen it opens.
 */
package com.valdaza.icscompany_v2.view.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.valdaza.cameramodule.ICSInitializer;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.activity.AuthorityActivity;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.menu.MenuActivity;
import com.valdaza.icscompany_v2.view.signIn.SignInActivity;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stub.server.EnterpriseServer;

/** Permissions, version check, camera settings, then sign-in / menu / alert. */
public class SplashTest extends AppTest {
    private Intent next() {
        // A one-element array holds the intent because the lambda cannot assign a local.
        Intent[] n = new Intent[1];
        await(() -> (n[0] = nextStarted()) != null);
        return n[0];
    }

    private String route() {
        launch(SplashActivity.class, null);
        return next().getComponent().getClassName();
    }

    @Test
    public void startsWithVersionCheckAndSettingsThenSignIn() {
        // Resetting both camera-module flags and the stored app info means the waits below can
        // only pass if this splash fetches them again.
        ICSInitializer.getInstance().isGet1GServer = ICSInitializer.getInstance().isGet2GServer = false;
        AppController.getInstance().setAppInitialInfo(null);
        SplashActivity splash = launch(SplashActivity.class, null);
        await(() -> AppController.getInstance().getAppInitialInfo() != null);
        assertFalse(AppController.getInstance().getAppInitialInfo().getEncryptedKey().isEmpty());
        // Nothing has started yet; the sign-in screen follows only once the main looper is
        // advanced by 1500 ms.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The camera settings arrive on their own, so the test waits for both module flags before
        // reading the 1G parameter.
        await(() -> ICSInitializer.getInstance().isInitialize() && ICSInitializer.getInstance().isGetFromServer());
        assertNotNull(ICSInitializer.getInstance().getParameter1G());
    }

    @Test
    public void routesByTheStoredUser() throws Exception {
        // With no stored user the splash goes to sign-in, and a signed-in "staff" goes to the
        // menu.
        assertEquals(SignInActivity.class.getName(), route());
        signIn("staff", "staff1234");
        assertEquals(MenuActivity.class.getName(), route());
        // Users "terms" and "newbie", who sign-in sends to terms or account screens first, are
        // routed back to sign-in here with the stored user cleared.
        for (String u : new String[]{"terms", "newbie"}) {
            signIn(u, u + "1234");
            // The user name is the assertion message, so a failure says which user was misrouted.
            assertEquals(u, SignInActivity.class.getName(), route());
            assertNull(PrivateUtil.Companion.getLoginUser(app));
        }
    }

    @Test
    public void serverErrorsShowAnAlertThatCloses() throws Exception {
        int closed;
        // The socket closes at the end of the try, leaving a free port with nothing listening on
        // it.
        try (ServerSocket s = new ServerSocket(0)) { closed = s.getLocalPort(); }
        Path data = Files.createTempFile("data", ".json");
        // A copy of the stub data with minVersionCode raised to 99999, so the app's version is
        // below the minimum and the server asks for an update.
        Files.writeString(data, Files.readString(Path.of("stubs/server-data.json")).replace("\"minVersionCode\": 0", "\"minVersionCode\": 99999"));
        // The property is set only around this start, so servers started later use the default
        // data.
        System.setProperty("stub.data", data.toString());
        EnterpriseServer strict = EnterpriseServer.start(0);
        System.clearProperty("stub.data");
        try {
            // Two cases, each a server URL and the alert text it must produce: the closed port
            // gives the connection failure, the strict server the update request.
            String[][] cases = {{"http://127.0.0.1:" + closed + "/", app.getString(R.string.failedToConnectServer)},
                    {"http://127.0.0.1:" + strict.port() + "/", "Please update the app."}};
            for (String[] c : cases) {
                PrivateUtil.Companion.setCurrentServer(app, c[0]);
                SplashActivity splash = launch(SplashActivity.class, null);
                await(() -> String.valueOf(dialogText()).contains(c[1]));
                ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
                // After the alert is confirmed, 2000 ms of looper time pass; by then the splash is
                // finishing and has started no other screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
                assertTrue(splash.isFinishing());
                assertNull(nextStarted());
            }
        } finally {
            // Stopped in finally so the strict server is shut down even when an assertion fails.
            strict.stop();
        }
    }

    @Test
    public void missingPermissionIsExplainedThenAsked() {
        // The camera permission is denied, so every launch below opens the explanation screen
        // first.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        for (int answer : new int[]{Activity.RESULT_CANCELED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            SplashActivity splash = launch(SplashActivity.class, null);
            ShadowActivity.IntentForResult explain = shadowOf(splash).getNextStartedActivityForResult();
            assertEquals(AuthorityActivity.class.getName(), explain.intent.getComponent().getClassName());
            // The explanation screen is started for a result under
            // SplashActivity.INTENT_PERMISSION.
            assertEquals(SplashActivity.INTENT_PERMISSION, explain.requestCode);
            // The explanation screen is launched with the same intent, so its result code can be
            // handed back to the splash below.
            AuthorityActivity authority = launch(AuthorityActivity.class, explain.intent);
            if (answer != Activity.RESULT_CANCELED) authority.findViewById(R.id.activity_authoritycheck_tv_Agree).performClick();
            // Pressing agree sets RESULT_OK; leaving it unpressed keeps RESULT_CANCELED.
            assertEquals(answer == Activity.RESULT_CANCELED ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf(authority).getResultCode());
            shadowOf(splash).receiveResult(explain.intent, shadowOf(authority).getResultCode(), null);
            if (answer == Activity.RESULT_CANCELED) {
                // A cancelled explanation finishes the splash without asking the system for the
                // permission.
                assertNull(shadowOf(splash).getLastRequestedPermission());
                assertTrue(splash.isFinishing());
                continue;
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
            // The answer goes straight into the splash's permission callback, with the request
            // code and permissions it asked for.
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
            if (answer == PackageManager.PERMISSION_DENIED) assertTrue(splash.isFinishing());
            else assertEquals(SignInActivity.class.getName(), next().getComponent().getClassName());
        }
    }
}
