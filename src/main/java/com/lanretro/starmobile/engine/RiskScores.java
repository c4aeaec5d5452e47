/*
 * Three static functions map a raw score to a coarse level by threshold; scoreLevelOne(-30) fails
 * the check against -30, passes the one against -90, and gives -20.
 */
package com.lanretro.starmobile.engine;

public final class RiskScores {
	public static int scoreLevelOne(int score) {
		if (score >= 110) {
			return 30;
		} else if (score >= 30) {
			return 20;
		} else if (score >= 10) {
			return 10;
		} else if (score >= 0) {
			return 0;
		} else if (score > -30) {
			return -10;
		} else if (score > -90) {
			return -20;
		}
		return -30;
	}

	public static int scoreLevelTwo(int score) {
		if (score >= 400) {
			return 40;
		}
		if (score >= 300) {
			return 30;
		}
		if (score >= 200) {
			return 20;
		}
		return 10;
	}

	public static int scoreLevelThree(int score) {
		if (score >= 90) {
			return 40;
		}
		if (score > 40) {
			return 30;
		}
		if (score > 20) {
			return 20;
		}
		// Exactly 1 maps to 1, while 0, negatives and other values up to 20 map to 10.
		if (score == 1) {
			return 1;
		}
		return 10;
	}
}
