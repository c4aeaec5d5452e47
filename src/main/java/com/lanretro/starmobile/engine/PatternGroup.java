/*
 * Pairs a compiled Pattern with an int group number; both are fixed at construction and readable
 * within the package.
 */
package com.lanretro.starmobile.engine;

import java.util.regex.Pattern;

final class PatternGroup {
    final Pattern pattern ;
    final int group ;
    public PatternGroup(Pattern pattern, int group) {
        this.pattern = pattern ;
        this.group = group ;
    }
}
