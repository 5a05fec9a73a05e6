package com.valdaza.cameramodule.model;

/**
 * A dotted version such as "1.2.10", compared part by part as numbers; missing parts count as 0.
 * Text that is not all numbers gives an empty version.
 */
public class VersionCompare implements Comparable<VersionCompare> {
    private int[] parts;

    public VersionCompare(String version) {
        try {
            String[] s = version.trim().split("\\.");
            parts = new int[s.length];
            for (int i = 0; i < s.length; i++)
                parts[i] = Integer.parseInt(s[i]);
        } catch (RuntimeException e) {
            parts = new int[0];
        }
    }

    public boolean isEmpty() {
        return parts.length == 0;
    }

    @Override
    public int compareTo(VersionCompare other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b)
                return a < b ? -1 : 1;
        }
        return 0;
    }
}
