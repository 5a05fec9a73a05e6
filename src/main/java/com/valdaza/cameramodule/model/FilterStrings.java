package com.valdaza.cameramodule.model;

/**
 * A device value (model, brand, ...) tested against a filter's strings, case-sensitively.
 */
public class FilterStrings {
    private String value;

    public FilterStrings(String value) {
        this.value = value;
    }

    public boolean exactMatch(String s) {
        return value.equals(s);
    }

    public boolean startsWith(String s) {
        return value.startsWith(s);
    }

    public boolean contains(String s) {
        return value.contains(s);
    }
}
