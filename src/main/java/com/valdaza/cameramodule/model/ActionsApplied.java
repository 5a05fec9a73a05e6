package com.valdaza.cameramodule.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the chosen rule into the camera parameters ICSCamera1View sets, each entry "key=value" in
 * Camera.Parameters' own names: "preview-size=WIDTHxHEIGHT" from width and height, then each entry
 * of the rule's settings.
 */
public class ActionsApplied {
    private Rules rule;

    public ActionsApplied(Rules rule) {
        this.rule = rule;
    }

    /**
     * No rule, or a rule without actions, gives an empty array: the camera keeps its own defaults.
     */
    public String[] getCameraParameters() {
        List<String> list = new ArrayList<String>();
        if (rule != null && rule.getActions() != null) {
            for (Actions a : rule.getActions()) {
                Parameters p = a.getParameters();
                if (p == null)
                    continue;
                if (p.getWidth() != null && p.getHeight() != null)
                    list.add("preview-size=" + p.getWidth() + "x" + p.getHeight());
                if (p.getCameraCorrections() != null) {
                    for (String s : p.getCameraCorrections().split(";")) {
                        if (s.contains("="))
                            list.add(s.trim());
                    }
                }
            }
        }
        return list.toArray(new String[0]);
    }
}
