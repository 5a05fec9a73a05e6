/*
 * Parses a scan result into a version code and a sequence number in the constructor, then keeps
 * those with the raw inputs. A non-empty detectResult is read as plain text and takes precedence.
 * Only when it is null or empty is the QRBarcode matched against a pattern from string resources,
 * with its third group decrypted by AESModule. A parse failure leaves both numbers at zero. The
 * setters overwrite fields without parsing again.
 */
package com.valdaza.icscompany_v2.model;

import android.content.Context;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.util.AESModule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetectData {
    String detectResult;
    byte[] image;
    int barcodetype;
    String QRBarcode;

    String decodeQRSeq;
    boolean isICSQR;
    long sequence = 0;
    int versionCode = 0;

    public DetectData(String detectResult, byte[] image, String QRBarcode, int barcodetype, Context context) {
        this.detectResult = detectResult;
        this.image = image;
        this.QRBarcode = QRBarcode;
        this.barcodetype = barcodetype;

        // When detectResult is present the QR branch is skipped, so isICSQR stays false and
        // decodeQRSeq stays null even if a QRBarcode was also given.
        if (detectResult != null && detectResult.length() > 0) {
            try {
                // Without an ampersand both numbers keep their zero defaults. With one, the first
                // two pieces are parsed: "7&1234" gives 7 and 1234, and "7&12&9" gives 7 and 12.
                // "7&" splits to one piece, so arText[1] throws. "&5" has an empty first piece, so
                // parseInt throws. Both cases land in the catch.
                if (detectResult.contains("&")) {
                    String[] arText = detectResult.split("&");
                    versionCode = Integer.parseInt(arText[0]);
                    sequence = Long.parseLong(arText[1]);
                }
            } catch (Exception e) {
                // Both are reset because versionCode may already hold a parsed value when the
                // sequence parse fails.
                versionCode = 0;
                sequence = 0;
            }
        } else if (QRBarcode != null && QRBarcode.length() > 0) {

            // This is the first use of context, so it must be non-null on this path. The line sits
            // outside the try, so an error here reaches the caller.
            Pattern p = Pattern.compile(context.getResources().getString(R.string.step2regex));
            Matcher m = p.matcher(QRBarcode);
            // The assignment stores the match result in isICSQR. On a mismatch both numbers stay
            // zero.
            if (isICSQR = m.matches()) {
                try {
                    // Only capture group 3 is decrypted. If the pattern has fewer groups, group(3)
                    // throws and the catch zeroes the numbers.
                    decodeQRSeq = AESModule.aesDecryptQR(m.group(3), context);
                    if (decodeQRSeq.contains("&")) {
                        versionCode = Integer.parseInt(decodeQRSeq.split("&")[0]);
                        sequence = Long.parseLong(decodeQRSeq.split("&")[1]);
                    } else {
                        // Decrypted text without an ampersand is read as a bare sequence with
                        // version 0, so "5521" gives 0 and 5521.
                        versionCode = 0;
                        sequence = Long.parseLong(decodeQRSeq);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As on the detectResult path, a half-parsed pair is not kept.
                    versionCode = 0;
                    sequence = 0;
                }
            }
        }
    }

    public String getVersionAndSeq() {
        String temp = "";
        // Pads single-digit versions to two characters: version 3 with sequence 1234 gives
        // "03&1234", while version 12 gives "12&1234".
        if (versionCode < 10) temp = "0";

        return temp + versionCode + "&" + sequence + "";
    }

    public long getSequence() {
        return sequence;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(String detectResult) {
        this.detectResult = detectResult;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public int getBarcodetype() {
        return barcodetype;
    }

    public void setBarcodetype(int barcodetype) {
        this.barcodetype = barcodetype;
    }

    public String getQRBarcode() {
        return QRBarcode;
    }

    public void setQRBarcode(String qRBarcode) {
        QRBarcode = qRBarcode;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setVersionCode(int version) {
        this.versionCode = version;
    }

    public boolean isICSQR() {
        return isICSQR;
    }

    public void setICSQR(boolean isICSQR) {
        this.isICSQR = isICSQR;
    }


}
