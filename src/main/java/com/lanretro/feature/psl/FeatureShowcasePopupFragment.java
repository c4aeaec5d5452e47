/*
 * Shows a popup after a purchase or trial start, with title and text chosen from the stored
 * post-purchase action. Any other action, null included, dismisses the popup at once. Otherwise it
 * embeds a FeatureShowcaseFragment, requesting the bonus row when the license display name matches
 * a fixed product name. It then clears the stored action, so later popups read an empty value.
 * onSaveInstanceState keeps the action, so a recreated popup still renders after the preference
 * has been cleared.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.featurelib.MainUIPopupFragment;
import com.lanretro.mobilesecuritysdk.R;

public class FeatureShowcasePopupFragment extends MainUIPopupFragment {

    /**
     * Holds the post-purchase action.
     * The value is compared against {@link CloudConnectClient.CCAction} values.
     */
    @VisibleForTesting
    String ccAction;

    /**
     * Creates and initializes a fragment info container for the initial feature showcase card.
     *
     * @return The describing info object.
     */
    static FragmentInfo createCardInfo() {
        // The card has order 200 and no arguments.
        return new FragmentInfoBuilder(FeatureShowcasePopupFragment.class.getName())
                .setOrder(200)
                .build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_showcase_popup, container, false);
        Button action = (Button) view.findViewById(R.id.showcase_button);
        action.setOnClickListener(new ShowcaseClickListener(this));

        // Saved state comes first because the preference was cleared on first creation. Reading it
        // again on recreation would find an empty value and dismiss the popup.
        if (savedInstanceState != null && savedInstanceState.containsKey("CC_ACTION")) {
            ccAction = savedInstanceState.getString("CC_ACTION", "");
        } else {
            ccAction = ServiceLocator.getInstance().createPurchaseSharedPreference(view.getContext())
                    .getPostPurchaseAction();
        }

        TextView title = (TextView) view.findViewById(R.id.title_text);
        TextView tip = (TextView) view.findViewById(R.id.message_text);

        // TextUtils.equals treats a null action as unequal, so null reaches the dismiss branch.
        if (TextUtils.equals(ccAction, CloudConnectClient.CCAction.PURCHASE.toString())) {
            title.setText(R.string.showcase_purchase_title);
            tip.setText(R.string.showcase_purchase_text);
        } else if (TextUtils.equals(ccAction, CloudConnectClient.CCAction.GETPREMIUMTRIAL.toString())) {
            title.setText(R.string.showcase_trial_title);
            tip.setText(R.string.showcase_trial_text);
        } else {
            // This early return neither embeds the showcase nor clears the stored action.
            dismissDialog();
            return view;
        }

        FeatureShowcaseFragment fragment = new FeatureShowcaseFragment();
        Bundle args = new Bundle();
        // The display name is compared against a fixed string; a match makes the showcase add the
        // bonus row.
        boolean isNSDeluxe = "Norton Security Deluxe".equals(
                ServiceLocator.getInstance().getLicenseInfo().getPlDisplayName());
        args.putBoolean("intent.extra.SHOW_PC_MAC", isNSDeluxe);
        fragment.setArguments(args);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.showcase_container, fragment).commit();

        setShown(false);
        //reset
        ServiceLocator.getInstance().createPurchaseSharedPreference(view.getContext()).setPostPurchaseAction("");
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keep the action so the popup can be restored.
        outState.putString("CC_ACTION", ccAction);
    }
}
