package com.lanretro.feature.psl;

import android.support.annotation.VisibleForTesting;

/**
 * Pairs a country code with its embargo flag.
 */
@VisibleForTesting
class RegionUtils$CountryEmbargoInfo {
	String CountryCode;
	boolean isEmbargo;
}
