/*
 * app() points the main server, its domain, the geo server and the camera module's settings URL at
 * one stub server started on a free port. It then grants every permission the package requests.
 * follow() builds and sets up each started activity, advances the main looper until another start
 * appears, then calls show(). collect() builds the printed text from visible views only.
 * cameraModule() walks from the module's sample screen with no server set up.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.valdaza.cameramodule.ICSInitializer;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stub.server.EnterpriseServer;

/**
 * The host's part, done by Robolectric: starts the stub server on a free port, points the app's server settings at it,
 * grants the permissions the manifest asks for, launches the launcher activity as Android would and follows each
 * screen the app opens, printing its visible text and saving a PNG under target/screens/.
 * Run: mvn test -Dtest=StartApp#app (the camera module's sample screen: -Dtest=StartApp#cameraModule).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The single Robolectric application, used for preferences, permissions and started-activity
     * tracking.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts screens shown; it numbers the PNG files and caps a walk at 10 screens. JUnit makes a
     * new instance per test method, so each test starts from 0.
     */
    private int shown;

    @Test
    public void app() throws Exception {
        EnterpriseServer server = EnterpriseServer.start(0);
        String url = "http://127.0.0.1:" + server.port();
        PrivateUtil.Companion.setCurrentServer(app, url + "/");
        PrivateUtil.Companion.setCurrentServerDomain(app, url);
        PrivateUtil.Companion.setGeoServer(app, url + "/");
        ICSInitializer.getInstance().intlServer = url + "/setting/";
        // The permissions declared in the manifest, read through the package manager, so every one
        // of them can be granted at once.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        server.stop();
    }

    @Test
    public void cameraModule() throws Exception {
        follow(new Intent().setClassName(app, "com.valdaza.cameramodule.MainActivity"));
    }

    /** Launches each activity the app starts, as the system would, until none follows. */
    private void follow(Intent intent) throws Exception {
        while (intent != null && shown < 10) {
            // The class comes from the intent's component name; setup() takes the activity through
            // create, start, resume and visible, as a normal launch would.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // At most 50 rounds of 100 ms looper time, 5 s in all, each plus 20 ms of real sleep
            // so replies from background threads can land. If nothing starts, intent is null and
            // the walk ends after this screen.
            for (int i = 0; i < 50 && (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // The screen is shown after the wait, so its text and image include what loaded in the
            // meantime.
            show(activity);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog, and only if it is still showing, is added after the dialog
        // marker.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), text.append(" | dialog:"));
        System.out.println("== " + activity.getClass().getName() + ":" + text);
        // createBitmap rejects a zero width or height, so a view not yet laid out still gets a 1 x
        // 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The pre-increment gives 1-based numbers, so the file names sort in the order the screens
        // were visited.
        File file = new File("target/screens/" + (++shown) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) text.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }
}
