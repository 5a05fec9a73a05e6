package com.valdaza.cameramodule.model;

/**
 * Filter on the device's Build.MODEL.
 */
public class ModelName extends MatchBase {
}
