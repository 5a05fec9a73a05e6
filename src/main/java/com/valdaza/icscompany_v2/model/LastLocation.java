/*
 * Holds a Location with its full address and country code, and splits a semicolon-separated string
 * into up to three address parts.
 */
package com.valdaza.icscompany_v2.model;

import android.location.Location;

public class LastLocation {
	Location location;
	String fullAddress, countryCode;
	String[] address;

	public String getCountryCode() {
		return countryCode;
	}

	public LastLocation(Location location, String fullAddress, String countryCode, String separateData) {
		this.location = location;
		this.fullAddress = fullAddress;
		this.countryCode = countryCode;
		// Given non-empty data, address is always length 3. Missing parts stay null because the
		// out-of-range read is caught: "A;B" gives A, B, null. With no data, address stays null
		// and every getAddress method returns null.
		if(separateData != null && separateData.length() > 0) {
			String[] temp = separateData.split(";");
			address = new String[3];
			for (int i=0; i<address.length;i++){
				try {
					address[i] = temp[i].replace(";", "");
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	public Location getLocation() {
		return location;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public String getAddress1() {
		return address == null ? null : address[0];
	}

	public String getAddress2() {
		return address == null ? null : address[1];
	}

	public String getAddress3() {
		return address == null ? null : address[2];
	}
}
