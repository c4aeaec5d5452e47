/*
 * Maps logged call responses to and from the fixed integer codes 0 to 5 through an enum nested in
 * a constants interface.
 */
package com.lanretro.starmobile.ncw.interfaces;

/**
 * Constants for call reputation.
 * 
 */

public interface CallRepuConstants {
	/**
	 * The call logged reponse type
	 */
	public static enum CallResponseType {
		UNKNOWN(0), ACCEPTED(1), REJECTED(2), BLOCKED(3), MISSED(4), SMART_BLOCKED(
				5);

		private int value;

		private CallResponseType(int v) {
			value = v;
		}

		/**
		 * Searches every constant in order; a code with no match, such as 7 or -1, falls back to
		 * UNKNOWN, the same constant that code 0 returns.
		 */
		public static CallResponseType valueOf(int v) {
			for (CallResponseType type : CallResponseType.values()) {
				if (type.getValue() == v) {
					return type;
				}
			}
			return UNKNOWN;
		}

		public final int getValue() {
			return value;
		}
	};

}
