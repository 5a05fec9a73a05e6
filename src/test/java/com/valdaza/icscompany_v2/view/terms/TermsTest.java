/*
 * Opens TermsActivity in REQUEST mode for the "terms" user and works it through views found by
 * type and text rather than by id. collect() gathers every TextView under fl_root, checkboxes
 * included, in depth-first layout order. labelled() finds a non-checkbox view by its string,
 * ignoring case, and box() picks the i-th checkbox. The tests check that agreeing records the
 * change on the stored user and on the server, that the agree label's colour follows both boxes,
 * and that refusal ends with RESULT_CANCELED.
 */
package com.valdaza.icscompany_v2.view.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE;
import com.valdaza.icscompany_v2.enums.YES_NO_TYPE;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.util.AESModule;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Both boxes, agree → enterprise/newChangeAgreeInfo/; the agree button's enabling and the refusal. */
public class TermsTest extends AppTest {
    private TermsActivity screen;
    /**
     * Refilled by open() on each screen; its order is the layout order that box() indices depend
     * on.
     */
    private final List<View> views = new ArrayList<>();

    private void open() throws Exception {
        signIn("terms", "terms1234");
        screen = launch(TermsActivity.class, new Intent().putExtra("TermsFragmentType", TERMS_FRAGMENT_TYPE.REQUEST));
        views.clear();
        collect(screen.findViewById(R.id.fl_root));
    }

    private void collect(View v) {
        if (v instanceof TextView) views.add(v);
        // CheckBox is a TextView subclass, so checkboxes land in the list too; groups are walked
        // child by child, depth first.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i));
    }

    private View labelled(int text) {
        // Checkboxes are skipped so a checkbox label cannot be taken for a button; when nothing
        // matches, the AssertionError names the missing text.
        for (View v : views) if (!(v instanceof CheckBox) && ((TextView) v).getText().toString().equalsIgnoreCase(screen.getString(text))) return v;
        throw new AssertionError(screen.getString(text));
    }

    private CheckBox box(int i) {
        // Index 0 is the first checkbox in layout order and index 1 the second.
        return (CheckBox) views.stream().filter(v -> v instanceof CheckBox).toArray()[i];
    }

    private int agreeColor() {
        await(() -> true);
        // The agree label's background is read as a plain ColorDrawable; the always-true await
        // above is passed through before each read.
        return ((ColorDrawable) labelled(R.string.agree).getBackground()).getColor();
    }

    @Test
    public void agreesToBothTerms() throws Exception {
        open();
        box(0).performClick();
        box(1).performClick();
        labelled(R.string.agree).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The stored user's personal-change flag is N after agreeing, and a fresh sign-in with the
        // encrypted password shows the server holds N as well.
        assertEquals(YES_NO_TYPE.N, PrivateUtil.Companion.getLoginUser(app).getTerms().getPersonalChgYn());
        assertEquals(YES_NO_TYPE.N, ApiClient.INSTANCE.getRetrofit().requestSignIn("terms", AESModule.aesEncrypt("terms1234"), "US")
                .execute().body().getTerms().getPersonalChgYn());
    }

    @Test
    public void agreeNeedsBothBoxesAndRefusalCancels() throws Exception {
        open();
        // Grey is the agree label's look until both boxes are checked, and accent is its look
        // while both are.
        int grey = ContextCompat.getColor(app, R.color.colorLightGray), accent = ContextCompat.getColor(app, R.color.colorAccent);
        // Trace: no box gives grey; box 1 only stays grey, and agree then shows the prerequisites
        // alert; adding box 0 turns it accent; unchecking box 1 returns it to grey.
        assertEquals(grey, agreeColor());
        box(1).performClick();
        assertEquals(grey, agreeColor());
        labelled(R.string.agree).performClick();
        assertEquals(screen.getString(R.string.requiredPrerequisites), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ShadowDialog.getLatestDialog().dismiss();
        box(0).performClick();
        assertEquals(accent, agreeColor());
        box(1).performClick();
        assertEquals(grey, agreeColor());
        assertFalse(screen.isFinishing());
        // Cancel asks for confirmation; its positive button finishes the screen with
        // RESULT_CANCELED.
        labelled(R.string.cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
