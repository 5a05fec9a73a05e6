/*
 * Contract for a detection flow: start it, ask whether it is running, and receive either a string,
 * image bytes and menu type, or a failure.
 */
package com.valdaza.icscompany_v2.interfaces;

import com.valdaza.icscompany_v2.enums.MENU_TYPE;

public interface DetectInterface {
    public void successDetect(String svlStr, byte[] bmpBytes, MENU_TYPE menuType);
    public void failedDetect();
    public void startDetectProcess();
    public boolean getIsDetectProcess();
}
