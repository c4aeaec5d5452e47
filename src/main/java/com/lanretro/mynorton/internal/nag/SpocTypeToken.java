/*
 * Captures the SpocEntity type for Gson deserialization in NagConfig.parseFields.
 */
package com.lanretro.mynorton.internal.nag;

import com.google.gson.reflect.TypeToken;

final class SpocTypeToken extends TypeToken<SpocEntity> {

}
