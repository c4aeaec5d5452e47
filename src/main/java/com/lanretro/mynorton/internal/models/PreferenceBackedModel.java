/*
 * Keeps a model's typed values in a Bundle and moves them to and from SharedPreferences or another
 * model, guided by the key and type pairs a subclass lists in getFields. saveTo, loadFrom and
 * copyFrom all pass through validateFields, so a subclass that keeps the empty default list gets
 * an Error on those calls. Only keys actually present are moved, and every switch skips type codes
 * outside the five handled. The Bundle is the only state, and the typed getters and setters are
 * thin wrappers over it.
 */
package com.lanretro.mynorton.internal.models;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Collection;
import java.util.Collections;

// property types: 1 boolean, 2 string, 3 int, 4 long, 5 float
public class PreferenceBackedModel {
    /**
     * Holds only keys that were put. The getters return Bundle defaults (false, 0, null) for
     * absent keys, so hasKey is the way to tell an absent key from a stored default.
     */
    private final Bundle bundle = new Bundle();

    protected Collection<PropertyDef> getFields() {
        return Collections.emptyList();
    }

    private static void validateFields(Collection<PropertyDef> fields) {
        if (fields.isEmpty()) {
            throw new Error("miss key mapping definition for properties");
        }
    }

    protected final void saveTo(SharedPreferences pref) {
        Collection<PropertyDef> fields = getFields();
        validateFields(fields);

        SharedPreferences.Editor editor = pref.edit();
        // With the default true, every entry in the preferences file is dropped, including keys no
        // field declares, and the editor applies the clear before the puts. A field absent from
        // the bundle therefore ends up removed from storage.
        if (shouldClearBeforeSave()) {
            editor.clear();
        }
        for (PropertyDef field : fields) {
            if (!hasKey(field.key))
                continue;
            switch (field.type) {
                case 2:
                    editor.putString(field.key, getString(field.key));
                    break;
                case 1:
                    editor.putBoolean(field.key, getBoolean(field.key));
                    break;
                case 4:
                    editor.putLong(field.key, getLong(field.key));
                    break;
                case 3:
                    editor.putInt(field.key, getInt(field.key));
                    break;
                case 5:
                    editor.putFloat(field.key, getFloat(field.key));
                    break;
            }
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }


    protected void loadFrom(SharedPreferences pref) {
        validateFields(getFields());
        // Clears first so a key missing from storage does not keep an older value; the fallback
        // defaults below are never used because contains is checked.
        bundle.clear();
        for (PropertyDef field : getFields()) {
            if (!pref.contains(field.key))
                continue;
            switch (field.type) {
                case 2:
                    putString(field.key, pref.getString(field.key, null));
                    break;
                case 1:
                    putBoolean(field.key, pref.getBoolean(field.key, false));
                    break;
                case 4:
                    putLong(field.key, pref.getLong(field.key, 0));
                    break;
                case 3:
                    putInt(field.key, pref.getInt(field.key, 0));
                    break;
                case 5:
                    putFloat(field.key, pref.getFloat(field.key, 0));
                    break;
            }
        }
    }

    protected final void copyFrom(PreferenceBackedModel model) {
        // Iterates the source model's field list, not this one's, and does not clear this bundle,
        // so keys found only here are kept and matching keys are overwritten.
        Collection<PropertyDef> fields = model.getFields();
        validateFields(fields);

        for (PropertyDef field : fields) {
            if (!model.hasKey(field.key))
                continue;
            switch (field.type) {
                case 2:
                    putString(field.key, model.getString(field.key));
                    break;
                case 1:
                    putBoolean(field.key, model.getBoolean(field.key));
                    break;
                case 4:
                    putLong(field.key, model.getLong(field.key));
                    break;
                case 3:
                    putInt(field.key, model.getInt(field.key));
                    break;
                case 5:
                    putFloat(field.key, model.getFloat(field.key));
                    break;
            }
        }
    }

    protected final void assignFrom(PreferenceBackedModel model) {
        // Replaces the whole bundle with the source's entries, including keys neither model
        // declares, without validating any field list.
        bundle.clear();
        bundle.putAll(model.bundle);
    }

    public final boolean hasKey(String key) {
        return bundle.containsKey(key);
    }

    protected final void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    public final boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    protected final void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    public final int getInt(String key) {
        return bundle.getInt(key);
    }

    protected final void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    public final long getLong(String key) {
        return bundle.getLong(key);
    }

    public final void putFloat(String key, float value) {
        bundle.putFloat(key, value);
    }

    public final float getFloat(String key) {
        return bundle.getFloat(key);
    }

    protected final void putString(String key, String value) {
        bundle.putString(key, value);
    }

    public final String getString(String key) {
        return bundle.getString(key);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("object ").append(getClass().getName()).append(": \n");
        // Prints every declared field even when it is absent, so a missing int shows as 0 and a
        // missing string as null; an unknown type code leaves the value empty.
        for (PropertyDef field : getFields()) {
            String key = field.key;
            sb.append(key).append(" = ");
            switch (field.type) {
                case 2:
                    sb.append(getString(key));
                    break;
                case 1:
                    sb.append(getBoolean(key));
                    break;
                case 4:
                    sb.append(getLong(key));
                    break;
                case 3:
                    sb.append(getInt(key));
                    break;
                case 5:
                    sb.append(getFloat(key));
                    break;
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Subclasses return false to have saveTo merge into the existing preferences instead of
     * replacing them.
     */
    protected boolean shouldClearBeforeSave() {
        return true;
    }
}
