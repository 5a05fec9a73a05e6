package com.valdaza.cameramodule.model;

/**
 * Filter on the device's Build.HARDWARE.
 */
public class Hardware extends MatchBase {
}
