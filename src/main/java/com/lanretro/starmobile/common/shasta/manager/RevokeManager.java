/*
 * Declares a final class that holds no fields or methods.
 */
package com.lanretro.starmobile.common.shasta.manager;

public final class RevokeManager {
}
