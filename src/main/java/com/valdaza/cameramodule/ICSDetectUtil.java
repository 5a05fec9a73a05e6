/*
 * Feeds camera preview frames to native watermark detectors and to a ZXing QR and barcode decoder,
 * each kind on a short-lived worker thread, and passes every hit to
 * ICSCameraView.handlingDetectResult. Each detect method is called once per frame and starts a
 * worker only when that detector's busy flag is clear. A worker clears the flag again on a miss,
 * so the detector keeps cycling, while a decoded result leaves the flag set and the detector idle.
 * The three sticker detectors share isFindPattern so that a found pattern is reported once.
 * stopDetect raises every busy flag to block new work, and resetDetectFlags, which the constructor
 * also runs, clears them to resume.
 */
package com.valdaza.cameramodule;

import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valdaza.cameramodule.detect.ICSNative;
import com.valdaza.cameramodule.model.DetectResult;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Runs each detector on its own background thread. The busy flags and thread fields are static, so
 * every instance shares them, and volatile, so the camera thread sees the workers' writes. While a
 * detector's flag is set, new frames for it are dropped. A worker clears its thread field before
 * its flag, so a thread started for the next frame keeps its field.
 */
public class ICSDetectUtil {
    /**
     * Sentinel replies, compared case-insensitively with the native result; any text matching
     * neither is taken as a decoded payload and reported with result code 1.
     */
    static final public String FINDPATTERN = "findPattern";
    static final public String NOTFOUND = "notFound";

    /**
     * Receives every DetectResult; the constructor also reads its display metrics, and QR results
     * use its context.
     */
    public ICSCameraView icsCameraView;

    /**
     * 240 dp converted to pixels for this display, e.g. 720 px at density 3.0; passed unchanged to
     * QrUtils.decode.
     */
    public int cutSize;

    /**
     * Set by the first sticker-type worker that gets FINDPATTERN, so only that worker reports a
     * code-2 result; later FINDPATTERN replies from any of the three sticker detectors are dropped
     * until resetDetectFlags clears it.
     */
    public static volatile boolean isFindPattern = false;
    public static volatile boolean isDetectingSticker = false, isDetectWideSticker = false, isDetectQRSticker = false;
    public static volatile boolean isDetectPackage512 = false, isDetectPackage1024 = false, isDetectQR = false;

    public static volatile Thread threadSticker, threadQRSticker, threadWideSticker;
    public static volatile Thread threadPack512, threadPack1024, threadQRCode;

    public ICSDetectUtil(ICSCameraView icsCameraView) {
        this.icsCameraView = icsCameraView;
        cutSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240f, icsCameraView.getResources().getDisplayMetrics());
        // The flags are static, so building a new instance also clears the busy state seen by any
        // other instance.
        resetDetectFlags();
    }

    /**
     * Returns at once. It does nothing while a previous sticker worker is still running, or after
     * a decoded result has left the flag set.
     */
    public void detectSticker(final byte[] data, final int dataWidth, final int dataHeight) {
        if (!isDetectingSticker) {
            isDetectingSticker = true;

            threadSticker = new Thread(new Runnable() {
                public void run() {
                    // YUV frame: luma rows followed by half as many chroma rows
                    Mat image = new Mat(dataHeight + dataHeight / 2, dataWidth, CvType.CV_8UC1);
                    image.put(0, 0, data);

                    String text = ICSNative.getInstance().detectWatermark1G3S(image.getNativeObjAddr());

                    // NOTFOUND and FINDPATTERN both end this attempt: the thread field is cleared
                    // and the flag released, so the next frame starts a new worker.
                    if (text.equalsIgnoreCase(NOTFOUND) || text.equalsIgnoreCase(FINDPATTERN)) {
                        threadSticker = null;
                        // A FINDPATTERN reply reports a code-2 result only when no sticker
                        // detector has reported one yet; otherwise it is handled like NOTFOUND.
                        if (!isFindPattern && text.equalsIgnoreCase(FINDPATTERN)) {
                            isFindPattern = true;
                            isDetectingSticker = false;
                            DetectResult detectResult = new DetectResult(2, DetectResult.TargetType.STICKER);
                            icsCameraView.handlingDetectResult(detectResult);
                        } else {
                            isDetectingSticker = false;
                        }

                        image.release();
                    } else {
                        // Any other text is the payload. The flag and the thread field stay set,
                        // so this detector stays idle until resetDetectFlags or a new instance
                        // clears the flag.
                        DetectResult detectResult = new DetectResult(1, DetectResult.TargetType.STICKER);
                        detectResult.setVerSeq(text);
                        icsCameraView.handlingDetectResult(detectResult);

                        image.release();
                    }
                }
            });

            if (threadSticker != null)
                threadSticker.start();
            else
                isDetectingSticker = false;
        }
    }

    /**
     * Same flow as detectSticker, with its own flag, thread field, native call and WIDESTICKER
     * target; it shares isFindPattern with the other sticker detectors.
     */
    public void detectWideSticker(final byte[] data, final int dataWidth, final int dataHeight) {
        if (!isDetectWideSticker) {
            isDetectWideSticker = true;

            threadWideSticker = new Thread(new Runnable() {
                public void run() {
                    Mat image = new Mat(dataHeight + dataHeight / 2, dataWidth, CvType.CV_8UC1);
                    image.put(0, 0, data);

                    String text = ICSNative.getInstance().detectWatermarkBarcode(image.getNativeObjAddr());

                    if (text.equalsIgnoreCase(NOTFOUND) || text.equalsIgnoreCase(FINDPATTERN)) {
                        threadWideSticker = null;
                        if (!isFindPattern && text.equalsIgnoreCase(FINDPATTERN)) {
                            isFindPattern = true;
                            isDetectWideSticker = false;
                            DetectResult detectResult = new DetectResult(2, DetectResult.TargetType.WIDESTICKER);
                            icsCameraView.handlingDetectResult(detectResult);
                        } else {
                            isDetectWideSticker = false;
                        }

                        image.release();
                    } else {
                        DetectResult detectResult = new DetectResult(1, DetectResult.TargetType.WIDESTICKER);
                        detectResult.setVerSeq(text);
                        icsCameraView.handlingDetectResult(detectResult);

                        image.release();
                    }
                }
            });

            if (threadWideSticker != null)
                threadWideSticker.start();
            else
                isDetectWideSticker = false;
        }
    }

    /**
     * Same flow as detectSticker, with the 1G2S native call and the QRSTICKER target; it also
     * shares isFindPattern.
     */
    public void detectQRSticker(final byte[] data, final int dataWidth, final int dataHeight) {
        if (!isDetectQRSticker) {
            isDetectQRSticker = true;

            threadQRSticker = new Thread(new Runnable() {
                public void run() {
                    Mat image = new Mat(dataHeight + dataHeight / 2, dataWidth, CvType.CV_8UC1);
                    image.put(0, 0, data);

                    String text = ICSNative.getInstance().detectWatermark1G2S(image.getNativeObjAddr());

                    if (text.equalsIgnoreCase(NOTFOUND) || text.equalsIgnoreCase(FINDPATTERN)) {
                        threadQRSticker = null;
                        if (!isFindPattern && text.equalsIgnoreCase(FINDPATTERN)) {
                            isFindPattern = true;
                            isDetectQRSticker = false;
                            DetectResult detectResult = new DetectResult(2, DetectResult.TargetType.QRSTICKER);
                            icsCameraView.handlingDetectResult(detectResult);
                        } else {
                            isDetectQRSticker = false;
                        }

                        image.release();
                    } else {
                        DetectResult detectResult = new DetectResult(1, DetectResult.TargetType.QRSTICKER);
                        detectResult.setVerSeq(text);
                        icsCameraView.handlingDetectResult(detectResult);

                        image.release();
                    }
                }
            });

            if (threadQRSticker != null)
                threadQRSticker.start();
            else
                isDetectQRSticker = false;
        }
    }

    /**
     * Decodes with QrUtils instead of a native watermark call, so no Mat is built; isQRCode,
     * isBarcode and cutSize are passed through to QrUtils.decode.
     */
    public void detectQRBarcode(final byte[] data, final int dataWidth, final int dataHeight
            , final boolean isQRCode, final boolean isBarcode) {
        if (!isDetectQR) {
            isDetectQR = true;

            threadQRCode = new Thread(new Runnable() {
                public void run() {
                    Result qrResult = QrUtils.decode(data, dataWidth, dataHeight, cutSize, isQRCode, isBarcode);

                    // A null result or empty text is a miss and frees the detector for the next
                    // frame. A hit is typed QRCODE when ZXing reports QR_CODE and BARCODE for
                    // every other format, and it leaves isDetectQR set.
                    if (qrResult != null && qrResult.getText().length() > 0) {
                        DetectResult detectResult = new DetectResult(1,
                                (qrResult.getBarcodeFormat() == BarcodeFormat.QR_CODE) ? DetectResult.TargetType.QRCODE : DetectResult.TargetType.BARCODE);
                        if (qrResult.getBarcodeFormat() == BarcodeFormat.QR_CODE)
                            detectResult.setQRResult(qrResult.getText(), icsCameraView.getContext());
                        else detectResult.setBarcodeResult(qrResult.getText());
                        // Cleared before the handler runs, so a stopDetect call made during
                        // handling does not interrupt this worker.
                        threadQRCode = null;
                        icsCameraView.handlingDetectResult(detectResult);
                    } else {
                        threadQRCode = null;
                        isDetectQR = false;
                    }
                }
            });

            if (threadQRCode != null)
                threadQRCode.start();
            else
                isDetectQR = false;
        }
    }

    /**
     * Runs up to two package detectors on the same frame, each with its own flag and thread. The
     * 512 pass runs on any frame; the 1024 pass runs only when both width and height are at least
     * 1024. For example, a 1920x1080 frame starts both passes, while 1280x720 starts only the 512
     * pass. Package workers never report a found pattern, because FINDPATTERN counts as a miss.
     */
    public void detectPackage(final byte[] data, final int dataWidth, final int dataHeight) {
        if (!isDetectPackage512) {
            isDetectPackage512 = true;

            threadPack512 = new Thread(new Runnable() {
                public void run() {
                    // For a 1920x1080 frame this is a single-channel Mat of 1620 rows by 1920
                    // columns.
                    Mat image = new Mat(dataHeight + dataHeight / 2, dataWidth, CvType.CV_8UC1);
                    image.put(0, 0, data);

                    String text   = ICSNative.getInstance().detectWatermark2G(image.getNativeObjAddr(), 512);

                    if (text.equalsIgnoreCase(NOTFOUND) || text.equalsIgnoreCase(FINDPATTERN)) {
                        threadPack512 = null;
                        isDetectPackage512 = false;
                        image.release();
                    } else {
                        DetectResult detectResult = new DetectResult(1, DetectResult.TargetType.PACKAGE);
                        detectResult.setVerSeq(text);
                        // The thread field is cleared before the handler runs, while the flag
                        // stays set, so this pass stays idle after a hit.
                        threadPack512 = null;
                        icsCameraView.handlingDetectResult(detectResult);

                        image.release();
                    }
                }
            });

            if (threadPack512 != null)
                threadPack512.start();
            else
                isDetectPackage512 = false;
        }

        if (!isDetectPackage1024 && dataWidth >= 1024 && dataHeight >= 1024) {
            isDetectPackage1024 = true;

            threadPack1024 = new Thread(new Runnable() {
                public void run() {
                    Mat image = new Mat(dataHeight + dataHeight / 2, dataWidth, CvType.CV_8UC1);
                    image.put(0, 0, data);

                    String text = ICSNative.getInstance().detectWatermark2G(image.getNativeObjAddr(), 1024);

                    if (text.equalsIgnoreCase(NOTFOUND) || text.equalsIgnoreCase(FINDPATTERN)) {
                        threadPack1024 = null;
                        isDetectPackage1024 = false;
                        image.release();
                    } else {
                        // Reports the same PACKAGE type as the 512 pass, so the handler cannot
                        // tell which pass found the payload, and both passes can report for one
                        // frame.
                        DetectResult detectResult = new DetectResult(1, DetectResult.TargetType.PACKAGE);
                        detectResult.setVerSeq(text);
                        threadPack1024 = null;
                        icsCameraView.handlingDetectResult(detectResult);

                        image.release();
                    }
                }
            });

            if (threadPack1024 != null)
                threadPack1024.start();
            else
                isDetectPackage1024 = false;
        }
    }

    /**
     * Clears every busy flag and isFindPattern. In this class it is the only way to resume
     * detection after stopDetect or after a detector has reported a hit; the thread fields are
     * left as they are.
     */
    public void resetDetectFlags() {
        isFindPattern = false;
        isDetectingSticker = false;
        isDetectWideSticker = false;
        isDetectQRSticker = false;
        isDetectPackage512 = false;
        isDetectPackage1024 = false;
        isDetectQR = false;
    }

    /**
     * Interrupts each worker whose thread field is still set, then raises all six busy flags so
     * every detect method returns without starting work; isFindPattern is not touched.
     */
    public void stopDetect() {
        if(null != threadSticker)
            threadSticker.interrupt();
        if(null != threadWideSticker)
            threadWideSticker.interrupt();
        if(null != threadQRSticker)
            threadQRSticker.interrupt();
        if(null != threadPack512)
            threadPack512.interrupt();
        if(null != threadPack1024)
            threadPack1024.interrupt();
        if(null != threadQRCode)
            threadQRCode .interrupt();

        // setting the flags blocks any new detection from starting
        isDetectingSticker = true;
        isDetectWideSticker = true;
        isDetectQRSticker = true;
        isDetectPackage512 = true;
        isDetectPackage1024 = true;
        isDetectQR = true;
    }
}
