/*
 * Gives Gson the IdentityProtectionData type for reading an identity protection data object.
 */
package com.lanretro.mynorton.internal.nag;

final class IdentityProtectionDataType extends com.google.gson.reflect.TypeToken<IdentityProtectionData> {}
