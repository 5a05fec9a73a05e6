package com.valdaza.cameramodule.model;

/**
 * Filter on the device's Build.BRAND.
 */
public class Brand extends MatchBase {
}
