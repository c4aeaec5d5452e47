package com.lanretro.feature.systemadvisor;

/**
 * The plurals resources of the system advisor.
 */
final class PluralIds {
    static final int risks_found = R.plurals.sa_risks_found;
}
