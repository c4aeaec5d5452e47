/*
 * Callback interface notified with a PSN token model when an account loads, and when the user
 * signs out.
 */
package com.lanretro.mynorton;

import android.content.Context;

public interface AccountListener {

	void onAccountLoaded(Context context, PsnTokenModel psnToken);

	void onSignedOut(Context context);
}
