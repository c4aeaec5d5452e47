/*
 * Empty final class with no fields or methods.
 */
package com.lanretro.feature.logging;

public final class ReservedIds
{
}
