package com.lanretro.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.keystore.DataCipher;
import com.lanretro.symlog.SymLogger;

/**
 * Private preferences whose values are encrypted with a key kept in the Android key store under
 * the given alias.
 */
public final class SecurePreferences {

    private final SharedPreferences preferences;
    private final DataCipher cipher;

    public SecurePreferences(Context context, String name, String secretKeyAlias) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        DataCipher dataCipher = null;
        try {
            dataCipher = new DataCipher(context, secretKeyAlias, 1);
        } catch (Exception e) {
            SymLogger.error("SecurePreferences", "cipher init failed: " + e.getMessage());
        }
        cipher = dataCipher;
    }

    /** Program B's table form: puts gather in one editor until save(). */
    private SharedPreferences.Editor pending;

    public final boolean hasKey(String key) {
        return contains(key);
    }

    public final String getPref(String key, String defValue) {
        return getString(key, defValue);
    }

    public final void setPref(String key, String value) {
        SharedPreferences.Editor editor = putEncrypted(key, value);
        editor.commit();
    }

    public final boolean save() {
        boolean saved = pending == null || pending.commit();
        pending = null;
        return saved;
    }

    public final boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * The decrypted value, or defValue when the key is absent or the value cannot be decrypted.
     */
    public final String getString(String key, String defValue) {
        String value = preferences.getString(key, null);
        if (value == null || cipher == null) {
            return defValue;
        }
        try {
            return cipher.decrypt(value);
        } catch (Exception e) {
            SymLogger.error("SecurePreferences", "decrypt failed: " + e.getMessage());
            return defValue;
        }
    }

    /**
     * Puts the encrypted value into a new editor; nothing is written until the caller commits. If
     * encryption fails the key is left out.
     */
    public final SharedPreferences.Editor putEncrypted(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (cipher == null) {
            return editor;
        }
        try {
            editor.putString(key, cipher.encrypt(value));
        } catch (Exception e) {
            SymLogger.error("SecurePreferences", "encrypt failed: " + e.getMessage());
        }
        return editor;
    }

    /**
     * An editor that removes every value once committed.
     */
    public final SharedPreferences.Editor clear() {
        pending = preferences.edit().clear();
        return pending;
    }
}
