package com.valdaza.cameramodule.detect;

import com.valdaza.cameramodule.ICSDetectUtil;

/**
 * Stand-in for the maker's native watermark decoder, which no package serves. It reads no
 * watermark: every call answers ICSDetectUtil.NOTFOUND ("notFound"), so the sticker, wide sticker,
 * QR sticker and package detectors find nothing, while QR codes and barcodes still decode through
 * QrUtils.
 */
public class ICSNative {
    private static ICSNative instance;

    public static synchronized ICSNative getInstance() {
        if (instance == null)
            instance = new ICSNative();
        return instance;
    }

    /** matAddr: native address of the frame's Mat (NV21 rows, height * 3 / 2 by width). */
    public String detectWatermark1G3S(long matAddr) {
        return ICSDetectUtil.NOTFOUND;
    }

    public String detectWatermark1G2S(long matAddr) {
        return ICSDetectUtil.NOTFOUND;
    }

    public String detectWatermarkBarcode(long matAddr) {
        return ICSDetectUtil.NOTFOUND;
    }

    /** size: the decoding block, 512 or 1024. */
    public String detectWatermark2G(long matAddr, int size) {
        return ICSDetectUtil.NOTFOUND;
    }
}
