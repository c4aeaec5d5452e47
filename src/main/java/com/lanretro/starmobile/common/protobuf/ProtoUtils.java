/*
 * Declares an empty final class with no members.
 */
package com.lanretro.starmobile.common.protobuf;

public final class ProtoUtils {
}
