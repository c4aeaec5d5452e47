/*
 * Skips any field carrying SensitiveField in whichever Gson direction the strategy is registered
 * for; whole classes are never skipped.
 */
package com.lanretro.oidc;

// Excludes the fields annotated with SensitiveField.
final class SensitiveFieldExclusion implements com.google.gson.ExclusionStrategy {

    @Override
    public final boolean shouldSkipField(com.google.gson.FieldAttributes f) {
        return f.getAnnotation(SensitiveField.class) != null;
    }

    @Override
    public final boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
