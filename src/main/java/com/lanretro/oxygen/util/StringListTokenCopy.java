/*
 * Same List<String> type token, used by SyncErrorPrefs.loadRevisionList for the general revision
 * list.
 */
package com.lanretro.oxygen.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListTokenCopy extends TypeToken<List<String>> {
}
