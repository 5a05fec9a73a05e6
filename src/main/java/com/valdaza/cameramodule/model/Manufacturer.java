package com.valdaza.cameramodule.model;

/**
 * Filter on the device's Build.MANUFACTURER.
 */
public class Manufacturer extends MatchBase {
}
