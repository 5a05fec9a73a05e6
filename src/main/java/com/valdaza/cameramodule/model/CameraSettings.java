/*
 * Holds one parsed compatibility file: three header strings and the list of Rules that the camera
 * rules are chosen from.
 */
package com.valdaza.cameramodule.model;

import java.util.List;

/**
 * One compatibility file: its headers and its rules in file order.
 */
public class CameraSettings {
    /**
     * docType, kbVersion and platform have setters only; this class gives no way to read them
     * back.
     */
    private String docType;
    private String kbVersion;
    private String platform;
    private List<Rules> rules;

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setKbVersion(String kbVersion) {
        this.kbVersion = kbVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public List<Rules> getRules() {
        return rules;
    }

    public void setRules(List<Rules> rules) {
        this.rules = rules;
    }
}
