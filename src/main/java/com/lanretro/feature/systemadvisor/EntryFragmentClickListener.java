package com.lanretro.feature.systemadvisor;

import android.content.Intent;
import android.view.View;

/**
 * The dashboard tile opens the advisor's main screen.
 */
final class EntryFragmentClickListener implements View.OnClickListener {
    final SystemAdvisorEntryFragment fragment;

    EntryFragmentClickListener(SystemAdvisorEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), SystemAdvisorMainActivity.class));
    }
}
