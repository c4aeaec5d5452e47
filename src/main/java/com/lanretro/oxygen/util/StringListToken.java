/*
 * Gson type token for List<String>, letting fromJson rebuild a string list despite type erasure.
 */
package com.lanretro.oxygen.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListToken extends TypeToken<List<String>> {
}
