/*
 * A test-visible record pairing a country code with an embargo flag.
 */
package com.lanretro.feature.psl;

import android.support.annotation.VisibleForTesting;

final class RegionUtils {

	@VisibleForTesting
	static class CountryEmbargoInfo {
		String CountryCode;
		boolean isEmbargo;
	}
}
