package com.valdaza.cameramodule.model;

/**
 * One action of a rule: its name and the camera parameters it sets.
 */
public class Actions {
    private String action;
    private Parameters parameters;

    public void setAction(String action) {
        this.action = action;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }
}
