/*
 * Screen that collects scan options from its layout and opens ICSCameraActivity with them, loading
 * the compatibility parameters first when needed. A click on the start button launches straight
 * away if ICSInitializer has already finished. Otherwise it starts init with this activity as
 * listener, and finishInitialize then builds the intent. The detection result returned by the
 * camera activity is shown as JSON in a toast.
 */
package com.valdaza.cameramodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valdaza.cameramodule.model.DetectResult;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
                            , ICSInitializer.InitializeFinishListener {

    /**
     * Request code that ties the launch in finishInitialize to the check in onActivityResult.
     */
    public int INTENTDETECT = 1;

    public Button bt_startICS;
    public EditText et_time;
    public RadioButton rb_sticker, rb_flash;
    public CheckBox targetBarcode, targetPackage, targetQRCode, targetSticker, targetWideSticker, targetQRSticker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bt_startICS = findViewById(R.id.startICS);
        et_time = findViewById(R.id.et_timer);
        rb_sticker = findViewById(R.id.detectSticker);
        rb_flash = findViewById(R.id.flashOn);
        targetBarcode = findViewById(R.id.targetBarcode);
        targetPackage = findViewById(R.id.targetPackage);
        targetQRCode = findViewById(R.id.targetQRCode);
        targetSticker = findViewById(R.id.targetSticker);
        targetWideSticker = findViewById(R.id.targetWideSticker);
        targetQRSticker = findViewById(R.id.targetQRSticker);

        bt_startICS.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // init is called with isIntl true, so the international server is used.
        if (v.getId() == R.id.startICS) {
            if (ICSInitializer.getInstance().isInitialize())
                finishInitialize();
            else
                ICSInitializer.getInstance().init(MainActivity.this, true, this);
        }
    }

    /**
     * Runs either on the main thread from onClick or on an ICSInitializer loader thread when
     * loading finishes.
     */
    @Override
    public void finishInitialize() {
        Intent intent = new Intent(MainActivity.this, ICSCameraActivity.class);
        // An empty field sends -1; any text that is not a whole number makes parseInt throw
        // NumberFormatException.
        int time = et_time.getText().toString().isEmpty() ? -1 : Integer.parseInt(et_time.getText().toString());
        boolean flash = rb_flash.isChecked();

        // Any state other than the sticker button being checked gives PACKAGE.
        ICSCameraActivity.DetectMode detectMode = rb_sticker.isChecked() ? ICSCameraActivity.DetectMode.STICKER : ICSCameraActivity.DetectMode.PACKAGE;

        // bit mask of the selected detection targets
        int target = targetSticker.isChecked() ? ICSCameraView.STICKER : 0;
        // Each checked box ORs in its constant, e.g. sticker and QR code checked give STICKER |
        // QRCODE; no box checked sends 0.
        target = targetWideSticker.isChecked() ? target | ICSCameraView.WIDESTICKER : target;
        target = targetQRSticker.isChecked() ? target | ICSCameraView.QRSTICKER : target;
        target = targetPackage.isChecked() ? target | ICSCameraView.PACKAGE : target;
        target = targetQRCode.isChecked() ? target | ICSCameraView.QRCODE : target;
        target = targetBarcode.isChecked() ? target | ICSCameraView.BARCODE : target;

        intent.putExtra("scanTime", time);
        intent.putExtra("detectTarget", target);
        intent.putExtra("detectMode", detectMode);
        intent.putExtra("startFlash", flash);

        startActivityForResult(intent, INTENTDETECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes, such as a cancelled scan, are ignored.
        if (requestCode == INTENTDETECT && resultCode == ICSCameraActivity.DETECT_SUCESS) {
            DetectResult detectResult = data.getParcelableExtra("detectData");
            Gson gson = new Gson();
            Toast.makeText(MainActivity.this, gson.toJson(detectResult), Toast.LENGTH_LONG).show();
        }
    }
}
