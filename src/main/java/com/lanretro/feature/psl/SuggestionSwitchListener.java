package com.lanretro.feature.psl;

import android.content.Context;
import android.widget.CompoundButton;

final class SuggestionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NortonProductSuggestionsSettingFragment fragment;

    SuggestionSwitchListener(NortonProductSuggestionsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Stores the choice in the preference that SuggestionSettings reads.
        button.getContext().getSharedPreferences("norton_suggestion_setting_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("norton_suggestion_setting_value", isChecked).apply();
    }
}
