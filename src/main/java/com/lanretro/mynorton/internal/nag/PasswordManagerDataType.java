/*
 * Gives Gson the PasswordManagerData type for reading a password manager data object.
 */
package com.lanretro.mynorton.internal.nag;

final class PasswordManagerDataType extends com.google.gson.reflect.TypeToken<PasswordManagerData> {}
