package com.valdaza.icscompany_v2.view.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.util.TermsUtil;
import com.valdaza.icscompany_v2.view.menu.MenuActivity;
import org.junit.Test;

/** Job 2: id + password → enterprise/login/ → stored user → the next screen; mistakes give a message. */
public class SignInJobTest extends AppTest {
    private SignInActivity screen() throws Exception {
        AppController.getInstance().setAppInitialInfo(ApiClient.INSTANCE.getRetrofit().request_GetAppInfo("Android", 6).execute().body());
        TermsUtil.agreeNoneUserTerms(app);
        return launch(SignInActivity.class, null);
    }

    @Test
    public void signsInToTheMenu() throws Exception {
        SignInActivity activity = screen();
        ((android.widget.EditText) activity.findViewById(R.id.et_login_id)).setText("staff");
        ((android.widget.EditText) activity.findViewById(R.id.et_password)).setText("staff1234");
        activity.findViewById(R.id.bt_sign_in).performClick();
        await(() -> PrivateUtil.Companion.getLoginUser(app) != null);
        assertEquals("staff", PrivateUtil.Companion.getLoginUser(app).getUser().getLoginID());
        await(() -> { android.content.Intent next = nextStarted(); return next != null && next.getComponent().getClassName().equals(MenuActivity.class.getName()); });
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        SignInActivity activity = screen();
        ((android.widget.EditText) activity.findViewById(R.id.et_login_id)).setText("staff");
        ((android.widget.EditText) activity.findViewById(R.id.et_password)).setText("nope");
        activity.findViewById(R.id.bt_sign_in).performClick();
        await(() -> dialogText() != null && dialogText().length() > 1);
        assertNull(PrivateUtil.Companion.getLoginUser(app));
        assertTrue(dialogText(), dialogText().length() > 1);
    }
}
