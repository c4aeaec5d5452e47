/*
 * Opens the main search activity when the attached view is clicked. It tags the launch source as
 * "Main UI" and passes no search string.
 */
package com.lanretro.feature.safesearch;

import android.content.Intent;
import android.view.View;

final class QueryClickListener implements View.OnClickListener {

    final SafeSearchMainUIFragment fragment;

    QueryClickListener(SafeSearchMainUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Intent mainActivityIntent = new Intent(fragment.appContext, MainUISearchActivity.class);
        mainActivityIntent.putExtra("is_launched_from", "Main UI");
        fragment.startActivity(mainActivityIntent);
    }
}
