/*
 * Fluent writer for entitlement data in the preference-backed model. Every setter stores its
 * values under keys named like its parameters without the leading underscore, and returns this for
 * chaining. Unlike AccountBuilder the class is not final, though each setter is.
 */
package com.lanretro.mynorton;

import com.lanretro.mynorton.internal.models.PreferenceBackedModel;

public class EntitlementBuilder extends PreferenceBackedModel {

	public final EntitlementBuilder setAutoRenew(boolean _autoRenew) {
		putBoolean("autoRenew", _autoRenew);
		return this;
	}

	public final EntitlementBuilder setTrial(boolean _trial) {
		putBoolean("trial", _trial);
		return this;
	}

	public final EntitlementBuilder setAddDevice(boolean _addDevice) {
		putBoolean("addDevice", _addDevice);
		return this;
	}

	public final EntitlementBuilder setPerpetual(boolean _perpetual) {
		putBoolean("perpetual", _perpetual);
		return this;
	}

	public final EntitlementBuilder setEntitlementState(int _entitlementState) {
		putInt("entitlementState", _entitlementState);
		return this;
	}

	public final EntitlementBuilder setProductDisplayName(String _productDisplayName) {
		putString("productDisplayName", _productDisplayName);
		return this;
	}

	public final EntitlementBuilder setRemainingDays(long _remainingDays) {
		putLong("remainingDays", _remainingDays);
		return this;
	}

	/**
	 * All three seat values are written together, e.g. setSeats(2, 5, false) stores usedSeats=2,
	 * limitSeats=5 and unlimitedSeat=false. Nothing checks the used count against the limit.
	 */
	public final EntitlementBuilder setSeats(int _usedSeats,
	                                         int _limitSeats, boolean _unlimitedSeat) {
		putInt("usedSeats", _usedSeats);
		putInt("limitSeats", _limitSeats);
		putBoolean("unlimitedSeat", _unlimitedSeat);
		return this;
	}

	public final EntitlementBuilder setExpiringThreshold(long _expiringThreshold) {
		putLong("expiringThreshold", _expiringThreshold);
		return this;
	}

	public final EntitlementBuilder setPid(String _pid) {
		putString("pid", _pid);
		return this;
	}

	public final EntitlementBuilder setPuid(String _puid) {
		putString("puid", _puid);
		return this;
	}
}
