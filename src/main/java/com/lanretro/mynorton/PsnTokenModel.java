/*
 * Preference-backed token model. The public constructor stores psn, accountState, tokenType and
 * tokenValue under those keys, while the protected no-argument constructor leaves them unset.
 */
package com.lanretro.mynorton;

import com.lanretro.mynorton.internal.models.PreferenceBackedModel;

public class PsnTokenModel extends PreferenceBackedModel {

	public PsnTokenModel(String psn, int accountState, int tokenType, String tokenValue) {
		putString("psn", psn);
		putInt("accountState", accountState);
		putInt("tokenType", tokenType);
		putString("tokenValue", tokenValue);
	}

	protected PsnTokenModel() {
	}
}
