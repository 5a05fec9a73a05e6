package com.valdaza.cameramodule.model;

/**
 * The "parameters" object of an action. width and height are the preview size; cameraCorrections
 * ("settings" in the file) holds Camera.Parameters entries in their flattened form,
 * "key=value;key=value".
 */
public class Parameters {
    private String width;
    private String height;
    private String limited;
    private String postProcessing;
    private String cameraCorrections;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setlimited(String limited) {
        this.limited = limited;
    }

    public void setPostProcessing(String postProcessing) {
        this.postProcessing = postProcessing;
    }

    public String getCameraCorrections() {
        return cameraCorrections;
    }

    public void setCameraCorrections(String cameraCorrections) {
        this.cameraCorrections = cameraCorrections;
    }
}
