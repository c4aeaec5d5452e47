/*
 * Declares no members; the class is final and empty.
 */
package com.lanretro.starmobile.ncw.collector.export;

public final class OptionsConstants
{
}
