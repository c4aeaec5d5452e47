package com.lanretro.android.machineidentifier;

/**
 * The kind of a device fingerprint held by a FingerprintInfo; only the value its callers name.
 */
enum Type {
    UNDEFINED
}
