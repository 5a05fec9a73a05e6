package com.valdaza.cameramodule;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes QR codes and barcodes with ZXing from the luminance of an NV21 frame.
 */
public class QrUtils {

    /**
     * Reads the centred square of cutSize pixels (smaller when the frame is). isQRCode and
     * isBarcode choose QR only, every other format only, or both. Null when nothing decodes.
     */
    public static Result decode(byte[] data, int width, int height, int cutSize, boolean isQRCode, boolean isBarcode) {
        int size = Math.min(cutSize, Math.min(width, height));
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                (width - size) / 2, (height - size) / 2, size, size, false);

        EnumSet<BarcodeFormat> formats = EnumSet.allOf(BarcodeFormat.class);
        if (!isBarcode)
            formats = EnumSet.of(BarcodeFormat.QR_CODE);
        else if (!isQRCode)
            formats.remove(BarcodeFormat.QR_CODE);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
