/*
 * Shows a license page that matches the current product state. onCreateView inflates an empty root
 * frame. Each onResume picks one of several state-specific layouts, fills it from the
 * ProductManager license data, binds its buttons and swaps it into that frame. onResume also takes
 * a one-shot REFERRER extra from the host activity's intent and registers a local license-change
 * receiver, which onPause removes, so broadcasts reach this fragment only while it is resumed.
 * Buttons get an ActionClickListener holding this fragment, the action and the button id, and
 * trackAction maps such an action and button id to analytics screen names.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanretro.feature.psl.ProductState.State;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class GetNortonFragment extends Fragment {
	private static final String TAG = "psl.GetNortonFragment";
	/**
	 * Entry point read from the activity intent on each resume; null when the intent carried no
	 * REFERRER extra.
	 */
	String referrer;
	/**
	 * Root frame from onCreateView; updateLayout looks up its frame through this field, so it must
	 * not run before onCreateView.
	 */
	private View rootView;
	/**
	 * Non-null only between registerLicenseReceiver and unregisterLicenseReceiver, which lets
	 * onPause skip unregistering when nothing is registered.
	 */
	BroadcastReceiver licenseReceiver;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreateView(this=" + this + ")");
		// attachToRoot is false because the fragment manager attaches the returned view itself;
		// the frame stays empty until updateLayout fills it.
		rootView = inflater.inflate(R.layout.fragment_get_norton_root, container, false);
		return rootView;
	}

	/**
	 * Layouts that lack the button are skipped, which lets updateLayout bind every possible button
	 * id whichever layout was chosen.
	 */
	private void bindActionButton(View rootView, int buttonId, final CloudConnectClient.CCAction ccAction) {
		Button button = (Button)rootView.findViewById(buttonId);
		if (button != null) {
			button.setOnClickListener(new ActionClickListener(this, ccAction, buttonId));
		}
	}

	/**
	 * Sets text only when the id exists in the given layout, so calls for views absent from the
	 * chosen layout do nothing.
	 */
	private void setTextView(View rootView, int textViewId, String text) {
		TextView product = (TextView)rootView.findViewById(textViewId);
		if (product != null) {
			product.setText(text);
		}
	}

	/**
	 * GONE removes the view from layout so it takes no space; a missing id is ignored.
	 */
	static void hideView(View rootView, int viewId) {
		View view = rootView.findViewById(viewId);

		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		Logger.debug(TAG, "onResume(this=" + this + ")");
		super.onResume();
		// Reset first so a referrer from an earlier resume is not logged again.
		referrer = null;
		if (getActivity().getIntent().hasExtra("REFERRER")) {
			referrer = getActivity().getIntent().getStringExtra("REFERRER");
			// Removing the extra makes it one-shot: a later resume of the same activity logs null
			// instead of the old entry point.
			getActivity().getIntent().removeExtra("REFERRER");
		}
		Logger.info(TAG,"Get Norton page referrer(entry point): " + referrer);
		// Each resume creates a fresh receiver, paired with the unregister in onPause.
		registerLicenseReceiver();
		// Rebuilding on every resume picks up state changes made while the page was hidden.
		updateLayout();
	}

	@Override
	public void onPause() {
		Logger.debug(TAG, "onPause(this=" + this + ")");
		super.onPause();
		unregisterLicenseReceiver();
	}

	/**
	 * Picks a layout from the product state and license flags, then fills, binds and attaches it.
	 * Example: state Premium with shouldShowDefault false, not provisional, and isPremiumNs true
	 * picks the premium_ns layout, and if the license is also seat-limited the renew button is
	 * later hidden and the days-remaining text replaced. Any state matched by no branch falls back
	 * to the default layout.
	 */
	final void updateLayout() {
		LicenseInfo licenseInfo = ProductManager.getInstance().getLicenseInfo();
		ProductLicenses productLicenses = licenseInfo.getProductLicenses();
		State manager = ProductManager.getInstance().getStateManager().getState();
        boolean hideRenewButton = false;
		Logger.info(TAG,"Current product state: " +manager);
		int layoutId;
		// Within a state the checks are ordered: shouldShowDefault wins over provisional, which
		// wins over the premium-ns flag.
		if (State.Premium.equals(manager)) {
			if (licenseInfo.shouldShowDefault()) {
				layoutId = R.layout.fragment_get_norton_default;
			} else if (licenseInfo.isProvisional()) {
				layoutId = R.layout.fragment_get_norton_provisional;
			} else if (licenseInfo.isPremiumNs()) {
				layoutId = R.layout.fragment_get_norton_premium_ns;
				hideRenewButton = licenseInfo.isSeatLimited();
			} else {
				layoutId = R.layout.fragment_get_norton_subs_days_active;
			}
		} else if (manager == State.Trial) {
			if (licenseInfo.shouldShowDefault()) {
				layoutId = R.layout.fragment_get_norton_default;
			} else {
				layoutId = R.layout.fragment_get_norton_premium_trial_ns;
			}
		} else if (manager == State.Freemium) {
			layoutId = R.layout.fragment_get_norton_free_ns;
		} else if (manager == State.Expired) {
			// Provisional is checked before subscription expiry and trial expiry; if none holds,
			// the default layout is used after a warning.
			if (licenseInfo.isProvisional()) {
				layoutId = R.layout.fragment_get_norton_provisional_expired;
			} else if (licenseInfo.isSubscriptionExpired()) {
				layoutId = R.layout.fragment_get_norton_subscription_expired_ns;
			} else if (licenseInfo.isTrialExpired()) {
				layoutId = R.layout.fragment_get_norton_trial_expired_ns;
			} else {
				Logger.warn(TAG,"Execution should not go here. Or there is a bug. Default to show app version.");
				layoutId = R.layout.fragment_get_norton_default;
			}
		} else if (manager == State.Canceled) {
			if (licenseInfo.isSeatCancelled()) {
				layoutId = R.layout.fragment_get_norton_premium_license_seat_cancelled;
			} else {
				layoutId = R.layout.fragment_get_norton_premium_license_cancelled;
			}
		} else {
			layoutId = R.layout.fragment_get_norton_default;
		}
        // Inflated with no parent; the FrameLayout below becomes its parent when it is added.
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layoutView = inflater.inflate(layoutId, null);

		if (!licenseInfo.canAddDevice()) {
			hideAddDeviceViews(layoutView);
		}
		// Without a product id for component 0 the mobile-only button is removed.
		if (!productLicenses.hasProductId(0)) {
			hideMobileOnlyButton(layoutView);
		}
		setRenewText(layoutView);
		setTextView(layoutView, R.id.product_serial_no, getString(R.string.serial_number) + ProductManager.getInstance().getDeviceInfo().getSerialNumber());
		bindActionButton(layoutView, R.id.btn_activate, CloudConnectClient.CCAction.ACTIVATE);
		bindActionButton(layoutView, R.id.btn_renew_now, CloudConnectClient.CCAction.PURCHASE);
		bindActionButton(layoutView, R.id.btn_upgrade_now, CloudConnectClient.CCAction.PURCHASE);
		// Fills the days-remaining format string with getDaysRemaining; layouts without that text
		// view ignore it.
		setTextView(layoutView, R.id.subscription_remaining_days, String.format(getString(R.string.days_remaining),licenseInfo.getDaysRemaining()));
		setTextView(layoutView, R.id.subscription_detials, String.format(getString(R.string.subscription_details),licenseInfo.getSubscriptionEndTime()));
		setTextView(layoutView, R.id.btn_mobile_only, getString(R.string.mobile_only_without_price));
		setTextView(layoutView, R.id.btn_subscribe_now, getString(R.string.subscribe_now_without_price));
		bindActionButton(layoutView, R.id.btn_mobile_only, CloudConnectClient.CCAction.PURCHASE);
		// Starts an asynchronous request whose callback receives this layout; it is issued before
		// the layout is attached to the frame below.
		setupContent(layoutView);
		bindActionButton(layoutView, R.id.btn_subscribe_now, CloudConnectClient.CCAction.PURCHASE);
		bindActionButton(layoutView, R.id.btn_buy_now, CloudConnectClient.CCAction.PURCHASE);
		bindActionButton(layoutView, R.id.btn_try_now, CloudConnectClient.CCAction.GETPREMIUMTRIAL);
		bindActionButton(layoutView, R.id.btn_add_device, CloudConnectClient.CCAction.ADDDEVICE);
		setTextView(layoutView, R.id.app_version, PslRuntime.getAppVersion());
		
		// Set only for seat-limited premium-ns licenses, and applied after the text above so it
		// overrides the days-remaining text.
		if (hideRenewButton) {
		    hideRenewButton(layoutView);
		    showSubscriptionActive(layoutView);
		}

		// remove previous layout and add the current layout
        final FrameLayout frameLayout = (FrameLayout)rootView.findViewById(R.id.fragment_get_norton_root);
        if (frameLayout != null) {
            // Clearing first keeps exactly one layout in the frame across repeated resumes; if the
            // frame is missing, the new layout is built but never shown.
            frameLayout.removeAllViews();
            frameLayout.addView(layoutView);
        }
		
		// Runs on every rebuild, so each resume sends the screen view again.
		trackLayout(layoutId);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.debug(TAG, "onDestroyView(this=" + this + ")");
	}

	@Override
	public void onDestroy() {
		Logger.debug(TAG, "onDestroy(this=" + this + ")");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		Logger.debug(TAG, "onDetach(this=" + this + ")");
		super.onDetach();
	}

	/**
	 * Maps the chosen layout id to an analytics screen name; the provisional, provisional-expired
	 * and trial-expired layouts send nothing.
	 */
	private void trackLayout( int layoutId){
		if (layoutId == R.layout.fragment_get_norton_free_ns){
			Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "UT: User has NS freemium layout");
		} else if (layoutId == R.layout.fragment_get_norton_premium_trial_ns) {
			Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "UT: User has NS trial layout");
		} else if (layoutId == R.layout.fragment_get_norton_premium_ns) {
			Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "UT: User has NS premium layout");
		} else if (layoutId == R.layout.fragment_get_norton_subscription_expired_ns) {
			Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "UT: NS premium has expired");
		} else if (layoutId == R.layout.fragment_get_norton_default) {
			Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "UT: User has default layout");
		} else if (layoutId == R.layout.fragment_get_norton_premium_license_seat_cancelled 
	        || layoutId == R.layout.fragment_get_norton_premium_license_cancelled) {
			Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "UT: License has been cancelled");
		}
	}

	/**
	 * Sends one general screen view per action, split by login state for purchase and trial.
	 * Purchase from the subscribe button or the mobile-only button adds a second, more specific
	 * event. Actions without a case, such as ADDDEVICE, reach default, which reports only for the
	 * add-device button.
	 */
	final void trackAction(CloudConnectClient.CCAction ccAction, int buttonId) {
		// Login state is read at click time, not cached.
		boolean isLoggedIn = new AppContextProvider().getAccountManager().getLoginState() == LoginState.LOGGED_IN;
		switch (ccAction) {
			case ACTIVATE:
				Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Activate");
				break;
			case PURCHASE:
				if (isLoggedIn) {
					Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Purchase - User Signed In");
				} else {
					Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Purchase - User Not Signed In");
				}

				if (buttonId == R.id.btn_subscribe_now){
					String sku = ProductManager.getInstance().getPurchaseManager().getProductId();
					String text = String.format(
					    "UT: User has subscribed %s premium",
					    TextUtils.isEmpty(sku) ? "empty_iab_product_id" : sku);
					Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, text);
				}else if (buttonId == R.id.btn_mobile_only){
					Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "UT: User has selected Mobile Only");
				}
				break;
			case GETPREMIUMTRIAL:
				if (isLoggedIn) {
					Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Try Now - User Signed In");
				} else {
					Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "Try Now - User Not Signed In");
				}
				break;
			default:
				if (buttonId == R.id.btn_add_device){
					Analytics.getInstance().sendScreenView(Analytics.TrackerName.APP_TRACKER, "UT: User has selected to add devices");
				}
				break;
		}
	}
	
	private void registerLicenseReceiver() {
		// Only this action is delivered, and LocalBroadcastManager keeps it within this app
		// process.
		IntentFilter filter = new IntentFilter("psl.intent.action.LICENSE_CHANGE");
		licenseReceiver = new LicenseChangeReceiver(this);
		// Registered with the manager for the application context; unregister looks up the same
		// instance.
		LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).registerReceiver(licenseReceiver, filter);
	}
	
	private void unregisterLicenseReceiver() {
		if (licenseReceiver != null) {
			LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).unregisterReceiver(licenseReceiver);
			// Cleared so a second unregister is a no-op.
			licenseReceiver = null;
		}
	}
	
	/**
	 * Multi-product licenses request product ids; others request license info directly. Both
	 * requests are asynchronous and pass the layout to their callback.
	 */
	private void setupContent(@NonNull View rootView) {
        final ProductManager productManager = ProductManager.getInstance();
        final LicenseInfo licenseInfo = productManager.getLicenseInfo();
        if (licenseInfo.hasMultipleProducts()) {
            fetchProductIds(rootView, productManager, licenseInfo);
        } else {
            fetchLicenseInfo(rootView, productManager, licenseInfo);
        }
	}

	private void fetchProductIds(@NonNull View rootView,
                                 @NonNull ProductManager productManager,
                                 @NonNull LicenseInfo licenseInfo) {
	    // Capacity 3: the components' product id plus at most the ids of components 0 and 1.
	    final List<String> serialNumbers = new ArrayList<>(3);
        // The components' product id always comes first, followed by any license product ids.
        serialNumbers.add(ProductManager.getInstance().getComponents().getProductId());
        final ProductLicenses productLicenses = licenseInfo.getProductLicenses();
	    addProductId(serialNumbers, productLicenses, 0);
        addProductId(serialNumbers, productLicenses, 1);
        if (!serialNumbers.isEmpty()) {
            productManager.getLicenseClient().requestProductIds(AppContextProvider.getAppContext(),
                AppContextProvider.getAccountInfo().getSessionId(),
                serialNumbers,
                new ProductIdsCallback(this, productLicenses, rootView, productManager, licenseInfo));
        }
    }

	final void fetchLicenseInfo(@NonNull View rootView,
            @NonNull ProductManager productManager,
            @NonNull LicenseInfo licenseInfo) {
	    // Uses the current session id; the callback gets this fragment, the license info and the
	    // layout to update.
	    productManager.getLicenseClient().requestLicenseInfo(
	        AppContextProvider.getAppContext(),
            AppContextProvider.getAccountInfo().getSessionId(),
            new LicenseInfoCallback(this, licenseInfo, rootView));
	}
	
	/**
	 * Adds a component's product id only when the licenses report one and it is non-null;
	 * otherwise the list is unchanged.
	 */
	private static void addProductId(@NonNull final List<String> serialNumbers,
	                                 @NonNull final ProductLicenses productLicenses,
                                             final int componentId) {
        if (productLicenses.hasProductId(componentId)) {
            final String productId = productLicenses.getProductId(componentId);
            if (productId != null) {
                serialNumbers.add(productId);
            }
        }
    }
	
	private void hideMobileOnlyButton(View rootView) {
		Button button = (Button)rootView.findViewById(R.id.btn_mobile_only);
		if (button != null) {
			button.setVisibility(View.GONE);
		}
	}

	private void hideRenewButton(View rootView) {
	    Button button = (Button)rootView.findViewById(R.id.btn_renew_now);
	    if (button != null) {
	        button.setVisibility(View.GONE);
	    }
	}

		/**
		 * Replaces the days-remaining text with an active-subscription message and hides the
		 * prompt to extend protection; updateLayout calls it together with hideRenewButton.
		 */
		private void showSubscriptionActive(View rootView) {
		    TextView daysRemaining = (TextView)rootView.findViewById(R.id.subscription_remaining_days);
			TextView renew = (TextView)rootView.findViewById(R.id.ready_to_extend_protection);
			if (daysRemaining != null) {
			    daysRemaining.setText(getString(R.string.your_subscription_is_active));
			}
			
			if (renew != null) {
			    renew.setVisibility(View.GONE);
			}
		
		}

	/**
	 * Called when canAddDevice is false; hides the add-device prompt, the subscription details and
	 * the add-device button, each only if the layout has it.
	 */
	private void hideAddDeviceViews(View rootView) {
		TextView addDevices = (TextView)rootView.findViewById(R.id.add_device);
		TextView subscription = (TextView)rootView.findViewById(R.id.subscription_detials);
		Button button = (Button)rootView.findViewById(R.id.btn_add_device);
		if (addDevices != null) {
			addDevices.setVisibility(View.GONE);
		}
		if (subscription != null) {
			subscription.setVisibility(View.GONE);
		}
		if (button != null) {
			button.setVisibility(View.GONE);
		}

	}
	
	final void hideUpgradeViews(View rootView) {
	    hideView(rootView, R.id.not_ready_to_buy);
	    hideView(rootView, R.id.get_all_feature_unlock);
	    hideView(rootView, R.id.btn_try_now);
	}
	
	/**
	 * Chooses the renew prompt. With product ids for both components 0 and 1 the longer restore
	 * text is used. Without one for component 0, it depends on the product details: details with a
	 * non-empty productId give renew_now_to_restore, while null details or an empty id give the
	 * longer text. With 0 present and 1 absent, the text view keeps its layout default.
	 */
	private void setRenewText(View rootView) {
		ProductLicenses productLicenses = ProductManager.getInstance().getLicenseInfo().getProductLicenses();
		ProductDetails details = productLicenses.getProductDetails().details;
		if (productLicenses.hasProductId(1) && productLicenses.hasProductId(0)) {
			setTextView(rootView, R.id.renew_now_premium, getString(R.string.renew_now_to_restore_norton_security));
		}

		if (!productLicenses.hasProductId(0)) {
			if (details == null || TextUtils.isEmpty(details.productId)) {
				setTextView(rootView, R.id.renew_now_premium, getString(R.string.renew_now_to_restore_norton_security));
			} else {
				setTextView(rootView, R.id.renew_now_premium, getString(R.string.renew_now_to_restore));
			}
		}
	}
	
}
