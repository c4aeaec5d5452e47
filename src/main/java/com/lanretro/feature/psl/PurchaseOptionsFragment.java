/*
 * Lists purchase options read from a shared-preference cache, and asks for a sync when the cache
 * is unsynced or stale; the registered receiver listens for a local purchase-options-updated
 * broadcast. bindOptions fires Google Play product-detail queries, whose results fill store fields
 * on the matching products. It may also start an automatic purchase or a background query for
 * purchases not yet applied. pendingQueryState is shared by queryPurchases, the purchases callback
 * and onStop: a new query starts only while it is QUERY_DISABLE_STATE, and its value decides how
 * the result is shown. The dialog fragments call back into getTouchPoint and queryPurchases.
 */
package com.lanretro.feature.psl;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayQueryProductDetailsOperation;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayQueryPurchasesOperation;
import com.lanretro.mobilesecuritysdk.DrawableIds;
import com.lanretro.mobilesecuritysdk.LayoutIds;
import com.lanretro.mobilesecuritysdk.StyleIds;
import com.lanretro.mobilesecuritysdk.ViewIds;
import com.lanretro.symlog.SymLogger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseOptionsFragment extends Fragment implements View.OnClickListener, GooglePlayQueryProductDetailsOperation.OnQueryFinishedListener, GooglePlayQueryPurchasesOperation.OnQueryFinishedListener {
	/**
	 * Query states. DISABLE means no result is wanted and any that arrives is dropped. BACKGROUND
	 * shows the unused-purchase dialog only when something is found. FOREGROUND also shows an
	 * ActionHub dialog when nothing is found.
	 */
	static final int QUERY_DISABLE_STATE = 0;
	static final int QUERY_BACKGROUND_STATE = 1;
	static final int QUERY_FOREGROUND_STATE = 2;

	PurchaseOptions purchaseOptions;
	PurchaseSharedPreference optionsCache;

	ImageView loadingIndicator;

	private CheckedTextView expandToggle;
	private CardView detailsCard;
	private View redeemContainer;
	private Button redeemButton;
	/**
	 * Set once the user expands the details with the toggle; updateDetailsState then keeps them
	 * open instead of applying its own rules.
	 */
	private boolean detailsExpanded;
	private int pendingQueryState = QUERY_DISABLE_STATE;
	private PurchaseOptionsAdapter optionsAdapter;
	/**
	 * Registered in onViewCreated and unregistered in onDestroyView, so it is registered only
	 * while this fragment has a view.
	 */
	private PurchaseOptionsUpdatedReceiver purchaseReceiver = new PurchaseOptionsUpdatedReceiver(this);
	private PurchaseViewTracker startupTracker = new PurchaseViewTracker();

	static FragmentInfo getFragmentInfo() {
		return new FragmentInfoBuilder(PurchaseOptionsFragment.class.getName()).build();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		SymLogger.debug("PurchaseOptionsFragment", "onCreateView: " + this);
		return inflater.inflate(LayoutIds.purchaseOptionsFragment, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
		expandToggle = (CheckedTextView) root.findViewById(ViewIds.expandToggle);
		expandToggle.setOnClickListener(this);

		detailsCard = (CardView) root.findViewById(ViewIds.detailsCard);

		optionsAdapter = new PurchaseOptionsAdapter(this);
		RecyclerView productsView = (RecyclerView) root.findViewById(ViewIds.optionsList);
		productsView.setLayoutManager(new LinearLayoutManager(getContext()));
		productsView.setAdapter(optionsAdapter);
		productsView.addItemDecoration(new DividerItemDecoration(getContext()));

		redeemContainer = root.findViewById(ViewIds.redeemContainer);
		redeemButton = (Button) root.findViewById(ViewIds.redeemButton);
		redeemButton.setOnClickListener(this);

		loadingIndicator = (ImageView) root.findViewById(ViewIds.loadingIndicator);

		ServiceLocator.getInstance();
		optionsCache = ServiceLocator.createPurchaseSharedPreference(getContext().getApplicationContext());

		// A missing or stale cache triggers a sync and the loading indicator, but bindOptions
		// still runs right away on the options currently cached.
		if(!optionsCache.isProductDetailsSynced() || optionsCache.isProductDetailsStale()) {
			SymLogger.debug("PurchaseOptionsFragment", "updatePurchaseOptions: cache is invalid or old");
			ServiceLocator.getInstance();
			ServiceLocator.createPurchaseOptionsSyncer().syncProductDetails(true);
			loadingIndicator.setVisibility(View.VISIBLE);
			loadingIndicator.startAnimation(AnimationUtils.loadAnimation(getContext(), StyleIds.styleId));
		}

		bindOptions(optionsCache.getPurchaseOptions());

		LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(
				purchaseReceiver,
				new IntentFilter("psl.intent.action.PURCHASE_OPTIONS_UPDATED")
		);
	}

	@Override
	public void onResume() {
		super.onResume();
		SymLogger.debug("PurchaseOptionsFragment", "onResume: isVisibleToUser=" + getUserVisibleHint());

		// onResume and setUserVisibleHint run the same start-up steps, because visibility may be
		// set before or after resume; each path acts only when the fragment is both visible and
		// resumed.
		if(getUserVisibleHint()) {
			PurchaseViewTracker.startTrackView(startupTracker, getContext());
			updateDetailsState();

			// Auto purchase needs synced product details, since it picks its product from
			// purchaseOptions.
			if(optionsCache.isProductDetailsSynced()) {
				startAutoPurchase();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clearing the state drops a purchases result that arrives after the fragment stops, and
		// lets the next queryPurchases call start a fresh query.
		pendingQueryState = QUERY_DISABLE_STATE;
	}

	@Override
	public void onDestroyView() {
		SymLogger.debug("PurchaseOptionsFragment", "onDestroyView: " + this);
		LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(purchaseReceiver);
		super.onDestroyView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		SymLogger.debug("PurchaseOptionsFragment", "setUserVisibleHint: isVisibleToUser=" + isVisibleToUser + " isResumed=" + isResumed());
		if(isVisibleToUser && isResumed()) {
			PurchaseViewTracker.startTrackView(startupTracker, getContext());
			updateDetailsState();

			if(optionsCache.isProductDetailsSynced()) {
				startAutoPurchase();
			}
		} else if(!isVisibleToUser) {
			PurchaseViewTracker.endTrackView(startupTracker, getContext());
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ViewIds.expandToggle) {
			// The toggle reads the card's current visibility rather than detailsExpanded, so it
			// flips whatever state updateDetailsState left.
			if(detailsCard.getVisibility() == View.VISIBLE) {
				detailsExpanded = false;
				collapseDetails();
			} else {
				detailsExpanded = true;
				expandDetails();
			}
		} else if(v.getId() == ViewIds.redeemButton) {
			PurchaseOptionsFragment$RedeemPurchaseBottomSheetDialogFragment.newInstance(this).show(getFragmentManager(), "RedeemPurchaseBottomSheetDialogFragment");
		}
	}

	@Override
	public final void onQueryFinished(GooglePlayQueryProductDetailsOperation.OnQueryFinishedListener.Result r, List<String> list) {
		if(!isAdded()) {
			SymLogger.debug("PurchaseOptionsFragment", "QueryProductDetails: fragment detached");
			return;
		}

		// Any result other than QUERY_SUCCESSFUL leaves the products and the adapter untouched.
		if(r != GooglePlayQueryProductDetailsOperation.OnQueryFinishedListener.Result.QUERY_SUCCESSFUL) {
			SymLogger.debug("PurchaseOptionsFragment", "QueryProductDetails: result=" + r);
			return;
		}

		for(String skuDetails : list) {
			if(!TextUtils.isEmpty(skuDetails)) {
				SymLogger.debug("PurchaseOptionsFragment", "QueryProductDetails: skuDetailsJson=" + skuDetails);

				try {
					JSONObject detailsObj = new JSONObject(skuDetails);
					// Entries are matched by productId, and ids not found in purchaseOptions are
					// ignored. A missing "price" or "price_currency_code" throws JSONException,
					// which is logged and skips only the rest of that entry; "subscriptionPeriod"
					// falls back to an empty string.
					PurchaseOptions.Product product = purchaseOptions.findProductById(detailsObj.getString("productId"));
					if(product != null) {
						product.setStoreSku(detailsObj.getString("price"));
						product.setStoreTitle(detailsObj.get("price_currency_code").toString());
						product.setStoreUrl(detailsObj.optString("subscriptionPeriod", ""));
					}
				} catch(JSONException e) {
					SymLogger.error("PurchaseOptionsFragment", "QueryProductDetails: " + e);
				}
			}
		}

		optionsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onQueryFinished(GooglePlayQueryPurchasesOperation.OnQueryFinishedListener.Result r, List<GooglePlayPurchase> purchases) {
		// QUERY_DISABLE_STATE here, for example after onStop, drops the result even when the
		// fragment is attached; the log message does not tell the two cases apart.
		if(!isAdded() || pendingQueryState == QUERY_DISABLE_STATE) {
			SymLogger.debug("PurchaseOptionsFragment", "QueryPurchases: fragment detached");
			pendingQueryState = QUERY_DISABLE_STATE;
			return;
		}

		SymLogger.debug("PurchaseOptionsFragment", "QueryPurchases: purchases=" + purchases.size());

		if(!purchases.isEmpty()) {
			//take the first unused purchase
			GooglePlayPurchase purchase = purchases.get(0);
			SymLogger.debug("PurchaseOptionsFragment", "QueryPurchases: purchases=" + purchase.getSku());

			// Only the first purchase's sku and a type code ("subs" for subscriptions, "inapp"
			// otherwise) go into the dialog.
			PurchaseOptions.Product product = new PurchaseOptions.Product();
			product.setProductId(purchase.getSku());
			product.setPurchaseTypeCode(purchase.getPurchaseType() == GooglePlayPurchase.PurchaseType.SUBSCRIPTION ? "subs" : "inapp");

			PurchaseOptionsFragment$UnusedSubscriptionDialogFragment.newInstance(this, product, pendingQueryState).show(getFragmentManager(), "UnusedSubscriptionDialogFragment");
			// Raising the shown count stops startAutoPurchase from starting more background
			// queries, because it requires the count to be zero or less.
			optionsCache.incrementUnusedSubscriptionShownCount();
		} else if(pendingQueryState == QUERY_FOREGROUND_STATE) {
			ServiceLocator.getInstance();
			ServiceLocator.createActionHub();
			ActionHub.showDialog(getActivity(), "#MyShieldBottomSheet");
		}

		// The state is reset after every handled result, so the next queryPurchases call starts a
		// new query.
		pendingQueryState = QUERY_DISABLE_STATE;
	}

	final String getTouchPoint() {
		String tp = null;
		// The intent's TOUCH_POINT extra is used only when FRAGMENT_TYPE is 7. A missing or empty
		// value falls back to "#MyShield #Manual", so the result is never null or empty.
		if (7 == getActivity().getIntent().getIntExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE",-1)) {
			tp = getActivity().getIntent().getStringExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT");
		}
		if (TextUtils.isEmpty(tp)) {
			tp = "#MyShield #Manual";
		}
		return tp;
	}
	
	/**
	 * Must run only while the view exists, since getView() is dereferenced. An empty product list
	 * hides the whole fragment. Otherwise the toggle is hidden while a product is active, store
	 * details are queried, and auto purchase runs if the page is visible. The adapter is notified
	 * in both cases.
	 */
	void bindOptions(PurchaseOptions options) {
		purchaseOptions = options;
		if(purchaseOptions.getProducts().isEmpty()) {
			getView().setVisibility(View.GONE);
		} else {
			getView().setVisibility(View.VISIBLE);
			expandToggle.setVisibility(purchaseOptions.hasActiveProduct() ? View.GONE : View.VISIBLE);
			queryProductDetails();

			updateRedeemVisibility();

			if(getUserVisibleHint()) {
				startAutoPurchase();
			}
		}
		optionsAdapter.notifyDataSetChanged();
	}

	private void queryProductDetails() {
		// Runs one details query per sku type that has products, so zero to two queries; each
		// answers through the product-details onQueryFinished.
		for(String skuType : Arrays.asList("inapp", "subs")) {
			List<String> productIds = purchaseOptions.getProductIdsForType(skuType);
			if(!productIds.isEmpty()) {
				ServiceLocator.getInstance();
				ServiceLocator.createGooglePlayOperationFactory();
				GooglePlayOperationFactory.createProductDetailsQuery(getContext(), PslInitializer.getConfig().getPublicKeyAm(), skuType, productIds, this);
			}
		}
	}

	private void startAutoPurchase() {
		// The extra is removed before purchasing, so a later resume or visibility change does not
		// start the purchase flow again.
		if(getActivity().getIntent().getBooleanExtra("com.lanretro.feature.psl.intent.extra.START_AUTO_PURCHASE", false)) {
			//for background purchase, show the google purchase dialog directly
			getActivity().getIntent().removeExtra("com.lanretro.feature.psl.intent.extra.START_AUTO_PURCHASE");
			PurchaseOptions.Product product = purchaseOptions.findPreferredProduct();
			if(product != null) {
				ServiceLocator.getInstance();
				ServiceLocator.createInAppPurchase(getContext()).startPurchase(getActivity(), product, getTouchPoint() + " #Auto");
			}
		} else if(optionsCache.getUnusedSubscriptionShownCount() <= 0 && !purchaseOptions.hasActiveProduct()) {
			ServiceLocator.getInstance();
			ProductState.State entitlementState = ServiceLocator.createProductState().getState();
			LicenseHelper licenseInfo = ServiceLocator.getInstance().getLicenseInfo();

			// look in the background for purchases that were not applied yet
			if(!licenseInfo.isProvisionalSku()) {
				if (entitlementState != ProductState.State.Premium || licenseInfo.isFlagLo30()) {
					queryPurchases(QUERY_BACKGROUND_STATE);
				}
			}
		}
	}

	void queryPurchases(int queryState) {
		// A new query starts only when none is pending; otherwise only the state changes. Example:
		// a background query is in flight (1) and the user taps restore, so the state becomes 2
		// and the single result is handled as foreground.
		if(pendingQueryState == 0) {
			ServiceLocator.getInstance();
			ServiceLocator.createGooglePlayOperationFactory();
			GooglePlayOperationFactory.createPurchasesQuery(getContext(), PslInitializer.getConfig().getPublicKeyAm(), this);
		}
		pendingQueryState = queryState;
	}

	private void updateRedeemVisibility() {
		if(!purchaseOptions.hasActiveProduct()) {
			redeemButton.setVisibility(View.VISIBLE);
			redeemContainer.setVisibility(View.VISIBLE);
		} else {
			redeemButton.setVisibility(View.GONE);
			redeemContainer.setVisibility(View.GONE);
		}
	}

	void updateDetailsState() {
		// A user expansion wins. Next, a GO_TO_FRAGMENT intent with FRAGMENT_TYPE 7 expands the
		// details. Failing that, the entitlement state decides: Trial, Freemium, Canceled, Premium
		// and Expired expand, FreshInstalled expands only within the license limit, and any other
		// state collapses. A user collapse is not remembered, so these rules can reopen the card.
		boolean show = detailsExpanded;
		if(!detailsExpanded) {
			Intent intent = getActivity().getIntent();
			if("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT".equals(intent.getAction())
					&& 7 == intent.getIntExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", -1)) {
				show = true;
			} else {
				ServiceLocator.getInstance();
				ProductState.State entitlementState = ServiceLocator.createProductState().getState();
				switch(entitlementState) {
					case Trial:
					case Freemium:
					case Canceled:
					case Premium:
					case Expired:
						show = true;
						break;
					case FreshInstalled:
						LicenseHelper licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
						show = licenseInfo.isWithinLimit();
						break;
				}
			}
		}
		if(show) {
			expandDetails();
		} else {
			collapseDetails();
		}
	}

	private void collapseDetails() {
		expandToggle.setCheckMarkDrawable(DrawableIds.collapsedIndicator);
		// The delayed transition animates the change on the parent fragment's view, so this
		// fragment must be nested in a parent whose view exists.
		TransitionManager.beginDelayedTransition((ViewGroup) getParentFragment().getView());
		detailsCard.setVisibility(View.GONE);
	}

	private void expandDetails() {
		expandToggle.setCheckMarkDrawable(DrawableIds.expandedIndicator);
		TransitionManager.beginDelayedTransition((ViewGroup) getParentFragment().getView());
		detailsCard.setVisibility(View.VISIBLE);
	}
}
