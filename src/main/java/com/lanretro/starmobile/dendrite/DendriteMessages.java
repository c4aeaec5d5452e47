/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.starmobile.dendrite;

public final class DendriteMessages
{
}
