/*
 * Declares an empty package-private final class with no members.
 */
package com.lanretro.feature.flu;

final class FluStub
{
}
