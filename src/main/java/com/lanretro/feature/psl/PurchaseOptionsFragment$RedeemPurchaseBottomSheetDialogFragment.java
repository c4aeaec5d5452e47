/*
 * Bottom sheet with info, help and restore-purchase items, opened from the redeem button of
 * PurchaseOptionsFragment, which must be its target fragment. Info and help open ActionHub pages
 * tagged "#MyShieldBottomSheet". Restore asks the target to query purchases in the foreground
 * state, so finding none also shows a dialog. Every click dismisses the sheet.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.mobilesecuritysdk.LayoutIds;
import com.lanretro.mobilesecuritysdk.ViewIds;

public class PurchaseOptionsFragment$RedeemPurchaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
	static PurchaseOptionsFragment$RedeemPurchaseBottomSheetDialogFragment newInstance(Fragment target) {
		PurchaseOptionsFragment$RedeemPurchaseBottomSheetDialogFragment fragment = new PurchaseOptionsFragment$RedeemPurchaseBottomSheetDialogFragment();
		fragment.setTargetFragment(target, 0);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.redeemPurchaseBottomSheet, container, false);
		// All three items share this listener, and onClick tells them apart by view id.
		root.findViewById(ViewIds.infoItem).setOnClickListener(this);
		root.findViewById(ViewIds.helpItem).setOnClickListener(this);
		root.findViewById(ViewIds.restorePurchaseItem).setOnClickListener(this);
		return root;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ViewIds.infoItem) {
			ServiceLocator.getInstance();
			ServiceLocator.createActionHub();
			ActionHub.showInfo(getActivity(), "#MyShieldBottomSheet");
		} else if(v.getId() == ViewIds.helpItem) {
			ServiceLocator.getInstance();
			ServiceLocator.createActionHub();
			ActionHub.showHelp(getActivity(), "#MyShieldBottomSheet");
		} else if(v.getId() == ViewIds.restorePurchaseItem) {
			((PurchaseOptionsFragment)getTargetFragment()).queryPurchases(PurchaseOptionsFragment.QUERY_FOREGROUND_STATE);
		}
		// Dismissal runs for any click, including one on a view that matches none of the three
		// ids.
		dismiss();
	}
}
