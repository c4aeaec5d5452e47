/*
 * Holds leak data in an ObjectStore; the copying constructor takes slots 1 to 9 from a
 * GreywareRuleE, the other starts empty.
 */
package com.lanretro.starmobile.engine;

public final class LeakMessage extends ObjectStore implements GreywareRuleE {
	public LeakMessage() {
		super();
	}

	public LeakMessage(GreywareRuleE spec) {
		super();

		put(1, spec.get(1));
		put(2, spec.get(2));
		put(3, spec.get(3));
		
		put(4, spec.get(4));
		put(5, spec.get(5));
		put(6, spec.get(6));
		put(7, spec.get(7));
		put(8, spec.get(8));
		put(9, spec.get(9));
	}
}
