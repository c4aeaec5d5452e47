/*
 * Captures the generic Authentication type so Gson can deserialize it in NagConfig.parseFields.
 */
package com.lanretro.mynorton.internal.nag;

import com.google.gson.reflect.TypeToken;

final class AuthenticationTypeToken extends TypeToken<Authentication> {

}
