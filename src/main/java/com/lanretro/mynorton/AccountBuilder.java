/*
 * Fluent writer for account fields in the preference-backed model. Each setter stores its value
 * under a fixed key (name, email, accountState, manageAccount) and returns this, so calls can be
 * chained.
 */
package com.lanretro.mynorton;

import com.lanretro.mynorton.internal.models.PreferenceBackedModel;

public final class AccountBuilder extends PreferenceBackedModel {

	public final AccountBuilder setName(String _name) {
		putString("name", _name);
		return this;
	}

	public final AccountBuilder setEmail(String _email) {
		putString("email", _email);
		return this;
	}

	public final AccountBuilder setAccountState(int _accountState) {
		putInt("accountState", _accountState);
		return this;
	}

	public final AccountBuilder setManageAccount(String _manageAccount) {
		putString("manageAccount", _manageAccount);
		return this;
	}
}
