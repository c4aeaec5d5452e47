package com.lanretro.feature.ncw;

/**
 * Holds the view id used by NCWEulaFragment.
 */
final class NcwIds {

    static final int allow_collector_check_box = com.lanretro.feature.ncw.R.id.allow_collector_check_box;
}
