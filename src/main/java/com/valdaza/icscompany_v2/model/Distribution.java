package com.valdaza.icscompany_v2.model;

/**
 * Holds the kind of a distribution record that History refers to.
 */
public class Distribution {
    public enum Type {}
}
