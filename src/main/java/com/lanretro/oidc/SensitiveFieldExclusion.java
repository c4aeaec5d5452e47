package com.lanretro.oidc;

// Excludes the fields annotated with SensitiveField.
final class SensitiveFieldExclusion implements com.google.gson.b_2 {

    @Override
    public final boolean a(com.google.gson.c f) {
        return f.a(SensitiveField.class) != null;
    }
}
