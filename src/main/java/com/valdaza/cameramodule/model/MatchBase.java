package com.valdaza.cameramodule.model;

import java.util.List;

/**
 * A device filter of a rule: the values to match exactly, by prefix, or by substring.
 */
public class MatchBase {
    private List<String> matches;
    private List<String> startsWith;
    private List<String> contains;

    public List<String> getMatches() {
        return matches;
    }

    public void setMatches(List<String> matches) {
        this.matches = matches;
    }

    public List<String> getStartsWith() {
        return startsWith;
    }

    public void setStartsWith(List<String> startsWith) {
        this.startsWith = startsWith;
    }

    public List<String> getContains() {
        return contains;
    }

    public void setContains(List<String> contains) {
        this.contains = contains;
    }
}
