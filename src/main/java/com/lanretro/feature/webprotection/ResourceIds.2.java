package com.lanretro.feature.webprotection;

/**
 * Container class for a resource id.
 */
public final class ResourceIds {

    public static final int ICON = 2131165985;
}
