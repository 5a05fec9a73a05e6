/*
 * Tests that signing in with a sign-up still waiting or rejected opens the matching notice screen
 * and stores no user. The sign-in goes through SignInActivity's own form, so the app info and
 * terms agreement that signIn would set up are prepared directly. text collects the visible text
 * of a view tree for the assertions.
 */
package com.valdaza.icscompany_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.util.TermsUtil;
import com.valdaza.icscompany_v2.view.signIn.SignInActivity;
import org.junit.Test;

/** A sign-up still waiting (status 2) or rejected (status 3) signs in to its notice and is not kept. */
public class SignUpTest extends AppTest {
    /**
     * A view that is not VISIBLE adds nothing and its children are skipped as well; otherwise each
     * TextView adds its text and a newline, depth-first.
     */
    static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(text(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    @Test
    public void waitingAndRejectedSignUpsSeeTheirNotice() throws Exception {
        AppController.getInstance().setAppInitialInfo(ApiClient.INSTANCE.getRetrofit().request_GetAppInfo("Android", 6).execute().body());
        TermsUtil.agreeNoneUserTerms(app);
        // Each case gives the stub account name (its password is the name plus 1234), the notice
        // activity expected and the string it must show.
        Object[][] cases = {{"waiting", SignUpWaitActivity.class, R.string.signupWait}, {"rejected", SignUpRejectActivity.class, R.string.signupReject}};
        for (Object[] c : cases) {
            SignInActivity a = launch(SignInActivity.class, null);
            ((EditText) a.findViewById(R.id.et_login_id)).setText((String) c[0]);
            ((EditText) a.findViewById(R.id.et_password)).setText(c[0] + "1234");
            a.findViewById(R.id.bt_sign_in).performClick();
            Intent[] n = new Intent[1];
            // The sign-in answer arrives on another thread; the loop keeps the started intent in a
            // one-slot array the lambda can write.
            await(() -> (n[0] = nextStarted()) != null);
            assertEquals(((Class<?>) c[1]).getName(), n[0].getComponent().getClassName());
            assertNull(PrivateUtil.Companion.getLoginUser(app));
            @SuppressWarnings("unchecked") Activity notice = launch((Class<Activity>) c[1], n[0]);
            String shown = text(notice.getWindow().getDecorView());
            // The shown text is passed as the assertion message, so a failure prints what the
            // screen actually had.
            assertTrue(shown, shown.contains(app.getString(R.string.signup)) && shown.contains(app.getString((Integer) c[2])));
            // The back icon closes the notice.
            notice.findViewById(R.id.iv_rightback).performClick();
            assertTrue(notice.isFinishing());
        }
    }
}
