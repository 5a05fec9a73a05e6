/*
 * Signs in through the real sign-in screen against the stub server. signInAs stores the app info
 * and records non-user terms agreement first, so no dialog covers the fields. It then launches the
 * screen, types both values and presses the button. A correct pair stores the user and leads to
 * the menu. A wrong password stores no user and shows the server's message.
 */
package com.valdaza.icscompany_v2.view.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.util.TermsUtil;
import com.valdaza.icscompany_v2.view.menu.MenuActivity;
import org.junit.Test;

/** Id + password → enterprise/login/ → stored user → the next screen; mistakes give a message. */
public class SignInTest extends AppTest {
    /** Opens the sign-in screen (after the version check that hands AESModule its key), types and presses sign in. */
    private void signInAs(String loginId, String password) throws Exception {
        AppController.getInstance().setAppInitialInfo(ApiClient.INSTANCE.getRetrofit().request_GetAppInfo("Android", 6).execute().body());
        // Without this the non-user terms dialog would be showing over the sign-in screen.
        TermsUtil.agreeNoneUserTerms(app);
        SignInActivity activity = launch(SignInActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_login_id)).setText(loginId);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.bt_sign_in).performClick();
    }

    @Test
    public void signsInToTheMenu() throws Exception {
        signInAs("staff", "staff1234");
        // The user is stored only once the login reply has been handled, so the test waits instead
        // of checking right after the click.
        await(() -> PrivateUtil.Companion.getLoginUser(app) != null);
        assertEquals("staff", PrivateUtil.Companion.getLoginUser(app).getUser().getLoginID());
        // Each poll takes one started intent, so any start before MenuActivity is passed over
        // rather than failing the wait.
        await(() -> { Intent next = nextStarted(); return next != null && next.getComponent().getClassName().equals(MenuActivity.class.getName()); });
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        signInAs("staff", "nope");
        // dialogText() is checked for null first because it can be null before any dialog has
        // shown.
        await(() -> dialogText() != null && dialogText().contains("incorrect"));
        assertNull(PrivateUtil.Companion.getLoginUser(app));
    }
}
