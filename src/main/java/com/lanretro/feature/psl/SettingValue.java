package com.lanretro.feature.psl;

/**
 * A product setting's value as a policy sets it (written from its callers, remote management's
 * policy settings): whether the user may still change it, the value, or both; a part left out
 * ({@code null}) is not changed.
 */
public final class SettingValue<T> {
    private final Boolean editable;
    private final T value;

    public SettingValue(boolean editable) {
        this(editable, null);
    }

    public SettingValue(T value) {
        this(null, value);
    }

    public SettingValue(Boolean editable, T value) {
        this.editable = editable;
        this.value = value;
    }

    Boolean getEditable() {
        return editable;
    }

    T getValue() {
        return value;
    }
}
