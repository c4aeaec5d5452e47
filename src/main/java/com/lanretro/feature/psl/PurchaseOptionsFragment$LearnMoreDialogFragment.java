/*
 * Dialog that shows a product's feature showcase and a purchase button. newInstance stores the
 * product and the button label in the fragment arguments, so they survive recreation. The target
 * fragment must be a PurchaseOptionsFragment, because onClick casts it to reach its activity,
 * context and touch point. Tapping the button either opens an ActionHub prompt, when the product
 * is already active, or starts an in-app purchase. The dialog is dismissed after any click.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanretro.mobilesecuritysdk.LayoutIds;
import com.lanretro.mobilesecuritysdk.ViewIds;

public class PurchaseOptionsFragment$LearnMoreDialogFragment extends PurchaseOptionsFragment$NoTitleDialogFragment implements View.OnClickListener {
	static PurchaseOptionsFragment$LearnMoreDialogFragment newInstance(Fragment target, PurchaseOptions.Product product, String purchaseButtonText) {
		PurchaseOptionsFragment$LearnMoreDialogFragment fragment = new PurchaseOptionsFragment$LearnMoreDialogFragment();
		fragment.setTargetFragment(target, 0);

		Bundle arguments = new Bundle();
		arguments.putParcelable("PRODUCT", product);
		arguments.putString("PURCHASE_BUTTON_TEXT", purchaseButtonText);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.learnMoreDialog, container, false);

		FeatureShowcaseFragment showCaseFragment = new FeatureShowcaseFragment();
		Bundle arguments = new Bundle();
		PurchaseOptions.Product product = getArguments().getParcelable("PRODUCT");
		// The showcase gets SHOW_PC_MAC set to true only when the product name equals this exact
		// string; any other name, including null, gives false.
		arguments.putBoolean("intent.extra.SHOW_PC_MAC", "Norton Security Deluxe".equals(product.getProductName()));
		showCaseFragment.setArguments(arguments);

		getChildFragmentManager()
				.beginTransaction()
				.replace(ViewIds.showcaseContainer, showCaseFragment)
				.commit();

		Button purchase = (Button) root.findViewById(ViewIds.purchaseButton);
		purchase.setText(getArguments().getString("PURCHASE_BUTTON_TEXT"));
		purchase.setOnClickListener(this);

		return root;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ViewIds.purchaseButton) {
			PurchaseOptionsFragment target = (PurchaseOptionsFragment) getTargetFragment();
			PurchaseOptions.Product product = getArguments().getParcelable("PRODUCT");

			// An active product is not bought again; the user is sent to the ActionHub prompt with
			// the target's touch point instead.
			if (product.isActive()) {
				ServiceLocator.getInstance();
				ServiceLocator.createActionHub();
				ActionHub.showPrompt(target.getActivity(), target.getTouchPoint());
			} else {
				ServiceLocator.getInstance();
				ServiceLocator.createInAppPurchase(target.getContext()).startPurchase(target.getActivity(), product, target.getTouchPoint());
			}
		}
		dismiss();
	}
}
