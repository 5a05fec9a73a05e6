/*
 * Holds one detection, with its kind, target and decoded content, and carries it between
 * components as a Parcelable. The text setters hand decoding to DetectData and keep its sequence
 * and QR flag. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them.
 */
package com.valdaza.cameramodule.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valdaza.icscompany_v2.model.DetectData;

/**
 * One detection: resultType 1 is a decoded code, 2 a pattern seen but not yet read. The "ver&seq"
 * text of the watermark detectors and the app's own QR codes are parsed by DetectData.
 */
public class DetectResult implements Parcelable {

    public enum TargetType {
        STICKER, WIDESTICKER, QRSTICKER, PACKAGE, QRCODE, BARCODE
    }

    /**
     * 1 is a decoded code, 2 a pattern seen but not yet read.
     */
    private int resultType;
    private TargetType targetType;
    private long seq;
    private boolean isICSQR;
    /**
     * Set with setQRResult; it has no getter and leaves this object only through the parcel.
     */
    private String qrResult;
    private String barcodeResult;

    public DetectResult(int resultType, TargetType targetType) {
        this.resultType = resultType;
        this.targetType = targetType;
    }

    /**
     * "12&345" gives sequence 345.
     */
    public void setVerSeq(String text) {
        // The text goes in DetectData's first argument, with no context.
        seq = new DetectData(text, null, null, 0, null).getSequence();
    }

    /**
     * isICSQR tells whether the text has the app's QR form; only then is the sequence set.
     */
    public void setQRResult(String text, Context context) {
        DetectData detectData = new DetectData(null, null, text, 0, context);
        qrResult = text;
        isICSQR = detectData.isICSQR();
        seq = detectData.getSequence();
    }

    public void setBarcodeResult(String barcodeResult) {
        this.barcodeResult = barcodeResult;
    }

    public int getResultType() {
        return resultType;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    public long getSeq() {
        return seq;
    }

    public boolean isICSQR() {
        return isICSQR;
    }

    public String getBarcodeResult() {
        return barcodeResult;
    }

    protected DetectResult(Parcel in) {
        resultType = in.readInt();
        // targetType travels as its ordinal, so reordering TargetType changes the meaning of
        // parcelled values.
        targetType = TargetType.values()[in.readInt()];
        seq = in.readLong();
        isICSQR = in.readByte() != 0;
        qrResult = in.readString();
        barcodeResult = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultType);
        // targetType must be non-null here, because its ordinal is written.
        dest.writeInt(targetType.ordinal());
        dest.writeLong(seq);
        dest.writeByte((byte) (isICSQR ? 1 : 0));
        dest.writeString(qrResult);
        dest.writeString(barcodeResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<DetectResult> CREATOR = new Creator<DetectResult>() {
        @Override
        public DetectResult createFromParcel(Parcel in) {
            return new DetectResult(in);
        }

        @Override
        public DetectResult[] newArray(int size) {
            return new DetectResult[size];
        }
    };
}
