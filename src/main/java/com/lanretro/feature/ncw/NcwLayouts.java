package com.lanretro.feature.ncw;

/**
 * Holds the layout id used by NCWEulaFragment.
 */
final class NcwLayouts {

    static final int fragment_ncw_eula = com.lanretro.feature.ncw.R.layout.fragment_ncw_eula;
}
