/*
 * Dialog offering to apply a purchase that a purchases query found but that has not been applied
 * yet; PurchaseOptionsFragment opens it after such a query and must be its target. newInstance
 * keeps the product and the query state (background or foreground) in the arguments. Apply records
 * an analytics action and starts the purchase flow for that product. Skip shows an ActionHub
 * dialog only when the query was foreground. Either button dismisses the dialog.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.mobilesecuritysdk.LayoutIds;
import com.lanretro.mobilesecuritysdk.ViewIds;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;

public class PurchaseOptionsFragment$UnusedSubscriptionDialogFragment extends PurchaseOptionsFragment$NoTitleDialogFragment implements View.OnClickListener {
	static PurchaseOptionsFragment$UnusedSubscriptionDialogFragment newInstance(Fragment target, PurchaseOptions.Product purchase, int queryPurchaseState) {
		PurchaseOptionsFragment$UnusedSubscriptionDialogFragment fragment = new PurchaseOptionsFragment$UnusedSubscriptionDialogFragment();
		fragment.setTargetFragment(target, 0);

		Bundle arguments = new Bundle();
		arguments.putParcelable("PRODUCT", purchase);
		arguments.putInt("QUERY_PURCHASE_STATE", queryPurchaseState);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.unusedSubscriptionDialog, container, false);
		root.findViewById(ViewIds.applyButton).setOnClickListener(this);
		root.findViewById(ViewIds.skipButton).setOnClickListener(this);
		return root;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ViewIds.applyButton) {
			PurchaseOptionsFragment target = (PurchaseOptionsFragment)getTargetFragment();
			PurchaseOptions.Product purchase = getArguments().getParcelable("PRODUCT");

			// Track purchase unused subscription
			ServiceLocator.getInstance();
			ServiceLocator.createAdobeAnalytics();
			new AdobeEventBuilder().addHashtag(target.getTouchPoint()).trackAction("my shield:apply unused subscription");

			ServiceLocator.getInstance();
			// Extra tags are appended to the touch point, e.g. "#MyShield #Manual" becomes
			// "#MyShield #Manual #UnusedSubscription #RedeemPurchase".
			ServiceLocator.createInAppPurchase(target.getContext()).startPurchase(target.getActivity(), purchase, target.getTouchPoint() + " #UnusedSubscription #RedeemPurchase");
		} else if(v.getId() == ViewIds.skipButton) {
			PurchaseOptionsFragment target = (PurchaseOptionsFragment)getTargetFragment();
			int queryPurchaseState = getArguments().getInt("QUERY_PURCHASE_STATE");
			// A skip after a background query ends silently; only a foreground query, such as one
			// started by the restore item, follows up with the ActionHub dialog.
			if(queryPurchaseState == PurchaseOptionsFragment.QUERY_FOREGROUND_STATE) {
				ServiceLocator.getInstance();
				ServiceLocator.createActionHub();
				ActionHub.showDialog(target.getActivity(), target.getTouchPoint() + " #UnusedSubscriptionSkipped");
			}
		}
		dismiss();
	}
}
