/*
 * Gives Gson the DarkWebData type for reading a dark web data object.
 */
package com.lanretro.mynorton.internal.nag;

final class DarkWebDataType extends com.google.gson.reflect.TypeToken<DarkWebData> {}
