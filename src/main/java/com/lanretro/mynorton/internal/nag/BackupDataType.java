/*
 * Gives Gson the BackupData type for reading a backup data object.
 */
package com.lanretro.mynorton.internal.nag;

final class BackupDataType extends com.google.gson.reflect.TypeToken<BackupData> {}
