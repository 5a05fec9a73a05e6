/*
 * Asks the user how to start, by camera or by barcode scanner, and reports the choice through an
 * optional listener. Each choice calls the listener first and then dismisses, while the close text
 * only dismisses. Set the listener before the user taps, since with no listener a choice just
 * closes the dialog.
 */
package com.valdaza.icscompany_v2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaza.icscompany_v2.R;

public class DialogStartMode extends Dialog implements View.OnClickListener {

    LinearLayout ll_camera, ll_barcodeScanner;
    TextView tv_close;

    /**
     * Callback for the two start choices; exactly one method fires per tap.
     */
    public interface  OnStartModeClickListener {
        void onClickBarcodeScanner();
        void onClickCamera();
    }

    OnStartModeClickListener listener;
    public void setOnStartModeClickListener(OnStartModeClickListener listener) {
        this.listener = listener;
    }
    Context context;

    public DialogStartMode(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_startmode);

        ll_camera = findViewById(R.id.startmode_ll_camera);
        ll_barcodeScanner = findViewById(R.id.startmode_ll_barcodeScanner);
        tv_close = findViewById(R.id.startmode_tv_close);
        setCanceledOnTouchOutside(false);
        // The back key closes the dialog without calling either listener method; outside taps are
        // ignored.
        setCancelable(true);
        ll_camera.setOnClickListener(this);
        ll_barcodeScanner.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The context must be an Activity or the cast throws; a finishing activity gets no dialog.
        if(!((Activity) context).isFinishing()) {
            //show dialog
            super.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        switch (v.getId()) {
            case R.id.startmode_ll_barcodeScanner:
                if(this.listener != null) {
                    this.listener.onClickBarcodeScanner();
                }
                dismiss();
                break;
            case R.id.startmode_ll_camera:
                if(this.listener != null) {
                    this.listener.onClickCamera();
                }
                dismiss();
                break;
            case R.id.startmode_tv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
