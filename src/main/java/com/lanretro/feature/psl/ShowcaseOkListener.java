package com.lanretro.feature.psl;

import android.app.Activity;
import android.view.View;

/**
 * The post-purchase showcase dialog's OK button: closes the dialog.
 */
final class ShowcaseOkListener implements View.OnClickListener {
    final Activity activity;

    ShowcaseOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
