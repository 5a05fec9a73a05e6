package com.valdaza.icscompany_v2.interfaces;

import android.content.res.Resources;
import android.os.Handler;

import com.google.zxing.Result;

/**
 * Contract a QR scanner host fulfils: take a decoded ZXing Result and expose its Handler and
 * Resources.
 */
public interface QrCodeInterface {
    void handleDecode(final Result rawResult);
    Handler getCaptureActivityHandler();
    Resources getResources();
}
