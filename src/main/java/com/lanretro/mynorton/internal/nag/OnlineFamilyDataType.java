/*
 * Gives Gson the OnlineFamilyData type for reading an online family data object.
 */
package com.lanretro.mynorton.internal.nag;

final class OnlineFamilyDataType extends com.google.gson.reflect.TypeToken<OnlineFamilyData> {}
