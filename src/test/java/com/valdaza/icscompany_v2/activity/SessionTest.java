/*
 * Tests behaviour shared by the app's screens. A revoked token's forbidden answer sends the user
 * back to sign-in and closes the open screen. With the language set to auto, a system locale
 * change restarts the app. The rules for pending terms, password change and menu names depend on
 * who is signed in. Sign-in state is set through signIn and read through PrivateUtil, and restarts
 * are checked on the next started intent and its flags.
 */
package com.valdaza.icscompany_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.enums.YES_NO_TYPE;
import com.valdaza.icscompany_v2.model.UserInfo;
import com.valdaza.icscompany_v2.util.LanguageUtils;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.signIn.SignInActivity;
import com.valdaza.icscompany_v2.view.splash.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** BaseActivity: a 403 token leads back to sign-in, closing every open screen (logout: MyMenuTest); a system language change restarts; the user rules. */
public class SessionTest extends AppTest {
    /**
     * Checks that the user was cleared and that the next start is sign-in carrying every given
     * flag; other flags may be set too.
     */
    private void toSignIn(int flags) {
        assertNull(PrivateUtil.Companion.getLoginUser(app));
        Intent next = nextStarted();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(flags, next.getFlags() & flags);
    }

    @Test
    public void forbiddenTokenLeadsBackToSignIn() throws Exception {
        signIn("revoked", "revoked1234");
        ActivityController<SignUpWaitActivity> earlier = Robolectric.buildActivity(SignUpWaitActivity.class).setup();
        StockStatusActivity stock = launch(StockStatusActivity.class, null);
        // The earlier screen is destroyed before the forbidden answer comes in, and only the stock
        // screen is checked for finishing.
        earlier.pause().stop().destroy();
        // String.valueOf turns a missing dialog into the text "null", so the poll does not throw
        // before the dialog shows.
        await(() -> String.valueOf(dialogText()).contains(app.getString(R.string.forbiddenToken)));
        // The user is kept until the dialog is acknowledged.
        assertNotNull(PrivateUtil.Companion.getLoginUser(app));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        toSignIn(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(stock.isFinishing());
    }

    @Test
    public void systemLanguageChangeInAutoModeRestarts() throws Exception {
        signIn("staff", "staff1234");
        ActivityController<SignUpWaitActivity> c = Robolectric.buildActivity(SignUpWaitActivity.class).setup();
        assertEquals("en", LanguageUtils.INSTANCE.getTempLanguage(app));
        c.pause().stop();
        // With a fixed language of en, switching the system locale to ko shows no restart dialog
        // on resume.
        RuntimeEnvironment.setQualifiers("ko");
        LanguageUtils.INSTANCE.setLanguage(app, "en");
        c.restart().resume();
        assertNull(dialogText());
        c.pause().stop();
        // In auto mode the same change asks to restart; accepting signs the user out and starts
        // the splash screen in a cleared task, keeping auto.
        LanguageUtils.INSTANCE.setLanguage(app, "auto");
        c.restart().resume();
        assertTrue(dialogText(), dialogText().contains(app.getString(R.string.request_language_restart)));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        await(() -> PrivateUtil.Companion.getLoginUser(app) == null);
        Intent restart = nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("auto", LanguageUtils.INSTANCE.getTempLanguage(app));
        assertEquals("auto", LanguageUtils.INSTANCE.getLanguage(app));
    }

    @Test
    public void termsPasswordAndMenuNameRules() throws Exception {
        SignUpWaitActivity a = launch(SignUpWaitActivity.class, null);
        // With no user signed in, the password check passes and a known menu code maps to an empty
        // name.
        assertTrue(a.isCheckChangePassword(a));
        assertEquals("", a.getMenuName("APPENT001"));
        UserInfo staff = signIn("staff", "staff1234");
        assertTrue(a.isCheckTerms());
        assertTrue(a.isCheckChangePassword(a));
        // Menu names come from the signed-in user's data, and an unknown code gives an empty
        // string.
        assertEquals("Warehousing", a.getMenuName("APPENT001"));
        assertEquals("", a.getMenuName("APPENT999"));
        // A Y manage-change flag on the user's terms fails the terms check, while null terms pass
        // it.
        staff.getTerms().setManageChgYn(YES_NO_TYPE.Y);
        PrivateUtil.Companion.setLoginUser(app, staff);
        assertFalse(a.isCheckTerms());
        staff.setTerms(null);
        PrivateUtil.Companion.setLoginUser(app, staff);
        assertTrue(a.isCheckTerms());
        // The stub's terms and newbie accounts fail the terms check and the password check
        // respectively.
        signIn("terms", "terms1234");
        assertFalse(a.isCheckTerms());
        signIn("newbie", "newbie1234");
        assertFalse(a.isCheckChangePassword(a));
    }
}
