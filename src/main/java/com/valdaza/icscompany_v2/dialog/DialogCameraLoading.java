/*
 * Shows an untitled dialog with a transparent window background and a spinning camera icon, which
 * the user cannot dismiss, so the caller must close it. The rotation animation starts in the
 * constructor, before the dialog is shown.
 */
package com.valdaza.icscompany_v2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valdaza.icscompany_v2.R;

public class DialogCameraLoading extends Dialog {

    ImageView iv_camera;
    Context context;

    public DialogCameraLoading(@NonNull Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_cameraloading);
        iv_camera = findViewById(R.id.dialog_cameraloading_iv_camera);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotation);
        iv_camera.startAnimation(animation);
        // Neither the back key nor an outside touch closes it; only a dismiss call from code does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        // The context is cast to Activity, so it must be one or this throws ClassCastException; a
        // finishing activity gets no dialog.
        if(!((Activity) context).isFinishing()) {
            //show dialog
            super.show();
        }
    }
}
