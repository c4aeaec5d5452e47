/*
 * Shows or hides a tappable promotion line whose text depends on the licence and product state.
 * The text is rebuilt by updatePromotionUI when the view is created, when the base class reports a
 * licence change, and when the receiver handles purchase-options broadcasts. Tapping the line
 * opens the dashboard fragment intent. The receiver is registered in onCreateView and must be
 * unregistered in onDestroyView.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.Ids;
import com.lanretro.mobilesecuritysdk.Layouts;
import com.lanretro.mobilesecuritysdk.Plurals;
import com.lanretro.mobilesecuritysdk.Strings;
import com.lanretro.symlog.SymLogger;

public class LicensePromotionFragment extends LicenseChangeFragment implements View.OnClickListener {
    private TextView promotionView;
    /**
     * Created once per fragment instance and reused across view recreations, so registration and
     * unregistration must stay paired.
     */
    private BroadcastReceiver promotionReceiver = new LicensePromotionReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.license_promotion_fragment, parent, false);
        promotionView = (TextView) view.findViewById(Ids.license_promotion_text);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(promotionView,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        promotionView.setOnClickListener(this);

        // Registered before the first updatePromotionUI so later purchase-option broadcasts can
        // refresh the text.
        ServiceLocator.getInstance().createLocalBroadcaster(getContext()).registerReceiver(promotionReceiver,
                new IntentFilter("psl.intent.action.PURCHASE_OPTIONS_UPDATED"));

        updatePromotionUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, while getContext still comes from the attached
        // fragment.
        ServiceLocator.getInstance().createLocalBroadcaster(getContext()).unregisterReceiver(promotionReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the promotion text view is wired to this listener; other ids are ignored.
        if (id == Ids.license_promotion_text) {
            startActivity(App.fromContext(getContext())
                    .createFragmentIntent("#Dashboard #LicensePromoBar"));
        }
    }

    @Override
    final void onLicenseChanged() {
        updatePromotionUI();
    }

    /**
     * Relies on promotionView from onCreateView, so it must not run before the view exists.
     */
    final void updatePromotionUI() {
        Context context = getContext();
        String promotionText = getPromotionText(context);
        SymLogger.debug("LicensePromoFragment", "updatePromotionUI: promotionText=" + promotionText);
        // Null and empty both hide the line with GONE so it takes no layout space.
        if (TextUtils.isEmpty(promotionText)) {
            promotionView.setVisibility(View.GONE);
        } else {
            promotionView.setVisibility(View.VISIBLE);
            promotionView.setText(promotionText);
        }
    }

    /**
     * Checks run in order: the isFlagLo95 case and an absence of purchase products both yield null
     * before the product state is read.
     */
    static String getPromotionText(@NonNull Context context) {
        LicenseHelper licenseHelper = ServiceLocator.getInstance().getLicenseInfo();
        if (licenseHelper.isFlagLo95()) {
            SymLogger.debug("LicensePromoFragment", "updatePromotionUI: load partner logo");
            return null;
        }
        if (!ServiceLocator.getInstance().createPurchaseSharedPreference(context).getPurchaseOptions().hasProducts()) {
            return null;
        }
        ProductState.State state = ServiceLocator.getInstance().createProductState().getState();
        switch (state) {
            case Expired:
                if (licenseHelper.isActiveNonFreemium()) {
                    return context.getString(Strings.license_promotion_expired_non_freemium);
                }
                return context.getString(Strings.license_promotion_expired);
            case Trial:
                // With 3 days remaining, the days plural for quantity 3 is formatted with 3 and
                // inserted into the trial string.
                return String.format(context.getString(Strings.license_promotion_trial_days),
                      context.getResources().getQuantityString(Plurals.days,
                        licenseHelper.getDaysRemaining(), licenseHelper.getDaysRemaining()));
            case Premium:
                // Premium text appears only within the limit; otherwise control breaks out and
                // returns null.
                if (licenseHelper.isWithinLimit()) {
                    return String.format(context.getString(Strings.license_promotion_premium_days),
                          context.getResources().getQuantityString(Plurals.days,
                            licenseHelper.getDaysRemaining(), licenseHelper.getDaysRemaining()));
                }
                break;
            default:
                break;
        }
        return null;
    }
}
