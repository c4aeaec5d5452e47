/*
 * Base class for the purchase screen's popups. It takes the standard dialog from DialogFragment
 * and asks its window to drop the title bar before returning it.
 */
package com.lanretro.feature.psl;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;

public class PurchaseOptionsFragment$NoTitleDialogFragment extends DialogFragment {
	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
}
