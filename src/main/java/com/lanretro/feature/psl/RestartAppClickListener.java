package com.lanretro.feature.psl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanretro.featurelib.App;

/**
 * The morph alert's restart button: starts the app's main screen in a fresh task, which closes the
 * alert and everything left open before the reset.
 */
final class RestartAppClickListener implements View.OnClickListener {
    final Activity activity;

    RestartAppClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent restart = new Intent(activity, App.fromContext(activity).getMainActivityClass());
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(restart);
        activity.finish();
    }
}
