/*
 * Declares TitanProto, an empty final class with no members.
 */
package com.lanretro.starmobile.titan;

public final class TitanProto {
}
