/*
 * Gives Gson the LicensingData type for reading a licensing data object.
 */
package com.lanretro.mynorton.internal.nag;

final class LicensingDataType extends com.google.gson.reflect.TypeToken<LicensingData> {}
