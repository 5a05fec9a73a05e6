/*
 * A plain holder for one history entry: a sequence number, three strings and a Distribution.Type.
 * Each field is set and read through its own accessor, with no checks.
 */
package com.valdaza.icscompany_v2.model;

public class History {
	long sequence;
	String svcNm, time, bizNm;
    /**
     * Null until setType is called; nothing here gives it a default.
     */
    Distribution.Type type;

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public String getSvcNm() {
		return svcNm;
	}

	public void setSvcNm(String svcNm) {
		this.svcNm = svcNm;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBizNm() {
		return bizNm;
	}

	public void setBizNm(String bizNm) {
		this.bizNm = bizNm;
	}

	public Distribution.Type getType() {
		return type;
	}

	public void setType(Distribution.Type type) {
		this.type = type;
	}
}
