package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SuggestionReceiver extends BroadcastReceiver {
    final NortonProductSuggestionsSettingFragment fragment;

    SuggestionReceiver(NortonProductSuggestionsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A license change can show or hide the options.
        if ("psl.intent.action.LICENSE_CHANGE".equals(intent.getAction())) {
            this.fragment.updateVisibility();
        }
    }
}
