package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.PropertyOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a version constraint: an {@link #operator} applied either to a plain version string or to the
 * dot-separated numeric parts of a version.
 */
public final class VersionConstraint {
    PropertyOperator operator;

    String versionString;

    List<Integer> versionParts;

    /**
     * Either versionString or versionParts is used; a non-null versionString takes precedence.
     */
    VersionConstraint(PropertyOperator operator, String versionString, List<Integer> versionParts) {
        this.operator = operator;
        this.versionString = versionString;
        this.versionParts = versionParts;
    }

    /**
     * A helper function to fetch a part of a version. Missing parts count as zero.
     */
    static Integer getPart(List<Integer> parts, int index) {
        // Zero-padding makes trailing zeros insignificant: 2 and 2.0.0 compare equal.
        if (index < parts.size()) {
            return parts.get(index);
        } else {
            return 0;
        }
    }

    /**
     * Tries to parse a string as a dot-separated list of integers. A leading zero may be omitted.
     *
     * @param versionName the name of the version.
     * @return the list of parts, if it's parseable as numbers. Otherwise it returns null.
     */
    static List<Integer> parseParts(String versionName) {
        final int length = versionName.length();
        // An empty name is unparseable, not zero.
        if (length == 0) {
            return null;
        }

        List<Integer> parts = new ArrayList<Integer>();
        for (int i = 0; i < length; ) {
            int dotIndex = versionName.indexOf('.', i);
            // No further dot: the last part runs to the end of the string.
            if (dotIndex < 0) {
                dotIndex = length;
            }
            // Only a leading empty part is allowed: ".5" gives [0, 5], but "1..2" and "1." fail. A
            // trailing dot ends the loop with no empty part, so "1." yields [1].
            if (i == dotIndex) {
                // The "" case. This may only occur as the first entry.
                if (parts.isEmpty()) {
                    parts.add(0);
                } else {
                    return null;
                }
            } else {
                try {
                    final String substr = versionName.substring(i, dotIndex);
                    // Integer.valueOf accepts a sign, so "-1" parses; text or overflowing values
                    // make the name unparseable.
                    parts.add(Integer.valueOf(substr));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            i = dotIndex + 1;
        }
        return parts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        VersionConstraint other = (VersionConstraint) obj;
        if (operator != other.operator) {
            return false;
        }
        if (versionParts == null) {
            if (other.versionParts != null) {
                return false;
            }
        } else if (!versionParts.equals(other.versionParts)) {
            return false;
        }
        if (versionString == null) {
            if (other.versionString != null) {
                return false;
            }
        } else if (!versionString.equals(other.versionString)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((operator == null) ? 0 : operator.hashCode());
        result = prime * result + ((versionParts == null) ? 0 : versionParts.hashCode());
        result = prime * result + ((versionString == null) ? 0 : versionString.hashCode());
        return result;
    }
}
