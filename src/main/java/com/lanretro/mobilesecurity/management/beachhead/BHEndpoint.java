/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.mobilesecurity.management.beachhead;

public final class BHEndpoint {}
