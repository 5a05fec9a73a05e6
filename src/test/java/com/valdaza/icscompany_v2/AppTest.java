/*
 * Runs the app's screens under Robolectric against a stub enterprise server started once per test
 * class on a free port. Before each test, the app's stored server addresses are pointed at that
 * server and every permission the manifest requests is granted. Subclasses then sign in through
 * the real API client, launch activities and poll with await while answers arrive on other
 * threads. dialogText gives assertions the text of the newest showing dialog. startServer has to
 * run before pointAppAtServer, which reads server.port().
 */
package com.valdaza.icscompany_v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.valdaza.cameramodule.ICSInitializer;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.model.UserInfo;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.util.AESModule;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.util.TermsUtil;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.server.EnterpriseServer;

/** Runs the app under Robolectric against a stub server of its own (one per test class, on a free port). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static EnterpriseServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, which pointAppAtServer reads back through
        // server.port().
        server = EnterpriseServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.port();
        // The API base is stored with a trailing slash and the domain without one; the geo server
        // and the camera module's setting URL are redirected too, so those calls also reach the
        // stub.
        PrivateUtil.Companion.setCurrentServer(app, url + "/");
        PrivateUtil.Companion.setCurrentServerDomain(app, url);
        PrivateUtil.Companion.setGeoServer(app, url + "/");
        ICSInitializer.getInstance().intlServer = url + "/setting/";
        // Grants every permission the manifest requests, so screens that check permissions take
        // the granted path.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Runs the main looper (and its clock) until the condition holds; answers arrive from other threads. */
    protected static void await(BooleanSupplier condition) {
        // At most 200 rounds, each advancing the looper clock 50 ms so delayed posts run, then
        // sleeping 20 ms of real time for background threads: about 10 s of simulated time and at
        // least 4 s of wall time before it fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("condition not reached");
    }

    /** The version check (it hands AESModule its key) and a sign-in through the app's API, storing the user. */
    protected UserInfo signIn(String loginId, String password) throws Exception {
        // The app info from the version check goes into AppController before the password is
        // encrypted on the next line.
        AppController.getInstance().setAppInitialInfo(ApiClient.INSTANCE.getRetrofit().request_GetAppInfo("Android", 6).execute().body());
        UserInfo user = ApiClient.INSTANCE.getRetrofit().requestSignIn(loginId, AESModule.aesEncrypt(password), "US").execute().body();
        // Stores the returned user as the login user, which the screens under test read back.
        PrivateUtil.Companion.setLoginUser(app, user);
        TermsUtil.agreeNoneUserTerms(app);
        return user;
    }

    /**
     * Builds the activity and runs it through create, start and resume; a null intent becomes a
     * plain one for the class, and a given intent is retargeted at type with its extras kept.
     */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent.setClass(app, type)).setup().get();
    }

    /**
     * Takes the next recorded activity start from Robolectric, or null when none is pending, which
     * the await loops poll for.
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The visible text of the newest dialog still showing, or null. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one ShadowDialog knows, so isShowing is
        // checked to return null rather than stale text.
        if (dialog == null || !dialog.isShowing()) return null;
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Depth-first walk that appends each TextView's text (buttons included, as Button extends
     * TextView), one per line, in view-tree order.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }
}
