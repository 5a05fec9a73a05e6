/*
 * Checks the rules the sign-in screen applies before handing over to the menu, all against the
 * stub server. screen() fetches the app info synchronously and stores it in AppController before
 * the screen is launched. It can also record non-user terms agreement so that the terms dialog
 * stays away. signIn() fills both fields and presses the button. forResult() waits for the next
 * activity started for a result, then clears the started list so later checks see only newer
 * starts.
 */
package com.valdaza.icscompany_v2.view.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.constants.RequestConstant;
import com.valdaza.icscompany_v2.dialog.DialogTerms;
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.util.TermsUtil;
import com.valdaza.icscompany_v2.view.account.MyAccountActivity;
import com.valdaza.icscompany_v2.view.menu.MenuActivity;
import com.valdaza.icscompany_v2.view.terms.TermsActivity;
import java.net.ServerSocket;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in rules: empty field, no server, terms re-agreement and password change first; the non-user terms dialog. */
public class SignInRulesTest extends AppTest {
    private SignInActivity screen(boolean termsAgreed) throws Exception {
        // Runs the request synchronously on the test thread, so the info is stored before launch
        // rather than arriving while the screen is already up.
        AppController.getInstance().setAppInitialInfo(ApiClient.INSTANCE.getRetrofit().request_GetAppInfo("Android", 6).execute().body());
        // With termsAgreed false nothing is recorded, so the screen opens with the non-user terms
        // dialog; nonUserTermsAgreeRecordsDisagreeCloses relies on this.
        if (termsAgreed) TermsUtil.agreeNoneUserTerms(app);
        return launch(SignInActivity.class, null);
    }

    private static void signIn(SignInActivity a, String id, String pw) {
        ((EditText) a.findViewById(R.id.et_login_id)).setText(id);
        ((EditText) a.findViewById(R.id.et_password)).setText(pw);
        a.findViewById(R.id.bt_sign_in).performClick();
    }

    private static ShadowActivity.IntentForResult forResult(SignInActivity a) {
        ShadowActivity.IntentForResult[] n = new ShadowActivity.IntentForResult[1];
        // A one-element array holds the result because the lambda cannot assign a local; the
        // assignment inside the condition keeps the intent that ended the wait.
        await(() -> (n[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        shadowOf(a.getApplication()).clearNextStartedActivities();
        return n[0];
    }

    @Test
    public void emptyFieldOrNoServerGiveAMessage() throws Exception {
        SignInActivity a = screen(true);
        signIn(a, "staff", "");
        // An empty password is refused on the screen with the input message; the dialog text
        // doubles as the assertion message.
        assertTrue(dialogText(), dialogText().contains(app.getString(R.string.inputIdPassword)));
        // button1 is the dialog's positive button; closing the alert leaves the screen ready for
        // the next attempt.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Binding port 0 picks a free port, and the socket closes at the end of the try, so
        // nothing is listening there when sign-in connects.
        try (ServerSocket s = new ServerSocket(0)) { PrivateUtil.Companion.setCurrentServer(app, "http://127.0.0.1:" + s.getLocalPort() + "/"); }
        signIn(a, "staff", "staff1234");
        await(() -> String.valueOf(dialogText()).contains(app.getString(R.string.failedToConnectServer)));
        // A failed connection stores no user and starts no screen.
        assertNull(PrivateUtil.Companion.getLoginUser(app));
        assertNull(nextStarted());
    }

    @Test
    public void termsThenPasswordChangeComeBeforeTheMenu() throws Exception {
        SignInActivity a = screen(true);
        signIn(a, "terms", "terms1234");
        // User "terms" is sent to TermsActivity for a result before any menu.
        ShadowActivity.IntentForResult terms = forResult(a);
        assertEquals(TermsActivity.class.getName(), terms.intent.getComponent().getClassName());
        assertEquals(RequestConstant.REQUEST_TERMS_ACTIVITY, terms.requestCode);
        assertEquals(TERMS_FRAGMENT_TYPE.REQUEST, terms.intent.getSerializableExtra("TermsFragmentType"));
        // A cancelled terms result starts nothing else and leaves the sign-in screen open, so the
        // user can try again.
        shadowOf(a).receiveResult(terms.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertFalse(a.isFinishing());
        shadowOf(a).receiveResult(terms.intent, Activity.RESULT_OK, null);
        // Only RESULT_OK from terms moves on to the menu.
        assertEquals(MenuActivity.class.getName(), forResult(a).intent.getComponent().getClassName());

        SignInActivity b = screen(true);
        // User "newbie" is sent to MyAccountActivity first, under its own request code.
        signIn(b, "newbie", "newbie1234");
        ShadowActivity.IntentForResult account = forResult(b);
        assertEquals(MyAccountActivity.class.getName(), account.intent.getComponent().getClassName());
        assertEquals(RequestConstant.REQUEST_MY_ACCOUNT_ACTIVITY, account.requestCode);
        shadowOf(b).receiveResult(account.intent, Activity.RESULT_OK, null);
        // After the account result the menu is started with a plain start, read through
        // nextStarted(), and the sign-in screen finishes.
        assertEquals(MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void nonUserTermsAgreeRecordsDisagreeCloses() throws Exception {
        for (int button : new int[]{R.id.dialog_terms_BT_Agree, R.id.dialog_terms_BT_Disagree}) {
            // Clearing the terms preferences makes each pass start with no agreement recorded, so
            // the dialog shows again.
            app.getSharedPreferences(TermsUtil.NAME, Context.MODE_PRIVATE).edit().clear().commit();
            SignInActivity a = screen(false);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d instanceof DialogTerms && d.isShowing());
            // The dialog's web view must have loaded the terms page whose path ends as given.
            assertTrue(shadowOf((android.webkit.WebView) d.findViewById(R.id.dialog_terms_WV_Webview)).getLastLoadedUrl().endsWith("/terms_ent/US/manage.html"));
            d.findViewById(button).performClick();
            assertFalse(d.isShowing());
            // Agree records the agreement and keeps the screen open; disagree records nothing and
            // finishes the screen.
            boolean agree = button == R.id.dialog_terms_BT_Agree;
            assertEquals(agree, TermsUtil.isConfirmNoneUserTerms(app));
            assertEquals(!agree, a.isFinishing());
        }
    }
}
