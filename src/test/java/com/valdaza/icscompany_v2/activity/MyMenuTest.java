/*
 * Tests the signed-in user's menu, settings and app-info screens against the stub server. Each
 * click is checked through the class name of the next recorded activity start, and dialogs are
 * answered by clicking their AlertDialog buttons. Language choices are read back through
 * LanguageUtils. The app-info test clears AppController's cached info so the version screen must
 * fetch it again. The last test points the server at port 1 to reach the connection-failure
 * dialog.
 */
package com.valdaza.icscompany_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE;
import com.valdaza.icscompany_v2.util.LanguageUtils;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.account.MyAccountActivity;
import com.valdaza.icscompany_v2.view.signIn.SignInActivity;
import com.valdaza.icscompany_v2.view.splash.SplashActivity;
import com.valdaza.icscompany_v2.view.terms.TermsActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My menu, settings and app info (version, licences, terms viewer). */
public class MyMenuTest extends AppTest {
    /**
     * Class name of the next started activity; it throws NullPointerException if no start was
     * recorded.
     */
    private String next() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Clicks the given button on the newest dialog, then lets await run one 50 ms looper step,
     * since its condition is already true.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        await(() -> true);
    }

    @Test
    public void myMenuLeadsOnAndLogsOut() throws Exception {
        signIn("staff", "staff1234");
        MyMenuActivity m = launch(MyMenuActivity.class, null);
        m.findViewById(R.id.activity_mymenu_ll_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), next());
        m.findViewById(R.id.activity_mymenu_ll_appInfo).performClick();
        assertEquals(AppInfoActivity.class.getName(), next());
        m.findViewById(R.id.activity_mymenu_ll_myaccont).performClick();
        assertEquals(MyAccountActivity.class.getName(), next());
        // Logging out finishes the menu with RESULT_OK, clears the stored user and starts sign-in.
        m.findViewById(R.id.activity_mymenu_ll_logout).performClick();
        assertTrue(m.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        assertNull(PrivateUtil.Companion.getLoginUser(app));
        assertEquals(SignInActivity.class.getName(), next());
    }

    @Test
    public void settingsKeepSwitchesAndChangeLanguage() throws Exception {
        signIn("staff", "staff1234");
        SettingsActivity s = launch(SettingsActivity.class, null);
        // Turning sound off is saved once back is pressed, while vibrate stays on; a fresh screen
        // reads the saved switch back.
        s.findViewById(R.id.activity_settings_sw_sound).performClick();
        s.onBackPressed();
        assertFalse(PrivateUtil.Companion.getSound(app));
        assertTrue(PrivateUtil.Companion.getVibrate(app));
        s = launch(SettingsActivity.class, null);
        assertFalse(((Switch) s.findViewById(R.id.activity_settings_sw_sound)).isChecked());
        Spinner language = s.findViewById(R.id.activity_settings_spinner_rightLanguage);
        // Picking entry 3 asks for confirmation; a negative answer returns the spinner to entry 0
        // and leaves the stored language at auto.
        language.setSelection(3);
        await(() -> ShadowDialog.getLatestDialog() != null);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, language.getSelectedItemPosition());
        assertEquals("auto", LanguageUtils.INSTANCE.getLanguage(app));
        // Entry 1 with a positive answer stores ko, signs the user out and restarts from the
        // splash screen.
        language.setSelection(1);
        // The earlier, dismissed dialog is still the latest one until the new dialog opens, so the
        // wait is on isShowing.
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> "ko".equals(LanguageUtils.INSTANCE.getLanguage(app)));
        assertNull(PrivateUtil.Companion.getLoginUser(app));
        assertEquals(SplashActivity.class.getName(), next());
    }

    @Test
    public void appInfoShowsVersionLicencesAndTerms() throws Exception {
        signIn("staff", "staff1234");
        // With the cached app info cleared, AppVersionInfoActivity has to fetch it from the stub,
        // which the wait below watches for.
        AppController.getInstance().setAppInitialInfo(null);
        AppInfoActivity a = launch(AppInfoActivity.class, null);
        assertEquals("1.0.5", ((TextView) a.findViewById(R.id.activity_appinfo_TV_Version)).getText().toString());
        a.findViewById(R.id.activity_appinfo_LL_Version).performClick();
        AppVersionInfoActivity v = launch(AppVersionInfoActivity.class, nextStarted());
        await(() -> AppController.getInstance().getAppInitialInfo() != null);
        assertEquals("1.0.5", ((TextView) v.findViewById(R.id.activity_appinfo_tv_curversion)).getText().toString());
        a.findViewById(R.id.activity_appinfo_LL_Lisence).performClick();
        OpenLicenseActivity l = launch(OpenLicenseActivity.class, nextStarted());
        // The open-source licence list holds 10 entries.
        assertEquals(10, ((RecyclerView) l.findViewById(R.id.activity_openliecense_RV_RecyclerView)).getAdapter().getItemCount());
        a.findViewById(R.id.activity_appinfo_LL_Terms).performClick();
        Intent terms = nextStarted();
        assertEquals(TERMS_FRAGMENT_TYPE.VIEW, terms.getSerializableExtra("TermsFragmentType"));
        TermsActivity t = launch(TermsActivity.class, terms);
        // Finds the personal-info terms button among the touchable views by its text, ignoring
        // case, and clicks it.
        for (View b : t.findViewById(R.id.fl_root).getTouchables())
            if (b instanceof Button && ((Button) b).getText().toString().equalsIgnoreCase(t.getString(R.string.personalInfoTerms))) b.performClick();
        await(() -> t.findViewById(R.id.web_view) != null);
        WebView page = t.findViewById(R.id.web_view);
        // The detail view first loads the server's page under US, the country the sign-in sent.
        assertEquals("http://127.0.0.1:" + server.port() + "/terms_ent/US/personal.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(TERMS_FRAGMENT_TYPE.DETAIL, t.getTermsFragmentType());
        // After 1.6 s of looper time, the web view has moved on to the bundled asset copy of the
        // same page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("file:///android_asset/US/personal.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void versionInfoWithoutServerCloses() throws Exception {
        signIn("staff", "staff1234");
        AppController.getInstance().setAppInitialInfo(null);
        // The API base is pointed at port 1 on loopback, so the version request fails to connect.
        PrivateUtil.Companion.setCurrentServer(app, "http://127.0.0.1:1/");
        AppVersionInfoActivity v = launch(AppVersionInfoActivity.class, null);
        // isAlert turns true once the failure dialog is up; its positive button closes the screen.
        await(() -> v.isAlert());
        assertEquals(v.getString(R.string.failedToConnectServer), ((TextView) v.alert.findViewById(android.R.id.message)).getText().toString());
        v.alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(v::isFinishing);
    }
}
