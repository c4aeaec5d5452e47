/*
 * One parsed piece of a JsonPathReader path: a member name, whether an array index follows, and
 * that index.
 */
package com.lanretro.util;

final class PathSegment {
    String name;
    boolean isArray;
    int index;

}
