/*
 * Drives MyAccountActivity through its text fields and confirm button after signing in as
 * different stub users. It then checks the result both in the locally stored login user and by
 * signing in again against the stub server. open collects every EditText in layout order and
 * submit fills them by position: index 0 is the name, 1 the current password, and 2 and 3 the new
 * password and its repeat. message reads and dismisses the newest alert, so a test can wait on an
 * error and then keep typing on the same screen.
 */
package com.valdaza.icscompany_v2.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.model.UserInfo;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.util.AESModule;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Name (+ password) change, the forced password change, and MyAccountVM's password rules. */
public class MyAccountTest extends AppTest {
    private MyAccountActivity screen;
    /**
     * Refilled on each open, in the order of a depth-first walk of the content view.
     */
    private final List<EditText> fields = new ArrayList<>();

    private void open(String id, String pw) throws Exception {
        signIn(id, pw);
        screen = launch(MyAccountActivity.class, null);
        fields.clear();
        collect(screen.findViewById(android.R.id.content));
    }

    /**
     * Visits parents before children, so the fields end up in the order they appear in the layout
     * tree.
     */
    private void collect(View v) {
        if (v instanceof EditText) fields.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i));
    }

    /** Types name, current, new and repeated password (null leaves a field as it is) and presses OK. */
    private void submit(String... values) {
        // Entry i of values goes to fields.get(i), so passing fewer values leaves the later fields
        // untouched.
        for (int i = 0; i < values.length; i++) if (values[i] != null) fields.get(i).setText(values[i]);
        // The confirm button is found by its label among the touchable views. CheckBox is excluded
        // because it is also a Button subclass.
        for (View b : screen.findViewById(android.R.id.content).getTouchables())
            if (b instanceof Button && !(b instanceof CheckBox) && ((Button) b).getText().toString().equals(screen.getString(R.string.confirm))) b.performClick();
    }

    private UserInfo login(String id, String pw) throws Exception {
        // Signs in straight through the API with an AES-encrypted password, apart from the app's
        // stored session, to see what the server now holds.
        return ApiClient.INSTANCE.getRetrofit().requestSignIn(id, AESModule.aesEncrypt(pw), "US").execute().body();
    }

    @Test
    public void changesNameThenPassword() throws Exception {
        open("staff", "staff1234");
        // While the change-password box is unchecked, the new-password field is disabled.
        assertEquals("Kim Staff", fields.get(0).getText().toString());
        assertFalse(fields.get(2).isEnabled());
        // The name is typed with spaces around it and stored trimmed, both locally and on the
        // server.
        submit(" Kim Lead ", "staff1234");
        await(screen::isFinishing);
        assertEquals("Kim Lead", PrivateUtil.Companion.getLoginUser(app).getUser().getUserName());
        assertEquals("Kim Lead", login("staff", "staff1234").getUser().getUserName());
        // Reopening signs in with the unchanged password, which shows the name-only change left
        // the password as it was.
        open("staff", "staff1234");
        ((CheckBox) screen.findViewById(R.id.cb_change_password)).setChecked(true);
        assertTrue(fields.get(2).isEnabled());
        submit(null, "staff1234", "staff5678", "staff5678");
        await(screen::isFinishing);
        // A result code of 200 when signing in with the new password shows the change reached the
        // server.
        assertEquals(200, login("staff", "staff5678").getResultCode());
    }

    @Test
    public void forcedPasswordChange() throws Exception {
        // This user must change password after signing in: the name row is hidden and the
        // new-password field starts enabled.
        open("newbie", "newbie1234");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_name).getVisibility());
        assertTrue(fields.get(2).isEnabled());
        submit(null, "newbie0000", "fresh99", "fresh99");
        // A wrong current password brings back the server's error message. After idling, no dialog
        // is still showing, so the screen can be used again.
        await(() -> "The current password is incorrect.".equals(message()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        submit(null, "newbie1234", "fresh99", "fresh99");
        await(screen::isFinishing);
        // The forced change ends with RESULT_OK, and signing in again shows the user's status as
        // 1.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        UserInfo again = login("newbie", "fresh99");
        assertEquals(200, again.getResultCode());
        assertEquals(1, again.getUser().getStatus());
    }

    @Test
    public void passwordRules() throws Exception {
        open("terms", "terms1234");
        String rule = screen.getString(R.string.password_incorrect);
        // A three-character current password is turned down on the screen with the password rule
        // message.
        submit(null, "ter");
        assertEquals(rule, message());
        CheckBox box = screen.findViewById(R.id.cb_change_password);
        box.setChecked(true);
        // Mismatched new passwords and a too-short new password both give the same rule message.
        submit(null, "terms1234", "abcd", "abce");
        assertEquals(rule, message());
        submit(null, "terms1234", "abc", "abc");
        assertEquals(rule, message());
        // Unchecking the box clears the current and new password fields and disables the new one.
        box.setChecked(false);
        await(() -> fields.get(1).getText().length() + fields.get(2).getText().length() == 0 && !fields.get(2).isEnabled());
        // A current password that passes the rules but is wrong fails with the server's message.
        // The screen stays open and the old password still works.
        submit(null, "wrong99");
        await(() -> "The current password is incorrect.".equals(message()));
        assertFalse(screen.isFinishing());
        assertEquals(200, login("terms", "terms1234").getResultCode());
    }

    /** The newest message on screen, closed after reading. */
    private static String message() {
        // Returns null when no dialog has been shown or the latest one is already closed, so await
        // loops can poll it.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        String m = String.valueOf(shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return m;
    }
}
