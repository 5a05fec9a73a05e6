package com.valdaza.icscompany_v2.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One scanned item waiting to be packed, with the time it was scanned.
 */
public class PackingData {
    long sequence;
    String detectTime;

    public PackingData(long sequence) {
        this.sequence = sequence;
        this.detectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public long getSequence() {
        return sequence;
    }

    public String getDetectTime() {
        return detectTime;
    }
}
