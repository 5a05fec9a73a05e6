package com.valdaza.icscompany_v2.model;

/**
 * Result code and message every server answer carries; the other responses extend it.
 */
public class BaseResponse {
    int resultCode;
    String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
