/*
 * Copies slots 1 to 8 from a GreywareRuleA; the slot 7 list is rebuilt as a new ArrayList and the
 * slot 8 entry is rebuilt as a LeakMessage.
 */
package com.lanretro.starmobile.engine;

import java.util.ArrayList;
import java.util.List;

public final class BehaviorMessage extends ObjectStore implements GreywareRuleA {
	public BehaviorMessage() {
		super();
	}

	public BehaviorMessage(GreywareRuleA spec) {
		super();
		put(1, spec.get(1));

		put(2, spec.get(2));
		put(3, spec.get(3));

		put(4, spec.get(4));
		put(5, spec.get(5));
		put(6, spec.get(6));

		List callbacks = (List) spec.get(7);
		if (callbacks != null) {
			List newCallbacks = new ArrayList();
			newCallbacks.addAll(callbacks);
			put(7, newCallbacks);
		}

		GreywareRuleE leak = (GreywareRuleE) spec.get(8);
		if (leak != null) {
			put(8, new LeakMessage(leak));
		}
	}
}
