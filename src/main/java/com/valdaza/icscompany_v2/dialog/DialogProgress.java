/*
 * Shows a plain, untitled progress dialog with a transparent window background that only code can
 * close.
 */
package com.valdaza.icscompany_v2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;

import com.valdaza.icscompany_v2.R;

public class DialogProgress extends Dialog {

    Context context;
    public DialogProgress(@NonNull Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        // The back key and outside touches both do nothing, so the caller must dismiss it.
        setCancelable(false);
    }

    @Override
    public void show() {
        // The context must be an Activity or the cast throws; nothing is shown once it is
        // finishing.
        if(!((Activity) context).isFinishing()) {
            super.show();
        }
    }
}
