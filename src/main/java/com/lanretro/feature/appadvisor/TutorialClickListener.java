/*
 * Opens AppDetailNotification's sibling screen AppAdvisorForGooglePlayActivity from the settings
 * fragment, passing AutoScanTutorialTrigger.NMS_SETTINGS under key_trigger; CLEAR_TOP brings an
 * existing instance forward by closing activities above it.
 */
package com.lanretro.feature.appadvisor;

import android.content.Intent;
import android.view.View;

final class TutorialClickListener implements View.OnClickListener {
    final AppAdvisorSettingsFragment fragment;

    TutorialClickListener(AppAdvisorSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent tutorialIntent = new Intent(fragment.getActivity(), AppAdvisorForGooglePlayActivity.class);
        tutorialIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tutorialIntent.putExtra("key_trigger", AppAdvisorConstants.AutoScanTutorialTrigger.NMS_SETTINGS);
        fragment.startActivity(tutorialIntent);
    }
}
