/*
 * Shows a settings screen with a suggestions switch whose options block is visible only in trial.
 * onCreateView reads the settings store, records the starting enabled value, sets the switch
 * listener and applies visibility. It also registers a license-change receiver that onDestroyView
 * unregisters. updateVisibility can be called again to resync the layout and switch with the
 * license and store.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanretro.mobilesecuritysdk.Layouts;
import com.lanretro.mobilesecuritysdk.ViewIds;

public class NortonProductSuggestionsSettingFragment extends Fragment
{
    SuggestionSettings suggestionsStore;
    SwitchCompat suggestionsSwitch;
    /**
     * Captured once per view creation, before the user can toggle the switch.
     */
    boolean initialEnabled;
    private LinearLayout optionsContainer;
    private BroadcastReceiver licenseReceiver;
    
    @Override
    @Nullable
    public View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        final View view = layoutInflater.inflate(Layouts.norton_product_suggestions_setting, viewGroup, false);
        ServiceLocator.getInstance();
        this.suggestionsStore = ServiceLocator.createSuggestionSettings(this.getContext());
        this.suggestionsSwitch = (SwitchCompat)view.findViewById(ViewIds.product_suggestions_switch);
        this.initialEnabled = this.suggestionsStore.isSuggestionEnabled();
        this.suggestionsSwitch.setOnCheckedChangeListener(new SuggestionSwitchListener(this));
        this.optionsContainer = (LinearLayout)view.findViewById(ViewIds.product_suggestions_layout);
        // The switch listener is already set here, so the setChecked call inside updateVisibility
        // fires it when the stored value differs from the switch's inflated state.
        this.updateVisibility();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("psl.intent.action.LICENSE_CHANGE");
        // onDestroyView clears the field, so each new view registers one receiver and repeated
        // calls never register it twice.
        if (this.licenseReceiver == null) {
            this.licenseReceiver = new SuggestionReceiver(this);
            ServiceLocator.getInstance();
            ServiceLocator.createLocalBroadcaster(this.getContext()).registerReceiver(this.licenseReceiver, intentFilter);
        }
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.licenseReceiver != null) {
            ServiceLocator.getInstance();
            ServiceLocator.createLocalBroadcaster(this.getContext()).unregisterReceiver(this.licenseReceiver);
            this.licenseReceiver = null;
        }
    }
    
    final void updateVisibility() {
        ServiceLocator.getInstance();
        ServiceLocator.createProductInfo();
        // The switch is synced from the store only while in trial. Outside trial the block is
        // hidden and the switch keeps whatever state it had.
        if (ProductInfo.isTrialStatic()) {
            this.optionsContainer.setVisibility(View.VISIBLE);
            this.suggestionsSwitch.setChecked(this.suggestionsStore.isSuggestionEnabled());
        }
        else {
            this.optionsContainer.setVisibility(View.GONE);
        }
    }
}
