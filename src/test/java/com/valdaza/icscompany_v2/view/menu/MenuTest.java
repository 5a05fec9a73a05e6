/*
 * Drives the menu screen against signed-in users of the stub server. open() clears the stored
 * menus and destinations before launching, then waits until rows and destinations are back, so
 * whatever appears must come from the screen's own requests. row(), shown() and messages() read
 * the screen through visibility, row texts and showing alert messages. The tests check which rows
 * each user sees and where rows, toolbar buttons and drawer items lead. They also check that the
 * server switch signs the user out and that an unknown user gets the server's messages.
 */
package com.valdaza.icscompany_v2.view.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.activity.MyMenuActivity;
import com.valdaza.icscompany_v2.activity.StockStatusActivity;
import com.valdaza.icscompany_v2.enums.MENU_TYPE;
import com.valdaza.icscompany_v2.model.UserInfo;
import com.valdaza.icscompany_v2.objects.BaseObject;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.detect.BaseDetectActivity;
import com.valdaza.icscompany_v2.view.detect.DetectActivity;
import com.valdaza.icscompany_v2.view.signIn.SignInActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The menu loads the user's rows and destinations; rows, toolbar and drawer lead on. */
public class MenuTest extends AppTest {
    /**
     * Text views of every menu row, 14 entry rows then 3 view rows, 17 in all; shown() walks them
     * in this order, so the expected strings in the tests follow it.
     */
    private static final int[] ROWS = {R.id.tv_APP_ENT_001, R.id.tv_APP_ENT_002, R.id.tv_APP_ENT_003, R.id.tv_APP_ENT_004,
            R.id.tv_APP_ENT_005, R.id.tv_APP_ENT_006, R.id.tv_APP_ENT_007, R.id.tv_APP_ENT_008, R.id.tv_APP_ENT_009,
            R.id.tv_APP_ENT_010, R.id.tv_APP_ENT_011, R.id.tv_APP_ENT_012, R.id.tv_APP_ENT_013, R.id.tv_APP_ENT_014,
            R.id.tv_APP_VWS_001, R.id.tv_APP_VWS_002, R.id.tv_APP_VWS_003};

    /** Signs in, drops the stored menus and destinations so that only the screen's requests can bring them back. */
    private MenuActivity open(String id, String pw) throws Exception {
        UserInfo user = signIn(id, pw);
        // Without these resets the wait below could pass on data left from sign-in or from an
        // earlier test, and it would prove nothing about the menu screen's own loading.
        user.setInfoMenus(null);
        PrivateUtil.Companion.setLoginUser(app, user);
        BaseObject.INSTANCE.setDestinations(new ArrayList<>());
        MenuActivity m = launch(MenuActivity.class, null);
        // Both conditions are needed: a visible first row alone would not show that the
        // destinations have arrived, which rowsOpenTheirScreens counts.
        await(() -> row(m, R.id.tv_APP_ENT_001).getVisibility() == View.VISIBLE && !BaseObject.INSTANCE.getDestinations().isEmpty());
        return m;
    }

    /**
     * Returns the parent of a row's text view, which is what the tests check for visibility and
     * click; the text view's own visibility is not used.
     */
    private static View row(MenuActivity m, int text) {
        return (View) m.findViewById(text).getParent();
    }

    private static String shown(MenuActivity m) {
        StringBuilder s = new StringBuilder();
        // Joins the text of each visible row with a trailing comma. For example, three visible
        // rows give "Warehousing,Sale,Stock status,".
        for (int id : ROWS) if (row(m, id).getVisibility() == View.VISIBLE) s.append(((TextView) m.findViewById(id)).getText()).append(',');
        return s.toString();
    }

    private static String messages() {
        StringBuilder s = new StringBuilder();
        // Only dialogs still showing that are AlertDialogs count, each message followed by '|', so
        // text from several open alerts can be searched at once.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof android.app.AlertDialog) s.append(shadowOf((android.app.AlertDialog) d).getMessage()).append('|');
        return s.toString();
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        MenuActivity m = open("staff", "staff1234");
        // split drops the trailing empty string after the last comma, so the length equals the
        // number of visible rows, here all 17.
        assertEquals(17, shown(m).split(",").length);
        assertEquals(3, BaseObject.INSTANCE.getDestinations().size());
        row(m, R.id.tv_APP_ENT_012).performClick();
        // Row 012 opens a start-mode dialog first; choosing the camera entry is what starts
        // DetectActivity with the menu type and mode extras.
        ShadowDialog.getLatestDialog().findViewById(R.id.startmode_ll_camera).performClick();
        Intent scan = nextStarted();
        assertEquals(DetectActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(MENU_TYPE.R1, scan.getSerializableExtra("viewMenu"));
        assertEquals(BaseDetectActivity.StartMode.CAMERA, scan.getSerializableExtra(BaseDetectActivity.INTENTMODE));
        assertEquals("Release to destination", scan.getStringExtra("menuName"));
        row(m, R.id.tv_APP_VWS_001).performClick();
        assertEquals(StockStatusActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(m, R.id.tv_APP_VWS_003).performClick();
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The data string is passed as the assertion message so a failure prints the URL that was
        // actually opened.
        assertTrue(page.getDataString(), page.getDataString().contains("/enterprise/page/APPVWS003?userId=1"));
        ViewGroup bar = m.findViewById(R.id.include_toolbar);
        // Toolbar child 0 opens the drawer and child 2 opens MyMenuActivity.
        bar.getChildAt(0).performClick();
        // The drawer slides in as frames are drawn.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        // One canvas is reused; each poll draws the whole decor view and then asks the drawer
        // layout whether the start drawer is open.
        await(() -> { m.getWindow().getDecorView().draw(frame); return ((DrawerLayout) m.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START); });
        bar.getChildAt(2).performClick();
        assertEquals(MyMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void showsOnlyTheUsersRowsAndGroups() throws Exception {
        MenuActivity m = open("newbie", "newbie1234");
        assertEquals("Warehousing,Sale,Stock status,", shown(m));
        assertEquals("Distribution", ((TextView) m.findViewById(R.id.tv_APP_ENT_1600)).getText().toString());
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_APP_VWS).getVisibility());
    }

    @Test
    public void serverSwitchLeadsToTheMainServerAndSignIn() throws Exception {
        MenuActivity m = open("staff", "staff1234");
        ViewGroup drawer = m.findViewById(R.id.include_navigation);
        // For this user on this server, drawer child 0 is hidden and child 1, the switch, is
        // shown; after the switch the two swap, as the fresh menu below checks.
        assertEquals(View.GONE, drawer.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, drawer.getChildAt(1).getVisibility());
        drawer.getChildAt(1).performClick();
        // One click sets the main server, clears the stored user, starts sign-in and finishes the
        // menu.
        assertEquals("https://server.example:8443/", PrivateUtil.Companion.getCurrentServer(app));
        assertNull(PrivateUtil.Companion.getLoginUser(app));
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(m.isFinishing());
        MenuActivity main = launch(MenuActivity.class, null);
        drawer = main.findViewById(R.id.include_navigation);
        assertEquals(View.VISIBLE, drawer.getChildAt(0).getVisibility());
        assertEquals(View.GONE, drawer.getChildAt(1).getVisibility());
    }

    @Test
    public void unknownUserGetsTheServerMessage() throws Exception {
        UserInfo user = signIn("staff", "staff1234");
        // Id 99 is not a user the stub server knows, while the token stays the one issued to
        // "staff".
        user.getUser().setUserId(99);
        PrivateUtil.Companion.setLoginUser(app, user);
        launch(MenuActivity.class, null);
        // The two messages may come in separate alerts; messages() joins every showing alert, so
        // both can be found.
        await(() -> messages().contains("Unknown user.") && messages().contains("Invalid token."));
    }
}
