/*
 * A plain holder pairing a name string with an int count; the fields start as null and zero until
 * set.
 */
package com.valdaza.icscompany_v2.model;

public class Stock {
	String svcNm;
	int totalCount;

	public String getSvcNm() {
		return svcNm;
	}

	public void setSvcNm(String svcNm) {
		this.svcNm = svcNm;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
